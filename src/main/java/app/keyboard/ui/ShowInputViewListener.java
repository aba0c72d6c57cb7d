package app.keyboard.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dalroto.urduenglishab.AbaMainKeyboardView;

public class ShowInputViewListener implements View.OnClickListener {
    public final GestureHelper p_owner;

    @Override
    public void onClick(View view) {
        AbaMainKeyboardView owner = p_owner.keyboardView;
        View gestureView = owner.gestureHelper.container;
        ViewParent parent = gestureView.getParent();
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                ViewParent vp = gestureView.getParent();
                ViewGroup vg = (ViewGroup) vp;
                vg.removeView(gestureView);
            }
        }
        owner.setInputView(gestureView);
        owner.updateInputViewShown();
    }

    public ShowInputViewListener(GestureHelper _owner) {
        p_owner = _owner;
    }

}
