/*
 * Guides the user through two setup steps for this keyboard: enabling it in the system input
 * method settings, then picking it as the current input method. It also shows a banner ad and
 * preloads an interstitial. refreshKeyboardButtons reads the enabled input method list and the
 * secure default input method setting, then tints and disables whichever step is done; once both
 * are done it opens MainActivity_02 and finishes. It runs at the end of onCreate and again
 * whenever the window regains focus, so the cards update after the user returns from the settings
 * screen or the picker. The activity is the listener for both ads, so their callbacks share the
 * same methods and the retryAttempt counter.
 */
package com.dalroto.urduenglishab;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DashBrdActivity extends AppCompatActivity implements View.OnClickListener, MaxAdViewAdListener, MaxAdListener
{

    /**
     * Opens the system input method settings; it is tinted and disabled once the keyboard shows up
     * in the enabled list.
     */
    public CardView enableKeyboardButton;
    /**
     * Opens the input method picker; it is usable only while the keyboard is enabled but not yet
     * the default.
     */
    public CardView chooseKeyboardButton;
    public MaxInterstitialAd interstitialAd;
    public MaxAdView bannerAd;
    /**
     * Counts consecutive interstitial load failures to size the retry delay; a successful
     * interstitial load sets it back to zero.
     */
    public int retryAttempt;

    @Override
    public void onClick(View v)
    {
        // The cards handle their clicks with their own listeners
    }

    /**
     * There are three outcomes: not enabled, where only the enable card works; enabled but not
     * default, where only the choose card works; enabled and default, where both cards are
     * disabled and MainActivity_02 opens. Both card fields must already be assigned, so onCreate
     * calls this only after finding the cards.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void refreshKeyboardButtons()
    {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledInputMethods = manager.getEnabledInputMethodList();
        boolean contains_urduenglishab = false;
        // The list's string form joins every enabled input method, so the test looks across all of
        // them. For example, an id "com.dalroto.urduenglishab/..." contains both names.
        String keyboardList = enabledInputMethods.toString();

        // Both names must appear, but the joined string lets them come from different entries.
        if (keyboardList.contains("dalroto") && keyboardList.contains("urduenglishab"))
        {
            contains_urduenglishab = true;
        }

        if (contains_urduenglishab)
        {
            // Disable 'Enable Keyboard' card (Grey out)
            enableKeyboardButton.getBackground().setColorFilter(Color.argb(245, 255, 240, 180), PorterDuff.Mode.MULTIPLY);
            // A disabled card no longer performs clicks, so the settings screen cannot be reopened
            // from here once the keyboard is enabled.
            enableKeyboardButton.setEnabled(false);

            // Enable 'Choose Keyboard' card (Normal)
            chooseKeyboardButton.setEnabled(true);

            // The setting holds the id of the current input method and may be null, which the next
            // check allows for.
            String defaultInput = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);
            boolean default_urduenglishab = false;
            if (defaultInput != null && defaultInput.contains("urduenglishab"))
            {
                if (defaultInput.contains("dalroto"))
                {
                    default_urduenglishab = true;
                }
            }

            if (default_urduenglishab)
            {
                chooseKeyboardButton.getBackground().setColorFilter(Color.argb(245, 255, 240, 170), PorterDuff.Mode.MULTIPLY);
                chooseKeyboardButton.setEnabled(false);

                // With both steps done the dashboard has nothing left to offer. Finishing keeps
                // the Back button from returning to it.
                Intent it = new Intent(this, MainActivity_02.class);
                startActivity(it);
                finish();
            }
            else
            {
                // This refresh runs repeatedly, so the tint left by an earlier pass must be
                // removed when the keyboard stops being the default.
                chooseKeyboardButton.getBackground().clearColorFilter();
            }
        }
        else
        {
            // Enable 'Enable Keyboard'
            chooseKeyboardButton.setEnabled(false);
            // Both filters are cleared so that cards tinted on an earlier pass look active again,
            // for example after the keyboard is disabled in settings.
            enableKeyboardButton.setEnabled(true);
            chooseKeyboardButton.getBackground().clearColorFilter();
            enableKeyboardButton.getBackground().clearColorFilter();
        }
    }

    /**
     * setContentView must come before every findViewById. The final refreshKeyboardButtons call
     * depends on both card fields set above it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dash_brd);

        final MaxAdView adView = findViewById(R.id.MaxAdView);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // The mediation provider is set on the SDK instance before initializeSdk is called.
        AppLovinSdk.getInstance(DashBrdActivity.this).setMediationProvider("max");
        AppLovinSdk.initializeSdk(DashBrdActivity.this, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized
            }
        });

        // The banner is built in code and added to native_container at the height given by the
        // banner_height dimension, centred.
        bannerAd = new MaxAdView(getResources().getString(R.string.banner_ad), DashBrdActivity.this);
        bannerAd.setListener(this);
        int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        bannerAd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
        ViewGroup containerView = findViewById(R.id.native_container);
        containerView.addView(bannerAd);
        bannerAd.loadAd();
        // This activity listens to both the banner and the interstitial. Load results from either
        // ad arrive in the same callbacks below; only the interstitial's drive its retries.
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitia_ad), DashBrdActivity.this);
        interstitialAd.setListener(this);
        interstitialAd.loadAd();

        enableKeyboardButton = findViewById(R.id.disAbleKeyboard);
        chooseKeyboardButton = findViewById(R.id.keyboardFonts);

        // This is only provisional; refreshKeyboardButtons at the end of onCreate sets the real
        // state.
        chooseKeyboardButton.setEnabled(true); // Initial state

        chooseKeyboardButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The user's choice is written to the secure default input method setting, which
                // the next refresh reads when focus returns.
                manager.showInputMethodPicker();
            }
        });

        enableKeyboardButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // When the user comes back from settings the window regains focus, and
                // onWindowFocusChanged refreshes the cards.
                DashBrdActivity.this.startActivityForResult(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS), 0);
            }
        });
        refreshKeyboardButtons();
    }

    @Override
    public void onAdLoaded(MaxAd ad)
    {
        // Banner loads also arrive here but leave the counter untouched.
        if (ad.getAdUnitId().equals(getResources().getString(R.string.interstitia_ad)))
        {
            retryAttempt = 0;
        }
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error)
    {   // Retry with exponentially growing delays: 2^retryAttempt seconds, at most 2^6
        // Banner failures return early and are never retried.
        if (!adUnitId.equals(getResources().getString(R.string.interstitia_ad)))
        {
            return;
        }
        retryAttempt++;
        // For example, the first failure waits 2 s, the third 8 s, and the sixth and every later
        // one 64 s, because the exponent stops at 6.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        // A Handler built with no arguments posts to the looper of the thread that calls it.
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                interstitialAd.loadAd();
            }
        }, delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error)
    {
        // A display failure reloads at once, with no backoff.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdClicked(MaxAd ad)
    {

    }

    /**
     * Loading here means a fresh interstitial is ready after each one is dismissed.
     */
    @Override
    public void onAdHidden(MaxAd ad)
    {
        //Ad is (fully or partially) hidden revealing the underlying application.
        interstitialAd.loadAd();
    }

    @Override
    public void onAdCollapsed(MaxAd ad)
    {

    }

    @Override
    public void onAdDisplayed(MaxAd ad)
    {

    }

    @Override
    public void onAdExpanded(MaxAd ad)
    {

    }

    @Override
    protected void onDestroy()
    {
        // Both ads are destroyed before super.onDestroy.
        bannerAd.destroy();
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * Refreshes when focus comes back; losing it, as when MainActivity_02 starts, changes nothing.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        if (hasFocus)
        {
            refreshKeyboardButtons();
        }
    }
}
