// Stand-in for Fabric's CommonUtils: reads a string resource of the app by its name.
package io.fabric.sdk.android.services.common;

import android.content.Context;

public class CommonUtils {
    public static String getStringsFileValue(Context context, String key) {
        int id = context.getResources().getIdentifier(key, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
