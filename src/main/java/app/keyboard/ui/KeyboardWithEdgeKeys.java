/*
 * Keyboard whose keys are all CustomKey, so the cancel key tests touches 10 px lower than the
 * standard key does.
 */
package app.keyboard.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.inputmethodservice.Keyboard;

public class KeyboardWithEdgeKeys extends Keyboard {

    public static class CustomKey extends Keyboard.Key {
        public CustomKey(Resources resources, Row row, int x, int y, XmlResourceParser parser) {
            super(resources, row, x, y, parser);
        }
        @Override
        public boolean isInside(int x, int y) {
            // Only a key whose first code is Keyboard.KEYCODE_CANCEL is affected. Subtracting 10
            // from y shifts its hit area down by 10 px.
            if (codes[0] == KEYCODE_CANCEL) {
                y = y - 10;
            }
            return super.isInside(x, y);
        }
    }
    public KeyboardWithEdgeKeys(Context context, int layoutTemplateResId) {
        super(context, layoutTemplateResId);
    }
    @Override
    public Key createKeyFromXml(Resources res, Keyboard.Row parent, int x, int y, XmlResourceParser parser) {
        // Keyboard calls this for every key it parses from XML, which puts the custom hit test on
        // all keys.
        Key key = new CustomKey(res, parent, x, y, parser);

        return key;
    }


}
