/*
 * Gallery page observer; it sets each new text on the TextView it was given.
 */
package app.keyboard.ui.drawer.gallery;

import android.widget.TextView;

import app.keyboard.ui.drawer.TextViewObserver;

public class GalleryTextObserver extends TextViewObserver {

    public GalleryTextObserver(TextView textView) {
        super(textView);
    }
}
