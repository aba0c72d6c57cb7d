/*
 * Launches StartActivity with the package's launch intent and prints every visible non-empty text
 * in its window. It then starts the keyboard service through KeyboardServiceTest.startKeyboard on
 * a plain text field, prints the keys row by row, types a word and a space, and prints what the
 * field then holds.
 */
package com.dalroto.urduenglishab;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app in its host, Robolectric: the launcher activity from its intent, then the keyboard
 * service on a text field, and prints what each shows. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * Returns before recursing, so an invisible or gone view also hides its whole subtree.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + ((TextView) view).getText() + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    @Test
    public void start() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        System.out.println("Launcher " + launch.getComponent().getClassName() + " shows:");
        printTexts(launcher.getWindow().getDecorView());

        EditText field = new EditText(app);
        EditorInfo info = new EditorInfo();
        info.inputType = InputType.TYPE_CLASS_TEXT;
        AbaMainKeyboardView ime = KeyboardServiceTest.startKeyboard(field.onCreateInputConnection(info), info);
        System.out.println("Keyboard on a text field shows:");
        StringBuilder row = new StringBuilder();
        // Keys are grouped by their y coordinate, and a change of y flushes the row built so far.
        // If the first key does not sit at y 0, an empty row is printed first.
        int y = 0;
        for (Keyboard.Key key : ime.keyboardView.getKeyboard().getKeys()) {
            if (key.y != y) {
                System.out.println("  " + row);
                row.setLength(0);
                y = key.y;
            }
            row.append('[').append(key.label).append(']');
        }
        // The last row is never followed by a change of y, so it is flushed here.
        System.out.println("  " + row);
        for (char c : "سلام ".toCharArray()) {
            ime.onKey(c, null);
        }
        // Runs posted main-thread work before the field is read.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Typed on it: [" + field.getText() + "]");
    }
}
