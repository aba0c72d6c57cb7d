/*
 * Makes the keyboard's gesture container the input method's input view, then refreshes whether the
 * input view is shown.
 */
package app.keyboard.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dalroto.urduenglishab.AbaMainKeyboardView;

public class ShowInputViewListener implements View.OnClickListener {
    public final GestureHelper owner;

    @Override
    public void onClick(View view) {
        AbaMainKeyboardView keyboard = owner.keyboardView;
        View gestureView = keyboard.gestureHelper.container;
        // A view can have only one parent, so the container is removed from its current parent
        // before setInputView attaches it again.
        ViewParent parent = gestureView.getParent();
        if (parent != null) {
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(gestureView);
            }
        }
        keyboard.setInputView(gestureView);
        keyboard.updateInputViewShown();
    }

    public ShowInputViewListener(GestureHelper owner) {
        this.owner = owner;
    }

}
