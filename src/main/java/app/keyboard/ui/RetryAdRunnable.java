/*
 * Asks the activity's interstitial ad to load. Objects.requireNonNull throws a
 * NullPointerException when the activity has none.
 */
package app.keyboard.ui;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.dalroto.urduenglishab.MainActivity_02;

import java.util.Objects;

public final class RetryAdRunnable implements Runnable {
    public final MainActivity_02 activity;

    @Override
    public final void run() {
        MaxInterstitialAd maxInterstitialAd = activity.interstitialAd;
        Objects.requireNonNull(maxInterstitialAd);
        maxInterstitialAd.loadAd();
    }

    public RetryAdRunnable(MainActivity_02 activity) {
        this.activity = activity;
    }
}
