/*
 * Posts a workout reminder notification each time the scheduled job runs, and reschedules itself
 * for recurring reminders. onStartJob reads NAME, TAG and INTERVAL from the job extras, creates
 * the notification channel on Android 8 and above, posts the notification and vibrates. When
 * INTERVAL is positive, startagain cancels the job with id TAG and schedules it again. The new job
 * waits at least INTERVAL days and carries the same extras, so the cycle repeats on each run.
 */
package com.milenor.watch;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.PersistableBundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.text.format.DateUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

public class MyJobService extends JobService {

	/**
	 * The same id is used to create the channel and to build the notification. On Android 8 and
	 * above the two must match for the notification to show.
	 */
	public static final String CHANNEL_ID = "com.milenor.watch.myjobservice.channelid";

	private void cancelJobManager(int TAG) {
	/*
* Cancel the scheduled job with this id
	*/

		JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
		// Cancels any pending job with this id, if one exists.
		if (jobScheduler != null) {jobScheduler.cancel(TAG);}
	}

	private void initChannels(Context context) {

		// Notification channels exist only from Android 8 (API 26).
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {return;}

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		if (notificationManager == null) {return;}

		NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
		// Creating a channel that already exists with this id does not add a second one, so
		// calling this on every run is harmless.
		notificationManager.createNotificationChannel(channel);

	}

	/*
* Deployment of notifications
	*/

	@SuppressLint("DefaultLocale")
	private void notification(Context context, String name) {

		/*
* Open the main screen when the notification is tapped
*/

		Intent resultIntent = new Intent(context, Main.class);
		// NEW_TASK is required because the activity is started from a non-activity context;
		// SINGLE_TOP reuses Main when it is already on top.
		resultIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

		PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 12345, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		/*
* Build the notification.
*/

		NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


		// The notification id passed to notify below is fixed, so a new reminder replaces any
		// earlier one still shown instead of stacking.
		NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
		notificationBuilder.setSmallIcon(R.drawable.ic_stat_notification);
		notificationBuilder.setColor(ContextCompat.getColor(context, R.color.PRIMARY_COLOR));

		notificationBuilder.setContentTitle(context.getResources().getString(R.string.app_name));

		// Both parts are upper-cased and joined with a space and a trailing "!"; for example, name
		// "legs" ends the text with " LEGS!".
		notificationBuilder.setContentText(context.getResources().getString(R.string.ITS_TIME_FOR_WORKOUT).toUpperCase() + " " + name.toUpperCase() + "!");

		notificationBuilder.setContentIntent(resultPendingIntent);
		notificationBuilder.setWhen(0);
		notificationBuilder.setAutoCancel(true);
		notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

		/*
* Post a notification
	*/

		notificationManager.notify(200277, notificationBuilder.build());
		vibrate(context);
	}

	private void startagain(int TAG, int reps, String name) {
		/* reps is the interval in days */

		long milli = reps * DateUtils.DAY_IN_MILLIS;
		// reps times DAY_IN_MILLIS is computed in long, so 3 days gives 259,200,000 ms.
		cancelJobManager(TAG);

		ComponentName componentName = new ComponentName(getApplicationContext().getPackageName(), MyJobService.class.getName());

		PersistableBundle bundle = new PersistableBundle();
		bundle.putInt("TAG", TAG);
		bundle.putInt("INTERVAL", reps);
		bundle.putString("NAME", name);

		// The job id is TAG, so each reminder has its own slot. setPersisted keeps the job across
		// reboots, which needs the RECEIVE_BOOT_COMPLETED permission. The extras are copied
		// forward so the next run can reschedule in turn.
		JobInfo jobInfo = new JobInfo.Builder(TAG, componentName).setMinimumLatency(milli).setExtras(bundle).setPersisted(true).build();
		JobScheduler jobScheduler = (JobScheduler) getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
		if (jobScheduler != null) {
			jobScheduler.schedule(jobInfo);
		}
	}

	private void vibrate(Context context) {

		Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

		// Waveform timings in ms: start at once, then 300 on and 200 off, three buzzes in all; -1
		// below means play once without repeating.
		long[] vibrationCycle = {0, 300, 200, 300, 200, 300};

		if (vibrator != null && vibrator.hasVibrator()) {

			AudioAttributes audioAttributes = new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(AudioAttributes.USAGE_ALARM).build();
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
				vibrator.vibrate(VibrationEffect.createWaveform(vibrationCycle, -1), audioAttributes);
			} else {
				vibrator.vibrate(vibrationCycle, -1, audioAttributes);
			}
		}
	}

	@Override
	public boolean onStartJob(JobParameters jobParameters) {

		Context context = getApplicationContext();
		// TAG and INTERVAL default to 0 when missing; NAME has no default.
		String name = jobParameters.getExtras().getString("NAME");
		int TAG = jobParameters.getExtras().getInt("TAG", 0);
		int reps = jobParameters.getExtras().getInt("INTERVAL", 0);

		// getting the same extras which were put to `JobInfo.Builder`

		initChannels(context);
		notification(context, name);

		// An INTERVAL of 0 makes the reminder one-shot: it is not scheduled again.
		if (reps > 0) {
			startagain(TAG, reps, name);}

		// false tells the scheduler all work finished on this thread, so jobFinished need not be
		// called.
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters jobParameters) {
		// false asks the scheduler not to retry a job stopped early.
		return false;
	}
}
