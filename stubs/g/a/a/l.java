// Stand-in for the emoji library's popup (its obfuscated name kept): a PopupWindow over the anchor
// view k showing a grid of emoji; a tap hands the picked emoji to the listener h.
package g.a.a;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

public class l extends PopupWindow {
    public interface b {
    }

    public interface c {
    }

    public final View k;
    public g.a.a.b.b_2 h;
    public b i;
    public c j;

    public l(View anchor, Context context) {
        super(context);
        this.k = anchor;
        final String[] emoji = new String[48];
        for (int index = 0; index < emoji.length; index++) {
            emoji[index] = new String(Character.toChars(0x1F600 + index));
        }
        GridView grid = new GridView(context);
        grid.setNumColumns(8);
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, emoji));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (h != null) {
                    h.a(new g.a.a.o.a(emoji[position]));
                }
            }
        });
        setContentView(grid);
        setFocusable(false);
    }
}
