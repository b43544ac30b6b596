/*
 * Holds a fixed title and an icon resource id that can change later.
 */
package com.milenor.watch;

public class Drawer_Header {
    public final String mTitle;
    public int mIconRes;

    public Drawer_Header(String title, int iconRes) {
        mTitle = title;
        mIconRes = iconRes;
    }
}
