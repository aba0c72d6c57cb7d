// Stand-in for SafeDK's instrumentation bridge: the application start hook has nothing to do here.
package com.safedk.android.internal;

import android.content.Context;

public class DexBridge {
    public static void appClassOnCreateBefore(Context context) {
    }
}
