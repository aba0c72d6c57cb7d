/*
 * Wraps one ConnectionCallbacks object, passed in at construction, in a ConnectionCallbacks2
 * implementation.
 */
package app.account.connect;

import com.google.android.gms.common.api.internal.ConnectionCallbacks;

/**
 * Holds the given connection callbacks.
 */
public final class ConnectionCallbacksHolder implements ConnectionCallbacks2 {

    /**
     * Set once by the constructor and read directly by callers.
     */
    public final ConnectionCallbacks callbacks;

    public ConnectionCallbacksHolder(ConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
