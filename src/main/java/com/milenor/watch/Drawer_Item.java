/*
 * Holds a title, icon resource id and colour value, all fixed at construction.
 */
package com.milenor.watch;

public class Drawer_Item {

    public final String mTitle;
    public final int mIconRes;
    public final int mColor;

    public Drawer_Item(String title, int iconRes, int color) {
        mTitle = title;
        mIconRes = iconRes;
        mColor = color;
    }
}
