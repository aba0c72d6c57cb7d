/*
 * Share page observer; it sets each new text on the TextView it was given.
 */
package app.keyboard.ui.drawer.share;

import android.widget.TextView;

import app.keyboard.ui.drawer.TextViewObserver;

public class ShareTextObserver extends TextViewObserver {

    public ShareTextObserver(TextView textView) {
        super(textView);
    }
}
