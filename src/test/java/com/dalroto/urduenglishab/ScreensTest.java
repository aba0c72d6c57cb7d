/*
 * Checks the app's screens under Robolectric. keyboardState fakes whether this keyboard is enabled
 * and which input method is the default. startedFrom reads the next activity a screen started, and
 * layOut gives RecyclerViews a fixed size so their items bind. Tests cover the start screen's
 * routing, the dashboard cards, the main screen's menu and ad retries, the theme and font pickers,
 * and the settings screen writing preferences that a running keyboard service reads.
 */
package com.dalroto.urduenglishab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroto.urduenglishab.fonts_sec.TextFontsAbaActivity;
import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Package and class joined by a slash, the same pair keyboardState lists as enabled. Routing
     * treats the keyboard as the default only when the default setting equals this string.
     */
    static final String KEYBOARD_ID = "com.kannadaesy.englishlanguage.kannada.keyboardhasse/com.dalroto.urduenglishab.AbaMainKeyboardView";
    Application app;
    SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    void keyboardState(boolean enabled, String defaultId) {
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Either exactly this keyboard is enabled or none is. The default id may be null.
        shadowOf(imm).setEnabledInputMethodInfoList(enabled ? Collections.singletonList(new InputMethodInfo(
                "com.kannadaesy.englishlanguage.kannada.keyboardhasse", "com.dalroto.urduenglishab.AbaMainKeyboardView", "Keyboard", null))
                : Collections.<InputMethodInfo>emptyList());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.DEFAULT_INPUT_METHOD, defaultId);
    }

    String startedFrom(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns null when nothing was started, the action for an intent with no component (such
        // as the input method settings), and otherwise the target class name. Each call consumes
        // one start.
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    void layOut(View view) {
        // An exact 1080 by 4000 px size, large enough here for the item positions the tests read
        // to be bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    String startRoute(boolean enabled, String defaultId) {
        keyboardState(enabled, defaultId);
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        start.findViewById(R.id.textView3).performClick();
        return startedFrom(start);
    }

    @Test
    public void startRoutesByKeyboardState() {
        // Enabled and default opens MainActivity_02. Not the default, or no default set, opens the
        // dashboard. Default but not enabled starts nothing.
        assertEquals(MainActivity_02.class.getName(), startRoute(true, KEYBOARD_ID));
        assertEquals(DashBrdActivity.class.getName(), startRoute(true, "com.other/.Ime"));
        assertEquals(DashBrdActivity.class.getName(), startRoute(false, "com.other/.Ime"));
        assertNull(startRoute(false, KEYBOARD_ID));
        assertEquals(DashBrdActivity.class.getName(), startRoute(true, null));
    }

    @Test
    public void privacyLinkIsClickable() {
        keyboardState(false, "com.other/.Ime");
        TextView privacy = Robolectric.setupActivity(StartActivity.class).findViewById(R.id.textPrivacy);
        assertTrue(privacy.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) privacy.getText();
        // Exactly one link span, and LinkMovementMethod makes it respond to taps.
        assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
    }

    @Test
    public void dashboardCardsFollowTheKeyboardState() {
        keyboardState(false, "com.other/.Ime");
        DashBrdActivity dash = Robolectric.setupActivity(DashBrdActivity.class);
        // One card is active at a time: enable while the keyboard is not enabled, choose once it
        // is.
        assertTrue(dash.enableKeyboardButton.isEnabled());
        assertFalse(dash.chooseKeyboardButton.isEnabled());
        dash.enableKeyboardButton.performClick();
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, startedFrom(dash));

        keyboardState(true, "com.other/.Ime");
        // The dashboard re-reads the keyboard state when its window gains focus, so the test
        // triggers focus by hand after each change.
        dash.onWindowFocusChanged(true);
        assertFalse(dash.enableKeyboardButton.isEnabled());
        assertTrue(dash.chooseKeyboardButton.isEnabled());
        dash.chooseKeyboardButton.performClick();
        // Tapping choose does not finish the dashboard.
        assertFalse(dash.isFinishing());
        keyboardState(true, null);
        dash.onWindowFocusChanged(true);
        assertTrue(dash.chooseKeyboardButton.isEnabled());

        keyboardState(true, KEYBOARD_ID);
        dash.onWindowFocusChanged(true);
        // Once the keyboard is enabled and default, gaining focus moves on to MainActivity_02 and
        // finishes the dashboard; losing focus afterwards starts nothing.
        assertEquals(MainActivity_02.class.getName(), startedFrom(dash));
        assertTrue(dash.isFinishing());
        dash.onWindowFocusChanged(false);
        assertNull(startedFrom(dash));
    }

    @Test
    public void mainScreenShowsEachPageAndOpensTheScreens() {
        MainActivity_02 main = Robolectric.setupActivity(MainActivity_02.class);
        String[] pages = {"home", "gallery", "slideshow", "share", "send"};
        int[] ids = {R.id.text_home, R.id.text_gallery, R.id.text_slideshow, R.id.text_share, R.id.text_send};
        for (int i = 0; i < pages.length; i++) {
            // Menu items 0 to 4 show the five pages, each checked after idling. Items 5 to 7 open
            // the themes, fonts and settings screens.
            assertTrue(shadowOf(main).clickMenuItem(i));
            ShadowLooper.idleMainLooper();
            assertEquals("This is " + pages[i] + " fragment", ((TextView) main.findViewById(ids[i])).getText().toString());
        }
        Class<?>[] screens = {KeyThemesActivity.class, TextFontsAbaActivity.class, KeyAbaSettingsActivity.class};
        for (int i = 0; i < screens.length; i++) {
            shadowOf(main).clickMenuItem(5 + i);
            assertEquals(screens[i].getName(), startedFrom(main));
        }
    }

    @Test
    public void mainScreenRetriesItsInterstitialWithBackOff() {
        MainActivity_02 main = Robolectric.setupActivity(MainActivity_02.class);
        // After the initial idle the first attempt is counted. The next retry comes within 2 s.
        // The one after that comes between 3 and 4 s later, since 3 more seconds leave the count
        // at 2 and one further second reaches 3, so the delay grows. A loaded ad resets the count
        // to 0.
        ShadowLooper.idleMainLooper();
        assertEquals(1, main.retryAttempt);
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, main.retryAttempt);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, main.retryAttempt);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(3, main.retryAttempt);
        main.onAdLoaded(null);
        assertEquals(0, main.retryAttempt);
    }

    @Test
    public void themeTapSavesItAndMovesTheTick() {
        KeyThemesActivity themes = Robolectric.setupActivity(KeyThemesActivity.class);
        RecyclerView grid = themes.themesRecycler;
        layOut(grid);
        // Tapping theme 3 stores it as backgrounds and moves the tick to it. The grid is laid out
        // again so the rebound holders show the change.
        assertEquals(21, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.mainThemese).performClick();
        layOut(grid);
        assertEquals(3, prefs.getInt("backgrounds", -1));
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.imageTick).getVisibility());
        assertEquals(View.GONE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imageTick).getVisibility());
        // The toolbar's back button goes to MainActivity_02 and finishes the themes screen.
        back(themes);
        assertEquals(MainActivity_02.class.getName(), startedFrom(themes));
        assertTrue(themes.isFinishing());
    }

    @Test
    public void fontTapSavesItAndSaysSo() {
        TextFontsAbaActivity fonts = Robolectric.setupActivity(TextFontsAbaActivity.class);
        RecyclerView grid = fonts.recyclerView;
        layOut(grid);
        assertEquals(19, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        layOut(grid);
        // Font item 2 stores its asset path, and the confirmation text appears in the window after
        // idling.
        assertEquals("font/Helvetica.ttf", prefs.getString("fontdata", null));
        assertEquals(View.VISIBLE, grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.appliedfont).getVisibility());
        assertEquals(View.INVISIBLE, grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.appliedfont).getVisibility());
        ShadowLooper.idleMainLooper();
        assertTrue(hasText(fonts.getWindow().getDecorView(), "font is Changed"));
        back(fonts);
        assertTrue(fonts.isFinishing());
    }

    void back(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, where its navigation button sits.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    boolean hasText(View view, String text) {
        // contentEquals compares against any CharSequence, so styled text matches by its
        // characters.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void settingsScreenSavesWhatTheKeyboardReads() {
        // The service is created first so it is running when the checkbox changes, and the change
        // reaches its vibrateEnabled without a restart. The other keys only need to exist.
        AbaMainKeyboardView ime = Robolectric.setupService(AbaMainKeyboardView.class);
        KeyAbaSettingsActivity settings = Robolectric.setupActivity(KeyAbaSettingsActivity.class);
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
        CheckBoxPreference vibrate = (CheckBoxPreference) fragment.findPreference("prefVibrate");
        assertFalse(vibrate.isChecked());
        vibrate.setChecked(true);
        assertTrue(ime.vibrateEnabled);
        for (String key : new String[] {"prefSound", "prefKeyPreview", "prefAutoComplate", "prefPrediction"}) {
            assertNotNull(key, fragment.findPreference(key));
        }
    }
}
