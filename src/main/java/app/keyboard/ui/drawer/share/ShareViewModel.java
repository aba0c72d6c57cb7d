/*
 * Share page view model whose text starts as a fixed placeholder.
 */
package app.keyboard.ui.drawer.share;

import app.keyboard.ui.drawer.TextViewModel;

public class ShareViewModel extends TextViewModel {

    public ShareViewModel() {
        super("This is share fragment");
    }
}
