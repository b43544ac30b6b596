/*
 * Lets the user pick, for each interval phase, an alarm sound and a countdown sound with its lead
 * time in seconds. Built-in samples are previewed through a SoundPool and spoken numbers through
 * TextToSpeech, and the choices are saved to shared preferences. onCreate restores labels, volume
 * and counts from preferences, then init_sp loads the samples on a background thread and starts
 * the speech engine, whose onInit picks a language. A touch on one of six rows sets one flag_tv
 * flag and URINAME and opens chooseSound, whose two entries lead to loadSound1 or loadTick. A pick
 * there writes URIID and uri, which set_uri, set_uri_tick and their variants copy into the
 * per-phase fields and labels; own files go through FileSelectionActivity and come back in
 * onActivityResult, and the OK button persists everything with save_inputs before finishing.
 */
package com.milenor.watch;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.SimpleAdapter;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import paul.arian.fileselector.FileSelectionActivity;
import paul.arian.fileselector.Songhelper;

/**
 * The activity registers itself as the TextToSpeech init listener, so the engine created in
 * tts_init reports back through onInit on this same instance.
 */
public class Sound extends Activity implements TextToSpeech.OnInitListener {

	/**
	 * Six tappable rows; MyTouchListener swaps their backgrounds on press and release and maps
	 * each row to the phase it edits.
	 */
	private LinearLayout l1, l2, l3, l4, l5, l6;
	/**
	 * Sample ids returned by SoundPool.load in init_sp for the built-in alarm sounds. They stay 0
	 * until that background thread assigns them, are played by the previews in loadSound1 and are
	 * unloaded in reset_sp.
	 */
	private int alertSound;
	private int antimonySound;
	private int arielSound;
	private int beatboxSound;
	private int cetialphaSound;
	private int cyanmailSound;
	private int cyanmessageSound;
	private int dontpanicSound;
	private int galliumSound;
	private int heavenSound;
	private int iridiumSound;
	private int moonbeamSound;
	private int pixiedustSound;
	private int pizzicatoSound;
	private int polarisSound;
	private int regulusSound;
	private int shaulaSound;
	private int spaceseedSound;
	private int tadaSound;
	private int tinkerbellSound;
	private int tweetersSound;
	private int vegaSound;
	private int whistleDoubleSound;
	private int whistleLongSound;
	private int whistleShortSound;
	private int whistleSportSound;
	private int airhornSound;
	private int boxingRingSound;
	/**
	 * Extra key under which FileSelectionActivity returns its list of Songhelper entries, read in
	 * onActivityResult case 3.
	 */
	private static final String FILES_TO_UPLOAD1 = "upload1";
	/**
	 * Set when the speech row is chosen in loadTick, so that set_uri_tick or set_uri_tick_all show
	 * the speech label instead of a file name; both methods clear it again.
	 */
	private boolean flag_tts;
	/**
	 * 20 density-independent pixels converted to pixels in onCreate, used as padding around the
	 * speech-engine dialog message.
	 */
	private float dp20;
	/**
	 * SoundPool sample ids of the countdown sounds previewed in loadTick.
	 */
	private int tick, tock, beep, click, digital, metallic;
	/**
	 * Becomes true once storage permission is known to be granted, either because the platform is
	 * older than M or through checkPermission or onRequestPermissionsResult. It decides whether
	 * the file picker opens straight away.
	 */
	private boolean hasPermission;
	/**
	 * Request code shared by checkPermission, permission_user_dialog and
	 * onRequestPermissionsResult; checkPermission only acts when it is passed this value.
	 */
	private static final int RC_READ_EXTERNAL_STORAGE = 5;
	private Activity activity;
	private TextToSpeech tts;
	/**
	 * tv1 to tv6 show the alarm sound of each row and tv_1_1 to tv_6_1 the countdown sound plus
	 * seconds; tv1 and tv_1_1 belong to the all-phases row and can show "---".
	 */
	private ScrollingTextView tv1, tv2, tv3, tv4, tv5, tv6, tv_1_1, tv_2_1,
			tv_3_1, tv_4_1, tv_5_1, tv_6_1;
	private TextView tv_stat77;
	/**
	 * MyTouchListener sets exactly one of these before a chooser opens, naming the row being
	 * edited; flag_tv1 means all five phases at once. The set_uri methods read them and clear
	 * them.
	 */
	private boolean flag_tv1, flag_tv2, flag_tv3, flag_tv4, flag_tv5, flag_tv6;
	private final String TAG = Sound.class.getSimpleName();
	/**
	 * Volume as a percentage from the seek bar, default 100. Playback divides it by 100 to get the
	 * 0 to 1 range that SoundPool and TextToSpeech take, so 40 becomes 0.4.
	 */
	private float vol_sp;
	/**
	 * Per-phase countdown choice: a raw resource id, 0 when nothing was chosen this session, 77777
	 * for an own file or 99999 for speech. save_inputs turns these into strings.
	 */
	private int uri_pre_tick = 0;
	private int uri_wor_tick = 0;
	private int uri_rel_tick = 0;
	private int uri_bre_tick = 0;
	private int uri_coo_tick = 0;
	/**
	 * Per-phase alarm choice: a raw resource id, 0 when untouched, or 88888 for an own file picked
	 * through FileSelectionActivity.
	 */
	private int uri_pre_sound = 0;
	private int uri_wor_sound = 0;
	private int uri_rel_sound = 0;
	private int uri_bre_sound = 0;
	private int uri_coo_sound = 0;
	/**
	 * Countdown lead time in seconds for each phase, loaded from preferences with default 5 and
	 * committed from the temp copies when a row of the countdown dialog other than the last is
	 * clicked.
	 */
	private int count_pre, count_wor, count_rel, count_bre, count_coo;
	/**
	 * Working copies edited by the minus and plus buttons in loadTick. They are copied from the
	 * committed counts when the dialog opens, so closing it without a pick discards the edits.
	 */
	private int count_pre_temp, count_wor_temp, count_rel_temp, count_bre_temp,
			count_coo_temp, count_all_temp;
	/**
	 * String forms of own-file URIs per phase; save_inputs writes each one only when the matching
	 * id holds an own-file marker.
	 */
	private String uri_pre_tick_uri, uri_wor_tick_uri, uri_rel_tick_uri,
			uri_bre_tick_uri, uri_coo_tick_uri, uri_pre_sound_uri,
			uri_wor_sound_uri, uri_rel_sound_uri, uri_bre_sound_uri,
			uri_coo_sound_uri;
	/**
	 * Built on a background thread in init_sp, so it can still be null shortly after start; the
	 * previews and reset_sp check for that.
	 */
	private SoundPool sp;
	private int width, height;
	private TextView tv_1, tv_2, tv_3, tv_4, tv_5, tv_6;
	private Context context;
	private TextView tv_ok, tv_ca;
	/**
	 * Last chosen sound URI; set_uri and set_uri_tick derive the label text from it through
	 * getFileNameByUri.
	 */
	private Uri uri;
	/**
	 * Id of the last pick, copied into the per-phase fields by the set_uri methods. It is a raw
	 * resource id or one of the markers assigned in loadSound1 and loadTick: 88888 (own alarm
	 * file), 77777 (own countdown file) or 99999 (speech).
	 */
	private int URIID;
	/**
	 * URINAME is the phase key set by MyTouchListener for rows 2 to 6: "uri_pre", "uri_wor",
	 * "uri_rel", "uri_bre" or "uri_coo". OFF and OWN_SOUND are the localized labels of the first
	 * two list rows.
	 */
	private String URINAME, OFF, OWN_SOUND;
	/**
	 * Set by onInit when no usable speech language was found or setLanguage threw; it disables the
	 * spoken preview in loadTick.
	 */
	private boolean TTS_FAIL = false;
	/**
	 * Switch whose state is persisted as flag_sw4 in the global settings file.
	 */
	private SwitchCompat cb4;
	private Typeface font_light;
	/**
	 * Lead time in seconds for the all-phases row; it is stored only in the "sound_tv" file.
	 */
	private int count_all;

	/**
	 * Shows msg in a dialog whose yes button opens the store listing of the speech engine package.
	 * onInit posts it to the UI thread whenever speech setup fails.
	 */
	@SuppressLint("NewApi")
	private void alert_dialog_tts(String msg) {
		AlertDialog.Builder dialog_alert_tts = new AlertDialog.Builder(this);
		dialog_alert_tts.setIcon(R.drawable.ic_stat_notification);
		dialog_alert_tts.setPositiveButton(
				context.getString(R.string.yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// The market scheme is tried first; if no app handles it, the
						// ActivityNotFoundException falls back to the same listing over https.
						try {
							Sound.this
									.startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("market://details?id=com.google.android.tts")));
						} catch (ActivityNotFoundException e) {
							Sound.this
									.startActivity(new Intent(
											Intent.ACTION_VIEW,
											Uri.parse("https://market.android.com/details?id=com.google.android.tts")));
						}
					}

				});
		// The no button needs no code because an AlertDialog dismisses itself after any button.
		dialog_alert_tts.setNegativeButton(
				context.getString(R.string.no),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {

					}
				});
		// A custom TextView serves as the dialog content, so the message gets the app font,
		// centred text and 20dp padding on every side.
		TextView message_tts = new TextView(this);
		message_tts.setGravity(Gravity.CENTER);
		message_tts.setPadding((int) dp20, (int) dp20, (int) dp20, (int) dp20);
		message_tts.setText(msg);
		// setTextAppearance without a Context exists only from API 23, hence the version split.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			message_tts.setTextAppearance(android.R.style.TextAppearance_Medium);
		} else {
			message_tts.setTextAppearance(Sound.this,
					android.R.style.TextAppearance_Medium);
		}
		message_tts.setTypeface(font_light);
		dialog_alert_tts.setView(message_tts);
		// onInit can finish after the activity has started closing; a dialog shown then would have
		// no live window to attach to, so it is skipped.
		if (!isFinishing()) {
			dialog_alert_tts.show();
		}
	}

	/**
	 * Requests the write-storage permission when it is missing. The answer arrives later in
	 * onRequestPermissionsResult, so in that case hasPermission is still false when this method
	 * returns. When the permission is already granted, hasPermission is set at once, and any other
	 * request code does nothing.
	 */
	@SuppressLint("NewApi")
	private void checkPermission(int requestCode) {
		if ((ContextCompat.checkSelfPermission(context,
				Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
				&& requestCode == RC_READ_EXTERNAL_STORAGE) {
			ActivityCompat.requestPermissions(activity,
					new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
					requestCode);
		} else if (requestCode == RC_READ_EXTERNAL_STORAGE) {
			this.hasPermission = true;
		}
	}

	/**
	 * First-level chooser opened by MyTouchListener: a two-row dialog whose first row opens
	 * loadSound1 and whose second opens loadTick. Both receive the dialog's uppercased title.
	 */
	@SuppressLint("NewApi")
	private void chooseSound(String title) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.share_list);
		// The dialog is width/1.3 pixels wide; on a 1080-pixel screen that is 830.77, cast down to
		// 830.
		dialog.getWindow().setLayout((int) (width / 1.3), ViewGroup.LayoutParams.WRAP_CONTENT);

		TextView data = (TextView) dialog.findViewById(R.id.data);
		data.setTypeface(font_light);
		data.setText(title.toUpperCase());
		String myString[] = {
				context.getString(R.string.alarm_signal),
				context.getString(R.string.countdown_signal) };
		int images[] = { R.drawable.ic_info_alarm, R.drawable.ic_info_count };
		// Each row is a map with a text entry and an image entry. SimpleAdapter binds them to
		// R.id.text and R.id.list_image and accepts the image resource id as a string.
		List<HashMap<String, String>> d1 = new ArrayList<HashMap<String, String>>();
		// The loop bound 2 must match the length of both arrays above.
		for (int i = 0; i < 2; i++) {
			HashMap<String, String> hm2 = new HashMap<String, String>();
			hm2.put("text", myString[i]);
			hm2.put("image", Integer.toString(images[i]));
			d1.add(hm2);
		}
		String[] from = { "text", "image" };
		int[] to = { R.id.text, R.id.list_image };
		// Local adapter subclass whose only addition is the app typeface on each row's text.
		class myAdapter extends SimpleAdapter {
			public myAdapter(Context context, List<HashMap<String, String>> items,
					int resource, String[] from, int[] to) {
				super(context, items, resource, from, to);
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// The base class inflates or reuses the row and binds the text and image; only the
				// font is added afterwards.
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(R.id.text)).setTypeface(font_light);
				return row;
			}
		}
		myAdapter Adapter = new myAdapter(context, d1, R.layout.share_list_item_fit, from, to);
		ListView l = (ListView) dialog.findViewById(android.R.id.list);
		l.setAdapter(Adapter);
		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int p, long i) {
				// The title is read back from the header view, so the next dialog shows the
				// uppercased title.
				TextView data = (TextView) dialog.findViewById(R.id.data);
				if (p == 0) {
					Sound.this.loadSound1(data.getText().toString());
				}
				if (p == 1) {
					Sound.this.loadTick(data.getText().toString());
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Derives a display name from a URI. For content URIs it reads the MediaStore title column of
	 * the first row, and for file and other schemes it takes the last path segment; the part after
	 * the last dot is then stripped, and an empty result becomes "???". For example, a resource
	 * URI ending in /raw/whistle_double yields "whistle_double", and a file URI ending in song.mp3
	 * yields "song". The scheme is compared directly, so the URI must carry one; the resource URIs
	 * parsed in this class all do.
	 */
	private static String getFileNameByUri(Context context, Uri uri) {
		String filename = "";
		if (uri.getScheme().compareTo(ContentResolver.SCHEME_CONTENT) == 0) {
			Cursor cursor = context.getContentResolver().query(uri, null,
					null, null, null);
			// Only the first row is read; an empty cursor leaves the name empty, and it becomes
			// "???" below.
			if (cursor.moveToFirst()) {
				// If the TITLE column is missing, getColumnIndexOrThrow throws, a toast reports
				// that no valid name was found, and the name stays empty.
				try {
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
					// The title is parsed as a URI, so a title that looks like a path is cut down
					// to its last segment.
					Uri filePath = Uri.parse(cursor.getString(column_index));
					filename = filePath.getLastPathSegment();
					cursor.close();
				} catch (Exception e) {
					Toast.makeText(
							context,
							context.getResources().getString(
									R.string.No_valid_Filename),
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		} else if (uri.getScheme().compareTo(ContentResolver.SCHEME_FILE) == 0) {
			filename = uri.getLastPathSegment();
		} else {
			filename = "" + uri.getLastPathSegment();
		}
		int lastDot = filename.lastIndexOf(".");
		// lastDot > 0 keeps a name that starts with its only dot, such as ".alarm", unchanged,
		// while "bell.ogg" becomes "bell".
		if (lastDot > 0) {
			filename = filename.substring(0, lastDot);
		}
		if (filename.equals("")) {
			filename = "???";
		}
		return filename;
	}

	/**
	 * Builds the SoundPool and loads each built-in sample on a new thread, then starts the speech
	 * engine; onCreate calls it once as its last step.
	 */
	@SuppressLint("NewApi")
	private void init_sp() {
		new Thread() {
		  public void run() {
			// Media usage routes the previews to the music stream, the same stream that tts_speak
			// asks for.
			AudioAttributes audioAttributes = new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_MEDIA)
					.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
					.build();
			// At most five samples sound at once. Since every preview plays at priority 0, a sixth
			// play makes the pool stop the oldest stream.
			sp = new SoundPool.Builder()
					.setMaxStreams(5)
					.setAudioAttributes(audioAttributes)
					.build();
			// sp is already visible to the UI thread while these loads run. load returns the id at
			// once and decodes the sample in the background, so an early preview can be silent.
			beep = sp.load(context, R.raw.beep, 1);
			click = sp.load(context, R.raw.click, 1);
			digital = sp.load(context, R.raw.digital, 1);
			metallic = sp.load(context, R.raw.metallic, 1);
			tick = sp.load(context, R.raw.tick, 1);
			tock = sp.load(context, R.raw.tock, 1);
			alertSound = sp.load(context, R.raw.alert, 1);
			antimonySound = sp.load(context, R.raw.antimony, 1);
			arielSound = sp.load(context, R.raw.ariel, 1);
			beatboxSound = sp.load(context, R.raw.beatbox, 1);
			cetialphaSound = sp.load(context, R.raw.cetialpha, 1);
			cyanmailSound = sp.load(context, R.raw.cyanmail, 1);
			cyanmessageSound = sp.load(context, R.raw.cyanmessage, 1);
			dontpanicSound = sp.load(context, R.raw.dontpanic, 1);
			galliumSound = sp.load(context, R.raw.gallium, 1);
			heavenSound = sp.load(context, R.raw.heaven, 1);
			iridiumSound = sp.load(context, R.raw.iridium, 1);
			moonbeamSound = sp.load(context, R.raw.moonbeam, 1);
			pixiedustSound = sp.load(context, R.raw.pixiedust, 1);
			pizzicatoSound = sp.load(context, R.raw.pizzicato, 1);
			polarisSound = sp.load(context, R.raw.polaris, 1);
			regulusSound = sp.load(context, R.raw.regulus, 1);
			shaulaSound = sp.load(context, R.raw.shaula, 1);
			spaceseedSound = sp.load(context, R.raw.spaceseed, 1);
			tadaSound = sp.load(context, R.raw.tada, 1);
			tinkerbellSound = sp.load(context, R.raw.tinkerbell, 1);
			tweetersSound = sp.load(context, R.raw.tweeters, 1);
			vegaSound = sp.load(context, R.raw.vega, 1);
			whistleDoubleSound = sp.load(context, R.raw.whistle_double, 1);
			whistleLongSound = sp.load(context, R.raw.whistle_long, 1);
			whistleShortSound = sp.load(context, R.raw.whistle_short, 1);
			whistleSportSound = sp.load(context, R.raw.whistle_sport, 1);
			airhornSound = sp.load(context, R.raw.airhorn, 1);
			boxingRingSound = sp.load(context, R.raw.boxing_ring, 1);
		  }
		}.start();
		// Speech setup starts from the calling thread right after the loader thread is launched,
		// so both run in parallel.
		tts_init();
	}

	/**
	 * Alarm-sound list for the row chosen in MyTouchListener: row 0 is off, row 1 an own file, and
	 * rows 2 to 29 the built-in samples. The row index links myString, the preview code in getView
	 * and the click code below, so a new sound must be added at the same index in all three, as
	 * well as in init_sp and reset_sp.
	 */
	@SuppressLint("NewApi")
	private void loadSound1(String title) {
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.share_list);
		// On a 1080 by 1920 screen this dialog is 830 by 1280 pixels.
		dialog.getWindow().setLayout((int) (width / 1.3), (int) (height / 1.5));
		TextView data = (TextView) dialog.findViewById(R.id.data);
		data.setTypeface(font_light);
		data.setText(title);
		String[] myString = { OFF, OWN_SOUND,
				context.getString(R.string.alarm_airhorn),
				context.getString(R.string.alarm_alert),
				context.getString(R.string.alarm_antimony),
				context.getString(R.string.alarm_ariel),
				context.getString(R.string.alarm_beatbox),
				context.getString(R.string.alarm_cetialpha),
				context.getString(R.string.alarm_cyanmail),
				context.getString(R.string.alarm_cyanmessage),
				context.getString(R.string.alarm_dontpanic),
				context.getString(R.string.alarm_gallium),
				context.getString(R.string.alarm_heaven),
				context.getString(R.string.alarm_iridium),
				context.getString(R.string.alarm_moonbeam),
				context.getString(R.string.alarm_pixiedust),
				context.getString(R.string.alarm_pizzicato),
				context.getString(R.string.alarm_polaris),
				context.getString(R.string.alarm_regulus),
				context.getString(R.string.alarm_shaula),
				context.getString(R.string.alarm_spaceseed),
				context.getString(R.string.alarm_tada),
				context.getString(R.string.alarm_tinkerbell),
				context.getString(R.string.alarm_tweeters),
				context.getString(R.string.alarm_vega),
				context.getString(R.string.alarm_whistle_double),
				context.getString(R.string.alarm_whistle_long),
				context.getString(R.string.alarm_whistle_short),
				context.getString(R.string.alarm_whistle_sport),
				context.getString(R.string.alarm_boxing_ring) };
		List<HashMap<String, String>> d1 = new ArrayList<HashMap<String, String>>();
		// The bound 30 must equal myString.length, otherwise rows are dropped or an index
		// exception is thrown.
		for (int i = 0; i < 30; i++) {
			HashMap<String, String> hm2 = new HashMap<String, String>();
			hm2.put("text", myString[i]);
			d1.add(hm2);
		}
		String[] from = { "text" };
		int[] to = { R.id.text };
		class myAdapter extends SimpleAdapter {
			public myAdapter(Context context, List<HashMap<String, String>> items,
					int resource, String[] from, int[] to) {
				super(context, items, resource, from, to);
			}

			@Override
			@SuppressLint("RtlHardcoded")
			public View getView(final int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				View divider = row.findViewById(R.id.divider);
				((TextView) row.findViewById(R.id.text)).setTypeface(font_light);
				ImageView image2 = (ImageView) row.findViewById(R.id.Image02);
				ImageView image3 = (ImageView) row.findViewById(R.id.Image03);
				ImageView image1 = (ImageView) row.findViewById(R.id.Image01);
				// preview of the built-in alarm sound shown in this row
				image1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each preview plays at vol_sp/100 on both channels, with priority 0, no
						// loop and normal rate. The null check covers the time before init_sp's
						// thread has built the pool.
						if (position == 2 && sp != null) {
							sp.play(airhornSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 3 && sp != null) {
							sp.play(alertSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 4 && sp != null) {
							sp.play(antimonySound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 5 && sp != null) {
							sp.play(arielSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 6 && sp != null) {
							sp.play(beatboxSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 7 && sp != null) {
							sp.play(cetialphaSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 8 && sp != null) {
							sp.play(cyanmailSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 9 && sp != null) {
							sp.play(cyanmessageSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 10 && sp != null) {
							sp.play(dontpanicSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 11 && sp != null) {
							sp.play(galliumSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 12 && sp != null) {
							sp.play(heavenSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 13 && sp != null) {
							sp.play(iridiumSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 14 && sp != null) {
							sp.play(moonbeamSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 15 && sp != null) {
							sp.play(pixiedustSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 16 && sp != null) {
							sp.play(pizzicatoSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 17 && sp != null) {
							sp.play(polarisSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 18 && sp != null) {
							sp.play(regulusSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 19 && sp != null) {
							sp.play(shaulaSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 20 && sp != null) {
							sp.play(spaceseedSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 21 && sp != null) {
							sp.play(tadaSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 22 && sp != null) {
							sp.play(tinkerbellSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 23 && sp != null) {
							sp.play(tweetersSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 24 && sp != null) {
							sp.play(vegaSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 25 && sp != null) {
							sp.play(whistleDoubleSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 26 && sp != null) {
							sp.play(whistleLongSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 27 && sp != null) {
							sp.play(whistleShortSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 28 && sp != null) {
							sp.play(whistleSportSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 29 && sp != null) {
							sp.play(boxingRingSound, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
					}
				});
				// Row 0 shows only Image03, row 1 Image02 and the divider, and every sample row
				// Image01, which carries the preview listener.
				if (position == 0) {
					image1.setVisibility(View.GONE);
					image2.setVisibility(View.GONE);
					image3.setVisibility(View.VISIBLE);
				}
				if (position == 1) {
					image1.setVisibility(View.GONE);
					image2.setVisibility(View.VISIBLE);
					image3.setVisibility(View.GONE);
					divider.setVisibility(View.VISIBLE);
				}
				if (position > 1) {
					image1.setVisibility(View.VISIBLE);
					image2.setVisibility(View.GONE);
					image3.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
				}
				return row;
			}
		}
		myAdapter Adapter = new myAdapter(this, d1, R.layout.share_list_item_tick, from,
				to);
		ListView l = (ListView) dialog.findViewById(android.R.id.list);
		l.setAdapter(Adapter);
		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int p, long i) {
				// Row 0 selects the blank resource, whose file name set_uri turns into the OFF
				// label.
				if (p == 0) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/blank");
					URIID = R.raw.blank;
				}
				if (p == 2) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/airhorn");
					URIID = R.raw.airhorn;
				}
				if (p == 3) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/alert");
					URIID = R.raw.alert;
				}
				if (p == 4) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/antimony");
					URIID = R.raw.antimony;
				}
				if (p == 5) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/ariel");
					URIID = R.raw.ariel;
				}
				if (p == 6) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/beatbox");
					URIID = R.raw.beatbox;
				}
				if (p == 7) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/cetialpha");
					URIID = R.raw.cetialpha;
				}
				if (p == 8) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/cyanmail");
					URIID = R.raw.cyanmail;
				}
				if (p == 9) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/cyanmessage");
					URIID = R.raw.cyanmessage;
				}
				if (p == 10) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/dontpanic");
					URIID = R.raw.dontpanic;
				}
				if (p == 11) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/gallium");
					URIID = R.raw.gallium;
				}
				if (p == 12) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/heaven");
					URIID = R.raw.heaven;
				}
				if (p == 13) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/iridium");
					URIID = R.raw.iridium;
				}
				if (p == 14) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/moonbeam");
					URIID = R.raw.moonbeam;
				}
				if (p == 15) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/pixiedust");
					URIID = R.raw.pixiedust;
				}
				if (p == 16) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/pizzicato");
					URIID = R.raw.pizzicato;
				}
				if (p == 17) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/polaris");
					URIID = R.raw.polaris;
				}
				if (p == 18) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/regulus");
					URIID = R.raw.regulus;
				}
				if (p == 19) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/shaula");
					URIID = R.raw.shaula;
				}
				if (p == 20) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/spaceseed");
					URIID = R.raw.spaceseed;
				}
				if (p == 21) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/tada");
					URIID = R.raw.tada;
				}
				if (p == 22) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/tinkerbell");
					URIID = R.raw.tinkerbell;
				}
				if (p == 23) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/tweeters");
					URIID = R.raw.tweeters;
				}
				if (p == 24) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/vega");
					URIID = R.raw.vega;
				}
				if (p == 25) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/whistle_double");
					URIID = R.raw.whistle_double;
				}
				if (p == 26) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/whistle_long");
					URIID = R.raw.whistle_long;
				}
				if (p == 27) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/whistle_short");
					URIID = R.raw.whistle_short;
				}
				if (p == 28) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/whistle_sport");
					URIID = R.raw.whistle_sport;
				}
				if (p == 29) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/boxing_ring");
					URIID = R.raw.boxing_ring;
				}
				// flag00 marks the own-file row: the fields and labels are filled later by
				// onActivityResult rather than here.
				boolean flag00 = false;
				if (p == 1) {
					// Before Android M, permissions are granted at install time, so the runtime
					// request is skipped.
					if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Sound.this.hasPermission)) {
						Sound.this.hasPermission = true;
					} else {
						Sound.this.checkPermission(RC_READ_EXTERNAL_STORAGE);
					}
					// If the request was only just sent, hasPermission is still false here, and
					// onRequestPermissionsResult opens the picker instead.
					if (Sound.this.hasPermission) {
						Sound.this.startActivity();
					}
					// 88888 tells onActivityResult that the returned file is an alarm sound, as
					// opposed to 77777, which loadTick sets for a countdown sound.
					URIID = 88888;
					flag00 = true;
				}
				// The pick goes to all phases when the all-phases row was tapped, otherwise to the
				// phase named by URINAME.
				if (Sound.this.flag_tv1 && flag00 == false) {
					Sound.this.set_uri_all();
				} else if (flag00 == false) {
					Sound.this.set_uri(Sound.this.URINAME);
				}
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Countdown-sound list with a per-phase lead time. Rows 0 to 7 are off, own file and the six
	 * samples, row 8 is speech and row 9 is a blank entry that shows tableRow2. imageView1 lowers
	 * and imageView2 raises the working seconds, and a click on any row but the last commits them
	 * and applies the choice.
	 */
	@SuppressLint("NewApi")
	private void loadTick(String title) {
		// Snapshot of the committed counts; the buttons below change only these copies.
		Sound.this.count_pre_temp = Sound.this.count_pre;
		Sound.this.count_wor_temp = Sound.this.count_wor;
		Sound.this.count_rel_temp = Sound.this.count_rel;
		Sound.this.count_bre_temp = Sound.this.count_bre;
		Sound.this.count_coo_temp = Sound.this.count_coo;
		Sound.this.count_all_temp = Sound.this.count_all;
		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.share_list);
		dialog.getWindow().setLayout((int) (width / 1.3), (int) (height / 1.5));
		TextView data = (TextView) dialog.findViewById(R.id.data);
		data.setTypeface(font_light);
		data.setText(title);
		String[] myString = { OFF,
				OWN_SOUND,
				context.getString(R.string.countdown_beep),
				context.getString(R.string.countdown_click),
				context.getString(R.string.countdown_digital),
				context.getString(R.string.countdown_metallic),
				context.getString(R.string.countdown_tick),
				context.getString(R.string.countdown_tock),
				context.getString(R.string.speech), " " };
		List<HashMap<String, String>> d1 = new ArrayList<HashMap<String, String>>();
		// The bound 10 must equal myString.length.
		for (int i = 0; i < 10; i++) {
			HashMap<String, String> hm2 = new HashMap<String, String>();
			hm2.put("text", myString[i]);
			d1.add(hm2);
		}
		String[] from = { "text" };
		int[] to = { R.id.text };
		class myAdapter extends SimpleAdapter {
			public myAdapter(Context context, List<HashMap<String, String>> items,
					int resource, String[] from, int[] to) {
				super(context, items, resource, from, to);
			}

			@Override
			@SuppressLint({ "RtlHardcoded", "SetTextI18n" })
			public View getView(final int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				View divider = row.findViewById(R.id.divider);
				((TextView) row.findViewById(R.id.text)).setTypeface(font_light);
				final TextView seconds = (TextView) row.findViewById(R.id.textView14);
				seconds.setTypeface(font_light);
				// The seconds label starts from the committed count of the row being edited.
				if (flag_tv1) {
					seconds.setText(count_all + "s");
				}
				if (flag_tv2) {
					seconds.setText(count_pre + "s");
				}
				if (flag_tv3) {
					seconds.setText(count_wor + "s");
				}
				if (flag_tv4) {
					seconds.setText(count_rel + "s");
				}
				if (flag_tv5) {
					seconds.setText(count_bre + "s");
				}
				if (flag_tv6) {
					seconds.setText(count_coo + "s");
				}
				TableRow tableRow1 = (TableRow) row.findViewById(R.id.tableRow1);
				TableRow tableRow2 = (TableRow) row.findViewById(R.id.tableRow2);
				ImageView image2 = (ImageView) row.findViewById(R.id.Image02);
				ImageView image3 = (ImageView) row.findViewById(R.id.Image03);
				ImageView image1 = (ImageView) row.findViewById(R.id.Image01);
				// preview of the countdown sound, or speech of the current seconds
				image1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The sample previews use the same volume and play parameters as in
						// loadSound1.
						if (position == 2 && sp != null) {
							sp.play(beep, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 3 && sp != null) {
							sp.play(click, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 4 && sp != null) {
							sp.play(digital, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 5 && sp != null) {
							sp.play(metallic, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 6 && sp != null) {
							sp.play(tick, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						if (position == 7 && sp != null) {
							sp.play(tock, vol_sp / 100.0f, vol_sp / 100.0f, 0, 0, 1.0f);
						}
						// The speech preview says the working seconds value, for example "7" after
						// two plus taps from 5, unless onInit has marked speech as failed.
						if (position == 8 && !TTS_FAIL) {
							if (flag_tv1) {
								tts_speak("" + count_all_temp);
							}
							if (flag_tv2) {
								tts_speak("" + count_pre_temp);
							}
							if (flag_tv3) {
								tts_speak("" + count_wor_temp);
							}
							if (flag_tv4) {
								tts_speak("" + count_rel_temp);
							}
							if (flag_tv5) {
								tts_speak("" + count_bre_temp);
							}
							if (flag_tv6) {
								tts_speak("" + count_coo_temp);
							}
						}
					}
				});
				((ImageView) row.findViewById(R.id.imageView1)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each tap lowers the edited count by one and never goes below 0.
						if (flag_tv1 && count_all_temp > 0) {
							count_all_temp--;
						}
						if (flag_tv2 && count_pre_temp > 0) {
							count_pre_temp--;
						}
						if (flag_tv3 && count_wor_temp > 0) {
							count_wor_temp--;
						}
						if (flag_tv4 && count_rel_temp > 0) {
							count_rel_temp--;
						}
						if (flag_tv5 && count_bre_temp > 0) {
							count_bre_temp--;
						}
						if (flag_tv6 && count_coo_temp > 0) {
							count_coo_temp--;
						}
						// While a single phase is edited, the working all-phases count is reset to
						// 5, so committing stores count_all as 5.
						if (flag_tv2 || flag_tv3 || flag_tv4 || flag_tv5 || flag_tv6) {
							count_all_temp = 5;
						}
						// In all-phases mode each phase copies the shared value; one minus tap
						// from 5 gives 4 for all five phases.
						if (flag_tv1) {
							count_pre_temp = count_all_temp;
							count_wor_temp = count_all_temp;
							count_rel_temp = count_all_temp;
							count_bre_temp = count_all_temp;
							count_coo_temp = count_all_temp;
						}
						if (flag_tv1) {
							seconds.setText(count_all_temp + "s");
						}
						if (flag_tv2) {
							seconds.setText(count_pre_temp + "s");
						}
						if (flag_tv3) {
							seconds.setText(count_wor_temp + "s");
						}
						if (flag_tv4) {
							seconds.setText(count_rel_temp + "s");
						}
						if (flag_tv5) {
							seconds.setText(count_bre_temp + "s");
						}
						if (flag_tv6) {
							seconds.setText(count_coo_temp + "s");
						}
					}
				});
				((ImageView) row.findViewById(R.id.imageView2)).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Each tap raises the edited count by one, capped at 30.
						if (flag_tv1 && count_all_temp < 30) {
							count_all_temp++;
						}
						if (flag_tv2 && count_pre_temp < 30) {
							count_pre_temp++;
						}
						if (flag_tv3 && count_wor_temp < 30) {
							count_wor_temp++;
						}
						if (flag_tv4 && count_rel_temp < 30) {
							count_rel_temp++;
						}
						if (flag_tv5 && count_bre_temp < 30) {
							count_bre_temp++;
						}
						if (flag_tv6 && count_coo_temp < 30) {
							count_coo_temp++;
						}
						if (flag_tv2 || flag_tv3 || flag_tv4 || flag_tv5 || flag_tv6) {
							count_all_temp = 5;
						}
						if (flag_tv1) {
							count_pre_temp = count_all_temp;
							count_wor_temp = count_all_temp;
							count_rel_temp = count_all_temp;
							count_bre_temp = count_all_temp;
							count_coo_temp = count_all_temp;
						}
						if (flag_tv1) {
							seconds.setText(count_all_temp + "s");
						}
						if (flag_tv2) {
							seconds.setText(count_pre_temp + "s");
						}
						if (flag_tv3) {
							seconds.setText(count_wor_temp + "s");
						}
						if (flag_tv4) {
							seconds.setText(count_rel_temp + "s");
						}
						if (flag_tv5) {
							seconds.setText(count_bre_temp + "s");
						}
						if (flag_tv6) {
							seconds.setText(count_coo_temp + "s");
						}
					}
				});
				// Row 0 shows tableRow1 and hides tableRow2; row 9 below does the reverse.
				if (position == 0) {
					tableRow2.setVisibility(View.GONE);
					tableRow1.setVisibility(View.VISIBLE);
					image1.setVisibility(View.GONE);
					image2.setVisibility(View.GONE);
					image3.setVisibility(View.VISIBLE);
				}
				if (position == 1) {
					image1.setVisibility(View.GONE);
					image2.setVisibility(View.VISIBLE);
					image3.setVisibility(View.GONE);
					divider.setVisibility(View.VISIBLE);
				}
				if (position > 1) {
					image1.setVisibility(View.VISIBLE);
					image2.setVisibility(View.GONE);
					image3.setVisibility(View.GONE);
					divider.setVisibility(View.GONE);
				}
				if (position == 9) {
					tableRow1.setVisibility(View.GONE);
					tableRow2.setVisibility(View.VISIBLE);
				}
				return row;
			}
		}
		myAdapter Adapter = new myAdapter(this, d1, R.layout.share_list_item_tick, from,
				to);
		ListView l = (ListView) dialog.findViewById(android.R.id.list);
		l.setAdapter(Adapter);
		l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View v, int p, long i) {
				if (p == 0) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/blank");
					URIID = R.raw.blank;
				}
				if (p == 2) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/beep");
					URIID = R.raw.beep;
				}
				if (p == 3) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/click");
					URIID = R.raw.click;
				}
				if (p == 4) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/digital");
					URIID = R.raw.digital;
				}
				if (p == 5) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/metallic");
					URIID = R.raw.metallic;
				}
				if (p == 6) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/tick");
					URIID = R.raw.tick;
				}
				if (p == 7) {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/tock");
					URIID = R.raw.tock;
				}
				boolean flag00 = false;
				// For speech, flag_tts makes the label show the speech text, and 99999 is what
				// save_inputs stores for the phase.
				if (p == 8) {
					Sound.this.flag_tts = true;
					URIID = 99999;
				}
				if (p == 1) {
					if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Sound.this.hasPermission)) {
						Sound.this.hasPermission = true;
					} else {
						Sound.this.checkPermission(RC_READ_EXTERNAL_STORAGE);
					}
					if (Sound.this.hasPermission) {
						Sound.this.startActivity();
					}
					// 77777 tells onActivityResult to apply the returned file as a countdown
					// sound.
					URIID = 77777;
					flag00 = true;
				}
				// Row 9 neither commits nor closes the dialog, so the seconds can be adjusted
				// several times before a sound row is picked.
				if (p != 9) {

					// The working counts become the real ones before the labels are rebuilt,
					// because set_uri_tick and set_uri_tick_all print the count fields.
					Sound.this.count_pre = Sound.this.count_pre_temp;
					Sound.this.count_wor = Sound.this.count_wor_temp;
					Sound.this.count_rel = Sound.this.count_rel_temp;
					Sound.this.count_bre = Sound.this.count_bre_temp;
					Sound.this.count_coo = Sound.this.count_coo_temp;
					Sound.this.count_all = Sound.this.count_all_temp;

					// In all-phases mode each phase count is forced to count_all, so phases that
					// were set separately before become equal.
					if (Sound.this.flag_tv1 && flag00 == false) {
						Sound.this.set_uri_tick_all();
						Sound.this.count_pre = Sound.this.count_all;
						Sound.this.count_wor = Sound.this.count_all;
						Sound.this.count_rel = Sound.this.count_all;
						Sound.this.count_bre = Sound.this.count_all;
						Sound.this.count_coo = Sound.this.count_all;
					} else if (flag00 == false) {
						Sound.this.set_uri_tick(Sound.this.URINAME);
					}

					dialog.dismiss();
				}
			}

		});
		dialog.show();
	}

	/**
	 * Explains why the permission is needed. OK only closes; RETRY requests the permission app
	 * again with request_code, and the answer returns to onRequestPermissionsResult.
	 */
	private void permission_user_dialog(String hint, final String app,final int request_code) {
		AlertDialog.Builder alertDialogBuilder;
		alertDialogBuilder = new AlertDialog.Builder(context)
				.setMessage(hint)
				.setNegativeButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				})
				.setPositiveButton("RETRY", new DialogInterface.OnClickListener() {
					@SuppressLint("NewApi")
					public void onClick(DialogInterface dialog, int which) {
						ActivityCompat
								.requestPermissions(
										activity,
										new String[] { app },
										request_code);
					}
				});
		AlertDialog ad = alertDialogBuilder.create();
		// The dialog is shown only when it has a window, after the window is centred and set to
		// dim the screen behind it; assigning flags replaces any other window flags.
		Window window = ad.getWindow();
		if (window != null) {
			WindowManager.LayoutParams wlp = window.getAttributes();
			wlp.gravity = Gravity.CENTER;
			wlp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
			window.setAttributes(wlp);
			ad.show();
		}
	}

	/**
	 * Used after the user has blocked further requests: a long snackbar whose Settings action
	 * opens this app's details page, where the permission can be granted by hand.
	 */
	private void permission_user_dialog_denied(String hint) {
		final Snackbar snackbar = Snackbar.make(
				findViewById(android.R.id.content), hint, Snackbar.LENGTH_LONG);
		snackbar.setAction("Settings", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
				// A "package" URI with this app's package name makes the details screen show this
				// app.
				Uri uri = Uri.fromParts("package", context.getPackageName(),
						null);
				intent.setData(uri);
				context.startActivity(intent);
			}
		});
		// The snackbar is restyled with the dark primary colour and the app font;
		// R.id.snackbar_text is the material snackbar's text view.
		View snackbarView = snackbar.getView();
		snackbarView.setBackgroundColor(ContextCompat.getColor(context,
				R.color.PRIMARY_COLOR_DARK));
		TextView textView = (TextView) snackbarView
				.findViewById(R.id.snackbar_text);
		textView.setTypeface(font_light);
		textView.setGravity(Gravity.CENTER);
		snackbar.show();
	}

	/**
	 * Clears every row flag, so that only the flag MyTouchListener sets next is active.
	 */
	private void reset_flags() {
		flag_tv1 = false;
		flag_tv2 = false;
		flag_tv3 = false;
		flag_tv4 = false;
		flag_tv5 = false;
		flag_tv6 = false;
	}

	/**
	 * Unloading and releasing run off the UI thread, like loading in init_sp.
	 */
	private void reset_sp() {
		new Thread() {
			  public void run() {
				// The pool is null until init_sp's thread has built it.
				if (sp == null) {
					return;
				}
				// Every sample loaded in init_sp is unloaded by the id it got there, before the
				// pool is released.
				sp.unload(beep);
				sp.unload(click);
				sp.unload(digital);
				sp.unload(metallic);
				sp.unload(tick);
				sp.unload(tock);
				sp.unload(alertSound);
				sp.unload(antimonySound);
				sp.unload(arielSound);
				sp.unload(beatboxSound);
				sp.unload(cetialphaSound);
				sp.unload(cyanmailSound);
				sp.unload(cyanmessageSound);
				sp.unload(dontpanicSound);
				sp.unload(galliumSound);
				sp.unload(heavenSound);
				sp.unload(iridiumSound);
				sp.unload(moonbeamSound);
				sp.unload(pixiedustSound);
				sp.unload(pizzicatoSound);
				sp.unload(polarisSound);
				sp.unload(regulusSound);
				sp.unload(shaulaSound);
				sp.unload(spaceseedSound);
				sp.unload(tadaSound);
				sp.unload(tinkerbellSound);
				sp.unload(tweetersSound);
				sp.unload(vegaSound);
				sp.unload(whistleDoubleSound);
				sp.unload(whistleLongSound);
				sp.unload(whistleShortSound);
				sp.unload(whistleSportSound);
				sp.unload(airhornSound);
				sp.unload(boxingRingSound);
				sp.release();
			}
		  }
			.start();
	}

	/**
	 * Writes to three preference files. "sound_tv" holds the labels, volume and counts,
	 * "com.milenor.watch" holds the sound choices plus volume and phase counts, and the global
	 * settings file holds the switch. count_all goes only to "sound_tv". apply writes
	 * asynchronously.
	 */
	private void save_inputs() {
		// Labels are saved as shown, so onCreate restores the exact text without deriving it
		// again.
		SharedPreferences.Editor sound_save = context.getSharedPreferences(
				"sound_tv", Context.MODE_PRIVATE).edit();
		sound_save.putString("sound_1", tv1.getText().toString());
		sound_save.putString("sound_2", tv2.getText().toString());
		sound_save.putString("sound_3", tv3.getText().toString());
		sound_save.putString("sound_4", tv4.getText().toString());
		sound_save.putString("sound_5", tv5.getText().toString());
		sound_save.putString("sound_6", tv6.getText().toString());
		sound_save.putString("sound1_1", tv_1_1.getText().toString());
		sound_save.putString("sound2_1", tv_2_1.getText().toString());
		sound_save.putString("sound3_1", tv_3_1.getText().toString());
		sound_save.putString("sound4_1", tv_4_1.getText().toString());
		sound_save.putString("sound5_1", tv_5_1.getText().toString());
		sound_save.putString("sound6_1", tv_6_1.getText().toString());
		// vol_sp only ever holds seek bar progress or a stored int, so the cast loses nothing.
		sound_save.putInt("volsp", (int) vol_sp);
		sound_save.putInt("count_all", count_all);
		sound_save.putInt("count_pre", count_pre);
		sound_save.putInt("count_wor", count_wor);
		sound_save.putInt("count_rel", count_rel);
		sound_save.putInt("count_bre", count_bre);
		sound_save.putInt("count_coo", count_coo);
		sound_save.apply();
		SharedPreferences.Editor saves = context.getSharedPreferences(
				"com.milenor.watch", Context.MODE_PRIVATE).edit();
		String gget1 = null, gget2 = null, gget3 = null, gget4 = null, gget5 = null;
		Resources res = getResources();
		// Real resource ids are stored as entry names such as "tick". The markers are excluded
		// first because getResourceEntryName throws for an id that names no resource.
		if (uri_pre_tick != 0 && uri_pre_tick != 99999 && uri_pre_tick != 77777) {
			gget1 = res.getResourceEntryName(uri_pre_tick);
		}
		if (uri_wor_tick != 0 && uri_wor_tick != 99999 && uri_wor_tick != 77777) {
			gget2 = res.getResourceEntryName(uri_wor_tick);
		}
		if (uri_rel_tick != 0 && uri_rel_tick != 99999 && uri_rel_tick != 77777) {
			gget3 = res.getResourceEntryName(uri_rel_tick);
		}
		if (uri_bre_tick != 0 && uri_bre_tick != 99999 && uri_bre_tick != 77777) {
			gget4 = res.getResourceEntryName(uri_bre_tick);
		}
		if (uri_coo_tick != 0 && uri_coo_tick != 99999 && uri_coo_tick != 77777) {
			gget5 = res.getResourceEntryName(uri_coo_tick);
		}
		// Markers are stored as their digit strings.
		if (uri_pre_tick != 0 && uri_pre_tick == 99999) {
			gget1 = "99999";
		}
		if (uri_wor_tick != 0 && uri_wor_tick == 99999) {
			gget2 = "99999";
		}
		if (uri_rel_tick != 0 && uri_rel_tick == 99999) {
			gget3 = "99999";
		}
		if (uri_bre_tick != 0 && uri_bre_tick == 99999) {
			gget4 = "99999";
		}
		if (uri_coo_tick != 0 && uri_coo_tick == 99999) {
			gget5 = "99999";
		}
		if (uri_pre_tick != 0 && uri_pre_tick == 77777) {
			gget1 = "77777";
		}
		if (uri_wor_tick != 0 && uri_wor_tick == 77777) {
			gget2 = "77777";
		}
		if (uri_rel_tick != 0 && uri_rel_tick == 77777) {
			gget3 = "77777";
		}
		if (uri_bre_tick != 0 && uri_bre_tick == 77777) {
			gget4 = "77777";
		}
		if (uri_coo_tick != 0 && uri_coo_tick == 77777) {
			gget5 = "77777";
		}
		String gget01 = null, gget02 = null, gget03 = null, gget04 = null, gget05 = null;
		// Alarm fields have only the own-file marker 88888 to exclude.
		if (uri_pre_sound != 0 && uri_pre_sound != 88888) {
			gget01 = res.getResourceEntryName(uri_pre_sound);
		}
		if (uri_pre_sound != 0 && uri_pre_sound == 88888) {
			gget01 = "88888";
		}
		if (uri_wor_sound != 0 && uri_wor_sound != 88888) {
			gget02 = res.getResourceEntryName(uri_wor_sound);
		}
		if (uri_wor_sound != 0 && uri_wor_sound == 88888) {
			gget02 = "88888";
		}
		if (uri_rel_sound != 0 && uri_rel_sound != 88888) {
			gget03 = res.getResourceEntryName(uri_rel_sound);
		}
		if (uri_rel_sound != 0 && uri_rel_sound == 88888) {
			gget03 = "88888";
		}
		if (uri_bre_sound != 0 && uri_bre_sound != 88888) {
			gget04 = res.getResourceEntryName(uri_bre_sound);
		}
		if (uri_bre_sound != 0 && uri_bre_sound == 88888) {
			gget04 = "88888";
		}
		if (uri_coo_sound != 0 && uri_coo_sound != 88888) {
			gget05 = res.getResourceEntryName(uri_coo_sound);
		}
		if (uri_coo_sound != 0 && uri_coo_sound == 88888) {
			gget05 = "88888";
		}
		// Null means the phase was not changed this session, so its key in the file keeps its
		// earlier value.
		if (gget1 != null) {
			saves.putString("uri_pre_tick_s", gget1);
		}
		if (gget2 != null) {
			saves.putString("uri_wor_tick_s", gget2);
		}
		if (gget3 != null) {
			saves.putString("uri_rel_tick_s", gget3);
		}
		if (gget4 != null) {
			saves.putString("uri_bre_tick_s", gget4);
		}
		if (gget5 != null) {
			saves.putString("uri_coo_tick_s", gget5);
		}
		// For own files the URI string is stored next to the marker, under the same key with the
		// suffix _uri.
		if (gget1 != null && gget1.equals("77777")) {
			saves.putString("uri_pre_tick_s_uri", uri_pre_tick_uri);
		}
		if (gget2 != null && gget2.equals("77777")) {
			saves.putString("uri_wor_tick_s_uri", uri_wor_tick_uri);
		}
		if (gget3 != null && gget3.equals("77777")) {
			saves.putString("uri_rel_tick_s_uri", uri_rel_tick_uri);
		}
		if (gget4 != null && gget4.equals("77777")) {
			saves.putString("uri_bre_tick_s_uri", uri_bre_tick_uri);
		}
		if (gget5 != null && gget5.equals("77777")) {
			saves.putString("uri_coo_tick_s_uri", uri_coo_tick_uri);
		}
		if (gget01 != null && gget01.equals("88888")) {
			saves.putString("uri_pre_sound_s_uri", uri_pre_sound_uri);
		}
		if (gget02 != null && gget02.equals("88888")) {
			saves.putString("uri_wor_sound_s_uri", uri_wor_sound_uri);
		}
		if (gget03 != null && gget03.equals("88888")) {
			saves.putString("uri_rel_sound_s_uri", uri_rel_sound_uri);
		}
		if (gget04 != null && gget04.equals("88888")) {
			saves.putString("uri_bre_sound_s_uri", uri_bre_sound_uri);
		}
		if (gget05 != null && gget05.equals("88888")) {
			saves.putString("uri_coo_sound_s_uri", uri_coo_sound_uri);
		}
		if (gget01 != null) {
			saves.putString("uri_pre_sound_s", gget01);
		}
		if (gget02 != null) {
			saves.putString("uri_wor_sound_s", gget02);
		}
		if (gget03 != null) {
			saves.putString("uri_rel_sound_s", gget03);
		}
		if (gget04 != null) {
			saves.putString("uri_bre_sound_s", gget04);
		}
		if (gget05 != null) {
			saves.putString("uri_coo_sound_s", gget05);
		}
		// Volume and phase counts are written into this file as well as into "sound_tv".
		saves.putInt("volsp", (int) vol_sp);
		saves.putInt("count_pre", count_pre);
		saves.putInt("count_wor", count_wor);
		saves.putInt("count_rel", count_rel);
		saves.putInt("count_bre", count_bre);
		saves.putInt("count_coo", count_coo);
		saves.apply();
		SharedPreferences.Editor saveg = context.getSharedPreferences(
				"com.milenor.watch.Settings_global", Context.MODE_PRIVATE)
				.edit();
		// The switch state is the only value written to the global settings file here.
		saveg.putBoolean("flag_sw4", cb4.isChecked());
		saveg.apply();
	}

	/**
	 * Applies the current uri and URIID to the alarm of the phase named by l, which is one of the
	 * URINAME keys. For example, with flag_tv3 set, l "uri_wor" and a uri ending in
	 * /raw/whistle_double, uri_wor_sound gets R.raw.whistle_double and tv3 shows "WHISTLE DOUBLE".
	 */
	@SuppressLint("DefaultLocale")
	private void set_uri(String l) {
		if (l.equals("uri_pre")) {
			uri_pre_sound = URIID;
		}
		if (l.equals("uri_wor")) {
			uri_wor_sound = URIID;
		}
		if (l.equals("uri_rel")) {
			uri_rel_sound = URIID;
		}
		if (l.equals("uri_bre")) {
			uri_bre_sound = URIID;
		}
		if (l.equals("uri_coo")) {
			uri_coo_sound = URIID;
		}
		String n = OFF;
		// OFF is kept when no uri is set, and the name "blank" from row 0 is also shown as OFF.
		if (uri != Uri.EMPTY) {
			n = getFileNameByUri(context, uri);
		}
		if (n.equals("blank")) {
			n = OFF;
		}
		// The all-phases label turns to "---" once a single phase no longer matches it, compared
		// ignoring case.
		if (!tv1.getText().toString().equalsIgnoreCase(n)) {
			tv1.setText("---");
		}
		// Underscores become spaces, and Locale.US keeps the uppercasing independent of the device
		// language.
		n = n.replace('_', ' ');
		if (flag_tv2) {
			tv2.setText(n.toUpperCase(Locale.US));
		}
		if (flag_tv3) {
			tv3.setText(n.toUpperCase(Locale.US));
		}
		if (flag_tv4) {
			tv4.setText(n.toUpperCase(Locale.US));
		}
		if (flag_tv5) {
			tv5.setText(n.toUpperCase(Locale.US));
		}
		if (flag_tv6) {
			tv6.setText(n.toUpperCase(Locale.US));
		}
		// Clearing the flags ends this edit; flag_tv1 is cleared by set_uri_all instead.
		flag_tv2 = false;
		flag_tv3 = false;
		flag_tv4 = false;
		flag_tv5 = false;
		flag_tv6 = false;
	}

	/**
	 * All-phases counterpart of set_uri: all five alarm fields and all six labels receive the
	 * pick.
	 */
	@SuppressLint("DefaultLocale")
	private void set_uri_all() {
		uri_pre_sound = URIID;
		uri_wor_sound = URIID;
		uri_rel_sound = URIID;
		uri_bre_sound = URIID;
		uri_coo_sound = URIID;
		String n = OFF;
		if (uri != Uri.EMPTY) {
			n = getFileNameByUri(context, uri);
		}
		if (n.equals("blank")) {
			n = OFF;
		}
		n = n.replace('_', ' ');
		tv1.setText(n.toUpperCase(Locale.US));
		tv2.setText(n.toUpperCase(Locale.US));
		tv3.setText(n.toUpperCase(Locale.US));
		tv4.setText(n.toUpperCase(Locale.US));
		tv5.setText(n.toUpperCase(Locale.US));
		tv6.setText(n.toUpperCase(Locale.US));
		flag_tv1 = false;
	}

	/**
	 * Variant for an own file from onActivityResult: n is the title returned by the picker, shown
	 * uppercased without underscore handling. The URI string is kept per phase for save_inputs.
	 */
	@SuppressLint("DefaultLocale")
	private void set_uri_all_own(Uri uri, String n) {
		uri_pre_sound = URIID;
		uri_wor_sound = URIID;
		uri_rel_sound = URIID;
		uri_bre_sound = URIID;
		uri_coo_sound = URIID;
		uri_pre_sound_uri = uri.toString();
		uri_wor_sound_uri = uri.toString();
		uri_rel_sound_uri = uri.toString();
		uri_bre_sound_uri = uri.toString();
		uri_coo_sound_uri = uri.toString();
		tv1.setText(n.toUpperCase(Locale.US));
		tv2.setText(n.toUpperCase(Locale.US));
		tv3.setText(n.toUpperCase(Locale.US));
		tv4.setText(n.toUpperCase(Locale.US));
		tv5.setText(n.toUpperCase(Locale.US));
		tv6.setText(n.toUpperCase(Locale.US));
		flag_tv1 = false;
	}

	/**
	 * Own-file variant for the single phase named by l; it also sets tv1 to "---" unless tv1
	 * already shows n, ignoring case.
	 */
	@SuppressLint("DefaultLocale")
	private void set_uri_own(Uri uri, String n, String l) {
		if (l.equals("uri_pre")) {
			uri_pre_sound = URIID;
		}
		if (l.equals("uri_wor")) {
			uri_wor_sound = URIID;
		}
		if (l.equals("uri_rel")) {
			uri_rel_sound = URIID;
		}
		if (l.equals("uri_bre")) {
			uri_bre_sound = URIID;
		}
		if (l.equals("uri_coo")) {
			uri_coo_sound = URIID;
		}
		if (l.equals("uri_pre")) {
			uri_pre_sound_uri = uri.toString();
		}
		if (l.equals("uri_wor")) {
			uri_wor_sound_uri = uri.toString();
		}
		if (l.equals("uri_rel")) {
			uri_rel_sound_uri = uri.toString();
		}
		if (l.equals("uri_bre")) {
			uri_bre_sound_uri = uri.toString();
		}
		if (l.equals("uri_coo")) {
			uri_coo_sound_uri = uri.toString();
		}
		if (!tv1.getText().toString().equalsIgnoreCase(n)) {
			tv1.setText("---");
		}
		if (flag_tv2) {
			tv2.setText(n.toUpperCase(Locale.US));
		}
		if (flag_tv3) {
			tv3.setText(n.toUpperCase(Locale.US));
		}
		if (flag_tv4) {
			tv4.setText(n.toUpperCase(Locale.US));
		}
		if (flag_tv5) {
			tv5.setText(n.toUpperCase(Locale.US));
		}
		if (flag_tv6) {
			tv6.setText(n.toUpperCase(Locale.US));
		}
		flag_tv2 = false;
		flag_tv3 = false;
		flag_tv4 = false;
		flag_tv5 = false;
		flag_tv6 = false;
	}

	/**
	 * Countdown counterpart of set_uri; the label also shows the phase's committed seconds. For
	 * example, flag_tv2 set, a uri ending in /raw/beep and count_pre 7 give "BEEP  -  7s" in
	 * tv_2_1.
	 */
	@SuppressLint({ "DefaultLocale", "SetTextI18n" })
	private void set_uri_tick(String l) {
		if (l.equals("uri_pre")) {
			uri_pre_tick = URIID;
		}
		if (l.equals("uri_wor")) {
			uri_wor_tick = URIID;
		}
		if (l.equals("uri_rel")) {
			uri_rel_tick = URIID;
		}
		if (l.equals("uri_bre")) {
			uri_bre_tick = URIID;
		}
		if (l.equals("uri_coo")) {
			uri_coo_tick = URIID;
		}
		String n = OFF;
		if (uri != Uri.EMPTY) {
			if (uri != null) {
				n = getFileNameByUri(context, uri);
			}
		}
		if (n.equals("blank")) {
			n = OFF;
		}
		if (!tv_1_1.getText().toString().equalsIgnoreCase(n)) {
			tv_1_1.setText("---");
		}
		// The speech row does not update uri, so the name derived from it is replaced here by the
		// speech label.
		if (flag_tts) {
			n = context.getString(R.string.speech);
		}
		if (flag_tv2) {
			tv_2_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_pre + "s");
		}
		if (flag_tv3) {
			tv_3_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_wor + "s");
		}
		if (flag_tv4) {
			tv_4_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_rel + "s");
		}
		if (flag_tv5) {
			tv_5_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_bre + "s");
		}
		if (flag_tv6) {
			tv_6_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_coo + "s");
		}
		flag_tv2 = false;
		flag_tv3 = false;
		flag_tv4 = false;
		flag_tv5 = false;
		flag_tv6 = false;
		flag_tts = false;
	}

	/**
	 * All-phases countdown counterpart; each label shows count_all seconds, which loadTick commits
	 * just before calling it.
	 */
	@SuppressLint({ "DefaultLocale", "SetTextI18n" })
	private void set_uri_tick_all() {
		uri_pre_tick = URIID;
		uri_wor_tick = URIID;
		uri_rel_tick = URIID;
		uri_bre_tick = URIID;
		uri_coo_tick = URIID;
		String n = OFF;
		if (uri != Uri.EMPTY) {
			if (uri != null) {
				n = getFileNameByUri(context, uri);
			}
		}
		if (n.equals("blank")) {
			n = OFF;
		}
		if (flag_tts) {
			n = context.getString(R.string.speech);
		}
		tv_1_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_all + "s");
		tv_2_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_all + "s");
		tv_3_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_all + "s");
		tv_4_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_all + "s");
		tv_5_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_all + "s");
		tv_6_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_all + "s");
		flag_tv1 = false;
		flag_tts = false;
	}

	/**
	 * Own-file countdown for all phases: it stores the URI string per phase for save_inputs and
	 * shows the picker's title with count_all seconds.
	 */
	@SuppressLint({ "DefaultLocale", "SetTextI18n" })
	private void set_uri_tick_all_own(Uri uri, String n) {
		uri_pre_tick = URIID;
		uri_wor_tick = URIID;
		uri_rel_tick = URIID;
		uri_bre_tick = URIID;
		uri_coo_tick = URIID;
		uri_pre_tick_uri = uri.toString();
		uri_wor_tick_uri = uri.toString();
		uri_rel_tick_uri = uri.toString();
		uri_bre_tick_uri = uri.toString();
		uri_coo_tick_uri = uri.toString();
		tv_1_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_all + "s");
		tv_2_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_all + "s");
		tv_3_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_all + "s");
		tv_4_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_all + "s");
		tv_5_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_all + "s");
		tv_6_1.setText(n.toUpperCase(Locale.US) + "  -  " + count_all + "s");
		flag_tv1 = false;
	}

	/**
	 * Own-file countdown for the single phase named by l; unlike set_uri_tick, the label is the
	 * uppercased title with no seconds suffix.
	 */
	@SuppressLint("DefaultLocale")
	private void set_uri_tick_own(Uri uri, String n, String l) {
		if (l.equals("uri_pre")) {
			uri_pre_tick = URIID;
		}
		if (l.equals("uri_wor")) {
			uri_wor_tick = URIID;
		}
		if (l.equals("uri_rel")) {
			uri_rel_tick = URIID;
		}
		if (l.equals("uri_bre")) {
			uri_bre_tick = URIID;
		}
		if (l.equals("uri_coo")) {
			uri_coo_tick = URIID;
		}
		if (l.equals("uri_pre")) {
			uri_pre_tick_uri = uri.toString();
		}
		if (l.equals("uri_wor")) {
			uri_wor_tick_uri = uri.toString();
		}
		if (l.equals("uri_rel")) {
			uri_rel_tick_uri = uri.toString();
		}
		if (l.equals("uri_bre")) {
			uri_bre_tick_uri = uri.toString();
		}
		if (l.equals("uri_coo")) {
			uri_coo_tick_uri = uri.toString();
		}
		if (!tv_1_1.getText().toString().equalsIgnoreCase(n)) {
			tv_1_1.setText("---");
		}
		if (flag_tv2) {
			tv_2_1.setText(n.toUpperCase(Locale.US));
		}
		if (flag_tv3) {
			tv_3_1.setText(n.toUpperCase(Locale.US));
		}
		if (flag_tv4) {
			tv_4_1.setText(n.toUpperCase(Locale.US));
		}
		if (flag_tv5) {
			tv_5_1.setText(n.toUpperCase(Locale.US));
		}
		if (flag_tv6) {
			tv_6_1.setText(n.toUpperCase(Locale.US));
		}
		flag_tv2 = false;
		flag_tv3 = false;
		flag_tv4 = false;
		flag_tv5 = false;
		flag_tv6 = false;
	}

	/**
	 * Opens FileSelectionActivity with request code 3, which onActivityResult reads back. The
	 * extras duration_min and duration_max are passed as the longs 0 and 10000, and show_menuitem
	 * as true.
	 */
	private void startActivity() {
		Intent i = new Intent(this, FileSelectionActivity.class);
		i.putExtra("duration_min", 0L);
		i.putExtra("duration_max", 10000L);
		i.putExtra("show_menuitem", true);
		startActivityForResult(i, 3);
		overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
	}

	/**
	 * Creates the speech engine off the UI thread for the engine package named here; the engine
	 * then calls onInit, and tts stays null until this thread has assigned it.
	 */
	private void tts_init() {
		new Thread(new Runnable() {
			public void run() {
				tts = new TextToSpeech(context, Sound.this, "com.google.android.tts");
			}
		}).start();
	}

	/**
	 * Speaks msg on a new thread through the music stream at the current volume; nothing happens
	 * while tts is null.
	 */
	@SuppressLint("NewApi")
	private void tts_speak(final String msg) {
		new Thread(new Runnable() {
			public void run() {
				Bundle b = new Bundle();
				b.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, AudioManager.STREAM_MUSIC);
				// The speech volume is the same fraction that the SoundPool previews use, for
				// example 0.75 at 75 percent.
				b.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, vol_sp / 100);
				if (tts != null) {
					// QUEUE_ADD plays utterances one after another, so fast repeated taps are
					// spoken in turn rather than cutting each other off.
					tts.speak(msg, TextToSpeech.QUEUE_ADD, b, null);
				}
			}
		}).start();
	}

	/**
	 * Acts only on RESULT_OK. Code 3 is the file picker from startActivity. Codes 1 and 2 read a
	 * ringtone picker URI and the intent data; when that URI is null or empty, uri falls back to
	 * the alert resource and no label changes.
	 */
	@SuppressWarnings("NullableProblems")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 3:
				// Each returned song is applied in turn. The URIID marker left by loadSound1 or
				// loadTick decides whether it becomes an alarm or a countdown sound, and flag_tv1
				// whether it goes to all phases.
				ArrayList<Songhelper> songs = (ArrayList<Songhelper>) intent.getSerializableExtra(FILES_TO_UPLOAD1);
				Log.d("------URI------", "songs.size(): " + songs.size());
				for (Songhelper info : songs) {
					String uri1 = info.getmUri();
					String n1 = info.getmTitle();
					if (uri1 != null) {
						Log.d("------URI------", "Uri = " + uri1);
						try {
							if (URIID == 88888) {
								if (flag_tv1) {
									set_uri_all_own(Uri.parse(uri1), n1);
								} else {
									set_uri_own(Uri.parse(uri1), n1, URINAME);
								}
							}
							if (URIID == 77777) {
								if (flag_tv1) {
									set_uri_tick_all_own(Uri.parse(uri1), n1);
								} else {
									set_uri_tick_own(Uri.parse(uri1), n1, URINAME);
								}
							}
						} catch (Exception e) {
							Log.e("ERROR = ", e.toString());
							e.printStackTrace();
						}
					}
				}
				break;
			case 1:
				uri = intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
				if (uri != null && !uri.equals(Uri.EMPTY)) {
					if (flag_tv1) {
						set_uri_all();
					} else {
						set_uri(URINAME);
					}
				} else {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/alert");
				}
				break;
			case 2:
				uri = intent.getData();
				if (uri != null && !uri.equals(Uri.EMPTY)) {
					if (flag_tv1) {
						set_uri_all();
					} else {
						set_uri(URINAME);
					}
				} else {
					uri = Uri.parse("android.resource://com.milenor.watch/raw/alert");
				}
				break;
			}
		}
	}

	/**
	 * Restores the screen from three preference files, wires the rows and the seek bar, and ends
	 * with init_sp. requestFeature has to come before the content view is set, or the window
	 * rejects it.
	 */
	@SuppressLint({ "SetTextI18n", "ClickableViewAccessibility" })
	@Override
	public void onCreate(Bundle saveInstanceState) {
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		super.onCreate(saveInstanceState);
		this.context = this;
		activity = this;
		SharedPreferences get2 = getSharedPreferences(
				"com.milenor.watch.Settings_global", Context.MODE_PRIVATE);
		// Keeping the screen on is the default, since flag_sw5 reads as true when it was never
		// stored.
		if (get2.getBoolean("flag_sw5", true)) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);
		SharedPreferences get1 = getSharedPreferences("com.milenor.watch.font",
				Context.MODE_PRIVATE);
		// The font asset path comes from the font preferences, with Roboto Light as the default.
		String font = get1.getString("font", "fonts/Roboto-Light.ttf");
		font_light = Typeface.createFromAsset(getAssets(), font);
		// The platform's action bar title view is looked up by its identifier; it may not exist,
		// so it is styled only when found.
		int actionBarTitle = getResources().getIdentifier("action_bar_title",
				"id", "android");
		TextView actionBarTextView = (TextView) findViewById(actionBarTitle);
		if (actionBarTextView != null) {
			actionBarTextView.setAlpha(0.5f);
			actionBarTextView.setTypeface(font_light);
			actionBarTextView.setTextSize(13f);
			actionBarTextView.setTextColor(ContextCompat.getColor(context,
					R.color.PRIMARY_TEXT));
		}
		setTheme(R.style.Theme1);
		setContentView(R.layout.sound);
		setTitle(context.getResources().getString(R.string.screen_sound));
		// The screen size in pixels sizes the dialogs in chooseSound, loadSound1 and loadTick.
		Display display = this.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		height = size.y;
		dp20 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				20f, this.getResources().getDisplayMetrics());
		OFF = context.getString(R.string.off);
		OWN_SOUND = context.getString(R.string.sd_card);
		tv1 = (ScrollingTextView) findViewById(R.id.select1);
		tv2 = (ScrollingTextView) findViewById(R.id.select2);
		tv3 = (ScrollingTextView) findViewById(R.id.select3);
		tv4 = (ScrollingTextView) findViewById(R.id.select4);
		tv5 = (ScrollingTextView) findViewById(R.id.select5);
		tv6 = (ScrollingTextView) findViewById(R.id.select6);
		tv_ok = (TextView) findViewById(R.id.ok);
		tv_ca = (TextView) findViewById(R.id.cancel);
		tv_1 = (TextView) findViewById(R.id.tv1);
		tv_2 = (TextView) findViewById(R.id.tv2);
		tv_3 = (TextView) findViewById(R.id.tv3);
		tv_4 = (TextView) findViewById(R.id.tv4);
		tv_5 = (TextView) findViewById(R.id.tv5);
		tv_6 = (TextView) findViewById(R.id.tv6);
		tv_1_1 = (ScrollingTextView) findViewById(R.id.select1_1);
		tv_2_1 = (ScrollingTextView) findViewById(R.id.select2_1);
		tv_3_1 = (ScrollingTextView) findViewById(R.id.select3_1);
		tv_4_1 = (ScrollingTextView) findViewById(R.id.select4_1);
		tv_5_1 = (ScrollingTextView) findViewById(R.id.select5_1);
		tv_6_1 = (ScrollingTextView) findViewById(R.id.select6_1);
		tv_stat77 = (TextView) findViewById(R.id.tv_stat77);
		TextView tv_stat777 = (TextView) findViewById(R.id.tv_stat777);
		TextView tv_stat7777 = (TextView) findViewById(R.id.tv_stat7777);
		SeekBar sb = (SeekBar) findViewById(R.id.seekBar1);
		SharedPreferences get = context.getSharedPreferences(
				"com.milenor.watch.Settings_global",Context.MODE_PRIVATE);
		cb4 = (SwitchCompat) findViewById(R.id.checkBox1);
		cb4.setChecked(get.getBoolean("flag_sw4", false));
		tv1.setTypeface(font_light);
		tv2.setTypeface(font_light);
		tv3.setTypeface(font_light);
		tv4.setTypeface(font_light);
		tv5.setTypeface(font_light);
		tv6.setTypeface(font_light);
		tv_1.setTypeface(font_light);
		tv_2.setTypeface(font_light);
		tv_3.setTypeface(font_light);
		tv_4.setTypeface(font_light);
		tv_5.setTypeface(font_light);
		tv_6.setTypeface(font_light);
		tv_1_1.setTypeface(font_light);
		tv_2_1.setTypeface(font_light);
		tv_3_1.setTypeface(font_light);
		tv_4_1.setTypeface(font_light);
		tv_5_1.setTypeface(font_light);
		tv_6_1.setTypeface(font_light);
		tv_stat77.setTypeface(font_light);
		tv_stat777.setTypeface(font_light);
		tv_stat7777.setTypeface(font_light);
		tv_ok.setTypeface(font_light);
		tv_ca.setTypeface(font_light);
		SharedPreferences get3 = getSharedPreferences("sound_tv",
				Context.MODE_PRIVATE);
		// Defaults on first start: the all-phases row shows "---", the second row OFF, the other
		// alarm rows the alert name, and each countdown label "tick - 5s" built from the localized
		// tick name.
		this.tv1.setText(get3.getString("sound_1", "---"));
		this.tv2.setText(get3.getString("sound_2", OFF));
		this.tv3.setText(get3.getString("sound_3", context.getResources()
				.getString(R.string.alarm_alert).toUpperCase()));
		this.tv4.setText(get3.getString("sound_4", context.getResources()
				.getString(R.string.alarm_alert).toUpperCase()));
		this.tv5.setText(get3.getString("sound_5", context.getResources()
				.getString(R.string.alarm_alert).toUpperCase()));
		this.tv6.setText(get3.getString("sound_6", context.getResources()
				.getString(R.string.alarm_alert).toUpperCase()));
		String tick = context.getString(R.string.countdown_tick);
		this.tv_1_1.setText(get3.getString("sound1_1", tick + "  -  " + 5
				+ "s"));
		this.tv_2_1.setText(get3.getString("sound2_1", tick + "  -  " + 5
				+ "s"));
		this.tv_3_1.setText(get3.getString("sound3_1", tick + "  -  " + 5
				+ "s"));
		this.tv_4_1.setText(get3.getString("sound4_1", tick + "  -  " + 5
				+ "s"));
		this.tv_5_1.setText(get3.getString("sound5_1", tick + "  -  " + 5
				+ "s"));
		this.tv_6_1.setText(get3.getString("sound6_1", tick + "  -  " + 5
				+ "s"));
		// "volsp" is the key read and written; a separate key spelled "vol_sp" is deleted whenever
		// it is present.
		vol_sp = get3.getInt("volsp", 100);
		if (get3.contains("vol_sp")) {
			get3.edit().remove("vol_sp").apply();
		}
		// Each count defaults to 5 seconds, which matches the "5s" in the default labels.
		count_all = get3.getInt("count_all", 5);
		count_pre = get3.getInt("count_pre", 5);
		count_wor = get3.getInt("count_wor", 5);
		count_rel = get3.getInt("count_rel", 5);
		count_bre = get3.getInt("count_bre", 5);
		count_coo = get3.getInt("count_coo", 5);
		l1 = (LinearLayout) findViewById(R.id.LinearLayout1);
		l2 = (LinearLayout) findViewById(R.id.LinearLayout2);
		l3 = (LinearLayout) findViewById(R.id.LinearLayout3);
		l4 = (LinearLayout) findViewById(R.id.LinearLayout4);
		l5 = (LinearLayout) findViewById(R.id.LinearLayout5);
		l6 = (LinearLayout) findViewById(R.id.LinearLayout6);
		// Each row and both buttons get their own listener instance; MyTouchListener tells them
		// apart by view id.
		l1.setOnTouchListener(new MyTouchListener());
		l2.setOnTouchListener(new MyTouchListener());
		l3.setOnTouchListener(new MyTouchListener());
		l4.setOnTouchListener(new MyTouchListener());
		l5.setOnTouchListener(new MyTouchListener());
		l6.setOnTouchListener(new MyTouchListener());
		tv_ok.setOnTouchListener(new MyTouchListener());
		tv_ca.setOnTouchListener(new MyTouchListener());
		sb.setProgress((int) vol_sp);
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				// While dragging, the label shows the percentage, for example "40%", and vol_sp
				// follows at once; on release the label returns to the volume title.
				tv_stat77.setText(progress + "%");
				vol_sp = progress;
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				tv_stat77.setText(context.getResources().getString(
						R.string.alarm_volume).toUpperCase());
			}
		});
		init_sp();
	}

	/**
	 * Releases the sample pool on its own thread and shuts down the speech engine; tts is set to
	 * null so a late tts_speak does nothing.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		reset_sp();
		if (tts != null) {
			tts.stop();
			tts.shutdown();
			tts = null;
		}
	}

	/**
	 * Called by the speech engine; the work moves to a new thread, and every failure path sets
	 * TTS_FAIL and posts alert_dialog_tts to the UI thread. German variants pick German, a locale
	 * string containing "es" or "ru" picks that language, and any other locale tries en_US, then
	 * Locale.US.
	 */
	@SuppressWarnings({ "deprecation"})
	@SuppressLint("DefaultLocale")
	@Override
	public void onInit(final int status) {
		new Thread(new Runnable() {
			public void run() {
				if (status == TextToSpeech.SUCCESS) {
					Locale locale;
					// getLocales is available from Android N; older releases use the single
					// configuration locale.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
						locale = context.getResources().getConfiguration().getLocales().get(0);
					} else {
						locale = context.getResources().getConfiguration().locale;
					}
					// Only the listed German tags match exactly, so a locale such as de_AT goes on
					// to the checks below.
					if (locale.toString().equals("de")
							|| locale.toString().equals("de_BE")
							|| locale.toString().equals("de_CH")
							|| locale.toString().equals("de_DE")
							|| locale.toString().equals("de_LI")
							|| locale.toString().equals("de_LU")) {
						// isLanguageAvailable returns a non-negative code when the language,
						// country or variant is available, and a negative one when data is missing
						// or the language is unsupported.
						if (tts.isLanguageAvailable(Locale.GERMAN) >= 0) {
							locale = Locale.GERMAN;
							Log.d(TAG, "TextToSpeech initialization ok. - " + locale);
							try {
								tts.setLanguage(locale);
							} catch (Exception e) {
								e.printStackTrace();
								Sound.this.TTS_FAIL = true;
								Log.e(Sound.this.TAG,
										"TextToSpeech initialization failed. " + e);
								runOnUiThread(new Runnable() {
									public void run() {
										alert_dialog_tts(context.getResources()
												.getString(R.string.tts_info));
									}
								});
							}
						} else {
							Sound.this.TTS_FAIL = true;
							Log.e(TAG, "TextToSpeech initialization failed.");
							runOnUiThread(new Runnable() {
								public void run() {
									alert_dialog_tts(context.getResources().getString(
											R.string.tts_info));
								}
							});
						}
					} else if (locale.toString().contains("es")) {
						if (tts.isLanguageAvailable(new Locale("es")) >= 0) {
							locale = new Locale("es");
							Log.d(TAG, "TextToSpeech initialization ok. - "
									+ locale);
							try {
								tts.setLanguage(locale);
							} catch (Exception e) {
								e.printStackTrace();
								Sound.this.TTS_FAIL = true;
								Log.e(Sound.this.TAG,
										"TextToSpeech initialization failed. " + e);
								runOnUiThread(new Runnable() {
									public void run() {
										alert_dialog_tts(context.getResources()
												.getString(R.string.tts_info));
									}
								});
							}
						} else {
							Sound.this.TTS_FAIL = true;
							Log.e(TAG, "TextToSpeech initialization failed.");
							runOnUiThread(new Runnable() {
								public void run() {
									alert_dialog_tts(context.getResources().getString(
											R.string.tts_info));
								}
							});
						}
					} else if (locale.toString().contains("ru")) {
						if (tts.isLanguageAvailable(new Locale("ru")) >= 0) {
							locale = new Locale("ru");
							Log.d(TAG, "TextToSpeech initialization ok. - "
									+ locale);
							try {
								tts.setLanguage(locale);
							} catch (Exception e) {
								e.printStackTrace();
								Sound.this.TTS_FAIL = true;
								Log.e(Sound.this.TAG,
										"TextToSpeech initialization failed. " + e);
								runOnUiThread(new Runnable() {
									public void run() {
										alert_dialog_tts(context.getResources()
												.getString(R.string.tts_info));
									}
								});
							}
						} else {
							Sound.this.TTS_FAIL = true;
							Log.e(TAG, "TextToSpeech initialization failed.");
							runOnUiThread(new Runnable() {
								public void run() {
									alert_dialog_tts(context.getResources().getString(
											R.string.tts_info));
								}
							});
						}
					} else if (tts.isLanguageAvailable(new Locale("en_US")) >= 0) {
						locale = new Locale("en_US");
						Log.d(TAG, "TextToSpeech initialization ok. - " + locale);
						try {
							tts.setLanguage(locale);
						} catch (Exception e) {
							e.printStackTrace();
							Sound.this.TTS_FAIL = true;
							Log.e(Sound.this.TAG,
									"TextToSpeech initialization failed. " + e);
							runOnUiThread(new Runnable() {
								public void run() {
									alert_dialog_tts(context.getResources()
											.getString(R.string.tts_info));
								}
							});
						}
					} else if (tts.isLanguageAvailable(Locale.US) >= 0) {
						locale = Locale.US;
						Log.d(TAG, "TextToSpeech initialization ok. - " + locale);
						try {
							tts.setLanguage(locale);
						} catch (Exception e) {
							e.printStackTrace();
							Sound.this.TTS_FAIL = true;
							Log.e(Sound.this.TAG,
									"TextToSpeech initialization failed. " + e);
							runOnUiThread(new Runnable() {
								public void run() {
									alert_dialog_tts(context.getResources()
											.getString(R.string.tts_info));
								}
							});
						}
					} else {
						Sound.this.TTS_FAIL = true;
						Log.e(TAG, "TextToSpeech initialization failed.");
						runOnUiThread(new Runnable() {
							public void run() {
								alert_dialog_tts(context.getResources().getString(
										R.string.tts_info));
							}
						});
					}
				} else {
					Sound.this.TTS_FAIL = true;
					Log.e(TAG, "TextToSpeech initialization failed.");
					runOnUiThread(new Runnable() {
						public void run() {
							alert_dialog_tts(context.getResources().getString(
									R.string.tts_info));
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Back leaves the screen with the custom back animation and consumes the key; for all other
	 * keys the method returns false.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {
			super.onBackPressed();
			overridePendingTransition(R.anim.activity_back_in,
					R.anim.activity_back_out);
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The action bar's up arrow behaves like Back, with the same animation.
		case android.R.id.home:
			super.onBackPressed();
			overridePendingTransition(R.anim.activity_back_in,
					R.anim.activity_back_out);
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * A grant opens the file picker that the row click could not open yet. A denial shows the
	 * retry dialog while the system still allows asking, otherwise the snackbar pointing to app
	 * settings. An empty grantResults, which comes back when the request is interrupted, does
	 * nothing.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		switch (requestCode) {
		case RC_READ_EXTERNAL_STORAGE: {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				startActivity();
				hasPermission = true;
			} else if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_DENIED) {
				if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
						Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					permission_user_dialog(
							"Permission is necessary\n" + "to load sound files from sd-card.",
							Manifest.permission.WRITE_EXTERNAL_STORAGE,requestCode);
				} else {
					permission_user_dialog_denied(
							"Permission is necessary\n"+ "to load sound files from sd-card.");
				}
			}
		}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * One touch listener class serves all six rows and both buttons: press changes the background,
	 * and release restores it and performs the action.
	 */
	public class MyTouchListener implements View.OnTouchListener {
		private MyTouchListener() {
		}

		@SuppressLint("ClickableViewAccessibility")
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// The pressed background gives feedback on ACTION_DOWN only; the action itself waits
			// for ACTION_UP.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				switch (v.getId()) {
				case R.id.LinearLayout1:
					l1.setBackgroundResource(R.drawable.xml_textview_pressed);
					break;
				case R.id.LinearLayout2:
					l2.setBackgroundResource(R.drawable.xml_textview_pressed);
					break;
				case R.id.LinearLayout3:
					l3.setBackgroundResource(R.drawable.xml_textview_pressed);
					break;
				case R.id.LinearLayout4:
					l4.setBackgroundResource(R.drawable.xml_textview_pressed);
					break;
				case R.id.LinearLayout5:
					l5.setBackgroundResource(R.drawable.xml_textview_pressed);
					break;
				case R.id.LinearLayout6:
					l6.setBackgroundResource(R.drawable.xml_textview_pressed);
					break;
				case R.id.ok:
					tv_ok.setBackgroundResource(R.drawable.xml_bg_4);
					break;
				case R.id.cancel:
					tv_ca.setBackgroundResource(R.drawable.xml_bg_4);
					break;
				}
			}
			// On release each row first clears all flags, then sets its own, so the set_uri
			// methods see only the tapped row.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				switch (v.getId()) {
				case R.id.LinearLayout1:
					l1.setBackgroundResource(R.drawable.xml_bg);
					reset_flags();
					flag_tv1 = true;
					// The all-phases title combines the row caption with the uppercased intervals
					// word.
					chooseSound(tv_1.getText().toString()
							+ " "
							+ context.getResources()
									.getString(R.string.intervals)
									.toUpperCase());
					break;
				case R.id.LinearLayout2:
					l2.setBackgroundResource(R.drawable.xml_bg);
					reset_flags();
					flag_tv2 = true;
					// URINAME is assigned after chooseSound returns; this is still in time because
					// the dialog's handlers run only on a later click.
					chooseSound(tv_2.getText().toString());
					URINAME = "uri_pre";
					break;
				case R.id.LinearLayout3:
					l3.setBackgroundResource(R.drawable.xml_bg);
					reset_flags();
					flag_tv3 = true;
					chooseSound(tv_3.getText().toString());
					URINAME = "uri_wor";
					break;
				case R.id.LinearLayout4:
					l4.setBackgroundResource(R.drawable.xml_bg);
					reset_flags();
					flag_tv4 = true;
					chooseSound(tv_4.getText().toString());
					URINAME = "uri_rel";
					break;
				case R.id.LinearLayout5:
					l5.setBackgroundResource(R.drawable.xml_bg);
					reset_flags();
					flag_tv5 = true;
					chooseSound(tv_5.getText().toString());
					URINAME = "uri_bre";
					break;
				case R.id.LinearLayout6:
					l6.setBackgroundResource(R.drawable.xml_bg);
					reset_flags();
					flag_tv6 = true;
					chooseSound(tv_6.getText().toString());
					URINAME = "uri_coo";
					break;
				// OK persists all choices before finishing; without save_inputs, the picks made
				// here exist only in memory.
				case R.id.ok:
					tv_ok.setBackgroundResource(R.drawable.xml_bg_2);
					save_inputs();
					finish();
					overridePendingTransition(R.anim.activity_back_in,
							R.anim.activity_back_out);
					break;
				// Cancel finishes without saving, so every pick made on this screen is lost.
				case R.id.cancel:
					tv_ca.setBackgroundResource(R.drawable.xml_bg_2);
					finish();
					overridePendingTransition(R.anim.activity_back_in,
							R.anim.activity_back_out);
					break;
				}
			}
			// Returning true consumes the whole gesture, so the view's ACTION_UP is also delivered
			// here.
			return true;
		}
	}
}
