/*
 * Lets the user pick songs for one playlist. onCreate launches FileSelectionActivity once, and
 * onActivityResult saves the returned list only on RESULT_OK. In every case it then opens
 * Select_playlist and finishes. save rewrites the playlist's rows in two preference files, under
 * keys built from the playlist id and the row index. It then stores the summed duration as
 * hh:mm:ss in the settings file.
 */
package com.milenor.watch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Locale;

import paul.arian.fileselector.FileSelectionActivity;
import paul.arian.fileselector.Songhelper;

/**
 * Picks the songs of the playlist whose id Select_playlist stored as selected_playlist_id, with
 * FileSelectionActivity in its multi-choice mode, stores them under the keys Select_playlist
 * copies and deletes, and returns to Select_playlist.
 */
public class Select_music extends Activity {

    /**
     * This is the extra under which the picker returns its list of Songhelper.
     */
    private static final String FILES_TO_UPLOAD = "upload";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check stops a recreated activity from launching a second picker; the pending result
        // is still delivered to the new instance.
        if (savedInstanceState == null) {
            Intent i = new Intent(this, FileSelectionActivity.class);
            // The picker drops durations at either bound, as FileSelectionTest shows with Sound's
            // picker, so a zero-length song is not offered here.
            i.putExtra("duration_min", 0L);
            i.putExtra("duration_max", Long.MAX_VALUE);
            startActivityForResult(i, 1);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancel, or any other result code, leaves the stored playlist untouched.
        if (resultCode == RESULT_OK) {
            save((ArrayList<Songhelper>) intent.getSerializableExtra(FILES_TO_UPLOAD));
        }
        // Select_playlist is started anew and this screen finishes. The back animations make the
        // move look like a step back.
        startActivity(new Intent(this, Select_playlist.class));
        finish();
        overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

    /**
     * The picked songs replace the playlist's old list, and its duration becomes their sum.
     */
    private void save(ArrayList<Songhelper> songs) {
        // The same id keys both files; it is 0 when Select_playlist stored none.
        int id = getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE).getInt("selected_playlist_id", 0);
        SharedPreferences listmp = getSharedPreferences("com.milenor.watch.ListView_mp", Context.MODE_PRIVATE);
        SharedPreferences.Editor tv_edit = listmp.edit();
        SharedPreferences.Editor uri_edit = getSharedPreferences("uri", Context.MODE_PRIVATE).edit();
        // The old count is read from listmp before any edit is applied, so every old row is
        // removed even when the new list is shorter. Removals and puts share one editor, where a
        // later put of the same key wins over the removal.
        for (int y = 0; y < listmp.getInt("views" + id, 0); y++) {
            tv_edit.remove("tv_file" + id + "_" + y).remove("tv_uri" + id + "_" + y).remove("tv_artist" + id + "_" + y);
            uri_edit.remove("uri_list" + id + "_" + y).remove("file_list" + id + "_" + y);
        }
        long duration = 0;
        for (int y = 0; y < songs.size(); y++) {
            Songhelper song = songs.get(y);
            tv_edit.putString("tv_file" + id + "_" + y, song.getmTitle());
            tv_edit.putString("tv_uri" + id + "_" + y, song.getmUri());
            tv_edit.putString("tv_artist" + id + "_" + y, song.getmArtist());
            uri_edit.putString("uri_list" + id + "_" + y, song.getmUri());
            uri_edit.putString("file_list" + id + "_" + y, song.getmTitle());
            // For example, songs of 180000 and 200000 ms sum to 380000.
            duration += song.getmDur();
        }
        // views records the row count, and both files get the same value so readers of either
        // agree.
        tv_edit.putInt("views" + id, songs.size()).apply();
        uri_edit.putInt("views" + id, songs.size()).apply();
        // 380000 ms gives 380 s and is formatted as 00:06:20. The hours are not capped, so that
        // field can exceed two digits.
        long seconds = duration / 1000;
        getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("playlist_duration" + id, String.format(Locale.US,
                "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)).apply();
    }
}
