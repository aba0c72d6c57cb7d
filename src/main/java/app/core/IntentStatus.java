package app.core;

import android.app.PendingIntent;

/**
 * A status read by IntentStatusCreator: status code, error code, a PendingIntent and a description.
 */
public class IntentStatus {
    public final int statusCode;
    public final int errorCode;
    public final PendingIntent intent;
    public final String description;

    public IntentStatus(int statusCode, int errorCode, PendingIntent intent, String description) {
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.intent = intent;
        this.description = description;
    }
}
