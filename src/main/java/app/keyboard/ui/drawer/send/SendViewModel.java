/*
 * Send page view model whose text starts as a fixed placeholder.
 */
package app.keyboard.ui.drawer.send;

import app.keyboard.ui.drawer.TextViewModel;

public class SendViewModel extends TextViewModel {

    public SendViewModel() {
        super("This is send fragment");
    }
}
