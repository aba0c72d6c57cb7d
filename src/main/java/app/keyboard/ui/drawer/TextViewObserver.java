package app.keyboard.ui.drawer;

import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * Puts a drawer page's text into the TextView it was given.
 */
public class TextViewObserver implements Observer<String> {
    public final TextView textView;

    public TextViewObserver(TextView textView) {
        this.textView = textView;
    }

    @Override
    public void onChanged(String text) {
        textView.setText(text);
    }
}
