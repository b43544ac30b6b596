package com.android.app.data;

/**
 * The content authority of this app. The file selector and the dialog builder read
 * CONTENT_AUTHORITY by reflection to pick their layouts, fonts and button backgrounds.
 */
public class Authority {
    public static final String CONTENT_AUTHORITY = "com.milenor.watch.calendarprovider";
}
