/*
 * Send page observer; it sets each new text on the TextView it was given.
 */
package app.keyboard.ui.drawer.send;

import android.widget.TextView;

import app.keyboard.ui.drawer.TextViewObserver;

public class SendTextObserver extends TextViewObserver {

    public SendTextObserver(TextView textView) {
        super(textView);
    }
}
