/*
 * Holds one list row: its preview drawable resource id and view type.
 */
package app.fontsettings.list;

public class FontItem {

    public int drawableId;
    public int viewType;

    public FontItem() {

    }

    public FontItem(int id) {
        this.drawableId = id;
    }

}
