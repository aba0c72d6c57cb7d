// Stand-in for the AppLovin MAX banner view: an empty view; no ad is ever served and every load
// reports its failure to the listener on the main thread.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxAdView extends FrameLayout {
    public String adUnitId;
    public MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxInterstitialAd.reportFailure(adUnitId, listener);
    }

    /** A destroyed ad tells its listener nothing more. */
    public void destroy() {
        this.listener = null;
    }
}
