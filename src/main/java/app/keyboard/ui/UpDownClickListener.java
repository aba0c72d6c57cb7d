package app.keyboard.ui;

import android.view.View;

import com.dalroto.urduenglishab.AbaMainKeyboardView;

/**
 * The more-options panel's Up/Down control: puts the keyboard back as the input view.
 */
public class UpDownClickListener implements View.OnClickListener {
    public final GestureHelper p_owner;

    @Override
    public void onClick(View view) {
        AbaMainKeyboardView owner = p_owner.keyboardView;
        owner.setInputView(owner.inputLayout);
        owner.updateInputViewShown();
    }

    public UpDownClickListener(GestureHelper _owner) {
        p_owner = _owner;
    }

}
