package app.keyboard.ui;

import android.view.View;

public class OptionClickListener implements View.OnClickListener {
    public final GestureHelper p_owner;

    @Override
    public void onClick(View view) {
        // No action.
    }

    public OptionClickListener(GestureHelper _owner) {
        p_owner = _owner;
    }

}
