/*
 * Slideshow page view model whose text starts as a fixed placeholder string.
 */
package app.keyboard.ui.drawer.slideshow;

import app.keyboard.ui.drawer.TextViewModel;

public class SlideshowViewModel extends TextViewModel {

    public SlideshowViewModel() {
        super("This is slideshow fragment");
    }
}
