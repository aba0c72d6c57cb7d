/*
 * Click listener that calls showFamousWordsKeyboard on the keyboard view it was built with, each
 * time its view is clicked.
 */
package app.keyboard.ui;

import android.view.View;

import com.dalroto.urduenglishab.AbaMainKeyboardView;

public final class FamousWordsListener implements View.OnClickListener {
    public final AbaMainKeyboardView keyboard;

    @Override
    public final void onClick(View view) {
        keyboard.showFamousWordsKeyboard();
    }

    public FamousWordsListener(AbaMainKeyboardView keyboard) {
        this.keyboard = keyboard;
    }
}
