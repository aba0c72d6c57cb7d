/*
 * Lists theme thumbnails in a RecyclerView and records which one the user picks. Items with
 * viewType THEME get a ThemeViewHolder: Glide loads their image at 300 by 200, and a tick shows
 * only on the row at selectedPosition. Any other view type inflates an ad layout that is never
 * bound. Tapping a theme saves its position under "backgrounds" and sets "customTheme" to false in
 * the default SharedPreferences. It then rebinds every row, so the tick moves to the tapped row.
 */
package app.keyboard.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.kannadaesy.englishlanguage.kannada.keyboardhasse.R;

import java.util.ArrayList;

public class ThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<ThemeItem> items;
    /**
     * Position of the ticked row. It counts ad rows too, because it is compared with adapter
     * positions.
     */
    public int selectedPosition;
    public Context context;
    public SharedPreferences preferences;
    /**
     * Overwritten by each bind of a theme row, so it holds the last bound item, not the picked
     * one.
     */
    public ThemeItem selectedItem;

    @Override
    public int getItemViewType(int position) {
        // get the view type from the item
        return items.get(position).viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case THEME:
                selectedItem = items.get(holder.getAdapterPosition());
                ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;

                // here i am using Glide third party library to load image.
                Glide.with(context).load(selectedItem.imageResId)
                .override(300, 200)
                .into(themeViewHolder.image);

                // Each rebind after a tap hides the tick on every row except the new
                // selectedPosition.
                if (position == selectedPosition) {
                    themeViewHolder.tick.setVisibility(View.VISIBLE);
                } else {
                    themeViewHolder.tick.setVisibility(View.GONE);
                }
                break;
        }


    }
    /**
     * The only view type with its own layout; onCreateViewHolder treats every other value as an ad
     * row.
     */
    private static final int THEME = 1;


    public ThemeAdapter(ArrayList<ThemeItem> items, int position, Context context) {
        this.items = items;
        this.selectedPosition = position;
        this.context = context;
        // The same default preferences file that the click handler writes the chosen theme to.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public int getItemCount() {
        return items.size(); //return the size of arraylist
    }

    // inflate and return the layout (theme view xml )
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {

            case THEME:
                View v = inflater.inflate(R.layout.theme_adapter, parent, false);
                viewHolder = new ThemeViewHolder(v);
                break;

            // Any type other than THEME, including the default 0, gets the ad layout.
            default:
                View view = inflater.inflate(R.layout.ads_small, parent, false);
                viewHolder = new AdViewHolder(view);
                break;
        }
        return viewHolder;
    }






    /**
     * Holds an ad row. onBindViewHolder has no case for it, so its layout is shown as inflated.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {

        public AdViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ThemeViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public ImageView image;
        public TextView tick;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.mainThemese);
            image = itemView.findViewById(R.id.themes_view);
            tick = itemView.findViewById(R.id.imageTick);
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tapped row's position in the layout becomes the new selection.
                    selectedPosition = getLayoutPosition();
                    SharedPreferences.Editor editor = preferences.edit(); //edit the preferance to keep track of what position is selected
                    editor.putInt("backgrounds", selectedPosition);
                    editor.putBoolean("customTheme", false);
                    // commit writes synchronously, so the preferences are saved before the rows
                    // are redrawn.
                    editor.commit();

                    notifyDataSetChanged(); // notify the position change
                }
            });
        }
    }

}
