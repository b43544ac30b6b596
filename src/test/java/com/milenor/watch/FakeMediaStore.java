/*
 * Answers the file pickers' audio queries in Robolectric tests. install clears the static row list
 * and registers this provider under the authority media. add appends one row. query returns every
 * row in COLUMNS order, whatever uri, projection, selection or sort order it is given. The rows
 * are static, so each test calls install before adding. insert, update and delete change nothing.
 */
package com.milenor.watch;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/**
 * The device's audio MediaStore for the file pickers: every query returns the rows added with
 * {@link #add}. Install it with {@link #install()}.
 */
public class FakeMediaStore extends ContentProvider {

    private static final String[] COLUMNS =
            {"_id", "_data", "title", "album", "artist", "album_id", "artist_id", "duration", "track"};
    private static final List<Object[]> ROWS = new ArrayList<Object[]>();

    static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    static void add(long id, String path, String title, String album, String artist, long duration) {
        // album_id, artist_id and track are always 1; each value must line up with its name in
        // COLUMNS.
        ROWS.add(new Object[] {id, path, title, album, artist, 1, 1, duration, 1});
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        // selection and args are not applied, so any narrowing seen in the pickers comes from
        // their own code.
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        for (Object[] row : ROWS) {
            cursor.addRow(row);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
