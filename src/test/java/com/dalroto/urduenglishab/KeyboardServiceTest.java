/*
 * Drives the keyboard input method service under Robolectric as Android would. start builds a
 * fresh EditText and wraps its input connection to record committed completions and sent key
 * codes. It then either starts the service on that connection or restarts input on the running
 * service, so keyboard state and shared preferences carry over from field to field. Tests feed
 * keys through onKey, onText, swipes, hardware key events and taps on the keyboard's views. They
 * idle the main looper before asserting on the field text, the composing typedText, the shown
 * keyboard or the started activity.
 */
package com.dalroto.urduenglishab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.inputmethodservice.Keyboard;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputMethod;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalroto.urduenglishab.fonts_sec.TextFontsAbaActivity;
import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.keyboard.ui.CandidateView;
import app.keyboard.ui.DictionaryLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KeyboardServiceTest {
    Application app;
    SharedPreferences prefs;
    AbaMainKeyboardView ime;
    EditText field;
    /**
     * Only ACTION_UP events are recorded, so each key sent as a down-and-up pair appears once.
     */
    List<Integer> keysSent = new ArrayList<>();
    /**
     * The last completion passed to commitCompletion; it stays null until one is.
     */
    CompletionInfo committedCompletion;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The keyboard reads these default shared preferences, so tests write to them before start
        // or while the keyboard runs.
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Starts the keyboard on a text field as Android does. */
    void start() {
        start(InputType.TYPE_CLASS_TEXT);
    }

    /** Starts the keyboard on a field of the given type, or moves the started keyboard to it. */
    void start(int inputType) {
        // Each call makes a new field. A second call in the same test keeps the same service, so a
        // language chosen on the first field is still active on the second.
        field = new EditText(app);
        field.setInputType(inputType);
        EditorInfo info = new EditorInfo();
        info.packageName = app.getPackageName();
        // Records completions and key-up codes, then passes every call on to the field's own
        // connection.
        InputConnection ic = new InputConnectionWrapper(field.onCreateInputConnection(info), true) {
            @Override
            public boolean commitCompletion(CompletionInfo completion) {
                committedCompletion = completion;
                return super.commitCompletion(completion);
            }

            @Override
            public boolean sendKeyEvent(KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    keysSent.add(event.getKeyCode());
                }
                return super.sendKeyEvent(event);
            }
        };
        // Only the first call creates the service. Later calls restart input on it, as Android
        // does when focus moves to another field.
        if (ime == null) {
            ime = startKeyboard(ic, info);
        } else {
            ((InputMethod) ime.onCreateInputMethodInterface()).startInput(ic, info);
            idle();
        }
    }

    /** Starts the keyboard service and its input on a text field's connection, as Android does. */
    static AbaMainKeyboardView startKeyboard(InputConnection ic, EditorInfo info) {
        AbaMainKeyboardView ime = Robolectric.setupService(AbaMainKeyboardView.class);
        InputMethod im = (InputMethod) ime.onCreateInputMethodInterface();
        // Gives the service window a binder token through reflection before showWindow, so the
        // window has a token when it is shown.
        ReflectionHelpers.callInstanceMethod(ime.getWindow(), "setToken",
                ReflectionHelpers.ClassParameter.from(IBinder.class, new Binder()));
        im.startInput(ic, info);
        ime.showWindow(true);
        shadowOf(Looper.getMainLooper()).idle();
        return ime;
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void type(String text) throws InterruptedException {
        // Waits up to 200 rounds of 10 ms for the dictionary trie to gain children, idling each
        // round so results posted to the main thread are applied. After that it types anyway, so a
        // dictionary that never loads shows up as failed suggestion assertions rather than a hang.
        for (int i = 0; i < 200 && DictionaryLoader.instance.trie.children.isEmpty(); i++) {
            Thread.sleep(10);
            idle();
        }
        for (char c : text.toCharArray()) {
            ime.onKey(c, null);
        }
        idle();
    }

    String text() {
        return field.getText().toString();
    }

    @Test
    public void typingUrduComposesSuggestsAndCommitsOnSeparator() throws Exception {
        start();
        assertSame(ime.urduKeyboard, ime.keyboardView.getKeyboard());
        // Letters stay composing in typedText until a separator is typed. The composed "شکری"
        // already has "شکریہ" as its first suggestion, and the space commits the composed word
        // followed by itself.
        type("شکری");
        assertEquals("شکری", ime.typedText.toString());
        assertEquals("شکریہ", ime.suggestions.get(0));
        ime.onKey('ہ', null);
        type(" ");
        assertEquals("شکریہ ", text());
        assertEquals(0, ime.typedText.length());
    }

    @Test
    public void englishWhenChosenWithShiftCapsLockAndDelete() throws Exception {
        // INPUT_LANGUAGE 1 selects the English keyboard at start. Keys -14 and -15 below switch
        // language and write 0 or 1 back to this preference.
        prefs.edit().putInt("INPUT_LANGUAGE", 1).commit();
        start();
        assertSame(ime.englishKeyboard, ime.keyboardView.getKeyboard());
        ime.onKey(Keyboard.KEYCODE_SHIFT, null);
        assertSame(ime.englishKeyboardCaps, ime.keyboardView.getKeyboard());
        type("Hel");
        // one capital, then back to small letters
        assertSame(ime.englishKeyboard, ime.keyboardView.getKeyboard());
        assertTrue(ime.suggestions.contains("Hello"));
        ime.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals("He", ime.typedText.toString());
        // Caps lock (-11) stays on through "LP" until -12 turns it off.
        ime.onKey(-11, null);
        assertSame(ime.englishKeyboardCapsLock, ime.keyboardView.getKeyboard());
        type("LP");
        assertSame(ime.englishKeyboardCapsLock, ime.keyboardView.getKeyboard());
        ime.onKey(-12, null);
        assertSame(ime.englishKeyboard, ime.keyboardView.getKeyboard());
        // The period commits "He" plus "LP" plus itself, giving "HeLP.".
        type(".");
        assertEquals("HeLP.", text());
        ime.onKey(-14, null);
        assertSame(ime.urduKeyboard, ime.keyboardView.getKeyboard());
        assertEquals(0, prefs.getInt("INPUT_LANGUAGE", -1));
        ime.onKey(-15, null);
        assertEquals(1, prefs.getInt("INPUT_LANGUAGE", -1));
    }

    @Test
    public void chosenLanguageStaysOnTheNextField() {
        start();
        ime.onKey(-15, null);
        start();
        assertSame(ime.englishKeyboard, ime.keyboardView.getKeyboard());
    }

    @Test
    public void digitsEnterDeleteHideAndSwipes() throws Exception {
        start();
        // The digit commits the composing letters and goes out as a KEYCODE_5 key event. Enter
        // (code 10) and delete with nothing composing also go out as key events, in that order.
        type("قو5");
        assertEquals("قو", text());
        ime.onKey(10, null);
        ime.onKey(Keyboard.KEYCODE_DELETE, null);
        assertEquals(Arrays.asList(KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DEL), keysSent);
        type("ق");
        // Swiping left drops the composing letter rather than committing it: the text later holds
        // only one more ق before the apostrophe and ژ, since composing text is part of the field's
        // text. Swiping down leaves the text alone.
        ime.swipeLeft();
        assertEquals(0, ime.typedText.length());
        type("ق'ژ");
        assertEquals("قوق'ژ", text());
        ime.swipeDown();
        assertEquals("قوق'ژ", text());
    }

    @Test
    public void predictionOffCommitsEachLetter() throws Exception {
        prefs.edit().putBoolean("prefPrediction", false).commit();
        start();
        // With prediction off, each letter is committed at once and nothing is left composing.
        type("قو");
        assertEquals("قو", text());
        assertEquals(0, ime.typedText.length());
    }

    @Test
    public void passwordFieldCommitsLettersWithoutSuggestions() throws Exception {
        start(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        type("hel");
        assertEquals("hel", text());
        assertEquals(0, ime.typedText.length());
        // In a password field, letters commit directly and the suggestion list stays invisible.
        assertEquals(View.INVISIBLE, ime.suggestionList.getVisibility());
    }

    @Test
    public void layoutKeysSwitchKeyboardsAndComeBack() {
        start();
        // The same code moves on from whichever keyboard is showing. -100 toggles shift on the
        // Urdu keyboard, goes from symbols to shifted symbols, goes from shifted symbols to
        // famousWordsKeyboardB, and leads from famousWordsKeyboard to shifted Urdu in the last
        // step. -1 cycles English symbols, then shifted, then emoji, then back to English symbols.
        // -2 returns to Urdu from famousWordsKeyboardB.
        int[][] steps = {{-100}, {-100}, {-2}, {-100}, {-100}, {-2}, {-2}, {-200}, {-1}, {-1}, {-1},
                {-300}, {-402}, {-1800}, {-115}, {-800}, {-111}, {-112}, {-113}, {-301}, {-100}};
        Keyboard[] expected = {ime.urduKeyboardShifted, ime.urduKeyboard, ime.symbolsKeyboard,
                ime.symbolsKeyboardShifted, ime.famousWordsKeyboardB, ime.urduKeyboard, ime.symbolsKeyboard,
                ime.englishSymbolsKeyboard, ime.englishSymbolsKeyboardShifted, ime.emojiKeyboard,
                ime.englishSymbolsKeyboard, ime.emojiWordsKeyboard, ime.famousWordsKeyboard,
                ime.famousWordsKeyboardAlt, ime.urduKeyboard, ime.symbolsKeyboard, ime.symbolsKeyboard,
                ime.symbolsKeyboardShifted, ime.englishSymbolsKeyboard, ime.famousWordsKeyboard,
                ime.urduKeyboardShifted};
        for (int i = 0; i < steps.length; i++) {
            ime.onKey(steps[i][0], null);
            // The assertion message names the failing step index.
            assertSame("step " + i, expected[i], ime.keyboardView.getKeyboard());
        }
    }

    @Test
    public void everyHandledCodeSitsOnAKeyboard() {
        start();
        Keyboard[] all = {ime.urduKeyboard, ime.urduKeyboardShifted, ime.symbolsKeyboard, ime.symbolsKeyboardShifted,
                ime.famousWordsKeyboardB, ime.englishSymbolsKeyboard, ime.englishSymbolsKeyboardShifted,
                ime.englishKeyboard, ime.englishKeyboardCaps, ime.englishKeyboardCapsLock, ime.emojiKeyboard,
                ime.emojiWordsKeyboard, ime.famousWordsKeyboard};
        // Codes are joined between commas, starting with one, so searching for "," + code + ","
        // matches whole codes only; for example, -1 cannot match inside -100. Only the first code
        // of each key is counted.
        StringBuilder codes = new StringBuilder(",");
        for (Keyboard keyboard : all) {
            for (Keyboard.Key key : keyboard.getKeys()) {
                codes.append(key.codes[0]).append(',');
            }
        }
        for (int code : new int[] {-1, -2, -3, -5, -11, -12, -14, -15, -16, -17, -100, -111, -112, -113, -115,
                -200, -300, -301, -321, -402, -800, -999, -1800, 10, 32}) {
            assertTrue("code " + code, codes.indexOf("," + code + ",") >= 0);
        }
    }

    @Test
    public void phraseAndEmojiKeysCommitTheirText() {
        start();
        ime.onKey(-301, null);
        Keyboard.Key phrase = ime.famousWordsKeyboard.getKeys().get(0);
        // The phrase key's text is committed as given, trailing space included. The emoji key's
        // code is then committed after it and appears in the field as a surrogate pair.
        ime.onText(phrase.text);
        assertEquals("السلام علیکم ", text());
        ime.onKey(ime.emojiKeyboard.getKeys().get(0).codes[0], null);
        assertEquals("السلام علیکم \uD83D\uDE00", text());
    }

    @Test
    public void tappingASuggestionCommitsItWithASpace() throws Exception {
        start();
        type("شکر");
        RecyclerView list = ime.suggestionList;
        // The suggestion list gets an explicit 1000 by 100 measure and layout so that view holders
        // exist to find and click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 100);
        assertEquals(View.VISIBLE, list.getVisibility());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("شکریہ ", text());
    }

    @Test
    public void tappingTheCandidateViewPicksTheFirstSuggestion() throws Exception {
        start();
        type("شکر");
        long now = SystemClock.uptimeMillis();
        // A down and then an up at (5, 5) commit the first suggestion followed by a space.
        ime.candidateView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ime.candidateView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("شکریہ ", text());
    }

    @Test
    public void topBarOpensScreens() {
        start();
        int[] buttons = {R.id.ade_settings_click, R.id.font_screen, R.id.esyThemeId};
        Class<?>[] screens = {KeyAbaSettingsActivity.class, TextFontsAbaActivity.class, KeyThemesActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // getNextStartedActivity removes the next recorded start, so each loop pass checks
            // only the screen of its own button.
            ime.inputLayout.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        ime.inputLayout.findViewById(R.id.famus_wrds).performClick();
        assertSame(ime.famousWordsKeyboard, ime.keyboardView.getKeyboard());
    }

    @Test
    public void copyPutsAllTextOnTheClipboard() {
        start();
        ime.onText("hello world");
        ime.inputLayout.findViewById(R.id.gd_wrds_cpy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy takes the field's whole text, here committed by onText, and confirms with a toast.
        assertEquals("hello world", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceWithoutAVoiceInputMethodSaysSo() {
        start();
        ime.inputLayout.findViewById(R.id.btnVoice).performClick();
        assertEquals("Sorry! \nThis device dos'nt support Voice Typing!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void voiceSwitchesToAVoiceInputMethod() {
        start();
        InputMethodManager imm = (InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE);
        // With one voice input method listed, the voice button shows no toast.
        shadowOf(imm).setInputMethodInfoList(Collections.singletonList(
                new InputMethodInfo("com.google.android.voicesearch", "com.google.android.voicesearch.Ime", "Voice", null)));
        ime.inputLayout.findViewById(R.id.btnVoice).performClick();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void completionsAreShownAndPicked() {
        start();
        // useCompletions is set before completions are shown. swipeRight then commits the first
        // completion.
        ime.useCompletions = true;
        CompletionInfo[] completions = {new CompletionInfo(1, 0, "hello"), new CompletionInfo(2, 1, "help")};
        ime.onDisplayCompletions(completions);
        assertSame(completions, ime.completions);
        ime.swipeRight();
        assertSame(completions[0], committedCompletion);

        CandidateView view = ime.candidateView;
        View bar = (View) view.getParent();
        // The candidate bar is laid out 1000 px wide with unspecified height, so the candidate
        // view gets a real size to draw into.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        assertEquals(1000, view.getWidth());
        assertEquals(Arrays.asList("hello", "help"), view.suggestions);
        Canvas canvas = new Canvas(Bitmap.createBitmap(1000, view.getHeight(), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        long now = SystemClock.uptimeMillis();
        // The touch lands 5 px past the start of the second item in itemStarts, and the up there
        // commits completions[1].
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.itemStarts[1] + 5, 5, 0));
        view.draw(canvas);
        view.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, view.itemStarts[1] + 5, 5, 0));
        assertSame(completions[1], committedCompletion);
    }

    @Test
    public void pickedEmojiIsCommitted() throws Exception {
        start();
        ime.inputLayout.findViewById(R.id.emji_sticks).performClick();
        idle();
        assertTrue(ime.emojiPopup.isShowing());
        GridView grid = (GridView) ime.emojiPopup.getContentView();
        // Picking grid item 0 commits that emoji at once, so the letter typed afterwards follows
        // it in the field.
        grid.performItemClick(null, 0, 0);
        type("ژ");
        assertEquals("\uD83D\uDE00ژ", text());
    }

    @Test
    public void preferencesTakeEffect() throws Exception {
        start();
        // Defaults are vibration off and sound on. Preferences changed after start take effect on
        // the running keyboard without a restart.
        assertFalse(ime.vibrateEnabled);
        assertTrue(ime.soundEnabled);
        prefs.edit().putBoolean("prefVibrate", true).putBoolean("prefKeyPreview", false)
                .putBoolean("prefAutoComplate", true).commit();
        assertTrue(ime.vibrateEnabled);
        assertTrue(ime.autoComplete);
        type("ق");
        assertTrue(shadowOf(ime.vibrator).isVibrating());
        // Key preview is switched on at each press only while prefKeyPreview is set, and switched
        // off again on release.
        ime.onPress('ق');
        assertFalse(ime.keyboardView.isPreviewEnabled());
        prefs.edit().putBoolean("prefKeyPreview", true).commit();
        ime.onPress('ق');
        assertTrue(ime.keyboardView.isPreviewEnabled());
        ime.onRelease('ق');
        assertFalse(ime.keyboardView.isPreviewEnabled());
    }

    @Test
    public void chosenThemePicksLayoutAndSuggestionColour() {
        prefs.edit().putInt("backgrounds", 3).commit();
        start();
        // Theme 3 gives a fixed layout colour and th_color3 for suggestions. Key -17 advances the
        // stored theme to 4, and after a restart on a new field that theme gives another colour
        // and th_color15.
        assertEquals(0xFFECEFF1, ((ColorDrawable) ime.inputLayout.getBackground()).getColor());
        assertEquals(app.getResources().getColor(R.color.th_color3), ime.suggestionColor);
        ime.onKey(-17, null);
        assertEquals(4, prefs.getInt("backgrounds", -1));
        start();
        assertEquals(0xFF1B5E20, ((ColorDrawable) ime.inputLayout.getBackground()).getColor());
        assertEquals(app.getResources().getColor(R.color.th_color15), ime.suggestionColor);
    }

    @Test
    public void chosenFontReachesTheOverride() {
        start();
        Typeface before = Typeface.DEFAULT;
        prefs.edit().putString("fontdata", "font/ft4.ttf").commit();
        assertNotSame(before, Typeface.DEFAULT);
        // Typeface.DEFAULT is static, so it is restored for the tests that follow.
        ReflectionHelpers.setStaticField(Typeface.class, "DEFAULT", before);
    }

    @Test
    public void swipeUpShowsTheMoreOptionsPanelAndUpDownLeavesIt() {
        start();
        View container = ime.gestureHelper.container;
        // The more-options container starts detached. swipeUp swaps it in for inputLayout, and the
        // up-down button swaps them back.
        assertNull(container.getParent());
        ime.swipeUp();
        assertNotNull(container.getParent());
        assertNull(ime.inputLayout.getParent());
        ime.gestureHelper.fontText.performClick();
        assertEquals(TextFontsAbaActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ime.gestureHelper.root.findViewById(R.id.Textup_down).performClick();
        assertNull(container.getParent());
        assertNotNull(ime.inputLayout.getParent());
    }

    @Test
    public void hardwareKeysTypeAndDelete() {
        start();
        // Hardware letters go through onKeyDown and onKeyUp and compose in lower case.
        press(KeyEvent.KEYCODE_H, KeyEvent.KEYCODE_E, KeyEvent.KEYCODE_L, KeyEvent.KEYCODE_L, KeyEvent.KEYCODE_O);
        assertEquals("hello", ime.typedText.toString());
        // A long press of delete is consumed and removes one composing character. Enter is not
        // consumed, so onKeyDown returns false for it.
        assertTrue(ime.onKeyLongPress(KeyEvent.KEYCODE_DEL, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        assertEquals("hell", ime.typedText.toString());
        press(KeyEvent.KEYCODE_O, KeyEvent.KEYCODE_SPACE);
        assertEquals("hello ", text());
        assertFalse(ime.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        // an accent waiting from a dead key combines with the next letter
        ime.typedText.append('\u00B4');
        press(KeyEvent.KEYCODE_E);
        assertEquals("\u00E9", ime.typedText.toString());
    }

    void press(int... keyCodes) {
        // Each code is sent as a down event followed by an up event, like a physical key press.
        for (int keyCode : keyCodes) {
            ime.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            ime.onKeyUp(keyCode, new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }
    }
}
