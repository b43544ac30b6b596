/*
 * Robolectric tests that drive the notification service through local broadcasts and through the
 * intents behind its notification buttons. Each test starts the service with Launch.notiService,
 * and answer sends the notification-data local broadcast that the service turns into rebuilt
 * notifications. note reads a posted notification back from the shadow NotificationManager. press
 * pulls out the intent a button's PendingIntent wraps, and the tests feed that intent to
 * onStartCommand. listen records the "data" extra of every broadcast the service sends back. The
 * static helpers buttons and press are also used by ServicesTest.
 */
package com.milenor.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotiServiceTest {

    /**
     * The two notification ids are always checked together because each answer must rebuild both.
     * The flag checks show 200279 is the ongoing group summary and 200278 is the plain
     * notification.
     */
    private static final int[] IDS = {200279, 200278};
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    /**
     * JUnit builds a new test instance for each test method, so this list starts empty each time
     * and fills in arrival order.
     */
    private final List<String> heard = new ArrayList<>();

    @Test
    public void buttonsBecomeBroadcastsAndAnswersRebuildBothNotifications() {
        NotiService service = Launch.notiService();
        listen();
        for (int id : IDS) {
            // Before any answer arrives, both notifications carry the same default buttons and
            // text.
            assertEquals(List.of("START", "DISMISS"), buttons(note(id)));
            assertEquals("Ready for WORKOUT", note(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            // Before any answer, a tap opens Main and each button reaches the service.
            assertEquals(Main.class.getName(), shadowOf(note(id).contentIntent).getSavedIntent().getComponent().getClassName());
            assertEquals("com.milenor.watch.start", press(note(id), 0).getAction());
            assertEquals("com.milenor.watch.dismiss", press(note(id), 1).getAction());
        }
        // Only the first id has the ongoing and group-summary flags; the second has neither.
        assertTrue(flag(200279, Notification.FLAG_ONGOING_EVENT) && flag(200279, Notification.FLAG_GROUP_SUMMARY));
        assertFalse(flag(200278, Notification.FLAG_ONGOING_EVENT) || flag(200278, Notification.FLAG_GROUP_SUMMARY));

        // Each round puts the command on the first button and "stop" on the second. For example,
        // the "pause" round expects the text "pause now" and the titles PAUSE and STOP on both
        // notifications.
        for (String command : new String[] {"start", "pause", "stop"}) {
            answer(R.drawable.ic_stat_play, command, R.drawable.ic_stat_play, "stop");
            for (int id : IDS) {
                assertEquals("Timer", note(id).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
                assertEquals(command + " now", note(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
                assertEquals(List.of(command.toUpperCase(Locale.US), "STOP"), buttons(note(id)));
            }
            // Pressing the first button of 200278 hands its saved intent back to the service. The
            // service then broadcasts the command, and idle delivers it to listen's receiver.
            service.onStartCommand(press(note(200278), 0), 0, 1);
            Launch.idle();
            assertEquals(command, heard.get(heard.size() - 1));
        }
        // Nothing is heard until the first press, so the list holds exactly the three commands, in
        // the order they were sent.
        assertEquals(List.of("start", "pause", "stop"), heard);
    }

    @Test
    public void dismissCancelsBothNotificationsAndEndsTheProcess() {
        NotiService service = Launch.notiService();
        listen();
        // The second button is set to "dismiss", so press(..., 1) yields the dismiss intent.
        answer(R.drawable.ic_stat_play, "start", R.drawable.ic_stat_play, "dismiss");
        Intent dismiss = press(note(200279), 1);
        SecurityManager previous = System.getSecurityManager();
        // This manager allows every permission check, so normal calls keep working, but it turns
        // System.exit into a SecurityException that carries the status. The test can then observe
        // the exit without the JVM ending.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            service.onStartCommand(dismiss, 0, 1);
            fail("dismiss did not end the process");
        } catch (SecurityException e) {
            // The process must end with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restoring the manager in finally keeps it from leaking into later tests, even when
            // an assertion above fails.
            System.setSecurityManager(previous);
        }
        // Because the exit call throws, the broadcast and the cancels it checks must happen inside
        // onStartCommand before that call. idle then delivers the queued broadcast.
        Launch.idle();
        assertEquals(List.of("dismiss"), heard);
        assertEquals(0, shadowOf(nm).getAllNotifications().size());
    }

    @Test
    public void nullActionGivesButtonWithoutIntentAndZeroIconOneWithoutIcon() {
        Launch.notiService();
        // The first button's action is the string "null" and its icon is 0, while the second
        // button is normal. This shows the first button losing both its intent and its icon
        // without affecting the second.
        answer(0, "null", R.drawable.ic_stat_play, "stop");
        for (int id : IDS) {
            Notification.Action[] actions = note(id).actions;
            assertEquals("NULL", actions[0].title.toString());
            assertNull(actions[0].actionIntent);
            assertNull(actions[0].getIcon());
            assertNotNull(actions[1].actionIntent);
            assertEquals(R.drawable.ic_stat_play, actions[1].getIcon().getResId());
        }
    }

    private void listen() {
        // LocalBroadcastManager delivers on the main looper, not inside sendBroadcast, so callers
        // idle before reading heard.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getStringExtra("data"));
            }
        }, new IntentFilter(NotiService.BROADCAST_ACTION));
    }

    // Main's answer: first button labelled and acting as i1, second as i2.
    private void answer(int b1, String i1, int b2, String i2) {
        // The text is i1 followed by " now", the titles are the upper-cased actions, and b1 and b2
        // are icon resources. For example, answer(play, "pause", play, "stop") gives the text
        // "pause now" and the titles PAUSE and STOP.
        Intent data = new Intent("com.milenor.watch.main.notificationdata").putExtra("title", "Timer")
                .putExtra("text", i1 + " now").putExtra("b1", b1).putExtra("b2", b2)
                .putExtra("t1", i1.toUpperCase(Locale.US)).putExtra("t2", i2.toUpperCase(Locale.US)).putExtra("i1", i1).putExtra("i2", i2);
        LocalBroadcastManager.getInstance(app).sendBroadcast(data);
        // sendBroadcast only queues the intent. Idling runs the service's receiver so the
        // notifications are rebuilt before the caller reads them.
        Launch.idle();
    }

    private Notification note(int id) {
        Notification n = shadowOf(nm).getNotification(id);
        // The shadow returns null when nothing is posted under the id, so the message names the
        // missing id.
        assertNotNull("notification " + id, n);
        return n;
    }

    private boolean flag(int id, int flag) {
        // Tests a single bit of the notification's flags.
        return (note(id).flags & flag) != 0;
    }

    /** The titles of the notification's buttons, in order. */
    static List<String> buttons(Notification n) {
        List<String> titles = new ArrayList<>();
        for (Notification.Action a : n.actions) {
            titles.add(a.title.toString());
        }
        return titles;
    }

    // The intent a tap on button {@code index} sends.
    static Intent press(Notification n, int index) {
        // Fails with a clear assertion when the button has no intent, instead of handing null to
        // shadowOf.
        assertNotNull(n.actions[index].actionIntent);
        // The shadow PendingIntent keeps the intent it was built from, so the result can go
        // straight to onStartCommand.
        return shadowOf(n.actions[index].actionIntent).getSavedIntent();
    }
}
