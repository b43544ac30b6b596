/*
 * Drives the two file pickers through the screens that open them, with FakeMediaStore as the audio
 * source and Robolectric's MediaPlayer shadow for previews. Each test installs the store, adds
 * songs and opens a picker. It then reads the shown rows through the list's adapter. song also
 * registers each content uri with the player shadow so that a preview can prepare. Work the
 * pickers run on new threads or post with a delay is waited for with joined and idleFor before
 * anything is asserted. Results are read from the finished picker's result code and intent.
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
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder2;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import paul.arian.fileselector.FileSelectionActivity;
import paul.arian.fileselector.FileSelectionActivity1;
import paul.arian.fileselector.Songhelper;

@RunWith(RobolectricTestRunner.class)
public class FileSelectionTest {

    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void musicPickerListsSearchesFiltersAndReturnsCheckedSongs() throws Exception {
        FakeMediaStore.install();
        song(1, "Morning Run", "Fit", "Alpha", 180000);
        song(2, "Evening Walk", "Run Hits", "Beta", 240000);
        song(3, "Cool Down", "Chill", "Runner", 200000);
        // Select_music saves the picked songs to the playlist with this id.
        app.getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE).edit().putInt("selected_playlist_id", 4).commit();
        Select_music selectMusic = Robolectric.buildActivity(Select_music.class).setup().get();
        // Select_music starts the picker from its onCreate, so Launch.next finds that intent.
        FileSelectionActivity picker = focused(Launch.next(selectMusic, FileSelectionActivity.class));
        assertEquals(Arrays.asList("Morning Run", "Evening Walk", "Cool Down"), titles(picker));
        // When the picker is opened for music, the info item stays hidden.
        assertFalse(infoItemVisible(picker));

        // The default search field is the title, and only "Morning Run" contains run.
        search(picker, "run");
        assertEquals(Arrays.asList("Morning Run"), titles(picker));
        // Spinner position 1 searches artists; Runner matches, so Cool Down is the only row.
        field(picker, 1);
        assertEquals(Arrays.asList("Cool Down"), titles(picker));
        // Position 3 searches every field: the title Morning Run, the album Run Hits and the
        // artist Runner each match.
        field(picker, 3);
        assertEquals(Arrays.asList("Morning Run", "Evening Walk", "Cool Down"), titles(picker));

        ListView list = picker.findViewById(R.id.directorySelectionList);
        // The listener is set before the click, so the preview's player is captured and strict
        // from its creation.
        List<MediaPlayer> players = strictPlayers();
        // Checking a row starts its preview on a new thread, which joined waits for.
        joined(() -> list.performItemClick(null, 0, 0));
        assertTrue(players.get(0).isPlaying());
        // Rows 0 and 2 are checked, and the result keeps list order, as the assertions on songs
        // show.
        joined(() -> list.performItemClick(null, 2, 2));
        joined(() -> Launch.touch(picker.findViewById(R.id.ok)));
        // Finishing is left to a main-looper post, so the clock is moved forward before the
        // checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        @SuppressWarnings("unchecked")
        List<Songhelper> songs = (List<Songhelper>) shadowOf(picker).getResultIntent().getSerializableExtra("upload");
        assertEquals(2, songs.size());
        assertEquals("Morning Run", songs.get(0).getmTitle());
        // The returned uri is built from the external audio base and the row's _id, not from its
        // _data path.
        assertEquals("content://media/external/audio/media/1", songs.get(0).getmUri());
        assertEquals("Cool Down", songs.get(1).getmTitle());
        assertEquals(200000L, (long) songs.get(1).getmDur());
    }

    @Test
    public void soundPickerShowsInfoDialogAndCancelsWithoutResult() throws Exception {
        FakeMediaStore.install();
        song(1, "Beep", "Alerts", "Me", 3000);
        FileSelectionActivity picker = openFromSound();
        assertEquals(Arrays.asList("Beep"), titles(picker));
        // Opened from Sound, the picker shows the info item, unlike the music picker.
        assertTrue(infoItemVisible(picker));

        // item3 opens the info dialog, which is closed by its button1.
        shadowOf(picker).clickMenuItem(R.id.item3);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof NiftyDialogBuilder2);
        assertTrue(info.isShowing());
        assertEquals(picker.getString(R.string.fileselector_info_dialog),
                ((TextView) info.findViewById(R.id.message)).getText().toString());
        info.findViewById(R.id.button1).performClick();
        assertFalse(info.isShowing());

        // Cancel gives RESULT_CANCELED with no result intent, so Sound has nothing to save.
        Launch.touch(picker.findViewById(R.id.can));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(shadowOf(picker).getResultIntent());
    }

    @Test
    public void durationRangeIsExclusiveAndSearchMatchesChosenFieldIgnoringCase() throws Exception {
        FakeMediaStore.install();
        song(1, "Gym Zero", "Sports", "Coach", 0);
        song(2, "Gym Bell", "Sports", "Coach", 1);
        song(3, "Whistle", "Gym Kit", "Ref", 9999);
        song(4, "Gym Ten", "Sports", "Coach", 10000);
        song(5, "Horn", "Loud", "GYMBRO", 5000);
        FileSelectionActivity picker = openFromSound();
        // Durations of 0 and 10000 ms are dropped while 1, 9999 and 5000 stay, so the range
        // excludes both ends.
        assertEquals(Arrays.asList("Gym Bell", "Whistle", "Horn"), titles(picker));

        // The mixed-case gYm still matches Gym and GYMBRO, so matching ignores case.
        search(picker, "gYm");
        assertEquals(Arrays.asList("Gym Bell"), titles(picker));
        field(picker, 1);
        assertEquals(Arrays.asList("Horn"), titles(picker));
        // Position 2 searches albums, and only Whistle's album Gym Kit matches.
        field(picker, 2);
        assertEquals(Arrays.asList("Whistle"), titles(picker));
        field(picker, 3);
        assertEquals(Arrays.asList("Gym Bell", "Whistle", "Horn"), titles(picker));
        // A text that no row holds leaves no rows; titles also returns an empty list when the list
        // is hidden.
        search(picker, "xyz");
        assertEquals(Collections.emptyList(), titles(picker));
    }

    @Test
    public void clipPickerReturnsExistingShortClipAsFile() throws Exception {
        // Of these three rows, the existing short file is kept, the path with no file behind it is
        // dropped, and the 10000 ms file is dropped for its length.
        File clip = dir.newFile("beep.ogg");
        File longClip = dir.newFile("song.ogg");
        FakeMediaStore.install();
        FakeMediaStore.add(1, clip.getPath(), "Beep", "Alerts", "Me", 4000);
        FakeMediaStore.add(2, new File(dir.getRoot(), "gone.ogg").getPath(), "Gone", "Alerts", "Me", 4000);
        FakeMediaStore.add(3, longClip.getPath(), "Song", "Alerts", "Me", 10000);
        // The media info is keyed by the file path, because this picker previews the file itself
        // rather than a content uri.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo(4000, 0));
        FileSelectionActivity1 picker = focused(Robolectric.buildActivity(FileSelectionActivity1.class,
                new Intent(app, FileSelectionActivity1.class)).setup().get());
        ListView list = picker.findViewById(R.id.directorySelectionList);
        assertEquals(Arrays.asList("Beep"), titles(picker));

        List<MediaPlayer> players = strictPlayers();
        joined(() -> list.performItemClick(null, 0, 0));
        assertTrue(players.get(0).isPlaying());
        joined(() -> Launch.touch(picker.findViewById(R.id.ok)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The clip picker returns File objects under upload1, not Songhelper under upload.
        assertEquals(new ArrayList<File>(Arrays.asList(clip)),
                shadowOf(picker).getResultIntent().getSerializableExtra("upload1"));
    }

    /** Sound's own-file row: the alarm row, then "alarm signal", then the own-file entry. */
    private static FileSelectionActivity openFromSound() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Sound[] sound = new Sound[1];
        // Sound's setup runs inside joined so that any thread it starts has finished before the
        // touch.
        joined(() -> sound[0] = Robolectric.buildActivity(Sound.class).setup().get());
        Launch.touch(sound[0].findViewById(R.id.LinearLayout1));
        // Each pass picks a row in the latest dialog: row 0 in the first dialog, then row 1 in the
        // dialog that choice opens.
        for (int row : new int[] {0, 1}) {
            ListView rows = ShadowDialog.getLatestDialog().findViewById(android.R.id.list);
            rows.performItemClick(null, row, row);
        }
        return focused(Launch.next(sound[0], FileSelectionActivity.class));
    }

    /** Players that refuse a call their state does not allow, as a device's do; checking a row previews it. */
    private static List<MediaPlayer> strictPlayers() {
        List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // The listener runs for each MediaPlayer created from now on. With ASSERT, a call made in
        // a wrong state fails the test instead of being ignored.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
            players.add(player);
        });
        return players;
    }

    /** The search field holds focus, as its layout asks; Robolectric reports only a focus set on it. */
    private static <T extends Activity> T focused(T picker) {
        shadowOf(picker).setCurrentFocus(picker.findViewById(R.id.editText));
        return picker;
    }

    /** The system's part: it asks the screen for its options menu. */
    private static boolean infoItemVisible(Activity picker) {
        // A fresh RoboMenu is used per call, so the visibility read is only what
        // onCreateOptionsMenu sets.
        Menu menu = new RoboMenu(picker);
        picker.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.item3).isVisible();
    }

    private void song(long id, String title, String album, String artist, long duration) {
        FakeMediaStore.add(id, "/music/" + id + ".mp3", title, album, artist, duration);
        // This registers the content uri the picker previews. A zero duration is registered as 1
        // ms so the shadow still gets a positive length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app,
                Uri.parse("content://media/external/audio/media/" + id)), new ShadowMediaPlayer.MediaInfo(duration > 0 ? (int) duration : 1, 0));
    }

    /** The titles of the rows shown; a hidden list shows none. */
    private static List<String> titles(Activity picker) {
        ListView list = picker.findViewById(R.id.directorySelectionList);
        List<String> titles = new ArrayList<String>();
        // Rows are built through the adapter, so rows outside the visible area still count; a list
        // that is not VISIBLE yields none.
        for (int i = 0; list.getVisibility() == View.VISIBLE && i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            titles.add(((TextView) row.findViewById(R.id.txt)).getText().toString());
        }
        return titles;
    }

    private static void search(Activity picker, String text) {
        ((EditText) picker.findViewById(R.id.editText)).setText(text);
    }

    /** Picks the search field; the picker reloads 300 ms later. */
    private static void field(Activity picker, int position) {
        ((Spinner) picker.findViewById(R.id.spinner)).setSelection(position);
        // Idling for 400 ms runs past the 300 ms reload delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** Runs the action, then waits for the threads it started and runs what they posted. */
    private static void joined(Runnable action) throws InterruptedException {
        // Live threads are snapshotted first, so only threads the action starts get joined.
        Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
        action.run();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Only threads with the default Thread- name are waited for, and each join is capped
            // at 5 s.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(5000);
            }
        }
        // This runs what those threads posted to the main looper.
        Launch.idle();
    }
}
