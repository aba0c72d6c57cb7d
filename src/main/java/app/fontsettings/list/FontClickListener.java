/*
 * Handles a tap on a font card. It shows the tick at once, records the card's list position as the
 * adapter's selectedIndex, and maps that position to a font asset path. That path goes into the
 * shared static selectedFont and is committed under the key "fontdata" in the default
 * SharedPreferences. It then refreshes the whole list so only the new row keeps its tick, and
 * confirms the change with a Snackbar.
 */
package app.fontsettings.list;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

public final class FontClickListener implements View.OnClickListener {
    public final FontAdapter.FontViewHolder holder;
    public final View itemView;

    public FontClickListener(FontAdapter.FontViewHolder holder, View itemView) {
        this.holder = holder;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View paramView) {
        FontAdapter.FontViewHolder fontViewHolder = this.holder;
        View view = this.itemView;
        // The tick appears immediately. The rebind below then keeps it on this row and clears it
        // on the others.
        fontViewHolder.appliedFont.setVisibility(View.VISIBLE);
        // getLayoutPosition counts every row, ad rows included. The cases below therefore map list
        // positions, not font numbers.
        fontViewHolder.adapter.selectedIndex = fontViewHolder.getLayoutPosition();
        FontAdapter fontAdapter = fontViewHolder.adapter;
        int fontId = fontAdapter.selectedIndex;
        // Positions 0 and 1 share one path. Any position above 17 matches no case, so nothing is
        // stored, but selectedIndex and the tick still move to that row.
        switch (fontId) {
            case 1:
            case 0:
                fontAdapter.selectedFont = "font/nastaliq.ttf";
                // commit writes synchronously, so the value is on disk before the list redraws.
                // This relies on the adapter's editor having been set in onCreateViewHolder.
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 2:
                fontAdapter.selectedFont = "font/Helvetica.ttf";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 3:
                fontAdapter.selectedFont = "font/allertaatencilregular.ttf";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 4:
                fontAdapter.selectedFont = "font/ft4.ttf";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 5:
                fontAdapter.selectedFont = "font/ft5.TTF";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 6:
                fontAdapter.selectedFont = "font/ft6.TTF";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 7:
                fontAdapter.selectedFont = "font/autour2.ttf";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 8:
                fontAdapter.selectedFont = "font/ft8.ttf";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 9:
                fontAdapter.selectedFont = "font/ft9.TTF";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 10:
                fontAdapter.selectedFont = "font/ft10.ttf";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 11:
                fontAdapter.selectedFont = "font/ft11.ttf";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 12:
                fontAdapter.selectedFont = "font/ft12.ttf";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 13:
                fontAdapter.selectedFont = "font/ft13.ttf";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 14:
                fontAdapter.selectedFont = "font/ft14.ttf";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 15:
                fontAdapter.selectedFont = "font/ft15.ttf";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 16:
                fontAdapter.selectedFont = "font/ft16.otf";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
            case 17:
                fontAdapter.selectedFont = "font/ft17.ttf";
                fontAdapter.editor.putString("fontdata", fontAdapter.selectedFont);
                fontAdapter.editor.commit();
                break;
        }
        // Rebinding every row lets onBindViewHolder hide the tick on the previously selected row.
        fontViewHolder.adapter.notifyDataSetChanged();

        // The Snackbar is anchored to the tapped item view and is shown for a short duration.
        Snackbar.make(view, "font is Changed", Snackbar.LENGTH_SHORT).show();
  }
}
