// Stand-in for the emoji library's layout listener (its obfuscated name kept): closes the popup
// once its anchor view is no longer shown.
package g.a.a;

import android.view.ViewTreeObserver;

public class h_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final l popup;

    public h_2(l popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        if (popup.isShowing() && !popup.k.isShown()) {
            popup.dismiss();
        }
    }
}
