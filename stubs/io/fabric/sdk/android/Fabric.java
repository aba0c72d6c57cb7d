// Stand-in for the Fabric crash-reporting SDK (not served): only its logger, writing to the debug log.
package io.fabric.sdk.android;

import android.util.Log;

public class Fabric {
    public static class Logger {
        public void d(String tag, String message) {
            Log.d(tag, message);
        }
    }

    public static final Logger logger = new Logger();

    public static Logger getLogger() {
        return logger;
    }
}
