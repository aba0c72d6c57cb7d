/*
 * Shows a two-column grid of font background tiles above a bottom banner ad. onCreate sets up the
 * toolbar back arrow, creates and loads the MAX banner, and reads the saved font style. It then
 * fills the adapter's list with sixteen image tiles plus one full-width item repeated at three
 * positions. The activity receives its own banner events but ignores them, and destroys the banner
 * when it is destroyed.
 */
package com.dalroto.urduenglishab.fonts_sec;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

import app.keyboard.ui.fonts.BackClickListener;
import app.fontsettings.list.FontAdapter;
import app.fontsettings.list.FontItem;
import app.fontsettings.list.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

public class TextFontsAbaActivity extends AppCompatActivity implements MaxAdViewAdListener, MaxAdListener {

    public FontAdapter adapter;

    public RecyclerView recyclerView;
    public int selectedIndex = 0;
    /**
     * Read from the "fontdata" preference in onCreate, defaulting to 0, and passed to FontAdapter.
     */
    public int fontStyle;
    public SharedPreferences preferences;
    public MaxAdView adView;

    public List<FontItem> items = new ArrayList<>();
    /**
     * Scratch reference reused while building items; after onCreate it points at the full-width
     * item.
     */
    public FontItem lastItem;

    // Define image resource IDs
    public int[] imageIds = {R.drawable.font_bgab_1, R.drawable.font_bgab_2, R.drawable.font_bgab_3,
            R.drawable.font_bgab_4, R.drawable.font_bgab_5,
            R.drawable.font_bgab_6, R.drawable.font_bgab_7,
            R.drawable.font_bgab_8, R.drawable.font_bgab_10,
            R.drawable.font_bgab_11, R.drawable.font_bgab_12, R.drawable.font_bgab_13,
            R.drawable.font_bgab_14, R.drawable.font_bgab_15, R.drawable.font_bgab_16,
            R.drawable.font_bgab_17};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fnts);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_bc_backarrow));
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        // The banner's ad unit id comes from the banner_ad string resource, and this activity
        // receives every banner callback.
        adView = new MaxAdView(getResources().getString(R.string.banner_ad), this /* Activity context */);
        adView.setListener(this);

        int heightPx = getResources().getDimensionPixelSize(R.dimen.banner_height);

        // The banner fills the container's width, takes banner_height as its height and sits at
        // the container's bottom.
        adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx, Gravity.BOTTOM));
        FrameLayout layout = findViewById( R.id.native_container );
        layout.addView(adView);

        // Load the banner ad.
        adView.loadAd();

        preferences = PreferenceManager.getDefaultSharedPreferences(this);


        recyclerView = findViewById(R.id.recyclerview);

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        // getInt throws if the stored value is not an int; the exception is swallowed and
        // fontStyle keeps its default of 0.
        try {
            fontStyle = preferences.getInt("fontdata", 0);
        } catch (Exception ignored) {
        }
        adapter = new FontAdapter(items, fontStyle, this);

        recyclerView.setAdapter(adapter);
        // Each of the 16 ids becomes a viewType 1 tile, in array order.
        for (int i = 0; i < imageIds.length; i++) {
            lastItem = new FontItem(imageIds[i]);
            lastItem.viewType = 1;
            items.add(lastItem);
        }
        // One viewType 2 item is inserted three times: at 0 the list grows to 17, at 9 to 18, at
        // 18 to 19. Full-width entries therefore sit at 0, 9 and 18, with tiles at 1 to 8 and 10
        // to 17, and the last one ends the list.
        lastItem = new FontItem();
        lastItem.viewType = 2;
        items.add(0, lastItem);
        items.add(9, lastItem);
        items.add(18, lastItem);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // Must match the insert positions above: those three span both columns and every
                // tile takes one, so each group of eight tiles forms four rows.
                return i == 0 || i == 9 || i == 18 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // Touches go through RecyclerTouchListener, but the selection callback given here does
        // nothing with the position.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new RecyclerTouchListener.FontSelectionListener() {
            @Override
            public void onFontSelected(int position) {
            }
        }));
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner before the activity itself is torn down.
        adView.destroy();
        super.onDestroy();
    }

    /**
     * These banner callbacks are empty, so loads, failures and clicks leave the screen unchanged.
     */
    @Override
    public void onAdLoaded(MaxAd ad) {

    }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

    @Override
    public void onAdClicked(MaxAd ad) {

    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }
}
