package app.keyboard.ui.fonts;

import android.app.Activity;
import android.view.View;

/**
 * The fonts screen's toolbar back: finishes the screen, as its onBackPressed does.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    @Override
    public final void onClick(View view) {
        activity.finish();
    }

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }
}
