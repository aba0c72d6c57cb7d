/*
 * Home page view model whose text starts as a fixed placeholder.
 */
package app.keyboard.ui.drawer.home;

import app.keyboard.ui.drawer.TextViewModel;

public class HomeViewModel extends TextViewModel {

    public HomeViewModel() {
        super("This is home fragment");
    }
}
