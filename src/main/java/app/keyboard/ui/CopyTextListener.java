/*
 * Copies the whole text of the focused field to the clipboard. It extracts the text, selects it
 * all in the editor, reads the selection back and stores it as a plain-text clip, then shows a
 * toast with the result.
 */
package app.keyboard.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.ExtractedText;
import android.view.inputmethod.ExtractedTextRequest;
import android.widget.Toast;

import com.dalroto.urduenglishab.AbaMainKeyboardView;

public final class CopyTextListener implements View.OnClickListener {
    public final AbaMainKeyboardView keyboard;

    @Override
    public final void onClick(View view) {
        // The result is null when the editor cannot supply extracted text, and then nothing
        // happens.
        ExtractedText extractedText = keyboard.getCurrentInputConnection().getExtractedText(new ExtractedTextRequest(), 0);
        if (extractedText != null) {
            CharSequence text = extractedText.text;
            if (text != null) {
                // Selects the entire text in the editor itself. The selection stays visible after
                // the copy.
                keyboard.getCurrentInputConnection().setSelection(0, text.length());
                CharSequence selectedText = keyboard.getCurrentInputConnection().getSelectedText(0);
                ClipboardManager clipboardManager = (ClipboardManager) keyboard.getSystemService(Context.CLIPBOARD_SERVICE);
                String message;
                // The copied text comes from the editor's selection rather than the extracted
                // text; a null read-back gives the "Nothing to copy" toast.
                if (selectedText != null) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("newtext", selectedText.toString()));
                    message = "Text Copied";
                } else {
                    message = "Nothing to copy";
                }
                Toast.makeText(keyboard, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public CopyTextListener(AbaMainKeyboardView keyboard) {
        this.keyboard = keyboard;
    }

}
