/*
 * Home page observer; it sets each new text on the TextView it was given.
 */
package app.keyboard.ui.drawer.home;

import android.widget.TextView;

import app.keyboard.ui.drawer.TextViewObserver;

public class HomeTextObserver extends TextViewObserver {

    public HomeTextObserver(TextView textView) {
        super(textView);
    }
}
