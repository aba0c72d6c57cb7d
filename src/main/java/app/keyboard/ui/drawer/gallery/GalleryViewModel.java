/*
 * Gallery page view model whose text starts as a fixed placeholder.
 */
package app.keyboard.ui.drawer.gallery;

import app.keyboard.ui.drawer.TextViewModel;

public class GalleryViewModel extends TextViewModel {

    public GalleryViewModel() {
        super("This is gallery fragment");
    }
}
