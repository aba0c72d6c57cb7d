/*
 * Shows keyboard background themes in a two-column grid, with a banner ad loaded into
 * native_container. It builds a list of 18 theme items, inserts one full-width item of view type 2
 * at positions 0, 9 and 18, and hands the list to ThemeAdapter along with the saved "backgrounds"
 * index. A span lookup makes those three positions fill a whole row and gives each theme one
 * column. The toolbar back arrow opens MainActivity_02 and finishes, and every ad callback is
 * empty.
 */
package com.dalroto.urduenglishab;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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

import app.keyboard.ui.ThemeAdapter;
import app.keyboard.ui.ThemeItem;

import java.util.ArrayList;

public class KeyThemesActivity extends AppCompatActivity implements MaxAdViewAdListener, MaxAdListener
{

    public ThemeAdapter themeAdapter;
    public RecyclerView themesRecycler;
    public ArrayList<ThemeItem> themeItems;
    public ThemeItem currentTheme;
    /**
     * Read from the "backgrounds" preference, which gives 0 when the key is unset, and passed to
     * the adapter.
     */
    public int backgroundIndex;
    public SharedPreferences prefs;
    public MaxAdView bannerAd;
    /**
     * It holds exactly 18 entries, and the fill loop reads indexes 0 to 17, so a shorter array
     * would throw ArrayIndexOutOfBoundsException.
     */
    public int[] themeDrawables =
    {
        R.drawable.themeac_1, R.drawable.themeac_4, R.drawable.themeac_6, R.drawable.themeac_10, R.drawable.themeac_13, R.drawable.themeac_16,
        R.drawable.themeac_21, R.drawable.themeac_22, R.drawable.themeac_24, R.drawable.themeac_25, R.drawable.themeac_27,
        R.drawable.themeac_28, R.drawable.themeac_29, R.drawable.themeac_30, R.drawable.themeac_31, R.drawable.themeac_32,
        R.drawable.themeac_33, R.drawable.themeac_36
    };

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView (R.layout.aba_activity_themes);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_bc_backarrow));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back goes forward to MainActivity_02 rather than simply finishing, and finish()
                // removes this screen from the stack.
                Intent intent = new Intent(KeyThemesActivity.this, MainActivity_02.class);
                startActivity(intent);
                finish();
            }
        });
        bannerAd = new MaxAdView(getResources().getString(R.string.banner_ad), this);

        bannerAd.setListener(this);
        int height = getResources().getDimensionPixelSize(R.dimen.banner_height);
        bannerAd.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.CENTER));
        ViewGroup containerView = findViewById(R.id.native_container);
        containerView.addView(bannerAd);
        bannerAd.loadAd();
        themeItems = new ArrayList<>();

        prefs = PreferenceManager.getDefaultSharedPreferences(this);

        backgroundIndex = prefs.getInt("backgrounds", 0);

        // The adapter gets the list while it is still empty; the list is filled before setAdapter
        // runs, so the adapter sees all 21 items from the start.
        themeAdapter = new ThemeAdapter(themeItems, backgroundIndex,KeyThemesActivity.this);
        themesRecycler = findViewById(R.id.themeseBg);

        for (int i = 0; i < 18; i++)
        {
            currentTheme = new ThemeItem(themeDrawables[i]);
            // viewType 1 marks a theme cell that takes one column.
            currentTheme.viewType = 1;
            themeItems.add(currentTheme);
        }
        // One ThemeItem instance is inserted three times, so the same object sits at all three
        // positions.
        currentTheme = new ThemeItem();
        currentTheme.viewType = 2;
        // Worked trace of the inserts: after the insert at 0 the themes occupy 1 to 18, and
        // inserting at 9 and then at 18 shifts the later themes along. The final 21 items are
        // headers at 0, 9 and 18, eight themes at 1 to 8, eight at 10 to 17, and two at 19 and 20.
        themeItems.add(0, currentTheme);
        themeItems.add(9, currentTheme);
        themeItems.add(18, currentTheme);

        themesRecycler.setAdapter(themeAdapter);

        // Each row has two spans.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(int position)
            {
                // These positions must match the insert indexes; if they drift apart, a header
                // would take one column and a theme would take a full row.
                if (position == 0 || position == 9 || position == 18)
                {
                    return 2;
                }
                return 1;
            }
        });

        themesRecycler.setLayoutManager(layoutManager);
    }

    @Override
    protected void onDestroy()
    {
        // The banner is destroyed before super.onDestroy.
        bannerAd.destroy();
        super.onDestroy();
    }

    /**
     * None of these callbacks does anything, so a failed banner load is not retried.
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
