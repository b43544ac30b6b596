/*
 * Robolectric tests of the Sound settings screen, opened from menu entry 2. Tapping one of its
 * rows opens a dialog list; the chosen item opens a second list of sounds or ticks, and picking
 * there updates the row's label. OK saves the choices to the "com.milenor.watch" and "sound_tv"
 * preferences, while cancel and back save nothing. One sound row opens FileSelectionActivity for a
 * short clip, and the tick list has a seconds row whose value is kept between 0 and 30.
 */
package com.milenor.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

import paul.arian.fileselector.FileSelectionActivity;

@RunWith(RobolectricTestRunner.class)
public class SoundTest {

    /**
     * The content uri that FakeMediaStore gives the clip with id 7.
     */
    private static final String CLIP = "content://media/external/audio/media/7";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void choosesAlarmCountdownAndVolumeAndOkSaves() throws Exception {
        Sound sound = open();
        ((SeekBar) sound.findViewById(R.id.seekBar1)).setProgress(40);
        // In this row's first dialog, item 0 leads to the alarm sound list, where row 2 is
        // AIRHORN.
        touch(sound.findViewById(R.id.LinearLayout1));
        pick(dialogList(), 0);
        ListView alarms = dialogList();
        // preview: the row's play icon plays the sample through the SoundPool at the chosen volume
        View play = row(alarms, 2).findViewById(R.id.Image01);
        SoundPool sp = null;
        // The SoundPool field may still be null and loading is asynchronous, so the loop re-clicks
        // and re-reads the field until the airhorn plays. It allows up to 500 rounds, about 5 s.
        for (int i = 0; i < 500 && (sp == null || !shadowOf(sp).wasResourcePlayed(R.raw.airhorn)); i++) {
            Thread.sleep(10);
            play.performClick();
            sp = soundPool(sound);
        }
        assertTrue(shadowOf(sp).wasResourcePlayed(R.raw.airhorn));
        // 40 / 100 = 0.4.
        assertEquals(0.4f, shadowOf(sp).getResourcePlaybacks(R.raw.airhorn).get(0).leftVolume, 0.001f);
        pick(alarms, 2);
        // One alarm choice fills both labels and is saved under two keys.
        assertEquals("AIRHORN", text(sound, R.id.select1));
        assertEquals("AIRHORN", text(sound, R.id.select6));

        touch(sound.findViewById(R.id.LinearLayout3));
        // Item 1 leads to the tick list, and item 2 there is BEEP. The label shows the sound and
        // its seconds count, 5 s here.
        pick(dialogList(), 1);
        pick(dialogList(), 2);
        assertEquals("BEEP  -  5s", text(sound, R.id.select3_1));

        touch(sound.findViewById(R.id.ok));
        assertTrue(sound.isFinishing());
        SharedPreferences saves = app.getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE);
        assertEquals("airhorn", saves.getString("uri_pre_sound_s", null));
        assertEquals("airhorn", saves.getString("uri_coo_sound_s", null));
        assertEquals("beep", saves.getString("uri_wor_tick_s", null));
        // The pre-tick row was never touched, so no key is written for it.
        assertNull(saves.getString("uri_pre_tick_s", null));
        // Volume is saved in both preference files.
        assertEquals(40, saves.getInt("volsp", 0));
        SharedPreferences labels = app.getSharedPreferences("sound_tv", Context.MODE_PRIVATE);
        assertEquals("AIRHORN", labels.getString("sound_2", null));
        assertEquals("BEEP  -  5s", labels.getString("sound3_1", null));
        assertEquals(40, labels.getInt("volsp", 0));
    }

    @Test
    public void cancelAndBackDoNotSave() {
        Sound sound = open();
        touch(sound.findViewById(R.id.LinearLayout2));
        pick(dialogList(), 0);
        // Item 3 is ALERT, which is shown but not saved.
        pick(dialogList(), 3);
        assertEquals("ALERT", text(sound, R.id.select2));
        touch(sound.findViewById(R.id.cancel));
        assertTrue(sound.isFinishing());

        sound = open();
        touch(sound.findViewById(R.id.LinearLayout2));
        pick(dialogList(), 0);
        pick(dialogList(), 3);
        // Back alone finishes the screen without saving.
        sound.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(sound.isFinishing());
        // After both closes, neither file holds the changed keys.
        assertFalse(app.getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE).contains("uri_pre_sound_s"));
        assertFalse(app.getSharedPreferences("sound_tv", Context.MODE_PRIVATE).contains("sound_2"));
    }

    @Test
    public void ownFileRowTakesTheClipFromFileSelection() throws Exception {
        // Permission is granted so the picker can list the media files.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FakeMediaStore.install();
        FakeMediaStore.add(7, "/sdcard/Music/gong.ogg", "Gong", "Bells", "Temple", 4000);
        // This 200 s song exceeds the 10 s limit below, so the picker lists only the 4 s clip.
        FakeMediaStore.add(8, "/sdcard/Music/song.mp3", "Long song", "Album", "Band", 200000);
        // the picker previews the checked clip
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(CLIP)), new MediaInfo(4000, 0));
        Sound sound = open();
        touch(sound.findViewById(R.id.LinearLayout2));
        pick(dialogList(), 0);
        pick(dialogList(), 1);

        ShadowActivity.IntentForResult started = shadowOf(sound).getNextStartedActivityForResult();
        // The file row starts the picker for result with request code 3.
        assertEquals(3, started.requestCode);
        assertEquals(FileSelectionActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(0L, started.intent.getLongExtra("duration_min", -1));
        // Unlike playlists, sounds are limited to 10,000 ms and the picker's menu item is shown.
        assertEquals(10000L, started.intent.getLongExtra("duration_max", -1));
        assertTrue(started.intent.getBooleanExtra("show_menuitem", false));

        // Robolectric does not launch started activities, so the picker is built from the captured
        // intent.
        FileSelectionActivity picker = Robolectric.buildActivity(FileSelectionActivity.class, started.intent)
                .setup().get();
        Launch.idle();
        ListView songs = picker.findViewById(R.id.directorySelectionList);
        assertEquals(1, songs.getAdapter().getCount());
        // Checks the only listed clip.
        songs.performItemClick(row(songs, 0), 0, 0);
        shadowOf(picker).setCurrentFocus(picker.findViewById(R.id.editText));
        touch(picker.findViewById(R.id.ok));
        // ok() sets the result on a worker thread and finishes 50 ms later on the main thread
        for (int i = 0; i < 300 && !picker.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        }
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());

        // The picker's result goes back under the original request intent.
        shadowOf(sound).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("GONG", text(sound, R.id.select2));
        touch(sound.findViewById(R.id.ok));
        SharedPreferences saves = app.getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE);
        // A picked file is saved in two keys: the sound key holds the value checked here, and the
        // _uri key holds the clip's content uri.
        assertEquals("88888", saves.getString("uri_pre_sound_s", null));
        assertEquals(CLIP, saves.getString("uri_pre_sound_s_uri", null));
    }

    @Test
    public void countdownSecondsStayIn0To30AndCommitOnlyOffTheLastRow() {
        app.getSharedPreferences("sound_tv", Context.MODE_PRIVATE).edit()
                .putInt("count_pre", 1).putInt("count_wor", 29).commit();
        Sound sound = open();
        String before = text(sound, R.id.select2_1);
        touch(sound.findViewById(R.id.LinearLayout2));
        pick(dialogList(), 1);
        ListView ticks = dialogList();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Row 9 of the tick list is the seconds row, with a minus button (imageView1) and a plus
        // button (imageView2).
        View seconds = row(ticks, 9);
        seconds.findViewById(R.id.imageView1).performClick();
        seconds.findViewById(R.id.imageView1).performClick();
        assertEquals("0s", ((TextView) seconds.findViewById(R.id.textView14)).getText().toString());
        // Picking the seconds row itself neither closes the dialog nor changes the label.
        pick(ticks, 9);
        assertTrue(dialog.isShowing());
        assertEquals(before, text(sound, R.id.select2_1));
        // Picking sound row 3 (CLICK) commits the choice with the adjusted 0 s and closes the
        // dialog.
        pick(ticks, 3);
        assertFalse(dialog.isShowing());
        assertEquals("CLICK  -  0s", text(sound, R.id.select2_1));

        touch(sound.findViewById(R.id.LinearLayout3));
        pick(dialogList(), 1);
        ticks = dialogList();
        seconds = row(ticks, 9);
        seconds.findViewById(R.id.imageView2).performClick();
        seconds.findViewById(R.id.imageView2).performClick();
        assertEquals("30s", ((TextView) seconds.findViewById(R.id.textView14)).getText().toString());
        pick(ticks, 6);
        assertEquals("TICK  -  30s", text(sound, R.id.select3_1));
        touch(sound.findViewById(R.id.ok));
        SharedPreferences saves = app.getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE);
        // Saved counts are the clamped values.
        assertEquals(0, saves.getInt("count_pre", -1));
        assertEquals(30, saves.getInt("count_wor", -1));
    }

    private static Sound open() {
        return Launch.fromMenu(2, Sound.class);
    }

    private static void touch(View v) {
        Launch.touch(v);
        Launch.idle();
    }

    private static ListView dialogList() {
        Launch.idle();
        // Idles first so the dialog opened by the previous tap is the latest one.
        return ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
    }

    /** The row view at {@code pos}, scrolled into view and laid out. */
    private static View row(ListView list, int pos) {
        list.setSelection(pos);
        Launch.idle();
        // setSelection scrolls the row into view. getChildAt takes an index among the visible
        // children, so the first visible position is subtracted.
        return list.getChildAt(pos - list.getFirstVisiblePosition());
    }

    private static void pick(ListView list, int pos) {
        // Passing the real row view lets click handlers that read the view see the right row.
        list.performItemClick(row(list, pos), pos, pos);
        Launch.idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static SoundPool soundPool(Sound sound) throws Exception {
        // The field is private and read by name, so renaming "sp" in Sound breaks this lookup.
        Field f = Sound.class.getDeclaredField("sp");
        f.setAccessible(true);
        return (SoundPool) f.get(sound);
    }
}
