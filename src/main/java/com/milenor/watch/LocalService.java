/*
 * Foreground service that keeps two grouped notifications on screen: an ongoing summary with id
 * 200279 and a wearable-extended child with id 200278, each carrying two action buttons. onCreate
 * reads the selected workout name, creates the channel, registers a receiver and then posts the
 * notifications, in that order because createNotification needs NAME and the channel. Button taps
 * come back as start commands whose action ends in pause, stop, start or dismiss, and each is
 * relayed as a local broadcast with a "data" extra. Dismiss also tears down the notifications, the
 * channel and the receiver. Broadcasts with the notificationdata action rebuild both notifications
 * through updateNoti, and bound clients reach the instance through LocalBinder.
 */
package com.milenor.watch;

import android.annotation.SuppressLint;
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
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalService extends Service {

    /**
     * Action of the relayed local broadcast; the same string names the preferences file read in
     * onCreate.
     */
    public static final String BROADCAST_ACTION = "com.milenor.watch";
    public static final String CHANNEL_ID = "com.milenor.watch.channelid";
    public static final String NOTI_GROUP = "com.milenor.watch.notigroup";
    /**
     * Returned from onBind so callers in the same process can call updateNoti directly.
     */
    private final IBinder mBinder = new LocalBinder();
    /**
     * Null until initBroadcastReceiver registers it, and set back to null once unregistered, so
     * onDestroy skips unregistering after dismiss has already done it.
     */
    private BroadcastReceiver mServiceReceiver;
    /**
     * One broadcast intent reused for every relayed command; each putExtra overwrites the previous
     * "data" value.
     */
    private Intent mIntent;
    /**
     * Workout name shown in the notification text, read once per service creation.
     */
    private String NAME;

    @Override
    @SuppressLint("NewApi")
    public void onCreate() {

        super.onCreate();
        Log.d("LocalService", "onCreate");
        mIntent = new Intent(BROADCAST_ACTION);
        SharedPreferences mPrefs = getApplicationContext().getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE);
        SharedPreferences exercices = getApplicationContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
        // With no stored selection the id is 0, so the key read below is "name0"; a stored 3 reads
        // "name3".
        int select_id = mPrefs.getInt("select_id", 0);
        // Falls back to "WORKOUT" when the settings file has no name for that key.
        NAME = exercices.getString("name" + select_id, "WORKOUT");
        initChannels();
        initBroadcastReceiver();
        // Must follow initChannels, because on O and later a notification posted to a channel that
        // does not exist is not shown.
        createNotification();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LocalService", "onDestroy");
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // Same ids as createNotification and updateNoti use, so both posted notifications are
            // removed.
            mNotificationManager.cancel(200279);
        }
        if (mNotificationManager != null) {
            mNotificationManager.cancel(200278);
        }
        if (mServiceReceiver != null) {
            // Unregistering failures are logged and swallowed so destruction still finishes.
            try {
                unregisterReceiver(mServiceReceiver);
                mServiceReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        stopForeground(true);
        stopSelf();
    }

    @Override
    @SuppressLint("NewApi")
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The intent is null when the system restarts this sticky service, so action stays null
        // and no branch below matches.
        super.onStartCommand(intent, flags, startId);
        String action = null;
        if (intent != null) {
            action = intent.getAction();

        }
        Log.d("LocalService", "onStartCommand " + action);

        // Actions match the "com.milenor.watch." prefix plus suffix built in
        // getPendingIntentservice, e.g. the start button sends "com.milenor.watch.start".
        if ((action != null) && (action.equals("com.milenor.watch.pause"))) {
            Log.i("LocalService", "pause");
            // Receivers of BROADCAST_ACTION read "data" to learn which button was tapped.
            mIntent.putExtra("data", "pause");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent);
        } else if ((action != null) && (action.equals("com.milenor.watch.stop"))) {
            Log.i("LocalService", "stop");
            mIntent.putExtra("data", "stop");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent);
        } else if ((action != null) && (action.equals("com.milenor.watch.start"))) {
            Log.i("LocalService", "start");
            mIntent.putExtra("data", "start");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent);
        } else if ((action != null) && (action.equals("com.milenor.watch.dismiss"))) {
            Log.i("LocalService", "dismiss");
            mIntent.putExtra("data", "dismiss");
            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(mIntent);
            // Dismiss relays first, then removes everything this service set up.
            NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                mNotificationManager.cancel(200279);
            }
            if (mNotificationManager != null) {
                mNotificationManager.cancel(200278);
            }
            // A channel that a foreground service still uses cannot be deleted.
            stopForeground(true);
            // Notification channels exist only from API level 26.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (mNotificationManager != null) {
                    mNotificationManager.deleteNotificationChannel(CHANNEL_ID);
                }
            }
            if (mServiceReceiver != null) {
                try {
                    unregisterReceiver(mServiceReceiver);
                    mServiceReceiver = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // stopSelf leads to onDestroy, which cancels again harmlessly and skips the receiver
            // because it is already null.
            stopSelf();
        }
        // Asks the system to recreate the service after it is killed, redelivering a null intent.
        return START_STICKY;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Log.i("LocalService", "onUnbind");
        return super.onUnbind(intent);
    }

    @Override
    public IBinder onBind(Intent arg0) {
        Log.d("LocalService", "onBind");
        return mBinder;
    }

    /**
     * Gives same-process clients the running service instance.
     */
    public class LocalBinder extends Binder {
        public LocalService getService() {
            return LocalService.this;
        }
    }

    /**
     * Low importance lets the ongoing notification appear without sound; below O no channel is
     * needed and the builders' channel id is ignored.
     */
    private void initChannels() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence name = getResources().getString(R.string.app_name);
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_LOW);
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    @SuppressLint("DefaultLocale")
    private void createNotification() {

        // These ids and request codes are repeated in updateNoti so that its posts replace these
        // notifications and button intents.
        int NOTIFY = 200279;
        int NOTIFY_WEARABLE = 200278;
        int REQUEST_CODE = 20;
        int REQUEST_CODE_2 = 21;

        // Both default buttons use the play icon and route back into onStartCommand as start and
        // dismiss.
        NotificationCompat.Action action = new NotificationCompat.Action.Builder(
                R.drawable.ic_stat_play,
                getApplicationContext().getResources().getString(R.string.start).toUpperCase(), getPendingIntentservice("start", REQUEST_CODE, PendingIntent.FLAG_UPDATE_CURRENT)
        ).build();

        NotificationCompat.Action action2 = new NotificationCompat.Action.Builder(
                R.drawable.ic_stat_play,
                getApplicationContext().getResources().getString(R.string.dismiss).toUpperCase(), getPendingIntentservice("dismiss", REQUEST_CODE_2, PendingIntent.FLAG_UPDATE_CURRENT)
        ).build();
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.ic_stat_notification);
        mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.PRIMARY_COLOR));
        mBuilder.setContentTitle(getApplicationContext().getResources().getString(R.string.app_name));
        mBuilder.setContentText(getApplicationContext().getResources().getString(R.string.ready_for) + " " + NAME);
        // Request code 10 here and 11 for the wearable copy keep the two otherwise identical
        // activity intents as separate PendingIntents.
        mBuilder.setContentIntent(getPendingIntentActivity(PendingIntent.FLAG_UPDATE_CURRENT, 10));
        mBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
        mBuilder.setOnlyAlertOnce(true);

        mBuilder.addAction(action);
        mBuilder.addAction(action2);
        // The ongoing group summary becomes the foreground notification that keeps the service
        // running.
        mBuilder.setOngoing(true);
        mBuilder.setGroup(NOTI_GROUP);
        mBuilder.setGroupSummary(true);
        startForeground(NOTIFY, mBuilder.build());
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder mWearableBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        mWearableBuilder.setSmallIcon(R.drawable.ic_stat_notification);
        mWearableBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.PRIMARY_COLOR));
        mWearableBuilder.setContentTitle(getApplicationContext().getResources().getString(R.string.app_name));
        mWearableBuilder.setContentText(getApplicationContext().getResources().getString(R.string.ready_for) + " " + NAME);
        mWearableBuilder.setContentIntent(getPendingIntentActivity(PendingIntent.FLAG_UPDATE_CURRENT, 11));
        mWearableBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
        mWearableBuilder.setOnlyAlertOnce(true);

        mWearableBuilder.addAction(action);
        mWearableBuilder.addAction(action2);
        // The child is dismissable, is not a summary, and carries wearable extensions so it can
        // show on a paired watch.
        mWearableBuilder.setOngoing(false);
        mWearableBuilder.setGroup(NOTI_GROUP);
        mWearableBuilder.setGroupSummary(false);
        mWearableBuilder.extend(new NotificationCompat.WearableExtender());
        if (mNotificationManager != null) {
            // Posted separately because startForeground only posts the summary.
            mNotificationManager.notify(NOTIFY_WEARABLE, mWearableBuilder.build());
        }

        Log.d("LocalService", "createNotification");

    }

    /**
     * b1 and b2 are icon resource ids, t1 and t2 button labels, i1 and i2 action suffixes; null or
     * "null" suffixes give buttons without a target. Unlike createNotification, no priority is
     * set, and the wearable child keeps the "ready for" text instead of title and text.
     */
    public void updateNoti(String title, String text, int b1, int b2, String t1, String t2, String i1, String i2) {
        Log.d("LocalService", "updateNoti");

        int NOTIFY = 200279;
        int NOTIFY_WEARABLE = 200278;
        int REQUEST_CODE = 20;
        int REQUEST_CODE_2 = 21;

        // E.g. i1 "pause" makes this button send "com.milenor.watch.pause", which onStartCommand
        // relays as data "pause".
        NotificationCompat.Action action3 = new NotificationCompat.Action.Builder(
                b1,
                t1, getPendingIntentservice(i1, REQUEST_CODE, PendingIntent.FLAG_UPDATE_CURRENT)
        ).build();

        NotificationCompat.Action action4 = new NotificationCompat.Action.Builder(
                b2,
                t2, getPendingIntentservice(i2, REQUEST_CODE_2, PendingIntent.FLAG_UPDATE_CURRENT)
        ).build();

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.ic_stat_notification);
        mBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.PRIMARY_COLOR));
        mBuilder.setContentTitle(title);
        mBuilder.setContentText(text);
        mBuilder.setContentIntent(getPendingIntentActivity(PendingIntent.FLAG_UPDATE_CURRENT, 10));
        mBuilder.setOnlyAlertOnce(true);

        mBuilder.addAction(action3);
        mBuilder.addAction(action4);
        mBuilder.setOngoing(true);
        mBuilder.setGroup(NOTI_GROUP);
        mBuilder.setGroupSummary(true);
        NotificationCompat.Builder mWearableBuilder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID);
        mWearableBuilder.setSmallIcon(R.drawable.ic_stat_notification);
        mWearableBuilder.setColor(ContextCompat.getColor(getApplicationContext(), R.color.PRIMARY_COLOR));
        mWearableBuilder.setContentTitle(getApplicationContext().getResources().getString(R.string.app_name));
        mWearableBuilder.setContentText(getApplicationContext().getResources().getString(R.string.ready_for) + " " + NAME);
        mWearableBuilder.setContentIntent(getPendingIntentActivity(PendingIntent.FLAG_UPDATE_CURRENT, 11));
        mWearableBuilder.setOnlyAlertOnce(true);

        mWearableBuilder.addAction(action3);
        mWearableBuilder.addAction(action4);
        mWearableBuilder.setOngoing(false);
        mWearableBuilder.setGroup(NOTI_GROUP);
        mWearableBuilder.setGroupSummary(false);
        mWearableBuilder.extend(new NotificationCompat.WearableExtender());
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // Reusing the foreground id replaces the content of the foreground notification.
            mNotificationManager.notify(NOTIFY, mBuilder.build());
        }
        if (mNotificationManager != null) {
            mNotificationManager.notify(NOTIFY_WEARABLE, mWearableBuilder.build());
        }

    }

    private PendingIntent getPendingIntentActivity(int PENDING_INTENT, int REQUEST_CODE_ACTIVITY) {
        Intent mIntent = new Intent(getApplicationContext(), Main.class);
        // Single top makes an existing Main at the top of the stack receive the intent instead of
        // a new instance being stacked.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return PendingIntent.getActivity(this, REQUEST_CODE_ACTIVITY, mIntent, PENDING_INTENT);
    }

    // An action of "null" means the button has no target.
    private PendingIntent getPendingIntentservice(String intentaction, int REQUEST_CODE, int PENDING_INTENT) {
        // A Java null is treated the same as the string "null".
        if (intentaction == null || intentaction.equals("null")) {
            return null;
        }
        // An explicit intent so the tap is delivered to onStartCommand of this service.
        Intent myIntent = new Intent(getApplicationContext(), LocalService.class);
        myIntent.setAction("com.milenor.watch." + intentaction);
        return PendingIntent.getService(this, REQUEST_CODE, myIntent, PENDING_INTENT);

    }

    private void initBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.milenor.watch.main.notificationdata");
        // The null check stops a second call from registering a duplicate receiver.
        if (mServiceReceiver == null) {
            mServiceReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {

                    Log.d("mServiceReceiver", "onReceive: ");

                    String title = intent.getStringExtra("title");
                    String text = intent.getStringExtra("text");
                    // Missing icon extras default to 0.
                    int b1 = intent.getIntExtra("b1", 0);
                    int b2 = intent.getIntExtra("b2", 0);
                    String t1 = intent.getStringExtra("t1");
                    String t2 = intent.getStringExtra("t2");
                    String i1 = intent.getStringExtra("i1");
                    String i2 = intent.getStringExtra("i2");
                    updateNoti(title, text, b1, b2, t1, t2, i1, i2);
                }
            };

            // Registered with the context rather than LocalBroadcastManager, so any sender holding
            // the C2D_MESSAGE permission can deliver notificationdata broadcasts.
            registerReceiver(mServiceReceiver, filter, Manifest.permission.C2D_MESSAGE, null);

        }
    }

}
