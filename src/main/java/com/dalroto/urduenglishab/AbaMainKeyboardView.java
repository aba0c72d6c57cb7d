/*
 * Implements a two-language soft keyboard as an input method service. onInitializeInterface builds
 * every key layout, onCreateInputView inflates a themed layout around keyboardView, and onKey
 * sends each key code to a layout switch, a command, a popup or text entry. With prediction on,
 * letters and digits collect in typedText, which is shown as composing text, and each change walks
 * the dictionary trie to refresh a horizontal suggestion row. Separators, swipes, backspace and
 * row taps all end in commitSuggestion, which writes the chosen word and empties typedText.
 * Hardware keys go through onKeyDown and handleHardwareKey, which track meta and dead-key state
 * before feeding the same onKey path.
 */
package com.dalroto.urduenglishab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;
import com.safedk.android.utils.Logger;
import com.dalroto.urduenglishab.fonts_sec.TextFontsAbaActivity;

import f.d.a.a.b.m.n;
import app.keyboard.ui.CopyTextListener;
import app.keyboard.ui.EmojiButtonListener;
import app.keyboard.ui.FamousWordsListener;
import app.keyboard.ui.OpenThemesListener;
import app.keyboard.ui.Trie;
import app.keyboard.ui.DictionaryLoader;
import app.keyboard.ui.KeyboardWithEdgeKeys;
import app.keyboard.ui.CandidateView;
import app.keyboard.ui.GestureHelper;
import app.keyboard.ui.ShowInputViewListener;

import g.a.a.b;
import g.a.a.l;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class AbaMainKeyboardView extends InputMethodService implements KeyboardView.OnKeyboardActionListener, SharedPreferences.OnSharedPreferenceChangeListener{

    /**
     * Horizontal row of word suggestions. showSuggestionList and hideSuggestionList swap it with
     * topButtons, so exactly one of the two is visible at a time.
     */
    public RecyclerView suggestionList;
    public LinearLayout topButtons;
    /**
     * Static, so every instance of the service shares it. onCreate appends the same thirteen words
     * each time it runs.
     */
    public static final List<String> commonWords = new ArrayList<>();
    /**
     * The word typed but not yet committed. updateWordSuggestions mirrors it into the editor as
     * composing text, and every commit path empties it with setLength(0).
     */
    public StringBuilder typedText = new StringBuilder();
    /**
     * Both strings come from resources. A key whose character is in wordSeparators ends the
     * current word, unless that character is also in specialSeparators; then it is typed like an
     * ordinary character.
     */
    public String wordSeparators, specialSeparators;
    /**
     * Theme number saved under "backgrounds". onCreateInputView picks a layout from it and
     * onCreateCandidatesView picks a suggestion text colour; both accept only 0 to 20.
     */
    public int themeIndex = 0;
    public KeyboardWithEdgeKeys symbolsKeyboard, symbolsKeyboardShifted, famousWordsKeyboardB, famousWordsKeyboardAlt;
    public AbaKeyboardView keyboardView;
    /**
     * maxWidth holds the last getMaxWidth value so onInitializeInterface can skip rebuilding
     * layouts. For inputLanguage, 0 selects urduKeyboard and any other value selects
     * englishKeyboard.
     */
    public int maxWidth, inputLanguage = 0;
    /**
     * The list that the suggestion row shows and that commitSuggestion indexes into. Each refresh
     * assigns a new list; only updateWordSuggestions changes entries in place, to adjust their
     * case.
     */
    public List<String> suggestions;
    public DictionaryLoader dictionary;
    /**
     * When false, characters are committed at once with no pending word, and onKeyDown skips
     * handleHardwareKey.
     */
    public boolean predictionEnabled;
    /**
     * Set only by onStartInput, for fullscreen fields that ask for auto-complete. When true, the
     * completions array from the app drives pickSuggestion, swipe-right and row taps.
     */
    public boolean useCompletions;
    public CompletionInfo[] completions;
    /**
     * Read from "prefAutoComplate", default false. When true, a key that is not a letter or digit
     * commits the first suggestion rather than the raw typed word.
     */
    public boolean autoComplete;

    public SuggestionAdapter suggestionAdapter;
    public boolean vibrateEnabled, soundEnabled, keyPreviewEnabled;
    public Vibrator vibrator;
    public GestureHelper gestureHelper;
    /**
     * Holds either "" or "ADD_SPACE". Callers set it just before commitSuggestion so the chosen
     * word gets a trailing space, and commitSuggestion resets it after use.
     */
    public String pendingAction = "";
    public Drawable background;
    public ImageView settingsButton, fontButton, copyButton;
    public Context appContext;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    /**
     * Indexed by themeIndex when key -17 steps the theme; that handler keeps the index from 0 to
     * 9, within this ten-entry array.
     */
    public int[] themeBackgrounds = {R.drawable.font_bgab_1, R.drawable.font_bgab_1, R.drawable.font_bgab_1, R.drawable.font_bgab_1, R.drawable.font_bgab_1, R.drawable.font_bgab_1, R.drawable.font_bgab_1, R.drawable.font_bgab_1, R.drawable.font_bgab_1, R.drawable.font_bgab_1};
    /**
     * Bit set of sticky meta keys kept by MetaKeyKeyListener. onKeyDown and onKeyUp update it
     * across hardware key events.
     */
    public long metaState = 0;
    public LinearLayout inputLayout;
    public String fontData;
    public int suggestionColor;
    /**
     * True when letters must stay upper case. Caps lock (-11) and updateShiftState set it, and
     * onKey uses it to decide whether an A–Z code switches back to englishKeyboard.
     */
    public boolean capsOn;
    public CandidateView candidateView;
    public l emojiPopup;

    public KeyboardWithEdgeKeys englishSymbolsKeyboard, englishSymbolsKeyboardShifted, emojiKeyboard, emojiWordsKeyboard;
    public KeyboardWithEdgeKeys famousWordsKeyboard, englishKeyboard, englishKeyboardCaps, englishKeyboardCapsLock, urduKeyboard, urduKeyboardShifted;
    /**
     * Filled from getDefaultSharedPreferences, the same source as prefs, so both read the same
     * values. Only prefs has this service registered as a change listener.
     */
    public SharedPreferences defaultPrefs;
    public SharedPreferences abnPrefs;
    public Intent speechIntent;
    public ImageView themeButton, emojiButton, voiceButton;

    public final void showPopup() {
        emojiPopup.showAtLocation(emojiPopup.k, Gravity.BOTTOM, 0, 0);

        emojiPopup.h = new b.b_2() {
            @Override
            public void a(g.a.a.o.a emoji) {
                // Handle the picked emoji
                if (emoji != null) {
                    // Commits the pending word followed by the picked emoji's text in one call,
                    // then empties typedText so the word is not written a second time later.
                    getCurrentInputConnection().commitText(typedText + emoji.a, 1);
                    typedText.setLength(0);
                }
            }
        };

        emojiPopup.i = new l.b() {
        };

        emojiPopup.j = new l.c() {
        };
    }

    @Override
    public void swipeLeft() {
        // A left swipe acts exactly like the delete key, including its three cases for a long, a
        // one-character and an empty pending word.
        handleBackspace();
    }

    @Override
    public void swipeDown() {
        // Commits the pending word before hiding: suggestion 0, or typedText itself when there are
        // no suggestions. The key code KEYCODE_CANCEL does the same.
        commitSuggestion(getCurrentInputConnection(), 0);
        requestHideSelf(0);
        keyboardView.closing();
    }

    @Override
    public void swipeRight() {
        // A right swipe takes only the app's first completion. Without active completions it does
        // nothing.
        if (useCompletions) {
            pickSuggestion(0);
        }
    }

    @Override
    public void swipeUp() {
        // An upward swipe is forwarded to ShowInputViewListener, built around gestureHelper, as if
        // keyboardView had been clicked.
        new ShowInputViewListener(gestureHelper).onClick(keyboardView);
    }

    /**
     * Turns a hardware key press into a character using the current meta state, handles dead-key
     * accents, and passes the result to onKey. It returns false when the key yields no character
     * or there is no input connection, so onKeyDown falls back to super.
     */
    public final boolean handleHardwareKey(int keyCode, KeyEvent event) {
        // handleKeyDown folds this key into metaState before the character is read.
        // adjustMetaAfterKeypress then clears one-shot modifiers, so a single shift press
        // capitalises only this letter.
        metaState = MetaKeyKeyListener.handleKeyDown(metaState, keyCode, event);
        int c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState));
        metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);

        InputConnection ic = getCurrentInputConnection();
        if (c != 0 && ic != null) {
            // COMBINING_ACCENT flags a dead key. Masking with COMBINING_ACCENT_MASK leaves the
            // accent's own code point.
            if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
                // a dead key's accent waits in the word for the letter it combines with
                typedText.append((char) (c & KeyCharacterMap.COMBINING_ACCENT_MASK));
                updateWordSuggestions();
                return true;
            }
            // If the last pending character is not a letter or digit, it may be a stored accent,
            // so try to combine it with this key. For example, a dead acute then 'e' makes
            // getDeadChar return 'é', which replaces the accent. A result of 0 means the two do
            // not combine, and both characters are kept.
            if (typedText.length() > 0 && !Character.isLetterOrDigit(typedText.charAt(typedText.length() - 1))) {
                int deadChar = KeyEvent.getDeadChar(typedText.charAt(typedText.length() - 1), c);
                if (deadChar != 0) {
                    typedText.setLength(typedText.length() - 1);
                    c = deadChar;
                }
            }
            // keyCodes is passed as null; onKey only reads primaryCode.
            onKey(c, null);
            return true;
        }

        return false;
    }

    /**
     * When app completions are not in use, shows the pending word as the only suggestion, or hides
     * the row when nothing is pending. Any exception is printed and ignored.
     */
    public final void showTypedWord() {
        try {
            if (!useCompletions) {
                if (typedText.length() > 0) {
                    showSuggestionList();
                    suggestions = new ArrayList<>();
                    suggestions.add(typedText.toString());
                    showSuggestions(suggestions, null, true, true);
                } else {
                    hideSuggestionList();
                    showSuggestions(null, null, false, false);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Only completions is acted on. A non-empty list is handed to a fresh SuggestionAdapter by
     * reference, not copied, while null or empty hides the row. wordChoices and both flags are
     * only printed.
     */
    public void showSuggestions(List<String> completions, String[][] wordChoices, boolean completionsAvailable, boolean typedWordValid) {
        System.out.println("completions>> " + completions);
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + completionsAvailable);
        System.out.println("typedWordValid>> " + typedWordValid);
        try {
            if (completions != null && completions.size() > 0) {
                showSuggestionList();
                // Before the new adapter is attached, the previous adapter's list is cleared and
                // its rows are notified.
                if (suggestionAdapter != null) {
                    suggestionAdapter.items.clear();
                    suggestionAdapter.notifyDataSetChanged();
                }
                suggestionAdapter = new SuggestionAdapter(completions, this, background, suggestionColor);
                suggestionList.setAdapter(suggestionAdapter);
            } else {
                hideSuggestionList();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * The vibrate flag is read from the argument, but the sound flag is always read from
     * this.prefs.
     */
    public final void loadVibrationSettings(SharedPreferences prefs) {
        vibrateEnabled = prefs.getBoolean("prefVibrate", false);
        soundEnabled = this.prefs.getBoolean("prefSound", true);
    }

    public final void loadKeyPreviewSetting() {
        // Read here, but only onPress uses it, when it decides whether to turn key previews on for
        // a press.
        keyPreviewEnabled = prefs.getBoolean("prefKeyPreview", true);
    }

    public final void loadAutoCompleteSetting() {
        autoComplete = prefs.getBoolean("prefAutoComplate", false);
    }

    public final void loadPredictionSetting() {
        // Called from onStartInput for text fields, and on every preference change, so the setting
        // can re-enable prediction that onStartInput had reset.
        predictionEnabled = prefs.getBoolean("prefPrediction", true);
    }

    public final void vibrateKey() {
        // Vibrates for 15 milliseconds on each handled character when vibration is enabled.
        vibrator.vibrate(15);
    }

    @Override
    @SuppressLint("NewApi")
    public void onCreate() {
        super.onCreate();
        // Inflated once here; onCreateInputView replaces both this layout and keyboardView every
        // time the input view is built.
        inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout2, null);
        gestureHelper = new GestureHelper(this, this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        appContext = AbaMainKeyboardView.this;
        // After this, any change to any default preference calls onSharedPreferenceChanged, which
        // reloads every setting.
        prefs.registerOnSharedPreferenceChangeListener(this);
        themeIndex = prefs.getInt("backgrounds", 0);
        inputLanguage = prefs.getInt("INPUT_LANGUAGE", 0);
        defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);


        abnPrefs = getSharedPreferences("Abn_My_Prefs", MODE_PRIVATE);
        // Must come after prefs, appContext and defaultPrefs are assigned above, because
        // loadFontData reads all three.
        loadFontData();

        wordSeparators = getResources().getString(R.string.word_separators);
        specialSeparators = getResources().getString(R.string.special_separators);
        // The raw dictionary resource is parsed once per process. Later service instances reuse
        // the trie through the static DictionaryLoader.instance.
        if (DictionaryLoader.instance == null) {
            InputStream inputStream = getResources().openRawResource(R.raw.abadict);
            DictionaryLoader.instance = new DictionaryLoader(inputStream);
        }
        dictionary = DictionaryLoader.instance;
        commonWords.add("the");
        commonWords.add("of");
        commonWords.add("and");
        commonWords.add("to");
        commonWords.add("in");
        commonWords.add("for");
        commonWords.add("is");
        commonWords.add("on");
        commonWords.add("that");
        commonWords.add("by");
        commonWords.add("with");
        commonWords.add("this");
        commonWords.add("i");
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateInputView() {
        loadFontData();
        // Builds a free-form recognition intent with an English preference and at most three
        // results, and stores it in speechIntent.
        speechIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, "en");
        speechIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());
        speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        speechIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 3);
        // Both views are rebuilt from scratch on each call, because onStartInputView calls this
        // method for every field.
        inputLayout = null;
        keyboardView = null;
        // Maps themeIndex to a layout; the pairs 0/1, 9/10 and 18/19 share one. Only indices 0 to
        // 20 assign inputLayout and keyboardView, and the rest of this method dereferences both.
        switch (themeIndex) {
            case 0:
            case 1:
                loadFontData();
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout2, null, false);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 2:
                loadFontData();
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout3, null, false);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 3:
                loadFontData();
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout1, null, false);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 4:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout4, null, false);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 5:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout5, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 6:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout6, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 7:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout7, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 8:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout8, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 9:
            case 10:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout9, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 11:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout10, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 12:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout11, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 13:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout12, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 14:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout13, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 15:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout14, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 16:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout15, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 17:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout16, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 18:
            case 19:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout17, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            case 20:
                inputLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.layout18, null);
                keyboardView = inputLayout.findViewById(R.id.mainkeybardview);
                break;
            default:
                break;
        }
        // Makes this service receive onKey, onPress, onRelease, onText and the swipe callbacks
        // from the new view.
        keyboardView.setOnKeyboardActionListener(this);
        loadVibrationSettings(prefs);
        loadKeyPreviewSetting();
        loadAutoCompleteSetting();

        // suggestionList and topButtons must be taken from the freshly inflated layout, because
        // the show and hide helpers toggle exactly these two views.
        suggestionList = inputLayout.findViewById(R.id.suggessin_prediction_re);
        suggestionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        suggestions = new ArrayList<>();
        topButtons = inputLayout.findViewById(R.id.buttons_top);
        // The language is read again from prefs, so a switch made with -14 or -15 carries over
        // into the next view. The keyboards used here were built by onInitializeInterface, which
        // the framework runs before it creates the input view.
        inputLanguage = prefs.getInt("INPUT_LANGUAGE", 0);
        if (inputLanguage == 0) {
            this.keyboardView.setKeyboard(urduKeyboard);
        } else {
            this.keyboardView.setKeyboard(englishKeyboard);
        }
        // Rebuilds the candidates view as well. This also sets candidateView and suggestionColor,
        // which later SuggestionAdapters pick up.
        setCandidatesView(onCreateCandidatesView());
        // Previews start switched off; onPress turns them on per key when the preference allows
        // it.
        this.keyboardView.setPreviewEnabled(false);
        emojiPopup = new l(keyboardView, this);
        // Track layout changes of the popup's anchor view
        emojiPopup.k.getViewTreeObserver().addOnGlobalLayoutListener(new g.a.a.h_2(emojiPopup));
        // Set the width and height of the popup
        int desiredHeight = keyboardView.getKeyboard().getHeight();
        // The popup spans the full width and takes the current keyboard's height, so it covers the
        // keys.
        emojiPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        emojiPopup.setHeight(desiredHeight);
        // Set up the settings, copy and font buttons

        settingsButton = inputLayout.findViewById(R.id.ade_settings_click);
        copyButton = inputLayout.findViewById(R.id.gd_wrds_cpy);
        fontButton = inputLayout.findViewById(R.id.font_screen);
        // Settings, copy and font buttons each open their own screen or action. Activities are
        // started with FLAG_ACTIVITY_NEW_TASK because a service, not an activity, launches them.
        settingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSettings();
            }
        });
        copyButton.setOnClickListener(new CopyTextListener(this));
        fontButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent fontIntent = new Intent(AbaMainKeyboardView.this, TextFontsAbaActivity.class);
                fontIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                safedk_InputMethodService_startActivity_a3ef5d7ec194a28a48f250fe1c95e232(AbaMainKeyboardView.this, fontIntent);
            }
        });
        String packageName = getCurrentInputEditorInfo().packageName;
        settingsButton = inputLayout.findViewById(R.id.ade_settings_click);
        voiceButton = inputLayout.findViewById(R.id.btnVoice);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("LongLogTag")
            @Override
            public void onClick(View v) {
                // An ordered broadcast asks recognition services for language details;
                // SpeechLanguageReceiver stores the supported list it gets back.
                SpeechLanguageReceiver resultReceiver = new SpeechLanguageReceiver();
                sendOrderedBroadcast(new Intent("android.speech.action.GET_LANGUAGE_DETAILS"), null, resultReceiver, null, Activity.RESULT_OK, null, null);
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                String voiceId = null;
                List<InputMethodInfo> inputMethodList = imm.getInputMethodList();

                // Scans the installed input methods for the first one whose id contains the
                // voice-search package name.
                for (InputMethodInfo info : inputMethodList) {
                    String id = info.getId();
                    if (id.contains("com.google.android.voicesearch")) {
                        voiceId = id;
                        break;
                    }
                }

                if (voiceId != null) {
                    // Switches to that input method using this window's token; the system then
                    // replaces this keyboard with it.
                    imm.setInputMethod(getWindow().getWindow().getAttributes().token, voiceId);
                } else {
                    // When no matching input method exists, the user only sees a short toast.
                    Toast.makeText(getApplicationContext(), "Sorry! \nThis device dos\'nt support Voice Typing!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        emojiButton = inputLayout.findViewById(R.id.emji_sticks);
        // Emoji, famous-words and theme buttons hand this service to their listener classes, which
        // act on its fields and keyboards.
        emojiButton.setOnClickListener(new EmojiButtonListener(this));

        ImageView famousWordsButton = inputLayout.findViewById(R.id.famus_wrds);
        famousWordsButton.setOnClickListener(new FamousWordsListener(this));
        themeButton = inputLayout.findViewById(R.id.esyThemeId);
        themeButton.setOnClickListener(new OpenThemesListener(this));
        // Disable key preview popups
        this.keyboardView.setPreviewEnabled(false);
        return inputLayout;
    }



    /**
     * Drives the candidate strip, which is shown only for a non-empty list. The list reference is
     * handed to candidateView, and invalidate() redraws it. The other arguments are only printed.
     */
    public void updateCandidates(List<String> completions, String[][] wordChoices, boolean completionsAvailable, boolean typedWordValid) {
        System.out.println("completions>> " + completions);
        System.out.println("wordChoices>> " + wordChoices);
        System.out.println("completions>> " + completionsAvailable);
        System.out.println("typedWordValid>> " + typedWordValid);
        setCandidatesViewShown(completions != null && completions.size() > 0);
        if (candidateView != null) {
            candidateView.suggestions = completions;
            candidateView.invalidate();
        }
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is required here because the caller is an input method service, not
     * an activity.
     */
    public final void openSettings() {
        Intent intent = new Intent(this, KeyAbaSettingsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        safedk_InputMethodService_startActivity_a3ef5d7ec194a28a48f250fe1c95e232(AbaMainKeyboardView.this, intent);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        // Check if the pressed key is a word separator or not
        if (wordSeparators.contains(String.valueOf((char) primaryCode))) {
            // If it is a word separator, commit the currently suggested word
            if (specialSeparators.contains(String.valueOf((char) primaryCode))) {
                // A special separator is typed like a letter: it may extend the word or end it,
                // depending on handleCharacter's letter-or-digit test.
                handleCharacter(primaryCode);
                keyboardView.getKeyboard();
            } else {
                // Otherwise, commit the separator
                commitSuggestion(getCurrentInputConnection(), 0);
                if (primaryCode == 10) { // Enter key
                    // Enter is sent as a down/up key pair rather than committed as a newline
                    // character.
                    sendKeyCode(KeyEvent.KEYCODE_ENTER);
                } else {
                    // Digits '0' to '9' (48 to 57) become key events. For example, '7' is 55,
                    // which gives KEYCODE_0 + 7, the same as KEYCODE_7. Any other separator is
                    // committed as its character.
                    if (primaryCode < 48 || primaryCode > 57) {
                        getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
                    } else {
                        int keyCode = KeyEvent.KEYCODE_0 + (primaryCode - 48);
                        sendKeyCode(keyCode);
                    }
                }
                // After a separator the English layout may turn shift on, for example at the start
                // of a sentence.
                updateShiftState(getCurrentInputEditorInfo());
            }
        } else {
            // Handle other codes
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                handleBackspace();
            } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
                // Shift on the base English layout moves to englishKeyboardCaps. On the English
                // symbol pages it cycles symbols, then shifted symbols, then emoji, then back to
                // symbols. The two word layouts stay as they are, and any other layout returns
                // with no change.
                if (keyboardView != null) {
                    KeyboardWithEdgeKeys keyboard = (KeyboardWithEdgeKeys) keyboardView.getKeyboard();
                    if (keyboard == englishKeyboard) {
                        keyboardView.setKeyboard(englishKeyboardCaps);
                        capsOn = false;
                    } else if (keyboard == englishSymbolsKeyboard) {
                        keyboardView.setKeyboard(englishSymbolsKeyboardShifted);
                    } else if (keyboard == englishSymbolsKeyboardShifted) {
                        keyboardView.setKeyboard(emojiKeyboard);
                    } else if (keyboard == emojiKeyboard) {
                        keyboardView.setKeyboard(englishSymbolsKeyboard);
                    } else if (keyboard == emojiWordsKeyboard) {
                        keyboardView.setKeyboard(keyboardView.getKeyboard());
                    } else if (keyboard == famousWordsKeyboard) {
                        keyboardView.setKeyboard(keyboardView.getKeyboard());
                    } else {
                        return;
                    }

                }
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
                // Cancel commits the pending word, then hides the keyboard, the same steps as a
                // downward swipe.
                commitSuggestion(getCurrentInputConnection(), 0);
                requestHideSelf(0);
                keyboardView.closing();
            } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
                if (keyboardView != null) {
                    KeyboardWithEdgeKeys keyboard = (KeyboardWithEdgeKeys) keyboardView.getKeyboard();
                    // Mode change toggles between two groups: from symbolsKeyboard,
                    // symbolsKeyboardShifted or famousWordsKeyboardB it goes back to urduKeyboard,
                    // and from anything else it goes to symbolsKeyboard with its shift flag
                    // cleared.
                    if (keyboard == symbolsKeyboard || keyboard == symbolsKeyboardShifted || keyboard == famousWordsKeyboardB) {
                        keyboard = urduKeyboard;
                    } else {
                        keyboard = symbolsKeyboard;
                        if (keyboard == symbolsKeyboard) {
                            keyboard.setShifted(false); // Reset shift state for symbols keyboard
                        }
                    }
                    keyboardView.setKeyboard(keyboard);
                }
            } else if (primaryCode == -11) {
                // Caps lock. Setting capsOn keeps later A–Z codes from sending the view back to
                // englishKeyboard.
                keyboardView.setKeyboard(englishKeyboardCapsLock);
                capsOn = true;
            } else if (primaryCode == -12) {
                showEnglishKeyboard();
            } else if (primaryCode == -15) {
                // -15 and -14 switch language and save it under INPUT_LANGUAGE (1 for English, 0
                // for Urdu), so the next onCreateInputView starts on the same layout. commit()
                // writes synchronously.
                if (keyboardView != null) {
                    keyboardView.setKeyboard(englishKeyboard);
                    prefsEditor = prefs.edit();
                    prefsEditor.putInt("INPUT_LANGUAGE", 1);
                    prefsEditor.commit();
                }
            } else if (primaryCode == -14) {
                if (keyboardView != null) {
                    keyboardView.setKeyboard(urduKeyboard);
                    prefsEditor = prefs.edit();
                    prefsEditor.putInt("INPUT_LANGUAGE", 0);
                    prefsEditor.commit();
                }
            } else if (primaryCode == -100) {

                // -100 acts as a second shift. Urdu and shifted Urdu swap with each other. Symbols
                // go to shifted symbols, shifted symbols go to famousWordsKeyboardB, emoji go to
                // symbols, and famous words go to shifted Urdu. Any unlisted layout returns
                // without a change.
                if (keyboardView != null) {
                    KeyboardWithEdgeKeys keyboard = (KeyboardWithEdgeKeys) keyboardView.getKeyboard();
                    if (keyboard == urduKeyboard) {
                        keyboard = urduKeyboardShifted;
                    } else if (keyboard == urduKeyboardShifted) {
                        keyboard = urduKeyboard;

                    } else if (keyboard == symbolsKeyboard) {
                        keyboard = symbolsKeyboardShifted;
                    } else if (keyboard == symbolsKeyboardShifted) {
                        keyboard = famousWordsKeyboardB;
                    } else if (keyboard == emojiKeyboard) {
                        keyboard = symbolsKeyboard;
                    } else if (keyboard == emojiWordsKeyboard) {
                        keyboard = emojiWordsKeyboard;
                    } else if (keyboard == famousWordsKeyboard) {
                        keyboard = urduKeyboardShifted;
                    } else
                        return;
                    keyboardView.setKeyboard(keyboard);

                }
            } else if (primaryCode == -200) {
                if (keyboardView != null) {
                    keyboardView.setKeyboard(englishSymbolsKeyboard);
                }
            } else if (primaryCode == -800) {
                if (keyboardView != null) {
                    keyboardView.setKeyboard(symbolsKeyboard);
                }
            } else if (primaryCode == -300) {
                if (keyboardView != null) {
                    keyboardView.setKeyboard(emojiWordsKeyboard);
                }
            } else if (primaryCode == -301 || primaryCode == -402) {
                // -301 and -402 both open the famous-words layout.
                showFamousWordsKeyboard();
            } else if (primaryCode == -111) {
                if (keyboardView != null) {
                    keyboardView.setKeyboard(symbolsKeyboard);
                }
            } else if (primaryCode == -112) {
                keyboardView.setKeyboard(symbolsKeyboardShifted);
            } else if (primaryCode == -113) {
                keyboardView.setKeyboard(englishSymbolsKeyboard);
            } else if (primaryCode == -1800) {
                keyboardView.setKeyboard(famousWordsKeyboardAlt);
            } else if (primaryCode == -115) {
                keyboardView.setKeyboard(urduKeyboard);
            } else if (primaryCode == -16) {
                openSettings();
            } else if (primaryCode == -999 || primaryCode == -321) {
                // -999 and -321 both open the emoji popup over the keys.
                showPopup();
            } else if (primaryCode == -16) {
                openSettings();
            } else if (primaryCode == -17) {
                // -17 steps the theme background. Indices 0 to 8 advance by one, and any index of
                // 9 or more wraps to 0; for example, a saved 15 becomes 0. The new index is saved
                // under "backgrounds" even if loading the drawable ran out of memory.
                prefsEditor = prefs.edit();
                if (themeIndex < 9) {
                    themeIndex++;
                    try {
                        background = getResources().getDrawable(themeBackgrounds[themeIndex]);
                        keyboardView.setBackground(background);
                    } catch (OutOfMemoryError error) {
                    }
                    prefsEditor.putInt("backgrounds", themeIndex);

                } else {
                    themeIndex = 0;
                    prefsEditor.putInt("backgrounds", 0);
                    try {
                        background = getResources().getDrawable(themeBackgrounds[themeIndex]);
                        keyboardView.setBackground(background);
                    } catch (OutOfMemoryError error) {
                    }
                }
                prefsEditor.commit();
            } else {
                // Handle other codes
                if (primaryCode >= 'A' && primaryCode <= 'Z' && !capsOn) {
                    showEnglishKeyboard();
                }
                handleCharacter(primaryCode);
            }
        }
    }

    @Override
    public void onText(CharSequence text) {
        // Commits text from keys that carry several characters. A null connection drops the text.
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) {
            return;
        }
        // The pending word and the new text are committed inside one batch edit, so the app sees a
        // single change.
        ic.beginBatchEdit();
        commitSuggestion(ic, 0);
        ic.commitText(text, 1);
        ic.endBatchEdit();
        updateShiftState(getCurrentInputEditorInfo());
    }

    public void pickSuggestion(int index) {
        // With app completions, commits completions[index] and rebuilds the row from suggestions.
        // Otherwise, whatever the length of typedText, it marks ADD_SPACE and passes index on to
        // commitSuggestion.
        if (useCompletions && completions != null && index >= 0 && index < completions.length) {
            CompletionInfo ci = completions[index];
            System.out.println("ci ->->->> " + ci);
            getCurrentInputConnection().commitCompletion(ci);
            if (suggestionAdapter != null) {
                suggestionAdapter.items.clear();
                suggestionAdapter.notifyDataSetChanged();
            }
            suggestionAdapter = new SuggestionAdapter(suggestions, this, background, suggestionColor);
            suggestionList.setAdapter(suggestionAdapter);
            updateShiftState(getCurrentInputEditorInfo());
        } else if (typedText.length() > 0) {
            System.out.println("index " + index);
            pendingAction = "ADD_SPACE";
            commitSuggestion(getCurrentInputConnection(), index);
        } else if (typedText.length() == 0) {
            System.out.println("index " + index);
            pendingAction = "ADD_SPACE";
            commitSuggestion(getCurrentInputConnection(), index);
        }
    }

    /**
     * Starts the given activity from the service and logs the call first; a null intent returns
     * without doing anything.
     */
    public static void safedk_InputMethodService_startActivity_a3ef5d7ec194a28a48f250fe1c95e232(InputMethodService inputMethodService, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/inputmethodservice/InputMethodService;->startActivity(Landroid/content/Intent;)V");
        if (intent == null)
            return;
        inputMethodService.startActivity(intent);
    }

    /**
     * Adapter over the caller's list of strings, which it does not copy. Each item gets one
     * suggestion_words_row, coloured with textColor.
     */
    public class SuggestionAdapter extends RecyclerView.Adapter {
        public List<String> items;
        public int textColor;

        /**
         * Only items and textColor are kept; the other arguments are not stored.
         */
        public SuggestionAdapter(List<String> items, Context context, Drawable background, int textColor) {
            this.items = items;
            this.textColor = textColor;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestion_words_row, parent, false);

            return new SuggestionViewHolder(layoutView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            if (holder instanceof SuggestionViewHolder) {
                SuggestionViewHolder viewHolder = (SuggestionViewHolder) holder;
                viewHolder.wordView.setTextColor(textColor);
                // position indexes items directly, so the row order matches the suggestions order
                // that commitSuggestion uses.
                viewHolder.wordView.setText(this.items.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return this.items.size();
        }

        //view holder class
        public class SuggestionViewHolder extends RecyclerView.ViewHolder {

            public TextView wordView;

            public SuggestionViewHolder(View itemView) {
                super(itemView);
                this.wordView = itemView.findViewById(R.id.words);
                wordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's current position is used as the index into both completions
                        // and suggestions.
                        int layoutPosition = getLayoutPosition();
                        // With completions active, the tapped completion is committed.
                        // candidateView is then reset to its empty state, with no touched,
                        // selected or pressed entry (all -1).
                        if (useCompletions && completions != null && layoutPosition >= 0 && layoutPosition < completions.length) {
                            CompletionInfo ci = completions[layoutPosition];
                            System.out.println("ci ->->->> " + ci);
                            getCurrentInputConnection().commitCompletion(ci);
                            if (candidateView != null) {
                                // Reset the candidate view to an empty state
                                candidateView.suggestions = CandidateView.emptySuggestions;
                                candidateView.touchY = -1;
                                candidateView.touchX = -1;
                                candidateView.selectedIndex = -1;
                                candidateView.pressedIndex = -1;
                                candidateView.invalidate();
                            }
                            updateShiftState(getCurrentInputEditorInfo());
                        }
                        System.out.println("index " + layoutPosition);
                        // Both paths end here: ADD_SPACE is marked and commitSuggestion runs for
                        // the same position. That call writes nothing when typedText is empty.
                        pendingAction = "ADD_SPACE";
                        commitSuggestion(getCurrentInputConnection(), layoutPosition);
                    }


                });
            }


        }
    }

    /**
     * Removes one character from the pending word, or from the editor when no word is pending.
     */
    public final void handleBackspace() {
        int length = typedText.length();
        // With two or more pending characters, drops the last one and recomputes suggestions; for
        // example, "hel" becomes "he".
        if (length > 1) {
            typedText.delete(length - 1, length);
            updateWordSuggestions();
        } else if (length > 0) {
            typedText.setLength(0);
            // With one pending character, empties the word and commits "" so the composing text is
            // replaced with nothing.
            getCurrentInputConnection().commitText("", 0);
            showTypedWord();
        } else {
            // With no pending word, sends a DEL key so the app deletes text that was already
            // committed.
            sendKeyCode(KeyEvent.KEYCODE_DEL);
        }
        updateShiftState(getCurrentInputEditorInfo());
    }

    public final void showEnglishKeyboard() {
        keyboardView.setKeyboard(englishKeyboard);
        capsOn = false;
    }

    public final void showFamousWordsKeyboard() {
        if (keyboardView != null) {
            keyboardView.getKeyboard();
            keyboardView.setKeyboard(famousWordsKeyboard);
        }
    }

    public final void commitCodePoint(int primaryCode) {
        // Character.toChars turns a code point above 0xFFFF into a surrogate pair, so such keys
        // commit as two chars.
        getCurrentInputConnection().commitText(String.valueOf(Character.toChars(primaryCode)), 1);
    }

    /**
     * Writes suggestions[index], or the raw typedText when index is past the list, then empties
     * typedText. For example, with "hel" pending, suggestions ["hello", "help"], index 1 and
     * ADD_SPACE set, it commits "help ". With nothing pending it only hides the row.
     */
    public final void commitSuggestion(InputConnection inputConnection, int index) {
        if (typedText.length() <= 0) {
            hideSuggestionList();
        } else {
            showSuggestionList();
            if (suggestions != null && suggestions.size() > index) {
                CharSequence text = suggestions.get(index);
                // == compares references. It matches because every place that sets ADD_SPACE uses
                // the same string literal, and Java interns literals.
                if (pendingAction == "ADD_SPACE") {
                    inputConnection.commitText(text + " ", 1);
                    pendingAction = "";
                } else {
                    inputConnection.commitText(text, 1);
                }
            } else {
                inputConnection.commitText(typedText, 1);
            }
            typedText.setLength(0);
            // With typedText now empty, this hides the candidate strip.
            refreshCandidates();
        }
    }

    public final void showSuggestionList() {
        try {
            // If suggestionList is still null, this call throws and the catch prints the
            // exception, leaving both views as they were.
            if (!suggestionList.equals(null)) {
                suggestionList.setVisibility(View.VISIBLE);
                topButtons.setVisibility(View.INVISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void hideSuggestionList() {
        try {
            if (!suggestionList.equals(null)) {
                suggestionList.setVisibility(View.INVISIBLE);
                topButtons.setVisibility(View.VISIBLE);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void loadFontData() {
        // Also reloads themeIndex, so every caller picks up a theme saved elsewhere. It then reads
        // fontData, with "" as the default.
        themeIndex = prefs.getInt("backgrounds", 0);
        try {
            fontData = defaultPrefs.getString("fontdata", "");
        } catch (Exception exception) {
        }

        if (fontData != null) {
            // The same fontData is passed to n.m under both the "DEFAULT" and "MONOSPACE" keys.
            n.m(AbaMainKeyboardView.this, "DEFAULT", fontData);
            n.m(AbaMainKeyboardView.this, "MONOSPACE", fontData);
        } else {
            // Reached only when the stored value is null.
            Toast.makeText(appContext, "Nothing", Toast.LENGTH_SHORT).show();
        }
    }

    public final void sendKeyCode(int keyCode) {
        // Each call sends a full down/up pair, so the app sees one complete key press.
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * Rebuilds the suggestion list from the pending word and shows it.
     */
    public final void updateWordSuggestions() {
        suggestions = new ArrayList<>();
        // Shows the pending word in the editor as composing text, which later commits replace.
        getCurrentInputConnection().setComposingText(typedText, 1);
        // Matching is case-insensitive: "Hel" walks the nodes h, e, l.
        String prefix = typedText.toString().toLowerCase();
        // Walk the dictionary trie along the typed prefix
        Trie node = dictionary.trie;
        Collection<String> words = null;
        for (char c : prefix.toCharArray()) {
            // A missing child means no dictionary word starts with this prefix, so the list is
            // empty.
            if (!node.children.containsKey(c)) {
                words = Collections.emptyList();
                break;
            }
            node = node.children.get(c);
        }
        if (words == null) {
            // Otherwise every word below the prefix node is offered.
            words = node.getAllWords();
        }
        // The cast assumes the collection from the trie is a List; the empty case is one.
        suggestions = (List<String>) words;
        for (int i = 0; i < suggestions.size(); i++) {
            suggestions.set(i, adjustCase(typedText.toString(), suggestions.get(i)));
        }
        showSuggestions(suggestions, null, true, true);
    }

    /**
     * Raises to upper case each suggestion character whose typed counterpart is upper case. For
     * example, typed "HeL" with suggestion "hello" gives "HeLlo". Characters beyond the typed
     * length keep the dictionary's case.
     */
    private String adjustCase(String typedWord, String suggestedWord) {
        StringBuilder adjustedWord = new StringBuilder(suggestedWord);
        for (int i = 0; i < suggestedWord.length() && i < typedWord.length(); i++) {
            if (Character.isUpperCase(typedWord.charAt(i))) {
                adjustedWord.setCharAt(i, Character.toUpperCase(adjustedWord.charAt(i)));
            }
        }
        return adjustedWord.toString();
    }

    public final void handleCharacter(int primaryCode) {
        if (vibrateEnabled) {
            vibrateKey();
        }
        if (soundEnabled) {
            playClickSound();
        }
        // Shift uppercases only while the input view is shown; for example, 'a' (97) becomes 'A'
        // (65).
        if (isInputViewShown()) {
            if (keyboardView.isShifted()) {
                primaryCode = Character.toUpperCase(primaryCode);
            }
        }

        if (predictionEnabled) {
            // Only letters and digits extend the pending word; anything else ends it.
            boolean isPrintable = Character.isLetter(primaryCode) || Character.isDigit(primaryCode);
            if (isPrintable) {
                typedText.append((char) primaryCode);
                updateWordSuggestions();
            } else {
                // A word-ending character first flushes the word, as the top suggestion or as
                // typed, and then is committed itself, so the word comes before the character.
                if (autoComplete) {
                    commitSuggestion(getCurrentInputConnection(), 0);
                } else {
                    getCurrentInputConnection().commitText(typedText, 1);
                    typedText.setLength(0);
                }
                commitCodePoint(primaryCode);
            }
        } else {
            commitCodePoint(primaryCode);
        }
        updateShiftState(getCurrentInputEditorInfo());
    }

    /**
     * Only the base englishKeyboard follows the editor's auto-caps. An inputType of 0 forces shift
     * off. getCursorCapsMode returns a non-zero value, for example at the start of a sentence in a
     * sentence-caps field, which turns shift on.
     */
    public final void updateShiftState(EditorInfo editorInfo) {
        if (editorInfo != null && keyboardView != null) {
            Keyboard currentKeyboard = keyboardView.getKeyboard();
            if (englishKeyboard == currentKeyboard) {
                EditorInfo currentEditorInfo = getCurrentInputEditorInfo();
                int caps = 0;
                if (!(currentEditorInfo == null || currentEditorInfo.inputType == 0)) {
                    caps = getCurrentInputConnection().getCursorCapsMode(editorInfo.inputType);
                }
                capsOn = caps != 0;
                keyboardView.setShifted(capsOn);
            }
        }
    }

    public final void playClickSound() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Plays the standard key-click effect at half volume.
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5f);
    }

    /**
     * The framework calls this before it creates the view and after configuration changes. The
     * first call (urduKeyboard null) builds every layout without storing maxWidth. Later calls
     * rebuild only when getMaxWidth differs from maxWidth: the second call compares against 0 and
     * stores the real width, and after that an unchanged width returns early.
     */
    @Override
    public void onInitializeInterface() {
        if (urduKeyboard != null) {
            int displayWidth = getMaxWidth();
            if (displayWidth == maxWidth) {
                return;
            }
            maxWidth = displayWidth;
        }
        urduKeyboard = new KeyboardWithEdgeKeys(this, R.xml.afg_ab_a);
        urduKeyboardShifted = new KeyboardWithEdgeKeys(this, R.xml.afg_ab_b);
        symbolsKeyboard = new KeyboardWithEdgeKeys(this, R.xml.afg_ab_symbols_a);
        symbolsKeyboardShifted = new KeyboardWithEdgeKeys(this, R.xml.afg_ab_symbols_b);
        famousWordsKeyboardB = new KeyboardWithEdgeKeys(this, R.xml.afg_famous_word_b);
        // Loads the same XML as famousWordsKeyboardB but is a separate object, so the identity
        // checks in onKey tell the two apart.
        famousWordsKeyboardAlt = new KeyboardWithEdgeKeys(this, R.xml.afg_famous_word_b);
        englishSymbolsKeyboard = new KeyboardWithEdgeKeys(this, R.xml.afg_ab_symbols_eng_a);
        englishSymbolsKeyboardShifted = new KeyboardWithEdgeKeys(this, R.xml.afg_ab_symbols_eng_b);
        englishKeyboard = new KeyboardWithEdgeKeys(this, R.xml.eng_ab_a);
        englishKeyboardCaps = new KeyboardWithEdgeKeys(this, R.xml.eng_ab_ac);
        englishKeyboardCapsLock = new KeyboardWithEdgeKeys(this, R.xml.eng_ab_acs);
        emojiKeyboard = new KeyboardWithEdgeKeys(this, R.xml.afg_smily_icon_new_keyboard);
        emojiWordsKeyboard = new KeyboardWithEdgeKeys(this, R.xml.afg_ab_emoji_we);
        famousWordsKeyboard = new KeyboardWithEdgeKeys(this, R.xml.afg_famous_word_a);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Only the first, non-repeated Back press is offered to keyboardView.handleBack; a
                // true result consumes the event.
                if (event.getRepeatCount() == 0 && keyboardView != null && keyboardView.handleBack()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DEL:
                // Delete is consumed only while a word is pending, so it edits typedText;
                // otherwise super handles it.
                if (typedText.length() > 0) {
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
                // Enter returns false without calling super, so the event is not consumed here.
                return false;
            default:
                // Alt+Space clears Alt and then sends a fixed run of seven letter keys.
                if (keyCode == KeyEvent.KEYCODE_SPACE && (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendKeyCode(KeyEvent.KEYCODE_A);
                        sendKeyCode(KeyEvent.KEYCODE_N);
                        sendKeyCode(KeyEvent.KEYCODE_D);
                        sendKeyCode(KeyEvent.KEYCODE_R);
                        sendKeyCode(KeyEvent.KEYCODE_O);
                        sendKeyCode(KeyEvent.KEYCODE_I);
                        sendKeyCode(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                // With prediction on, any key that yields a character goes through
                // handleHardwareKey into the pending word.
                if (predictionEnabled && handleHardwareKey(keyCode, event)) {
                    return true;
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        // Long presses follow exactly the same rules as onKeyDown.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0) {
                    if (keyboardView != null && keyboardView.handleBack()) {
                        return true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_DEL:
                if (typedText.length() > 0) {
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
                return false;
            default:
                if (keyCode == KeyEvent.KEYCODE_SPACE && (event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendKeyCode(KeyEvent.KEYCODE_A);
                        sendKeyCode(KeyEvent.KEYCODE_N);
                        sendKeyCode(KeyEvent.KEYCODE_D);
                        sendKeyCode(KeyEvent.KEYCODE_R);
                        sendKeyCode(KeyEvent.KEYCODE_O);
                        sendKeyCode(KeyEvent.KEYCODE_I);
                        sendKeyCode(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                if (predictionEnabled && handleHardwareKey(keyCode, event)) {
                    return true;
                }
                break;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Meta state is released only when prediction is on, matching onKeyDown, which tracks it
        // only through handleHardwareKey.
        if (predictionEnabled) {
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onComputeInsets(InputMethodService.Insets outInsets) {
        super.onComputeInsets(outInsets);
        if (!isFullscreenMode()) {
            // When not fullscreen, the content inset is set to the visible top, so the app lays
            // out against the whole visible keyboard area, candidates included.
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
    }

    @Override
    public View onCreateCandidatesView() {
        loadFontData();
        // Builds the candidate strip and sets suggestionColor for the current theme; both are used
        // by later suggestion rows.
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.adf_mylayout, null);
        LinearLayout wordLayout = view.findViewById(R.id.wordsbar);
        candidateView = new CandidateView(this);
        // setService gives candidateView a reference back to this service.
        candidateView.setService(this);
        if (typedText.length() <= 0) {
            hideSuggestionList();
        } else {
            showSuggestionList();
        }
        // Maps themeIndex to the suggestion text colour.
        switch (themeIndex) {
            case 0:
            case 1:
                suggestionColor = getResources().getColor(R.color.Black);
                break;
            case 2:
            case 6:
            case 9:
            case 10:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
                suggestionColor = getResources().getColor(R.color.white);
                break;
            case 3:
                suggestionColor = getResources().getColor(R.color.th_color3);
                break;
            case 4:
                suggestionColor = getResources().getColor(R.color.th_color15);
                break;
            case 5:
                suggestionColor = getResources().getColor(R.color.th_color1);
                break;
            case 7:
                suggestionColor = getResources().getColor(R.color.th_color9);
                break;
            case 8:
                suggestionColor = getResources().getColor(R.color.th_color7);
                break;
            case 11:
                suggestionColor = getResources().getColor(R.color.th_color4);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + themeIndex);
        }


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Weight 0.5 makes the strip share its parent's space with any other weighted children.
        layoutParams.weight = 0.5f;
        wordLayout.setLayoutParams(layoutParams);
        wordLayout.addView(candidateView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        return wordLayout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        InputConnection ic = getCurrentInputConnection();
        // Commits the pending word before super handles the change, so a rotation does not lose
        // it.
        if (typedText.length() > 0 && ic != null) {
            ic.commitText(typedText, 1);
        }
        super.onConfigurationChanged(newConfig);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDisplayCompletions(CompletionInfo[] completions) {
        // Ignored unless useCompletions is set. A null array clears the strip, and null entries
        // are skipped when texts are collected.
        if (useCompletions) {
            this.completions = completions;
            if (completions == null) {
                updateCandidates(null, null, false, false);
                return;
            }
            List<String> stringList = new ArrayList<>();
            for (CompletionInfo ci : completions) {
                if (ci != null) {
                    stringList.add(ci.getText().toString());
                }
            }
            updateCandidates(stringList, null, true, true);
        }
    }

    @Override
    public void onFinishInput() {
        super.onFinishInput();
        // Leaving a field drops the pending word and hides the candidates, so nothing carries over
        // into the next field.
        typedText.setLength(0);
        refreshCandidates();
        setCandidatesViewShown(false);
        if (keyboardView != null) {
            keyboardView.closing();
        }
    }

    /**
     * The strip counterpart of showTypedWord: when app completions are not in use, the pending
     * word is the only candidate, or the strip is hidden when nothing is pending.
     */
    public final void refreshCandidates() {
        try {
            if (!useCompletions) {
                if (typedText.length() > 0) {
                    setCandidatesViewShown(true);
                    suggestions = new ArrayList<>();
                    suggestions.add(typedText.toString());
                    updateCandidates(suggestions, null, true, true);
                } else {
                    setCandidatesViewShown(false);
                    updateCandidates(null, null, false, false);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onPress(int primaryCode) {
        // Command, Enter (10) and space (32) codes never show a preview. Every other key shows one
        // only when keyPreviewEnabled is set.
        if (primaryCode == Keyboard.KEYCODE_SHIFT || primaryCode == Keyboard.KEYCODE_MODE_CHANGE || primaryCode == -11 || primaryCode == -12 || primaryCode == -14 || primaryCode == -17 || primaryCode == -15 || primaryCode == 10 || primaryCode == 32 || primaryCode == -100 || primaryCode == -200 || primaryCode == -16) {
            keyboardView.setPreviewEnabled(false);
        } else {
            try {
                if (keyPreviewEnabled) {
                    keyboardView.setPreviewEnabled(true);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    }

    @Override
    public void onRelease(int primaryCode) {
        // Previews are turned off again on every release, so each press decides afresh.
        keyboardView.setPreviewEnabled(false);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Every setting is reloaded whatever key changed.
        loadVibrationSettings(sharedPreferences);
        loadKeyPreviewSetting();
        loadAutoCompleteSetting();
        loadPredictionSetting();
        loadFontData();
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // A new field starts with no pending word. metaState survives only a restart of the same
        // field.
        typedText.setLength(0);
        refreshCandidates();
        if (!restarting) {
            metaState = 0;
        }
        // Defaults for each field: prediction on and completions off, before the input type
        // narrows them.
        predictionEnabled = true;
        useCompletions = false;
        completions = null;
        switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
            case InputType.TYPE_CLASS_NUMBER:
            case InputType.TYPE_CLASS_DATETIME:
            case InputType.TYPE_CLASS_PHONE:
                // Number, date and phone fields return early, keeping those defaults and skipping
                // updateShiftState.
                return;
            case InputType.TYPE_CLASS_TEXT:
                // Text fields take the stored prediction preference. Password, email, URI and
                // filter variations then turn prediction off.
                loadPredictionSetting();
                int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    predictionEnabled = false;
                }
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS || variation == InputType.TYPE_TEXT_VARIATION_URI || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    predictionEnabled = false;
                }
                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    predictionEnabled = false;
                    // Auto-complete fields turn prediction off, and use the app's completions only
                    // in fullscreen mode.
                    useCompletions = isFullscreenMode();
                }
                break;
            default:
                break;
        }
        updateShiftState(attribute);
    }

    @Override
    public void onStartInputView(EditorInfo info, boolean restarting) {
        super.onStartInputView(info, restarting);
        // The whole input view is rebuilt for every field, so theme and language changes take
        // effect on the next field. closing() then resets the new view's state.
        setInputView(onCreateInputView());
        keyboardView.closing();
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        try {
            if (predictionEnabled || autoComplete) {
                // Does nothing unless prediction or auto-complete is on. If the cursor moves away
                // from the end of the composing region while a word is pending, the word is
                // dropped. For example, with candidatesEnd 5 and the new cursor at 3, typedText is
                // cleared and finishComposingText keeps the text as written.
                if (typedText.length() <= 0 || (newSelStart == candidatesEnd && newSelEnd == candidatesEnd)) {
                    if (typedText.length() == 0) {
                        hideSuggestionList();
                    }
                } else {
                    showSuggestionList();
                    typedText.setLength(0);
                    showTypedWord();
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.finishComposingText();
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Receives the result of the ordered language-details broadcast sent by the voice button.
     */
    public class SpeechLanguageReceiver extends BroadcastReceiver {

        private List<String> languages;

        public SpeechLanguageReceiver() {
            languages = new ArrayList<>();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // getResultExtras(true) returns an empty Bundle rather than null when no receiver
            // added extras, so both key checks are safe to call.
            Bundle extras = getResultExtras(true);

            // The preferred language is read into a local only. The supported list replaces
            // languages when present and stays inside this receiver.
            String preferredLanguage = null;
            if (extras.containsKey(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE)) {
                preferredLanguage = extras.getString(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE);
            }

            if (extras.containsKey(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES)) {
                languages = extras.getStringArrayList(RecognizerIntent.EXTRA_SUPPORTED_LANGUAGES);
            }
        }
    }
}
