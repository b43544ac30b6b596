/*
 * Holds one title string, fixed when constructed.
 */
package com.milenor.watch;

public class Drawer_Category {

    public final String mTitle;

    public Drawer_Category(String title) {
        mTitle = title;
    }
}
