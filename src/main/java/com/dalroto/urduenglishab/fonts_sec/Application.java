/*
 * Prepares the process before any screen runs. Multidex is installed as the base context attaches.
 * onCreate then calls the SafeDK bridge hook, passes DEFAULT and MONOSPACE with one font asset
 * path to n.m, and starts AppLovin with the MAX mediation provider, reporting completion to
 * SdkInitListener.
 */
package com.dalroto.urduenglishab.fonts_sec;

import android.content.Context;
import android.support.multidex.MultiDex;

import com.applovin.sdk.AppLovinSdk;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import f.d.a.a.b.m.n;

public final class Application extends android.app.Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext so secondary dex files are available before onCreate loads
        // classes from them.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        Logger.d("SafeDK|SafeDK: App> Lcom/dalroto/urduenglishab/fonts_sec/Application;->onCreate()V");
        DexBridge.appClassOnCreateBefore(this);
        super.onCreate();
        n.m(this, "DEFAULT", "font/Helvetica.ttf");
        n.m(this, "MONOSPACE", "font/Helvetica.ttf");

        // Set the mediation provider value to "max".
        AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(Application.this, new SdkInitListener( Application.this ));
    }
}
