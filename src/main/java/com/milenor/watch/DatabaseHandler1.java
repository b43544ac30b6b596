/*
 * Stores records in one SQLite table, keyed by an integer tag, with a repeat count, a time and a
 * text. Each method takes the object's lock, opens the database, runs one insert, query or delete,
 * and closes it again. Lookups by tag read the first matching row, or return 0, 0 or "" when none
 * exists. getDb1 hands out one shared instance, though the constructor stays public.
 */
package com.milenor.watch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler1 extends SQLiteOpenHelper {
    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "alarmDatabase";

    // Alarm table name and columns
    private static final String TABLE_DB = "table_data";

    /**
     * Column order matters: getAllData, getTime, getRepeat and getText read by index, with 1 tag,
     * 2 repeat, 3 time and 4 text, so onCreate must keep this order.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_TAG = "tag";
    private static final String KEY_REPEAT = "repeat";
    private static final String KEY_TIME = "time";
    private static final String KEY_TEXT = "text";

    /**
     * Created by the first getDb1 call; contexts passed to later calls are ignored.
     */
    private static DatabaseHandler1 instance;

    public DatabaseHandler1(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        //3rd argument to be passed is CursorFactory instance
    }

    // Singleton pattern
    public static synchronized DatabaseHandler1 getDb1(Context context) {
        if (instance == null)
            instance = new DatabaseHandler1(context);

        return instance;
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY aliases the rowid, so ids are assigned on insert. The LONG type name
        // gets numeric affinity, and tag is not unique, so duplicate tags can be stored.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_DB + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_TAG + " INTEGER,"
                + KEY_REPEAT + " INTEGER," + KEY_TIME + " LONG,"
                + KEY_TEXT + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DB);

        // Create tables again
        onCreate(db);
    }

    public synchronized String getDataBaseName() {

        return DATABASE_NAME;
    }

    // Adding new alarm
    public synchronized void addData(int tag, int rep, long time, String txt) {
        // No check for an existing tag is made, and a failed insert (returned as -1) is not
        // reported.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TAG, tag); // Alarm Tag
        values.put(KEY_REPEAT, rep); // Alarm Repeat
        values.put(KEY_TIME, time); // Alarm Time
        values.put(KEY_TEXT, txt); // Alarm Text

        // Inserting Row
        db.insert(TABLE_DB, null, values);
        // The connection closes after every call, so each method reopens the database.
        db.close(); // Closing database connection
    }

    // Getting all alarm tags
    public synchronized List<Integer> getAllData() {

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_DB + " WHERE " + KEY_TAG + " LIKE '%'";
        SQLiteDatabase db = this.getReadableDatabase();
        // LIKE '%' matches any non-null tag, so rows with a null tag are left out; without ORDER
        // BY the order of the list is not fixed.
        Cursor cursor = db.rawQuery(selectQuery, null);


        // looping through all rows and adding to list
        List<Integer> tempList = new ArrayList<Integer>();
        if (cursor.moveToFirst()) {
            do {
                // Column 1 is the tag, read as text and parsed back to int.
                int tag = Integer.parseInt(cursor.getString(1));

                tempList.add(tag);
            } while (cursor.moveToNext());
        }
        cursor.close();

        db.close();
        // return tag list
        return tempList;
    }

    // get Time
    public synchronized Long getTime(int tag) {
        // Stays 0 when no row has this tag; with duplicate tags the first returned row wins.
        long time = 0;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_DB, new String[]{KEY_ID, KEY_TAG, KEY_REPEAT, KEY_TIME, KEY_TEXT}, KEY_TAG + "=?", new String[]{String.valueOf(tag)}, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            // Column 3 holds the time and is parsed from its text form.
            time = Long.parseLong(cursor.getString(3));
        }

        if (cursor != null) {
            cursor.close();
        }
        db.close();

        return time;
    }

    // get Repeat
    public synchronized Integer getRepeat(int tag) {
        // Stays 0 when the tag is absent.
        int repeat = 0;

        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_DB, new String[]{KEY_ID, KEY_TAG, KEY_REPEAT, KEY_TIME, KEY_TEXT}, KEY_TAG + "=?", new String[]{String.valueOf(tag)}, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            repeat = Integer.parseInt(cursor.getString(2));
        }

        if (cursor != null) {
            cursor.close();
        }

        db.close();
        return repeat;
    }

    // get Text
    public synchronized String getText(int tag) {
        // Returns "" for an absent tag, but null when the row's text column is NULL.
        String text = "";
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_DB, new String[]{KEY_ID, KEY_TAG, KEY_REPEAT, KEY_TIME, KEY_TEXT}, KEY_TAG + "=?", new String[]{String.valueOf(tag)}, null, null, null, null);

        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();

            text = cursor.getString(4);
        }

        if (cursor != null) {
            cursor.close();
        }
        db.close();

        return text;
    }


    // Deleting alarm by tag
    public synchronized void deleteData(int tag) {
        // Removes every row with this tag, duplicates included; an absent tag deletes nothing.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_DB, KEY_TAG + " = ?",
                new String[]{String.valueOf(tag)});
        db.close();
    }
}
