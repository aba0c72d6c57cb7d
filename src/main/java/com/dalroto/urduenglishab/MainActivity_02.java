/*
 * Sets up the toolbar, creates an AppLovin MAX interstitial for the ad unit named in resources,
 * posts LoadAdRunnable, and shows Home on a fresh start. The options menu is built from
 * MENU_TITLES with each item's id equal to its index. onOptionsItemSelected maps ids 0 to 4 to
 * page fragments placed in main_container and ids 5 to 7 to other activities. The ad callbacks
 * share one handler and a retry counter: a failed load schedules RetryAdRunnable after a growing
 * delay, and a hidden ad or a failed display posts ShowAdRunnable.
 */
package com.dalroto.urduenglishab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.dalroto.urduenglishab.fonts_sec.TextFontsAbaActivity;
import com.dalroto.urduenglishab.ui.gallery.GalleryFragment;
import com.dalroto.urduenglishab.ui.home.HomeFragment;
import com.dalroto.urduenglishab.ui.send.SendFragment;
import com.dalroto.urduenglishab.ui.share.ShareFragment;
import com.dalroto.urduenglishab.ui.slideshow.SlideshowFragment;
import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

import app.keyboard.ui.LoadAdRunnable;
import app.keyboard.ui.RetryAdRunnable;
import app.keyboard.ui.ShowAdRunnable;

import java.util.concurrent.TimeUnit;

/**
 * Main screen: shows the drawer pages (Home first) and, from the toolbar's menu, the other pages
 * and the themes, fonts and settings screens. Its interstitial is kept loaded.
 */
public class MainActivity_02 extends AppCompatActivity implements MaxAdListener
{
    /**
     * Each title's index is its menu item id and order, so reordering this array changes what
     * onOptionsItemSelected opens for it.
     */
    public static final String[] MENU_TITLES = {"Home", "Gallery", "Slideshow", "Share", "Send", "Themes", "Fonts", "Settings"};

    public MaxInterstitialAd interstitialAd;
    public int retryAttempt;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_02);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // This activity is both the ad's context and its listener, so every ad callback below
        // works on this instance's handler and retryAttempt.
        interstitialAd = new MaxInterstitialAd(getResources().getString(R.string.interstitia_ad), MainActivity_02.this);
        interstitialAd.setListener(this);
        handler.post(new LoadAdRunnable(this));

        // A restored state already holds the last shown page fragment, so Home is added only on a
        // fresh start.
        if (savedInstanceState == null)
        {
            showFragment(new HomeFragment());
        }
    }

    public final void showFragment(Fragment fragment)
    {
        // replace removes whatever page is in main_container, so one page shows at a time; nothing
        // is added to the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        for (int i = 0; i < MENU_TITLES.length; i++)
        {
            menu.add(Menu.NONE, i, i, MENU_TITLES[i]);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Cases 0 to 4 match the first five titles and build a new fragment on every pick; cases 5
        // to 7 start separate activities; any other id falls through to the superclass.
        switch (item.getItemId())
        {
            case 0:
                showFragment(new HomeFragment());
                return true;
            case 1:
                showFragment(new GalleryFragment());
                return true;
            case 2:
                showFragment(new SlideshowFragment());
                return true;
            case 3:
                showFragment(new ShareFragment());
                return true;
            case 4:
                showFragment(new SendFragment());
                return true;
            case 5:
                startActivity(new Intent(this, KeyThemesActivity.class));
                return true;
            case 6:
                startActivity(new Intent(this, TextFontsAbaActivity.class));
                return true;
            case 7:
                startActivity(new Intent(this, KeyAbaSettingsActivity.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Releases the interstitial together with the activity that created it, before the
        // superclass teardown.
        interstitialAd.destroy();
        super.onDestroy();
    }

    @Override
    public void onAdLoaded(MaxAd ad)
    {
        // A successful load resets the back-off, so the next failure waits 2 seconds again.
        retryAttempt = 0;
    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error)
    {
        // Retry with exponentially growing delays: 2^retryAttempt seconds, at most 2^6
        retryAttempt++;
        // For example, the first failure waits 2^1 s = 2000 ms and the third 8000 ms; from the
        // sixth failure on, the exponent stays at 6, so each wait is 64000 ms.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryAttempt)));
        handler.postDelayed(new RetryAdRunnable(this), delayMillis);
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error)
    {
        // A failed display and a closed ad, in onAdHidden below, both post the same ShowAdRunnable
        // on the handler.
        handler.post(new ShowAdRunnable(this));
    }

    @Override
    public void onAdHidden(MaxAd ad)
    {
        handler.post(new ShowAdRunnable(this));
    }

    /**
     * Displays and clicks need no action; only loads, load failures, display failures and hiding
     * drive the ad flow.
     */
    @Override
    public void onAdDisplayed(MaxAd ad)
    {

    }

    @Override
    public void onAdClicked(MaxAd ad)
    {

    }
}
