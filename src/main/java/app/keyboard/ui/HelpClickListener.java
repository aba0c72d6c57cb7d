package app.keyboard.ui;

import android.view.View;

public class HelpClickListener implements View.OnClickListener {
    public final GestureHelper p_owner;

    @Override
    public void onClick(View view) {
        // No action.
    }

    public HelpClickListener(GestureHelper _owner) {
        p_owner = _owner;
    }

}
