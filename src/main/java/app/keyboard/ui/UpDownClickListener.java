package app.keyboard.ui;

import android.view.View;

import com.dalroto.urduenglishab.AbaMainKeyboardView;

/**
 * The more-options panel's Up/Down control: puts the keyboard back as the input view.
 */
public class UpDownClickListener implements View.OnClickListener {
    public final GestureHelper owner;

    @Override
    public void onClick(View view) {
        AbaMainKeyboardView keyboard = owner.keyboardView;
        keyboard.setInputView(keyboard.inputLayout);
        keyboard.updateInputViewShown();
    }

    public UpDownClickListener(GestureHelper owner) {
        this.owner = owner;
    }

}
