package app.keyboard.ui;

import android.view.View;

import com.dalroto.urduenglishab.AbaMainKeyboardView;

public final class ClearButtonListener implements View.OnClickListener {
    public final AbaMainKeyboardView keyboard;

    @Override
    public final void onClick(View view) {
        AbaMainKeyboardView keyboard = this.keyboard;

        keyboard.showPopup();
    }

    public ClearButtonListener(AbaMainKeyboardView keyboard) {
        this.keyboard = keyboard;
    }
}
