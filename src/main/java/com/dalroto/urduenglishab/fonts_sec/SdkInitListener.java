/*
 * Receives the AppLovin SDK's initialization callback; the constructor ignores the Application it
 * is given, and onSdkInitialized takes no action.
 */
package com.dalroto.urduenglishab.fonts_sec;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public class SdkInitListener implements AppLovinSdk.SdkInitializationListener {

    public SdkInitListener(Application context)
    {
    }
    @Override
    public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
    //  Do nothing.  AppLovin SDK is initialized!
    }
    }
