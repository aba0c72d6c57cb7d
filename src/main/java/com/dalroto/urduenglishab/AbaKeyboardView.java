package com.dalroto.urduenglishab;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

/**
 * The keyboard view the input layouts inflate as mainkeybardview; AbaMainKeyboardView drives it.
 */
public class AbaKeyboardView extends KeyboardView {

    public AbaKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbaKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
