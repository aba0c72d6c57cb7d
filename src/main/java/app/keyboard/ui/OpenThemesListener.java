/*
 * A click opens KeyThemesActivity from the keyboard service. FLAG_ACTIVITY_NEW_TASK is needed
 * because a service, unlike an activity, has no task to start the activity into.
 */
package app.keyboard.ui;

import android.content.Intent;
import android.inputmethodservice.InputMethodService;
import android.view.View;

import com.safedk.android.utils.Logger;
import com.dalroto.urduenglishab.AbaMainKeyboardView;
import com.dalroto.urduenglishab.KeyThemesActivity;

public final class OpenThemesListener implements View.OnClickListener {
    public final AbaMainKeyboardView keyboard;

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(keyboard.appContext, KeyThemesActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        OpenThemesListener.startActivityFromIme(keyboard,intent);
    }

    public OpenThemesListener(AbaMainKeyboardView keyboard) {
        this.keyboard = keyboard;
    }
    public static void startActivityFromIme(InputMethodService service, Intent intent) {
        // Logs a fixed marker line before the start, and ignores a null intent.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/inputmethodservice/InputMethodService;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        service.startActivity(intent);
    }
}
