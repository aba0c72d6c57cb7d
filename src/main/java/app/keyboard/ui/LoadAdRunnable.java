/*
 * Asks the activity's interstitial ad to load. It does nothing when the activity has no ad object.
 */
package app.keyboard.ui;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.dalroto.urduenglishab.MainActivity_02;

public final class LoadAdRunnable implements Runnable {
    public final MainActivity_02 activity;

    @Override
    public final void run() {
        MaxInterstitialAd maxInterstitialAd = activity.interstitialAd;
        if (maxInterstitialAd != null) {
            maxInterstitialAd.loadAd();
        }
    }

    public LoadAdRunnable(MainActivity_02 activity) {
        this.activity = activity;
    }
}
