// Stand-in for the AppLovin MAX ad handle passed to listeners.
package com.applovin.mediation;

public interface MaxAd {
    String getAdUnitId();
}
