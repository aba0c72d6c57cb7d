/*
 * Pairs a Context with a string in two final fields; it has no behavior.
 */
package app.crash.session;

import android.content.Context;

public class ContextStringHolder {

    public final Context context;
    public final String value;

    public ContextStringHolder(Context context, String value) {
        this.context = context;
        this.value = value;
    }
}
