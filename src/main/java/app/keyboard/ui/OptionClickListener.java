/*
 * Click handler for GestureHelper that ignores every click and only keeps its owner.
 */
package app.keyboard.ui;

import android.view.View;

public class OptionClickListener implements View.OnClickListener {
    public final GestureHelper owner;

    @Override
    public void onClick(View view) {
        // No action.
    }

    public OptionClickListener(GestureHelper owner) {
        this.owner = owner;
    }

}
