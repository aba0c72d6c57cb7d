/*
 * Places the settings fragment straight into the activity's content area, using the platform
 * fragment manager rather than the support one.
 */
package com.dalroto.urduenglishab;

import android.app.Activity;
import android.os.Bundle;

import app.keyboard.ui.SettingsFragment;

/**
 * The keyboard's settings screen: the preferences of SettingsFragment.AbaSettingsFragment.
 */
public class KeyAbaSettingsActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the restored fragment is already attached, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment.AbaSettingsFragment())
                    .commit();
        }
    }
}
