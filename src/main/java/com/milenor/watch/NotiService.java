/*
 * Runs a foreground service that keeps a pair of grouped notifications in the shade and turns
 * their button taps into in-process broadcasts. onCreate creates the channel, registers a local
 * receiver and posts both notifications: an ongoing group summary that holds the foreground slot,
 * and a dismissible child that also carries wearable extensions. Tapping a button restarts the
 * service with an action; onStartCommand forwards that action as a local broadcast, and "dismiss"
 * also tears everything down. Other components redraw both notifications either through the
 * receiver's intent extras or by binding and calling updateNoti directly. exitservice is the
 * single teardown path, reached from dismiss, onUnbind and onDestroy, and it ends the whole
 * process.
 */
package com.milenor.watch;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class NotiService extends Service {
    /**
     * Used as the action of the outgoing local broadcast, and as the prefix of every action the
     * notification buttons send back to this service.
     */
    public static final String BROADCAST_ACTION = "com.milenor.watch";
    public static final String CHANNEL_ID = "com.milenor.watch.channelid";
    /**
     * Both notifications share this group, so the ongoing one acts as the summary and the
     * dismissible one as its child.
     */
    public static final String NOTI_GROUP = "com.milenor.watch.notigroup";

    /**
     * Returned from onBind; a bound caller gets this service instance through getService and can
     * call updateNoti without a broadcast.
     */
    private final IBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public NotiService getService() {
            return NotiService.this;
        }
    }

    /**
     * A single Intent is created in onCreate and reused for every broadcast, so each send
     * overwrites the previous "data" extra.
     */
    private Intent mIntent;
    /**
     * Workout name loaded in onCreate; it appears only in the text of the first notification.
     */
    private String NAME;

    @SuppressLint("DefaultLocale")
    private void createNotification() {
        // APP bring to foreground
        PendingIntent intentp = getPendingIntentActivity(PendingIntent.FLAG_UPDATE_CURRENT, 10);
        // Request codes 10 and 11 make two separate activity PendingIntents, one for each
        // notification, even though they wrap identical intents.
        PendingIntent intentpp = getPendingIntentActivity(PendingIntent.FLAG_UPDATE_CURRENT, 11);
        int color = ContextCompat.getColor(this, R.color.PRIMARY_COLOR);
        String title = getResources().getString(R.string.start);
        // Codes 20 and 21, with different actions, keep the two button intents apart;
        // FLAG_UPDATE_CURRENT refreshes an existing one instead of creating a duplicate.
        PendingIntent start = getPendingIntentservice("start", 20, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent dismiss = getPendingIntentservice("dismiss", 21, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Action action1 = new NotificationCompat.Action(R.drawable.ic_stat_play, title.toUpperCase(), start);
        title = getResources().getString(R.string.dismiss);
        NotificationCompat.Action action2 = new NotificationCompat.Action(R.drawable.ic_stat_play, title.toUpperCase(), dismiss);
        title = getResources().getString(R.string.app_name);
        // With the default name this becomes the ready_for string followed by " WORKOUT".
        String text = getResources().getString(R.string.ready_for) + " " + NAME;
        NotificationCompat.Builder noti = new NotificationCompat.Builder(this, CHANNEL_ID);
        noti.setContentTitle(title);
        noti.setContentText(text);
        noti.setContentIntent(intentp);
        noti.addAction(action1);
        noti.addAction(action2);
        noti.setWhen(0L);
        noti.setPriority(NotificationCompat.PRIORITY_LOW);
        noti.setColor(color);
        noti.setOngoing(true);
        noti.setGroup(NOTI_GROUP);
        // This ongoing summary is the notification the foreground service owns, so the user cannot
        // swipe it away.
        noti.setGroupSummary(true);
        noti.setOnlyAlertOnce(true);
        noti.setSmallIcon(R.drawable.ic_stat_notification);
        // On API 26 and later the channel must already exist here, which is why onCreate calls
        // initChannels first.
        startForeground(200279, noti.build());
        // The second notification repeats the same content and actions but is dismissible, is not
        // a summary, and opens the activity through request code 11.
        NotificationCompat.Builder not = new NotificationCompat.Builder(this, CHANNEL_ID);
        not.setContentTitle(title);
        not.setContentText(text);
        not.setContentIntent(intentpp);
        not.addAction(action1);
        not.addAction(action2);
        not.setWhen(0L);
        not.setPriority(NotificationCompat.PRIORITY_LOW);
        not.setSmallIcon(R.drawable.ic_stat_notification);
        not.setColor(color);
        not.setOngoing(false);
        not.setGroup(NOTI_GROUP);
        not.setGroupSummary(false);
        not.setOnlyAlertOnce(true);
        not.extend(new NotificationCompat.WearableExtender());
        Notification notification = not.build();
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // Posted under its own id so it can be cancelled and replaced separately from the
            // foreground notification.
            mNotificationManager.notify(200278, notification);
        }
        Log.d("NotiService", "createNotification");
    }

    /**
     * Called from onDestroy, onUnbind and the dismiss action, so its steps can run more than once
     * in one shutdown.
     */
    private void exitservice() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // A channel that a foreground service still uses cannot be deleted.
        stopForeground(true);
        if (mNotificationManager != null) {
            mNotificationManager.cancel(200279);
            mNotificationManager.cancel(200278);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.deleteNotificationChannel(CHANNEL_ID);
            }
        }
        // Unregisters the receiver that onCreate registered, so updates stop arriving once
        // teardown has begun.
        resetBroadcastReceiver();
        this.stopSelf();
        // Ends the whole application process, not just this service, so nothing after exitservice
        // in any caller runs.
        System.exit(0);
    }

    /**
     * SINGLE_TOP brings an existing Main at the top of the task to the front instead of stacking a
     * new copy on it.
     */
    private PendingIntent getPendingIntentActivity(int fl, int id) {
        Intent notificationIntent = new Intent(this, Main.class);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(this, id, notificationIntent, fl);
    }

    private PendingIntent getPendingIntentservice(String ac, int id, int fl) {
        // A sender passes the literal string "null" to request a button with no PendingIntent.
        if (ac.equals("null")) {
            return null;
        }
        Intent service = new Intent(this, NotiService.class);
        // The action becomes BROADCAST_ACTION plus a suffix, for example
        // "com.milenor.watch.start", which onStartCommand matches.
        service.setAction(BROADCAST_ACTION + "." + ac);
        return PendingIntent.getService(this, id, service, fl);
    }

    private void initBroadcastReceiver() {
        // Registered with the local manager, so only broadcasts sent inside this app with this
        // exact action reach updateNoti.
        LocalBroadcastManager.getInstance(this).registerReceiver(serviceReceiver, new IntentFilter("com.milenor.watch.main.notificationdata"));
    }

    private void initChannels() {
        // Notification channels exist only from API 26, so older devices skip creation and post
        // without one.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Low importance matches the PRIORITY_LOW used on pre-26 builders, so the notifications
        // appear without sound.
        NotificationChannel channel = new NotificationChannel(
                CHANNEL_ID,
                getResources().getString(R.string.app_name),
                NotificationManager.IMPORTANCE_LOW
        );
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void resetBroadcastReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceReceiver);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        Log.d("NotiService", "onBind");
        return mBinder;
    }

    @SuppressLint("NewApi")
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("NotiService", "onCreate");
        mIntent = new Intent(NotiService.BROADCAST_ACTION);
        SharedPreferences settings = getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE);
        // Two preference files are chained: for example select_id 2 selects the key "name2" in
        // "settings", and a missing key falls back to "WORKOUT".
        int selected = settings.getInt("select_id", 0);
        settings = getSharedPreferences("settings", Context.MODE_PRIVATE);
        NAME = settings.getString("name" + selected, "WORKOUT");
        // The order matters: the channel must exist before createNotification posts to it, and the
        // receiver is ready before any update can arrive.
        initChannels();
        initBroadcastReceiver();
        createNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("NotiService", "onDestroy");
        exitservice();
    }

    @SuppressLint("NewApi")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        String action = null;
        // After a START_STICKY restart the system may deliver a null intent, which leaves action
        // null and matches no branch.
        if (intent != null) {
            action = intent.getAction();
        }
        Log.d("NotiService", "onStartCommand " + action);
        // Each recognised suffix is forwarded as the "data" extra of a local broadcast on
        // BROADCAST_ACTION; unknown actions are only logged.
        if (action != null && action.equals(NotiService.BROADCAST_ACTION + ".pause")) {
            Log.i("NotiService", "pause");
            mIntent.putExtra("data", "pause");
            LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
        } else if (action != null && action.equals(NotiService.BROADCAST_ACTION + ".stop")) {
            Log.i("NotiService", "stop");
            mIntent.putExtra("data", "stop");
            LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
        } else if (action != null && action.equals(NotiService.BROADCAST_ACTION + ".start")) {
            Log.i("NotiService", "start");
            mIntent.putExtra("data", "start");
            LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
        } else if (action != null && action.equals(NotiService.BROADCAST_ACTION + ".dismiss")) {
            Log.i("NotiService", "dismiss");
            mIntent.putExtra("data", "dismiss");
            LocalBroadcastManager.getInstance(this).sendBroadcast(mIntent);
            // The dismiss command is broadcast first and then the notifications, the receiver and
            // the process are torn down.
            exitservice();
        }
        // START_STICKY asks the system to recreate the service if it is killed, which is why a
        // null intent is expected above.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("NotiService", "onUnbind");
        // Losing the last bound client shuts everything down, process included.
        exitservice();
        return super.onUnbind(intent);
    }

    /**
     * Rebuilds both notifications from caller values and reposts them under the same two ids,
     * which replaces them in place; ac1 and ac2 are action suffixes such as "start".
     */
    public void updateNoti(String title, String text, int icon1, int icon2, String txt1, String txt2, String ac1, String ac2) {
        Log.d("NotiService", "updateNoti");
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        PendingIntent intentp = getPendingIntentActivity(flag, 10);
        PendingIntent intentpp = getPendingIntentActivity(flag, 11);
        int color = ContextCompat.getColor(this, R.color.PRIMARY_COLOR);
        PendingIntent start = getPendingIntentservice(ac1, 20, flag);
        PendingIntent dismiss = getPendingIntentservice(ac2, 21, flag);
        NotificationCompat.Action action1;
        // An icon id of 0, the default when the extra is missing, gives a text-only button with a
        // null icon.
        if (icon1 == 0) {
            action1 = new NotificationCompat.Action((IconCompat) null, txt1, start);
        } else {
            action1 = new NotificationCompat.Action(icon1, txt1, start);
        }
        NotificationCompat.Action action2;
        if (icon2 == 0) {
            action2 = new NotificationCompat.Action((IconCompat) null, txt2, dismiss);
        } else {
            action2 = new NotificationCompat.Action(icon2, txt2, dismiss);
        }
        NotificationCompat.Builder noti = new NotificationCompat.Builder(this, CHANNEL_ID);
        noti.setContentTitle(title);
        noti.setContentText(text);
        noti.setContentIntent(intentp);
        noti.addAction(action1);
        noti.addAction(action2);
        noti.setWhen(0L);
        noti.setPriority(NotificationCompat.PRIORITY_LOW);
        noti.setColor(color);
        noti.setOngoing(true);
        noti.setGroup(NOTI_GROUP);
        noti.setGroupSummary(true);
        noti.setOnlyAlertOnce(true);
        noti.setSmallIcon(R.drawable.ic_stat_notification);
        Notification n = noti.build();
        NotificationCompat.Builder not = new NotificationCompat.Builder(this, CHANNEL_ID);
        not.setContentTitle(title);
        not.setContentText(text);
        not.setContentIntent(intentpp);
        not.addAction(action1);
        not.addAction(action2);
        not.setWhen(0L);
        not.setPriority(NotificationCompat.PRIORITY_LOW);
        not.setSmallIcon(R.drawable.ic_stat_notification);
        not.setColor(color);
        not.setOngoing(false);
        not.setGroup(NOTI_GROUP);
        not.setGroupSummary(false);
        not.setOnlyAlertOnce(true);
        not.extend(new NotificationCompat.WearableExtender());
        Notification n2 = not.build();
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // Reusing 200279 replaces the foreground notification without calling startForeground
            // again.
            mNotificationManager.notify(200279, n);
        }
        if (mNotificationManager != null) {
            mNotificationManager.notify(200278, n2);
        }
    }

    /**
     * Maps extras to updateNoti arguments: title and text, b1 and b2 icon ids, t1 and t2 button
     * labels, and i1 and i2 action suffixes.
     */
    private BroadcastReceiver serviceReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            Log.d("mServiceReceiver", "onReceive: ");
            String title = intent.getStringExtra("title");
            String text = intent.getStringExtra("text");
            int icon1 = intent.getIntExtra("b1", 0);
            int icon2 = intent.getIntExtra("b2", 0);
            String txt1 = intent.getStringExtra("t1");
            String txt2 = intent.getStringExtra("t2");
            String a1 = intent.getStringExtra("i1");
            String a2 = intent.getStringExtra("i2");
            updateNoti(title, text, icon1, icon2, txt1, txt2, a1, a2);
        }
    };
}
