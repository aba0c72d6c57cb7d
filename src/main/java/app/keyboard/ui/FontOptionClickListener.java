package app.keyboard.ui;

import android.content.Intent;
import android.view.View;

import com.dalroto.urduenglishab.fonts_sec.TextFontsAbaActivity;

/**
 * The more-options panel's font control: opens the fonts screen, as the top bar's font button does.
 */
public class FontOptionClickListener implements View.OnClickListener {
    public final GestureHelper owner;

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(owner.context, TextFontsAbaActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        OpenThemesListener.startActivityFromIme(owner.keyboardView, intent);
    }

    public FontOptionClickListener(GestureHelper owner) {
        this.owner = owner;
    }

}
