/*
 * Lets the user pick one short audio clip (positive duration under ten seconds, file still on
 * disk) from the device media store, preview it, and hand it back to the caller. loadSongs queries
 * MediaStore, keeps clips whose title or artist contains the search text, and fills parallel
 * lists; updatedata then builds the list adapter over them. Tapping a row checks only that row and
 * plays its file through one shared MediaPlayer that starts in onPrepared. The OK button runs
 * ok(), which puts the checked files in the "upload1" extra with RESULT_OK; cancel, back and home
 * release the player and close without calling setResult. A provider authority read by reflection
 * picks the font preferences, the layout and the button backgrounds.
 */
package paul.arian.fileselector;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.commonsware.cwac.merge.MergeAdapter;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder2;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Locale;

public class FileSelectionActivity1 extends Activity implements OnPreparedListener {

	/**
	 * Intent extra key under which ok() stores the list of chosen File objects.
	 */
	private static final String FILES_TO_UPLOAD = "upload1";
	/**
	 * fileList, filePath, fileTitle, fileArtist, fileFolder, fileDuration and fileSongs are
	 * parallel lists. loadSongs clears all of them together and appends to all of them together,
	 * so index i in each one is the same clip and the same list row.
	 */
	private ArrayList<File> fileList = new ArrayList<File>();
	private ArrayList<String> filePath = new ArrayList<String>();
	private ArrayList<String> fileTitle = new ArrayList<String>();
	private ArrayList<String> fileArtist = new ArrayList<String>();
	private ArrayList<String> fileFolder = new ArrayList<String>();
	private ArrayList<String> fileDuration = new ArrayList<String>();
	private ArrayList<Songhelper> fileSongs = new ArrayList<Songhelper>();
	/**
	 * Built on ok()'s worker thread from the rows that are checked.
	 */
	private ArrayList<File> resultFileList;
	private static final String TAG = "FileSelection1"; 
	private ListView listView;
	private CustomList adapter;
	/**
	 * Array copy of filePath taken in updatedata; playback indexes it by the tapped row position.
	 */
	private String[] filepathes;


	private EditText edittext;
	private Spinner spinner;
	private TextView ok;
	private TextView cancel;
	private TextView all;
	/**
	 * Shared player, created on the first tap and released by ok, cancel, back and home.
	 */
	private MediaPlayer mp;
	/**
	 * Row whose playback was last requested; unchecking that row stops the sound.
	 */
	private int pos_temp;
	private Typeface font_light;
	private Context context;
	private Boolean Switch = false;

	/**
	 * Computed once when the class loads; the methods below call initAuthority again instead of
	 * reading this field.
	 */
	public static String AUTHORITY = initAuthority();

	/**
	 * Loads a class by name and reads its static CONTENT_AUTHORITY field. Any exception (missing
	 * class or field, or a null value failing toString) keeps the fallback string, which equals
	 * none of the authorities compared in onCreate.
	 */
	private static String initAuthority() {
		String auth = "something.went.wrong.if.this.is.used";


		try {
			Class<?> authority = FileSelectionActivity1.class
					.getClassLoader().loadClass("com.android.app.data.Authority");
			Field f = authority.getDeclaredField("CONTENT_AUTHORITY");
			auth = f.get(null).toString();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return auth;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The window feature request has to come before setContentView, which is why it runs this
		// early.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayShowHomeEnabled(true);


		// Each authority maps to a preferences file name and a default font. The compared strings
		// are distinct, so at most one branch sets them.
		String auth = initAuthority();
		String prefsName = "";
		String defaultFont = "";
		if (auth.equals("com.tyczj.extendedcalendarview.calendarprovider")) {
			prefsName = "com.milenor.watch.font";
			defaultFont = "fonts/Roboto-Light.ttf";
		}
		if (auth.equals("com.tyczj.extendedcalendarview.pro.calendarprovider")) {
			prefsName = "com.milenor.tabata.pro.font";
			defaultFont = "fonts/Roboto-Light.ttf";
		}

		if (auth.equals("com.milenor.watch.calendarprovider")) {
			prefsName = "com.milenor.watch.font";
			defaultFont = "fonts/Roboto-Light.ttf";
		}
		if (auth.equals("com.tyczj.extendedcalendarview.workout.calendarprovider")) {
			prefsName = "com.milenor.training.font";
			defaultFont = "fonts/Roboto-Light.ttf";
		}
		if (auth.equals("com.milenor.stopwatch.calendarprovider")) {
			prefsName = "com.milenor.stopwatch.font";
			defaultFont = "fonts/Roboto-Light.ttf";
		}
		if (auth.equals("com.milenor.stopwatchpro.calendarprovider")) {
			prefsName = "com.milenor.stopwatchpro.font";
			defaultFont = "fonts/Roboto-Regular.ttf";
		}

		SharedPreferences settings = getApplicationContext().getSharedPreferences(prefsName, Activity.MODE_PRIVATE);
		// The user's font path is stored under "font". If that asset cannot be loaded, the default
		// font for the authority is used instead.
		String fontpath = settings.getString("font", defaultFont);
		try {
			font_light = Typeface.createFromAsset(getAssets(),  fontpath);
		} catch (Exception e) {
			font_light = Typeface.createFromAsset(getAssets(),  defaultFont);
		}

		// ACTION BAR TYPEFACE
		int actionBarTitleId = getResources()
				.getIdentifier("action_bar_title", "id", "android");
		// The platform action bar title is found by its resource name; it may not exist, hence the
		// null check.
		TextView title = (TextView) findViewById(actionBarTitleId);
		if (title != null) {
			title.setAlpha(0.5f);
			title.setTypeface(font_light);
			title.setTextSize(13);
			title.setTextColor(Color.parseColor("#FFFFFF"));
		}

		this.setTheme(R.style.Theme1);

		// The layout depends on the authority. The workout authority matches a branch that sets no
		// layout.
		if (initAuthority().equals("com.milenor.watch.calendarprovider")) {
			setContentView(R.layout.layout_timer);
		} else if (initAuthority().equals(
				"com.milenor.stopwatch.calendarprovider") ||		
				initAuthority().equals(
						"com.milenor.stopwatchpro.calendarprovider")) {
			setContentView(R.layout.layout_stopwatch);
		} else if (initAuthority().equals(
				"com.tyczj.extendedcalendarview.pro.calendarprovider")) {
			setContentView(R.layout.layout_timerpro);
		} else if (initAuthority().equals(
				"com.tyczj.extendedcalendarview.workout.calendarprovider")) {
		}


		setTitle(R.string.screen_alarm_sound);


		listView = (ListView) findViewById(R.id.directorySelectionList);
		edittext = (EditText) findViewById(R.id.editText); 
		edittext.setHint(getResources().getString(R.string.fileselector_search).toUpperCase());
		spinner = (Spinner) findViewById(R.id.spinner); 
		// The spinner and the "all" button exist in the layouts but are hidden on this screen.
		spinner.setVisibility(View.GONE);
		ok = (TextView) findViewById(R.id.ok);
		cancel = (TextView) findViewById(R.id.can);
		all = (TextView) findViewById(R.id.all);
		all.setVisibility(View.GONE);
		edittext.setTypeface(font_light);
		ok.setTypeface(font_light);
		cancel.setTypeface(font_light);
		// One listener handles both buttons: pressed-state backgrounds, plus the cancel and OK
		// actions on release.
		ok.setOnTouchListener(new MyTouchListener());
		cancel.setOnTouchListener(new MyTouchListener());

		// An empty filter lists every qualifying clip, because contains("") is true for any title.
		loadSongs("");

		edittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reloads the whole list on each keystroke, reading the field's current text.
				loadSongs(edittext.getText().toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
		});

		// FIX KEYBOARD
		listView.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

				// On every scroll callback, focus moves off the current view and back to the
				// search field.
				View view2 = getCurrentFocus();
				if (view2 != null) {  
					view2.clearFocus();
				}
				edittext.requestFocus();

			}
		});



	}


	/**
	 * The worker thread collects checked rows and posts exit(). The player, meanwhile, is stopped
	 * and released right away on the calling thread.
	 */
	public void ok() {

		new Thread(new Runnable() {
			public void run() {
				resultFileList = new ArrayList<File>();

				for (int i = 0; i < fileList.size(); i++) {
					// Row i of the list and entry i of fileList refer to the same clip, because
					// both come from the same loadSongs pass.
					if (listView.isItemChecked(i)) {
						resultFileList.add(fileList.get(i));
					}
					// The decision is made when the loop reaches the last list row. For example,
					// with three clips and row 1 checked, at i = 2 the result is [file1],
					// RESULT_OK is set and exit is posted. If nothing is checked, exit runs with
					// no result.
					if (i + 1 == listView.getCount()) {
						if (resultFileList.isEmpty()) {
							Log.d(TAG, "Nada seleccionado");
							runOnUiThread(new Runnable() {
								public void run() {									
									exit();
								}
							});
							return;
						}
						Log.d(TAG, "Files: " + resultFileList.toString());
						// The launching intent is reused as the result data, carrying the chosen
						// files back.
						Intent intent = FileSelectionActivity1.this.getIntent();
						intent.putExtra(FILES_TO_UPLOAD, resultFileList);
						FileSelectionActivity1.this.setResult(Activity.RESULT_OK, intent);
						runOnUiThread(new Runnable() {
							public void run() {								
								exit();
								return;
							}
						});
					}
				}
				// With no clips listed, the activity closes without setting a result.
				if (fileList.isEmpty()) {
					runOnUiThread(new Runnable() {
						public void run() {
							exit();
						}
					});
				}
			}
		}).start();
		try {
			if (mp != null) {
				if (mp.isPlaying()) {
					mp.stop();
					mp.reset();
				}
				mp.release();
			}
		} catch (Exception e) {Log.e(TAG,e.toString());}

		Log.d(TAG, "Upload clicked, finishing activity");

	}

	// FINISH ACTIVITY
	private void exit() {
		// KEYBOARD
		final Handler handler = new Handler();
		// Finishing is delayed by 50 ms on a Handler tied to the thread that called exit, which is
		// the UI thread here. The keyboard is then hidden using the focused view's window token.
		handler.postDelayed(new Runnable() {
			public void run() {
				FileSelectionActivity1.this.finish();
				FileSelectionActivity1.this.overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
				InputMethodManager imm = (InputMethodManager) getSystemService(FileSelectionActivity1.this.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);	
			}
		}, 50);	
	}
	/**
	 * Set to true once loadSongs adds at least one row; decides whether the list is shown.
	 */
	boolean flag_content = false;

	private void loadSongs(final String filter){
		flag_content= false;

		fileTitle.clear();
		fileArtist.clear();
		fileFolder.clear();
		fileDuration.clear();
		// Clearing every parallel list before refilling keeps them the same length and aligned by
		// index.
		fileSongs.clear();
		fileList.clear();
		filePath.clear();
		final File musicRoot = new File(Environment.getExternalStorageDirectory(),"");
		// Requests a media scan of the external storage root before querying, so newly added files
		// may appear on later loads.
		sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(musicRoot)));

		//  CONTENT PROVIDER
		final String[] columns = { MediaStore.Audio.Media._ID,	MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE,
				MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ARTIST,
				MediaStore.Audio.Media.ALBUM_ID,
				MediaStore.Audio.Media.ARTIST_ID,
				MediaStore.Audio.Media.DURATION,
				MediaStore.Audio.Media.TRACK };

		// No selection and no sort order are given, so every external audio row is read in the
		// provider's order and filtered in code.
		final Cursor musicCursor = this.getContentResolver().query(
				MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
				null, null, null);

		if (musicCursor != null && musicCursor.getCount() > 0) {
			musicCursor.moveToFirst();
			final int titleColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
			final int artistColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
			final int durationColumn = musicCursor.getColumnIndex(MediaStore.Audio.Media.DURATION);

			do {
				if (musicCursor.getCount() > 0) {
					final String data = musicCursor.getString(musicCursor
							.getColumnIndex(MediaStore.Audio.Media.DATA));
					final File file = new File(data);
					String mTitle = musicCursor.getString(titleColumn);
					String mArtist = musicCursor.getString(artistColumn);
					final Long mDuration = musicCursor.getLong(durationColumn);
					// Folder label is the last segment of the parent directory; for example,
					// "/sdcard/Sounds/beep.ogg" gives "Sounds".
					final String mFolder = file.getParent().substring(file.getParent().lastIndexOf("/") + 1);

					// only short clips (under ten seconds) that still exist on disk
					if(mDuration <10000 && mDuration > 0 && file.exists()){	
						// Null title or artist becomes "" so the lowercase comparisons below
						// cannot throw.
						if (mTitle == null){
							mTitle = "";
						}
						if(mArtist == null){
							mArtist = "";
						}
						// Case-insensitive substring match on title or artist; for example, filter
						// "Bell" matches the title "doorbell".
						if ((mTitle.toLowerCase().contains(filter.toLowerCase())) ||
								(mArtist.toLowerCase().contains(filter.toLowerCase()))) {
							fileTitle.add(mTitle);
							fileArtist.add(mArtist);
							fileFolder.add(mFolder);	
							fileDuration.add(totaltime(mDuration));
							fileSongs.add(new Songhelper(data, mTitle, mArtist, mFolder, mDuration));
							fileList.add(file);
							filePath.add(data);
							flag_content= true;
						}
					}
				}
			} while (musicCursor.moveToNext());
		}
		if (musicCursor != null) {
			musicCursor.close();
		}

		if (flag_content) {
			updatedata();
		} else {
			// With no matches the list is only hidden; its previous adapter is not replaced.
			listView.setVisibility(View.INVISIBLE);
		}
	}

	private void updatedata(){
		listView.setVisibility(View.VISIBLE);
		filepathes = new String[filePath.size()];
		filepathes = filePath.toArray(filepathes);

		String[] titles = new String[fileTitle.size()];
		titles = fileTitle.toArray(titles);
		String[] artists = new String[fileArtist.size()];
		artists = fileArtist.toArray(artists);
		String[] folders = new String[fileFolder.size()];
		folders = fileFolder.toArray(folders);
		String[] times = new String[fileDuration.size()];
		times = fileDuration.toArray(times);

		// The adapter is rebuilt from fileSongs on every reload and wrapped in a MergeAdapter. The
		// click listener is registered again each time as well.
		adapter = new CustomList(FileSelectionActivity1.this, fileSongs.toArray(new Songhelper[0]));
		final MergeAdapter madapter = new MergeAdapter();
		madapter.addAdapter(adapter);
		listView.setAdapter(madapter);

		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

				// A newly checked row unchecks every other row, keeping one selection. It then
				// starts playback off the UI thread.
				if (listView.isItemChecked(position)) {
					for (int i = 0; i < listView.getCount(); i++) {
						if (i != position) {
							listView.setItemChecked(i, false);
						}
					}
					new Thread(new Runnable() {
						public void run() {
							// RINGTONE
							try{
								if (mp == null){
									mp = new MediaPlayer();
								}

								// On API 21 and above the player is configured with media-usage
								// AudioAttributes; older versions use the music stream type
								// instead.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
									// Create a new AudioAttributes.Builder to create an AudioAttributes object
									AudioAttributes attrs =
											new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA)
											.setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
											.build();
									if (mp.isPlaying()) {
										mp.stop();
									}
									// reset() returns the player to the idle state, which
									// setDataSource requires even after a previous clip.
									// prepareAsync then triggers onPrepared, and playback starts
									// there.
									mp.reset();
									mp.setDataSource(filepathes[position]);
									mp.setAudioAttributes(attrs);
									mp.setOnPreparedListener(FileSelectionActivity1.this);
									mp.prepareAsync();									
								} else {
									if (mp.isPlaying()) {
										mp.stop();
									}
									mp.reset();
									mp.setDataSource(filepathes[position]);
									mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
									mp.setOnPreparedListener(FileSelectionActivity1.this);
									mp.prepareAsync();
								}
								Log.d("-MEDIAPLAYER-", "createMediaPlayer");
							}
							catch (Exception ex){
								Log.d("-MEDIAPLAYER-", "createMediaPlayer-Error");
								ex.printStackTrace();

							}
							// Recorded after the attempt, even if preparing the clip threw.
							pos_temp = position;
						}
					}).start();
				} else {
					// Unchecking the row that was last played stops and resets the player.
					// Unchecking any other row leaves the sound playing.
					if (pos_temp == position) {
						try {
							if (mp != null) {
								if (mp.isPlaying()) {
									mp.stop();
									mp.reset();
								}

							}
						} catch (Exception e) {Log.e(TAG,e.toString());}
					}
				}
			}
		});

	}

	@Override
	public void onPrepared(MediaPlayer player) {
		// Starts the shared field rather than the argument; they are the same object, since this
		// listener is only set on mp.
		mp.start();
	}

	/**
	 * Formats milliseconds as hh:mm:ss and drops fractional seconds. For example, 9500 gives 9 s,
	 * so "00:00:09"; 125000 gives 125 s, which is 2 min 5 s, so "00:02:05".
	 */
	private String totaltime(long milis) {
		int seconds = (int) (milis / 1000);
		int minutes = 0;
		if (seconds > 59){
			minutes = seconds / 60;
			seconds = seconds - (minutes * 60);
		}
		int hours = 0;
		if (minutes > 59) {
			hours = minutes / 60;
			minutes = minutes - (hours * 60);
		}
		return String.format(Locale.US,"%02d",hours) + ":" + String.format(Locale.US,"%02d",minutes) + ":" + String.format(Locale.US,"%02d",seconds);
	}


	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.info, menu);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// Home releases the player, goes back, hides the keyboard and applies the back transition.
		// item3 opens the info dialog. Both then fall through to the superclass.
		if (id == android.R.id.home) {
			try {
				if (mp != null) {
					if (mp.isPlaying()) {
						mp.stop();
						mp.reset();
					}
					mp.release();
				}
			} catch (Exception e) {Log.e(TAG,e.toString());}
			super.onBackPressed();
			InputMethodManager imm = (InputMethodManager) getSystemService(FileSelectionActivity1.this.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);	
			FileSelectionActivity1.this.overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
		} else if (id == R.id.item3) {
			onOpenDialog();
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {

		// A back key press is consumed here: the player is released and the activity goes back
		// with the custom transition. Other keys return false without reaching the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			try {
				if (mp != null) {
					if (mp.isPlaying()) {
						mp.stop();
						mp.reset();
					}
					mp.release();
				}
			} catch (Exception e) {Log.e(TAG,e.toString());}

			super.onBackPressed();
			FileSelectionActivity1.this.overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
			return true;
		}

		return false;
	}


	@SuppressLint("DefaultLocale")
	private void onOpenDialog() {

		// Shows an info message with a single OK button that dismisses it. Touching outside does
		// not cancel it, and it fades in over 300 ms.
		final NiftyDialogBuilder2 dialogBuilder = NiftyDialogBuilder2.getInstance(this);
		dialogBuilder.toDefaultIcons();
		dialogBuilder
		.withTitle(null)
		.withMessage(context.getResources().getString(R.string.fileselector_info_dialog), 0.0f)
		.withMessageSize(context, android.R.style.TextAppearance_Small).withMessageColor(ContextCompat.getColor(context, R.color.PRIMARY_TEXT))
		.withMessage1Visibility(View.GONE)					
		.withDialogColor(ContextCompat.getColor(context, R.color.PRIMARY_COLOR))				
		.withDuration(300)
		.withEffect(Effectstype.Fadein)
		.withButton1Text(context.getResources().getString(R.string.fileselector_ok).toUpperCase())							
		.isCancelableOnTouchOutside(false).withTypeface(font_light)
		.setButton1Click(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogBuilder.dismiss();
			}
		}).show();

	}

	/**
	 * On press, the touched button gets a darker background for stopwatch or watch authorities;
	 * other authorities keep their background. On release, the background is restored and the
	 * action runs. Returning true consumes every event, so these buttons work only through this
	 * listener.
	 */
	private class MyTouchListener implements OnTouchListener {
		@Override
		@SuppressLint("ClickableViewAccessibility")
		public boolean onTouch(final View view, final MotionEvent motionEvent) {

			if (motionEvent.getAction() == MotionEvent.ACTION_DOWN)
			{
				final int id = view.getId();
				if (initAuthority().contains("milenor.stopwatch")) {
					if(id == R.id.can){cancel.setBackgroundResource(R.drawable.xml_bg_5_stopwatch);
					} else if(id == R.id.ok){ok.setBackgroundResource(R.drawable.xml_bg_5_stopwatch);
					}
				}
				else if (initAuthority().contains("milenor.watch")) {
					if(id == R.id.can){cancel.setBackgroundResource(R.drawable.xml_bg_4_timer);
					} else if(id == R.id.ok){ok.setBackgroundResource(R.drawable.xml_bg_4_timer);
					}
				}
			}
			else if (motionEvent.getAction() == MotionEvent.ACTION_UP)
			{
				final int id = view.getId();
				// Cancel releases the player and finishes immediately, without setting a result.
				if(id == R.id.can){
					if (initAuthority().contains("milenor.stopwatch")) {
						cancel.setBackgroundResource(R.drawable.xml_bg_2_stopwatch);
					} else if (initAuthority().contains("milenor.watch")) {
						cancel.setBackgroundResource(R.drawable.xml_bg_2_timer);
					}

					// RINGTONE
					try {
						if (mp != null) {
							if (mp.isPlaying()) {
								mp.stop();
								mp.reset();
							}
							mp.release();
						}
					} catch (Exception e) {Log.e(TAG,e.toString());}

					FileSelectionActivity1.this.finish();	
					// KEYBOARD
					InputMethodManager imm = (InputMethodManager) getSystemService(FileSelectionActivity1.this.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);	
					FileSelectionActivity1.this.overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);

				} else if(id == R.id.ok){
					if (initAuthority().contains("milenor.stopwatch")) {
						ok.setBackgroundResource(R.drawable.xml_bg_2_stopwatch);
					}
					else if (initAuthority().contains("milenor.watch")) {
						ok.setBackgroundResource(R.drawable.xml_bg_2_timer);
					}
					// OK hands off to ok(), which decides the result and closes the screen.
					ok();
				}
			}
			return true;
		}
	}


}
