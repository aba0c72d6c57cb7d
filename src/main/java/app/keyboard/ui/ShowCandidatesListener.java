package app.keyboard.ui;

import android.view.View;

import com.dalroto.urduenglishab.AbaMainKeyboardView;

public final class ShowCandidatesListener implements View.OnClickListener {
    public final AbaMainKeyboardView keyboard;

    @Override
    public final void onClick(View view) {
        AbaMainKeyboardView keyboard = this.keyboard;
        keyboard.showFamousWordsKeyboard();
    }

    public ShowCandidatesListener(AbaMainKeyboardView keyboard) {
        this.keyboard = keyboard;
    }
}
