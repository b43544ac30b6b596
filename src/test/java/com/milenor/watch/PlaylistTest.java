/*
 * Tests of the playlist screens, run against shared preferences that seed() fills with two
 * playlists, ids 11 and 22. Each test opens Select_playlist from the menu and reads its rows from
 * parentView by position. It then taps or long-presses rows and follows the chain of started
 * activities through Select_music to the file picker. A picker's result is handed back by hand
 * with returnResult. Premium is granted by calling the purchase listener directly, and the billing
 * flags are read back from the "billing" preferences.
 */
package com.milenor.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder2;
import com.milenor.watch.inappbilling.util.IabResult;
import com.milenor.watch.inappbilling.util.Purchase;

import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import paul.arian.fileselector.FileSelectionActivity;

@RunWith(RobolectricTestRunner.class)
public class PlaylistTest {

    /**
     * Set only by picker() and used by returnResult and Launch.next, so picker must run first to
     * route a result back and reach the reopened Select_playlist.
     */
    private Select_music music;

    @Before
    public void seed() {
        // playlist_views is the row count, and playlist_idN maps row N to a playlist id. select_id
        // 4 is the value that makes a tap write timer_playlist_id4.
        prefs("com.milenor.watch").edit().putInt("playlist_views", 2).putInt("playlist_id0", 11)
                .putInt("playlist_id1", 22).putInt("select_id", 4).commit();
        // Names and durations are keyed by playlist id.
        prefs("settings").edit().putString("playlist_name11", "RUN").putString("playlist_duration11", "00:10:00")
                .putString("playlist_name22", "WALK").putString("playlist_duration22", "00:20:00").commit();
        // Playlist 22 claims 3 songs but only indexes 0 and 2 have names. After a pick, the test
        // checks that the count becomes 2 and that index 2 is cleared.
        prefs("com.milenor.watch.ListView_mp").edit().putInt("views22", 3).putString("tv_file22_0", "Old")
                .putString("tv_file22_2", "Old3").commit();
    }

    @Test
    public void rowsFromPrefsAndTapSelectsPlaylistForWorkout() {
        Select_playlist p = open();
        // One row is shown per playlist_views entry, in playlist_idN order.
        assertEquals(2, rows(p).getChildCount());
        assertEquals("RUN", text(row(p, 0), R.id.select1));
        assertEquals("00:10:00", text(row(p, 0), R.id.select2));
        assertEquals("WALK", text(row(p, 1), R.id.select1));
        assertEquals("00:20:00", text(row(p, 1), R.id.select2));

        // Tapping a row stores its id both as the selected playlist and as the timer's playlist,
        // then finishes and starts Main. idle(50) runs the click's delayed work.
        row(p, 1).findViewById(R.id.mainrow).performClick();
        idle(50);
        assertEquals(22, prefs("com.milenor.watch").getInt("selected_playlist_id", 0));
        assertEquals(22, prefs("settings").getInt("timer_playlist_id4", 0));
        assertTrue(p.isFinishing());
        assertEquals(Main.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutPremiumNoCopyDeleteAndAddShowsPremiumDialog() {
        Select_playlist p = open();
        // Without premium, a long press opens no menu at all.
        row(p, 0).findViewById(R.id.mainrow).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());

        // Without premium, the add button shows this dialog instead of adding a row.
        NiftyDialogBuilder2 dialog = premiumDialog(p);
        assertTrue(dialog.isShowing());
        assertEquals(2, rows(p).getChildCount());
        assertEquals("NO", button(dialog, R.id.button2).getText().toString());
        assertEquals("LEARN MORE", button(dialog, R.id.button3).getText().toString());
        Button buy = button(dialog, R.id.button1);
        assertEquals("YES", buy.getText().toString());
        // YES only closes the dialog, because no purchase completes here: flag_billing stays false
        // and the row count stays at 2.
        buy.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(prefs("billing").getBoolean("flag_billing", false));
        assertEquals(2, rows(p).getChildCount());

        button(premiumDialog(p), R.id.button3).performClick();
        Launch.next(p, LearnMore.class);
    }

    @Test
    public void premiumAddsCopiesAndDeletesRows() {
        Select_playlist p = open();
        // Completing the purchase through the listener, with response 0 and the premium SKU, sets
        // flag_billing and unlocks the row menu and the add button.
        p.mPurchaseFinishedListener.onIabPurchaseFinished(new IabResult(0, "OK"),
                new Purchase("com.milenor.watch.premium"));
        assertTrue(prefs("billing").getBoolean("flag_billing", false));

        // Long-pressing the WALK row shows DELETE at position 0 and COPY at position 1.
        ListView menu = longPress(p, 1);
        assertEquals("DELETE", item(menu, 0));
        assertEquals("COPY", item(menu, 1));
        // COPY inserts the new row at the top under a fresh id and copies the name, the duration
        // and every song key. For example, "Old3" at song index 2 reappears under the new id.
        menu.performItemClick(null, 1, 1);
        assertEquals(3, rows(p).getChildCount());
        int copy = row(p, 0).getId();
        assertEquals("WALK", text(row(p, 0), R.id.select1));
        assertEquals("00:20:00", text(row(p, 0), R.id.select2));
        assertEquals("Old3", prefs("com.milenor.watch.ListView_mp").getString("tv_file" + copy + "_2", null));

        // DELETE on the copy removes its row and its keys in both preference files, and the count
        // drops back to 2.
        longPress(p, 0).performItemClick(null, 0, 0);
        assertEquals(2, rows(p).getChildCount());
        assertEquals(2, prefs("com.milenor.watch").getInt("playlist_views", 0));
        assertNull(prefs("settings").getString("playlist_name" + copy, null));
        assertNull(prefs("com.milenor.watch.ListView_mp").getString("tv_file" + copy + "_2", null));

        // With premium, add inserts a row at the top named PLAYLIST 3, since it becomes the third
        // row, and stores the new count.
        addButton(p).performClick();
        assertEquals(3, rows(p).getChildCount());
        assertEquals("PLAYLIST 3", text(row(p, 0), R.id.select1));
        assertEquals(3, prefs("com.milenor.watch").getInt("playlist_views", 0));
    }

    @Test
    public void pickedSongsAreStoredAndRowShowsTotalDuration() throws Exception {
        // The two songs last 61.5 s and 3599.5 s, for 3661 s in total, which the row later shows
        // as 01:01:01.
        FakeMediaStore.install();
        FakeMediaStore.add(1, "/music/a.mp3", "Alpha", "Album", "Ann", 61500);
        FakeMediaStore.add(2, "/music/b.mp3", "Beta", "Album", "Bob", 3599500);
        Select_playlist p = open();

        // Cancel keeps the old list and returns to Select_playlist.
        FileSelectionActivity picker = picker(p);
        // Cancel finishes the picker. Its result goes back to Select_music, which reopens
        // Select_playlist with the stored list unchanged: 3 songs and 00:20:00.
        Launch.touch(picker.findViewById(R.id.can));
        assertTrue(picker.isFinishing());
        returnResult(picker);
        p = Launch.next(music, Select_playlist.class);
        assertEquals(3, prefs("com.milenor.watch.ListView_mp").getInt("views22", 0));
        assertEquals("00:20:00", text(row(p, 1), R.id.select2));

        picker = picker(p);
        Intent request = picker.getIntent();
        // For playlists the picker has no duration limit and hides its menu item.
        assertEquals(0L, request.getLongExtra("duration_min", -1));
        assertEquals(Long.MAX_VALUE, request.getLongExtra("duration_max", -1));
        assertFalse(request.getBooleanExtra("show_menuitem", false));
        // "all" checks both songs.
        Launch.touch(picker.findViewById(R.id.all));
        assertEquals(2, ((ListView) picker.findViewById(R.id.directorySelectionList)).getCheckedItemCount());
        Launch.touch(picker.findViewById(R.id.ok));
        // ok() runs on a thread that posts exit(), which finishes 50 ms later.
        for (int i = 0; i < 500 && !picker.isFinishing(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(picker.isFinishing());
        returnResult(picker);
        p = Launch.next(music, Select_playlist.class);
        // The new duration is the sum of the picked songs and is saved as well as shown.
        assertEquals("01:01:01", text(row(p, 1), R.id.select2));
        assertEquals("01:01:01", prefs("settings").getString("playlist_duration22", null));

        SharedPreferences list = prefs("com.milenor.watch.ListView_mp");
        // The stored list is replaced rather than merged: the count is 2, the old entry 2 is gone,
        // and the uris are built from the media ids.
        assertEquals(2, list.getInt("views22", 0));
        assertEquals("Alpha", list.getString("tv_file22_0", null));
        assertEquals("content://media/external/audio/media/2", list.getString("tv_uri22_1", null));
        assertEquals("Bob", list.getString("tv_artist22_1", null));
        assertNull(list.getString("tv_file22_2", null));
        SharedPreferences uri = prefs("uri");
        // The "uri" preferences keep a parallel copy of the list under their own keys.
        assertEquals(2, uri.getInt("views22", 0));
        assertEquals("content://media/external/audio/media/1", uri.getString("uri_list22_0", null));
        assertEquals("Beta", uri.getString("file_list22_1", null));
    }

    @Test
    public void learnMoreOkForcesPurchaseFlowAndCancelOnlyCloses() {
        Select_playlist p = open();
        button(premiumDialog(p), R.id.button3).performClick();
        LearnMore more = Launch.next(p, LearnMore.class);
        // Cancel closes LearnMore without setting the force flag.
        Launch.touch(more.findViewById(R.id.cancel));
        idle(100);
        assertTrue(more.isFinishing());
        assertFalse(prefs("billing").getBoolean("flag_forceinappbilling", false));

        button(premiumDialog(p), R.id.button3).performClick();
        more = Launch.next(p, LearnMore.class);
        // OK sets flag_forceinappbilling before closing.
        Launch.touch(more.findViewById(R.id.ok));
        idle(100);
        assertTrue(more.isFinishing());
        assertTrue(prefs("billing").getBoolean("flag_forceinappbilling", false));

        ShadowLog.clear();
        // LearnMore closes and Select_playlist, below it, resumes.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(p);
        // The default is true here, so the assertion proves the flag was stored as false rather
        // than just absent. Resuming consumes the flag and starts a purchase, which fails in the
        // test and leaves only a log line.
        assertFalse(prefs("billing").getBoolean("flag_forceinappbilling", true));
        assertFalse(prefs("billing").getBoolean("flag_billing", false));
        assertNull(ShadowToast.getLatestToast());
        assertTrue(ShadowLog.getLogsForTag("Select_playlist").stream()
                .anyMatch(l -> l.msg.startsWith("Purchase Failure")));
    }

    private static Select_playlist open() {
        // Menu entry 3 opens Select_playlist.
        return Launch.fromMenu(3, Select_playlist.class);
    }

    /** Taps row 1's edit control and returns the picker Select_music opened (music is kept). */
    private FileSelectionActivity picker(Select_playlist p) {
        ((ViewGroup) row(p, 1).findViewById(R.id.mainrow)).getChildAt(1).performClick();
        // Tapping the edit control selects playlist 22 and finishes p. Select_music starts and
        // opens the picker on its own, which the next lines follow.
        idle(50);
        assertTrue(p.isFinishing());
        assertEquals(22, prefs("com.milenor.watch").getInt("selected_playlist_id", 0));
        music = Launch.next(p, Select_music.class);
        FileSelectionActivity picker = Launch.next(music, FileSelectionActivity.class);
        // Let the spinner's delayed reload pass; on a device the search box holds the focus.
        idle(300);
        shadowOf(picker).setCurrentFocus(picker.findViewById(R.id.editText));
        return picker;
    }

    private void returnResult(Activity picker) {
        // Robolectric does not route a finished activity's result, so this hands the picker's
        // result code and intent to music. The result is matched to music's request by the
        // picker's launch intent.
        shadowOf(music).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }

    private static NiftyDialogBuilder2 premiumDialog(Select_playlist p) {
        // Only works without premium; with premium the same tap adds a row instead.
        addButton(p).performClick();
        return NiftyDialogBuilder2.getInstance(p);
    }

    private static ListView longPress(Select_playlist p, int index) {
        row(p, index).findViewById(R.id.mainrow).performLongClick();
        // The long press shows its menu as the newest dialog, with its ListView under
        // android.R.id.list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(android.R.id.list);
    }

    private static String item(ListView list, int position) {
        // The adapter items are maps, and the label sits under the "text" key.
        return ((Map<?, ?>) list.getAdapter().getItem(position)).get("text").toString();
    }

    private static Button button(Dialog dialog, int id) {
        Button b = dialog.findViewById(id);
        // A hidden button fails here rather than being clicked silently.
        assertEquals(View.VISIBLE, b.getVisibility());
        return b;
    }

    private static View addButton(Activity p) {
        ViewGroup content = p.findViewById(android.R.id.content);
        // The add button is found by position as the third child of the layout root, so reordering
        // that layout breaks this lookup.
        return ((ViewGroup) content.getChildAt(0)).getChildAt(2);
    }

    private static ViewGroup rows(Activity p) {
        return p.findViewById(R.id.parentView);
    }

    private static View row(Activity p, int index) {
        return rows(p).getChildAt(index);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void idle(long ms) {
        // Advances the main looper's clock by ms, running every post due within that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
