/*
 * Slideshow page observer; it sets each new text on the TextView it was given.
 */
package app.keyboard.ui.drawer.slideshow;

import android.widget.TextView;

import app.keyboard.ui.drawer.TextViewObserver;

public class SlideshowTextObserver extends TextViewObserver {

    public SlideshowTextObserver(TextView textView) {
        super(textView);
    }
}
