/*
 * Checks Main against a live NotiService. It covers what the ring and menu show and that each menu
 * row opens its screen. It also checks that notification buttons change Main's state, that Main's
 * answers rebuild both notifications, and that a rotation keeps the same Main and its binding.
 * Ring texts come from drawing the view on a shadow canvas, and menu texts from the adapter's
 * rows. Buttons are pressed by giving their saved intents to the service's onStartCommand.
 */
package com.milenor.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startsWithMenuRingAndServiceAndOpensEachScreen() {
        // select_id 2 makes Main read name2, so LEGS appears on the ring and as the category row.
        app.getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE).edit().putInt("select_id", 2).commit();
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("name2", "LEGS").commit();
        Launch.notiService();
        Main main = Launch.main();

        assertEquals(List.of("LEGS", "READY FOR"), ringTexts(main));
        ListView list = main.findViewById(R.id.list);
        assertEquals(List.of("Watch", "LEGS", "Sound", "Playlists", "Heart rate info"), menuTexts(list));
        // Bound: Main's ready answer gave the notification's START button its intent.
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        // The START button only carries the start action after Main's ready answer has reached the
        // service.
        assertEquals("com.milenor.watch.start", pressIntent(notification(200279), "START").getAction());

        Class<?>[] screens = {Sound.class, Select_playlist.class, InfoHR.class};
        ShadowActivity shadow = shadowOf(main);
        for (int i = 0; i < screens.length; i++) {
            // Rows 2 to 4 open screens, while rows 0 and 1 are the header and the category.
            list.performItemClick(list.getAdapter().getView(i + 2, null, list), i + 2, i + 2);
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
            assertEquals(R.anim.activity_in, shadow.getPendingTransitionEnterAnimationResourceId());
        }
    }

    @Test
    public void notificationButtonsDriveMainAndItsAnswersRebuildThem() {
        NotiService service = Launch.notiService();
        Main main = Launch.main();
        // Each step lists the button pressed, the ring's subtitle afterwards, and the two button
        // titles the notifications then show.
        String[][] steps = {
                {"START", "START", "PAUSE", "STOP"},
                {"PAUSE", "PAUSE", "START", "STOP"},
                {"STOP", "READY FOR", "START", "DISMISS"}};
        for (String[] step : steps) {
            // The press is played by handing the button's saved intent to onStartCommand.
            service.onStartCommand(pressIntent(notification(200279), step[0]), 0, 1);
            // Idling lets the broadcast reach Main and Main's answer reach the service before the
            // checks.
            Launch.idle();
            assertEquals(step[1], ringTexts(main).get(1));
            // Both notifications must show the same buttons and text after each step.
            for (int id : new int[] {200279, 200278}) {
                Notification n = notification(id);
                assertEquals(List.of(step[2], step[3]), NotiServiceTest.buttons(n));
                // The name is WORKOUT because this test stored no select_id or name.
                assertEquals(step[1] + " WORKOUT", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            }
        }
    }

    @Test
    public void turningThePhoneKeepsMainAndItsService() {
        Launch.notiService();
        ActivityController<Main> controller = Launch.mainController();
        Main main = controller.get();
        ListView list = main.findViewById(R.id.list);
        List<String> ring = ringTexts(main);
        List<String> menu = menuTexts(list);

        // This landscape configuration swaps width and height, as turning the device does.
        Configuration landscape = new Configuration(main.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        landscape.screenWidthDp = main.getResources().getConfiguration().screenHeightDp;
        landscape.screenHeightDp = main.getResources().getConfiguration().screenWidthDp;
        controller.configurationChange(landscape);
        Launch.idle();

        // The same instance after the change shows Main was not recreated.
        assertSame(main, controller.get());
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, main.getResources().getConfiguration().orientation);
        // Nothing was unbound during the change, and the single binding remains.
        assertEquals(List.of(), shadowOf(app).getUnboundServiceConnections());
        assertEquals(1, shadowOf(app).getBoundServiceConnections().size());
        assertEquals(ring, ringTexts(main));
        assertEquals(menu, menuTexts(main.findViewById(R.id.list)));
    }

    private Notification notification(int id) {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(id);
        assertNotNull(n);
        return n;
    }

    // The intent the button titled {@code title} sends when tapped.
    private static Intent pressIntent(Notification n, String title) {
        for (Notification.Action a : n.actions) {
            if (a.title.toString().equals(title)) {
                assertNotNull(title, a.actionIntent);
                return shadowOf(a.actionIntent).getSavedIntent();
            }
        }
        throw new AssertionError("no button " + title + " in " + NotiServiceTest.buttons(n));
    }

    private static List<String> menuTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Row 0, the header, is read by its title id. The other rows are read by text99 unless
            // the row is itself a TextView.
            View text = row instanceof TextView ? row : row.findViewById(i == 0 ? R.id.title : R.id.text99);
            texts.add(((TextView) text).getText().toString());
        }
        return texts;
    }

    // The texts the ring draws: its title, then its subtitle.
    private static List<String> ringTexts(Main main) {
        // A fresh canvas records only this draw's text calls, in the order they are drawn.
        Canvas canvas = new Canvas();
        main.findViewById(R.id.progress).draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            texts.add(shadow.getDrawnTextEvent(i).text);
        }
        return texts;
    }
}
