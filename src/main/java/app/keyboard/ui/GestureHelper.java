/*
 * Builds the keyboard's more-options panel. It inflates the option layout and wraps it in a
 * FrameLayout that spans the full width and takes the panel's own height. Each option view gets
 * its own click listener, and every listener is constructed with this helper so it can reach the
 * context, the keyboard view and the inflated views.
 */
package app.keyboard.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;
import com.dalroto.urduenglishab.AbaMainKeyboardView;

public class GestureHelper {
    public TextView addText;
    public TextView fontText;
    public FrameLayout container;
    public Context context;
    public TextView imageText;
    public AbaMainKeyboardView keyboardView;
    public TextView piranText;

    public ViewGroup root;
    public TextView starText;

    public GestureHelper(Context context, AbaMainKeyboardView keyboardView) {
        this.context = context;
        this.keyboardView = keyboardView;
        // Inflated with no parent, so the layout's own root params are dropped and the FrameLayout
        // params below apply.
        this.root = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.moreoption_layout, null, false);
        // This view is only given a listener and is not kept in a field.
        root.findViewById(R.id.Textup_down).setOnClickListener(new UpDownClickListener(this));
        addText = root.findViewById(R.id.text_add);
        this.imageText = this.root.findViewById(R.id.text_image);
        this.piranText = this.root.findViewById(R.id.text_piran);
        this.fontText = this.root.findViewById(R.id.text_font);
        this.starText = this.root.findViewById(R.id.text_star);
        // The container holds the inflated panel, with the layout params set on the next line.
        this.container = new FrameLayout(this.context);
        this.container.addView(this.root, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        this.addText.setOnClickListener(new OptionClickListener(this));
        this.imageText.setOnClickListener(new HelpClickListener(this));
        this.piranText.setOnClickListener(new ExitClickListener(this));
        this.fontText.setOnClickListener(new FontOptionClickListener(this));
        this.starText.setOnClickListener(new SettingsClickListener(this));
    }
}
