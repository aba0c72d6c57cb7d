// Stand-in for the font override helper: replaces a static Typeface field (DEFAULT, MONOSPACE...)
// with a font from the app's assets. An empty or missing path changes nothing.
package f.d.a.a.b.m;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

public class n {
    public static void m(Context context, String fieldName, String assetPath) {
        if (assetPath == null || assetPath.isEmpty()) {
            return;
        }
        try {
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), assetPath);
            Field field = Typeface.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, typeface);
        } catch (Exception e) {
            // the font or the field is missing: the typeface stays as it was
        }
    }
}
