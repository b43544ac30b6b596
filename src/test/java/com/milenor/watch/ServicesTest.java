/*
 * Robolectric tests of LocalService and MyJobService. The LocalService test registers for its
 * local broadcast and creates the service. It then sends notification data as a global broadcast
 * and presses notification buttons by feeding their intents to onStartCommand, until a dismiss
 * ends the service. The job tests pack a name, tag and interval into extras and call onStartJob
 * directly. They then inspect the reminder notification 200277, the vibrator and the job
 * scheduler. Each test first calls Launch.resetLocalBroadcasts.
 */
package com.milenor.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PersistableBundle;
import android.os.Vibrator;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    @Before
    public void freshLocalBroadcastManager() {
        // Runs before every test, so each test sees local broadcast receivers only as
        // Launch.resetLocalBroadcasts leaves them.
        Launch.resetLocalBroadcasts();
    }

    @Test
    public void localServiceButtonsBecomeBroadcastsAndDismissEnds() {
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getStringExtra("data"));
            }
        }, new IntentFilter(LocalService.BROADCAST_ACTION));
        // create alone, with no start command, posts both default notifications.
        LocalService service = Robolectric.buildService(LocalService.class).create().get();
        assertEquals("Ready for WORKOUT", text(200278));
        // Before any notification data, a tap opens Main and each button reaches the service.
        for (int id : new int[] {200279, 200278}) {
            Notification n = shadowOf(nm).getNotification(id);
            assertEquals(Main.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
            assertEquals("com.milenor.watch.start", NotiServiceTest.press(n, 0).getAction());
            assertEquals("com.milenor.watch.dismiss", NotiServiceTest.press(n, 1).getAction());
        }
        // Robolectric does not enforce a receiver's permission, so check the guard it registered with.
        String guard = null;
        // The test uses the permission string of the last receiver found that handles the
        // notification-data action.
        for (ShadowApplication.Wrapper receiver : shadowOf(app).getRegisteredReceivers()) {
            if (receiver.intentFilter.hasAction("com.milenor.watch.main.notificationdata")) {
                guard = receiver.broadcastPermission;
            }
        }
        // Manifest here resolves to the app's own class in this package, since android.Manifest is
        // not imported.
        assertEquals(Manifest.permission.C2D_MESSAGE, guard);

        // Notification data changes the text of 200279 only; 200278 keeps its ready text.
        notificationData("Running", "PAUSE", "pause", "STOP", "stop");
        assertEquals("Running", text(200279));
        assertEquals("Ready for WORKOUT", text(200278));
        press(service, 200279, 0);
        // Pressing 200278's second button is heard as "stop", so its button actions follow the
        // data even though its text did not change.
        press(service, 200278, 1);

        notificationData("Ready", "START", "start", "DISMISS", "dismiss");
        assertEquals(Arrays.asList("START", "DISMISS"), NotiServiceTest.buttons(shadowOf(nm).getNotification(200278)));
        press(service, 200279, 0);
        // Dismiss cancels both notifications, stops the service and unregisters its receiver, as
        // the checks below show.
        press(service, 200279, 1);

        assertEquals(Arrays.asList("pause", "stop", "start", "dismiss"), heard);
        assertNull(shadowOf(nm).getNotification(200279));
        assertNull(shadowOf(nm).getNotification(200278));
        assertTrue(shadowOf(service).isStoppedBySelf());
        // Its receiver is gone: later notification data rebuilds nothing.
        app.sendBroadcast(new Intent("com.milenor.watch.main.notificationdata").putExtra("t1", "START").putExtra("i1", "start"));
        Launch.idle();
        assertNull(shadowOf(nm).getNotification(200279));
    }

    @Test
    public void jobPostsReminderAndVibrates() {
        run(job("Yoga", 7, 0));

        // The text is the name upper-cased inside "IT'S TIME FOR " and "!".
        assertEquals("IT'S TIME FOR YOGA!", text(200277));
        Intent tap = shadowOf(shadowOf(nm).getNotification(200277).contentIntent).getSavedIntent();
        assertEquals(Main.class.getName(), tap.getComponent().getClassName());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    @Test
    public void positiveIntervalSchedulesTheNextJobUnderTheSameId() {
        JobScheduler scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        run(job("Yoga", 7, 0));
        // An interval of 0 schedules no follow-up job.
        assertTrue(scheduler.getAllPendingJobs().isEmpty());

        run(job("Yoga", 7, 3));
        List<JobInfo> jobs = scheduler.getAllPendingJobs();
        assertEquals(1, jobs.size());
        JobInfo next = jobs.get(0);
        assertEquals(7, next.getId());
        // 3 days in milliseconds is 3 × 86,400,000 = 259,200,000.
        assertEquals(3 * 86_400_000L, next.getMinLatencyMillis());
        assertEquals("Yoga", next.getExtras().getString("NAME"));
        assertEquals(7, next.getExtras().getInt("TAG"));
        assertEquals(3, next.getExtras().getInt("INTERVAL"));
        assertEquals(MyJobService.class.getName(), next.getService().getClassName());
    }

    /**
     * NAME, TAG and INTERVAL are the extras the job reads and copies into the follow-up job.
     */
    private static PersistableBundle job(String name, int tag, int interval) {
        PersistableBundle extras = new PersistableBundle();
        extras.putString("NAME", name);
        extras.putInt("TAG", tag);
        extras.putInt("INTERVAL", interval);
        return extras;
    }

    /**
     * Passes TAG as the job id, so a follow-up job can be checked to reuse that id.
     */
    private static void run(PersistableBundle extras) {
        // SDK 35's hidden JobParameters constructor, as the system builds the parameters.
        JobParameters params = new JobParameters(null, null, extras.getInt("TAG"), extras, null, null, 0,
                false, false, false, null, null, null);
        // A new service instance is built for each run. The boolean returned by onStartJob is not
        // checked.
        Robolectric.buildService(MyJobService.class).create().get().onStartJob(params);
    }

    private void notificationData(String text, String t1, String i1, String t2, String i2) {
        Intent data = new Intent("com.milenor.watch.main.notificationdata")
                .putExtra("title", "Watch").putExtra("text", text)
                .putExtra("b1", R.drawable.ic_stat_play).putExtra("b2", 0)
                .putExtra("t1", t1).putExtra("t2", t2).putExtra("i1", i1).putExtra("i2", i2);
        app.sendBroadcast(data);
        Launch.idle();
        // Before returning, confirms the data reached the service by checking that 200279's
        // buttons were rebuilt.
        assertEquals(Arrays.asList(t1, t2), NotiServiceTest.buttons(shadowOf(nm).getNotification(200279)));
    }

    private void press(LocalService service, int id, int button) {
        // Feeds the button's saved intent to the service, then idles so its local broadcast is
        // delivered.
        service.onStartCommand(NotiServiceTest.press(shadowOf(nm).getNotification(id), button), 0, 1);
        Launch.idle();
    }

    private String text(int id) {
        return shadowOf(nm).getNotification(id).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }
}
