/*
 * Holds one row's view type and image resource id for ThemeAdapter.
 */
package app.keyboard.ui;

public class ThemeItem {
    public int viewType;
    public int imageResId;

    public ThemeItem() {
        //empty constructor
    }

    public ThemeItem(int imageResId) {
        this.imageResId = imageResId;
    }

}
