// Stand-in for the AppLovin MAX error passed to a listener when a load fails.
package com.applovin.mediation;

public interface MaxError {
}
