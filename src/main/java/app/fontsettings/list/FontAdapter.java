/*
 * Shows a RecyclerView list that mixes font preview cards (view type 1) with ad rows (view type
 * 2), and marks the chosen font with a tick. The list position in selectedIndex is shared state.
 * FontClickListener writes it through the holder's adapter reference and then calls
 * notifyDataSetChanged, and onBindViewHolder reads it to decide which row shows the tick.
 * onCreateViewHolder also fills the preferences and editor fields that the click listener uses to
 * persist the chosen font path.
 */
package app.fontsettings.list;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

import java.util.List;

public class FontAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public SharedPreferences.Editor editor;
    public List<FontItem> fonts;
    public Context context;

    public int selectedIndex;
    /**
     * Static, so every adapter instance shares it. The click listener overwrites it with the asset
     * path it stores.
     */
    public static String selectedFont = "";
    public SharedPreferences preferences;

    public FontAdapter(List<FontItem> fontItems, int selectedIndex, Context context) {
        this.fonts = fontItems;
        this.context = context;
        this.selectedIndex = selectedIndex;
        PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Each item's viewType picks the layout in onCreateViewHolder, where only 1 and 2 are
        // handled. Any other type leaves viewHolder null.
        return fonts.get(position).viewType;
    }

    @Override
    public int getItemCount() {
        return fonts.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // This runs for every new holder, so editor is set before any card can be clicked. A click
        // can only come from a holder created here.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        editor = preferences.edit();
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case 1:
                View v1 = inflater.inflate(R.layout.text_fonts_view_adapter, viewGroup, false);
                viewHolder = new FontViewHolder(v1);
                break;

            case 2:
                View v2 = inflater.inflate(R.layout.ads_small_fnt, viewGroup, false);
                viewHolder = new AdsViewHolder(v2);
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final FontItem fontItem = fonts.get(holder.getAdapterPosition());

        switch (holder.getItemViewType()) {


            case 1:
                FontItem item = fonts.get(holder.getAdapterPosition());
                FontViewHolder fontViewHolder = (FontViewHolder) holder;
                fontViewHolder.fontPreview.setBackground(fontViewHolder.fontPreview.getResources().getDrawable(item.drawableId));
                // Only the row whose position equals selectedIndex shows the tick. For example,
                // with selectedIndex 3, row 3 is VISIBLE and every other font row is INVISIBLE,
                // which hides the tick but keeps its layout space.
                fontViewHolder.appliedFont.setVisibility(position != selectedIndex ? View.INVISIBLE : View.VISIBLE);
                break;

            case 2:

                break;
        }
    }


    public class AdsViewHolder extends RecyclerView.ViewHolder {
        public AdsViewHolder(View itemView) {
            super(itemView);

        }
    }


    public class FontViewHolder extends RecyclerView.ViewHolder {
        public ImageView fontPreview;
        public TextView appliedFont;
        public CardView card;
        // The owning adapter, reached from the card's click listener
        public final FontAdapter adapter = FontAdapter.this;

        public FontViewHolder(View itemView) {
            super(itemView);
            fontPreview = itemView.findViewById(R.id.tickmarkview);
            appliedFont = itemView.findViewById(R.id.appliedfont);
            card = itemView.findViewById(R.id.cardviewsss);
            // Each holder gets its own listener bound to itself and its item view. The listener
            // reads the layout position at click time, so a recycled holder reports its current
            // row.
            card.setOnClickListener(new FontClickListener(this, itemView));
        }
    }
}
