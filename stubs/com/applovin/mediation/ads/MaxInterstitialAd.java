// Stand-in for the AppLovin MAX interstitial: no ad is ever served, so it is never ready and
// every load reports its failure to the listener on the main thread.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    public final String adUnitId;
    public MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        reportFailure(this.adUnitId, this.listener);
    }

    /** Tells the listener, on the main thread, that no ad could be loaded. */
    static void reportFailure(final String adUnitId, final MaxAdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoadFailed(adUnitId, new MaxError() {
                    });
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
    }

    /** A destroyed ad tells its listener nothing more. */
    public void destroy() {
        this.listener = null;
    }
}
