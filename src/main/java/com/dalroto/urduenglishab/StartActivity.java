/*
 * Serves as the entry screen. It preloads an interstitial, makes links in the privacy text
 * clickable, and routes the user when the start text is tapped. If an ad is ready it is shown, a
 * new anonymous listener replaces this activity as the ad listener, and routing waits until the ad
 * is dismissed; otherwise routing happens at once. The routing rule is that when this keyboard is
 * the default and enabled it opens MainActivity_02, when it is not the default it opens
 * DashBrdActivity, and either way the activity finishes. isDefaultKeyboardSet and
 * isKeyboardEnabled apply the same name tests as the dashboard to the secure setting and to the
 * enabled input method list.
 */
package com.dalroto.urduenglishab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class StartActivity extends AppCompatActivity implements MaxAdViewAdListener, MaxAdListener
{

    public TextView startTextView;
    public MaxInterstitialAd interstitialAd;
    /**
     * Only the anonymous listener uses this counter, after an ad has been shown.
     */
    public int retryAttempt;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // The first listener is this activity, whose callbacks are empty, so a failure of this
        // first load is not retried.
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitia_ad), StartActivity.this);
        interstitialAd.setListener(this);
        // Load the first ad
        interstitialAd.loadAd();
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        TextView txtView=findViewById(R.id.textPrivacy);
        // Without a movement method, links in the TextView are drawn but do not respond to taps.
        txtView.setMovementMethod(LinkMovementMethod.getInstance());

        // The mediation provider is set on the SDK instance before initializeSdk is called.
        AppLovinSdk.getInstance(StartActivity.this).setMediationProvider( "max" );
        AppLovinSdk.initializeSdk(StartActivity.this, new AppLovinSdk.SdkInitializationListener()
        {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
                // AppLovin SDK is initialized
            }
        } );


        startTextView = findViewById(R.id.textView3);
        startTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {

                // isReady is true only when a loaded ad is waiting to be shown.
                if (interstitialAd.isReady())
                {
                    interstitialAd.showAd();
                    // From here on this listener receives the ad's callbacks, and navigation
                    // happens only in its onAdHidden.
                    interstitialAd.setListener(new MaxAdListener() {

                        @Override
                        public void onAdLoaded(MaxAd ad) {
                            // A successful reload resets the backoff.
                            retryAttempt = 0;
                        }

                        @Override
                        public void onAdLoadFailed(String adUnitId, MaxError error) {
                            // Retry with exponentially growing delays: 2^retryAttempt seconds, at most 2^6
                            retryAttempt++;
                            // For example, the first failure waits 2 s, the second 4 s, and the
                            // sixth and every later one 64 s.
                            long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    interstitialAd.loadAd();
                                }
                            }, delayMillis);
                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                            // A display failure reloads immediately, and no navigation follows
                            // from this callback.
                            interstitialAd.loadAd();
                        }

                        @Override
                        public void onAdDisplayed(MaxAd ad) {

                        }

                        @Override
                        public void onAdClicked(MaxAd ad) {

                        }

                        @Override
                        public void onAdHidden(MaxAd ad) {
                            //Ad is (fully or partially) hidden revealing the underlying application.
                            if (isDefaultKeyboardSet()) {
                                // This path opens the main screen only when both the default check
                                // and the enabled check pass.
                                if (isKeyboardEnabled()) {
                                    Intent it = new Intent(StartActivity.this, MainActivity_02.class);
                                    startActivity(it);
                                    finish();
                                }

                            } else {

                                // The keyboard is not the default yet, so the user goes to the
                                // dashboard to finish setup.
                                Intent i = new Intent(StartActivity.this, DashBrdActivity.class);
                                startActivity(i);
                                finish();
                                interstitialAd.loadAd();
                            }
                        }
                    });

                }
                else
                {
                    // No ad is ready, so the same routing as onAdHidden runs straight away.
                    if (isDefaultKeyboardSet())
                    {
                        if (isKeyboardEnabled())
                        {
                            Intent it = new Intent(StartActivity.this, MainActivity_02.class);
                            startActivity(it);
                            finish();
                        }

                    }
                    else
                    {

                        Intent i = new Intent(StartActivity.this, DashBrdActivity.class);
                        startActivity(i);
                        finish();
                    }
                }
            }
        });
    }


    /**
     * True only when the default input method id contains both names. For example,
     * "com.dalroto.urduenglishab/..." passes.
     */
    public boolean isDefaultKeyboardSet() {


        String defaultInput = Settings.Secure.getString(getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD);

        return defaultInput != null && defaultInput.contains("urduenglishab") && defaultInput.contains("dalroto");
    }


    /**
     * All enabled entries are joined into one string, so the two names may come from different
     * entries. For example, an id "com.dalroto.urduenglishab/..." alone satisfies both tests.
     */
    public boolean isKeyboardEnabled() {

        boolean contains_urduenglishab = false;
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        List<InputMethodInfo> enabledInputMethods = manager.getEnabledInputMethodList();
        String keyboardList = enabledInputMethods.toString();
        if (keyboardList.contains("dalroto")) {
            if (keyboardList.contains("urduenglishab")) {
                contains_urduenglishab = true;
            }
        }

        return contains_urduenglishab;
    }

    @Override
    protected void onDestroy()
    {
        // The interstitial is destroyed before super.onDestroy.
        interstitialAd.destroy();
        super.onDestroy();
    }

    /**
     * These callbacks handle only the first load and are all empty; once an ad is shown, the
     * anonymous listener replaces this activity.
     */
    @Override
    public void onAdLoaded(MaxAd ad)
    {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error)
    {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error)
    {

    }

    @Override
    public void onAdClicked(MaxAd ad)
    {

    }

    @Override
    public void onAdHidden(MaxAd ad)
    {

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
}
