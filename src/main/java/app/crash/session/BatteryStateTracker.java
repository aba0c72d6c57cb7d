/*
 * Tracks whether external power is connected by flipping the powerConnected flag from two
 * broadcast receivers. The constructor builds both receivers, registers each with the given
 * context for its matching filter, and only then marks the tracker as registered.
 */
package app.crash.session;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.atomic.AtomicBoolean;

public class BatteryStateTracker {
    public static final IntentFilter batteryChangedFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    public static final IntentFilter powerConnectedFilter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
    public static final IntentFilter powerDisconnectedFilter = new IntentFilter(Intent.ACTION_POWER_DISCONNECTED);

    public final BroadcastReceiver powerConnectedReceiver;
    public final BroadcastReceiver powerDisconnectedReceiver;
    public final AtomicBoolean registered;
    public final Context context;

    /**
     * Starts false and changes only when a connect or disconnect broadcast arrives, so it can read
     * false while the device is already plugged in.
     */
    public boolean powerConnected;

    public BatteryStateTracker(Context context) {
        this.context = context;
        this.powerConnectedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                powerConnected = true;
            }
        };
        this.powerDisconnectedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                powerConnected = false;
            }
        };
        this.registered = new AtomicBoolean(false);
        // Registration happens inside the constructor, so receivers are live as soon as the object
        // exists and are tied to the context passed in.
        context.registerReceiver(powerConnectedReceiver, powerConnectedFilter);
        context.registerReceiver(powerDisconnectedReceiver, powerDisconnectedFilter);
        // Set only after both registerReceiver calls return; if either throws, construction fails
        // and the flag is never set.
        this.registered.set(true);
    }
}
