/*
 * Click handler for GestureHelper that ignores every click and only keeps its owner.
 */
package app.keyboard.ui;

import android.view.View;

public class HelpClickListener implements View.OnClickListener {
    public final GestureHelper owner;

    @Override
    public void onClick(View view) {
        // No action.
    }

    public HelpClickListener(GestureHelper owner) {
        this.owner = owner;
    }

}
