/*
 * Lets the user pick audio tracks from the device media store, filter them by text in the title,
 * artist, album or all three, preview a checked track, and return the checked tracks to the
 * calling activity. onCreate reads duration bounds and a single-choice flag from the intent
 * extras, picks font and layout from the authority string that initAuthority loads by reflection,
 * and calls loadSongs, which fills songList and binds it to the list through updatedata. songList,
 * filepathes and the list's check states share positions, so row i is songList.get(i). One
 * MediaPlayer field is shared by the preview click handler and onPrepared, and the OK, cancel,
 * back-key and Up handlers each stop and release it.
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
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;

import androidx.core.content.ContextCompat;

import com.commonsware.cwac.merge.MergeAdapter;
import com.gitonway.lee.niftymodaldialogeffects.lib.Effectstype;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder2;

import java.util.ArrayList;
import java.util.Locale;

public class FileSelectionActivity extends Activity implements
        MediaPlayer.OnPreparedListener {
    /**
     * Result extra key used when show_menuitem is false; FILES_TO_UPLOAD1 below is used when it is
     * true.
     */
    private static final String FILES_TO_UPLOAD       = "upload";
    private static final String FILES_TO_UPLOAD1      = "upload1";
    private static final String TAG                  = "FileSelection";
    /**
     * Filled once when the class loads; the methods below call initAuthority() again each time
     * instead of reading this field.
     */
    public static String       AUTHORITY            =  initAuthority();
    /**
     * Rows that match the current filter, in cursor order; loadSongs clears it first, so after
     * updatedata index i here is row i of listView.
     */
    private final ArrayList<Songhelper> songList = new ArrayList<Songhelper>();
    private       ListView             listView;
    private       ArrayList<Songhelper> resultSongList;
    /**
     * Array copy of songList made in updatedata; the preview thread reads it by clicked position.
     */
    private       Songhelper[]          filepathes;
    private       MediaPlayer          mp;
    /**
     * True when every row is checked, so the "all" button currently acts as "none"; set by
     * isallchecked, loadSongs and the all-button handler in MyTouchListener.
     */
    private       Boolean              Switch;
    private       TextView             ok,can,all;
    /**
     * Position of the last row whose preview was started; only unchecking that row stops playback.
     * Starts at 0.
     */
    private       int                  pos_temp;
    private       EditText             edittext;
    /**
     * Duration bounds in milliseconds from the intent extras, compared exclusively in loadSongs;
     * without extras both stay 0, so no track passes the range test.
     */
    private       long                 duration_min;
    private       long                 duration_max;
    /**
     * Single-choice mode: hides the all button, unchecks other rows on click, shows the info menu
     * item, uses the second result key and the alarm-sound title.
     */
    private       boolean              show_menuitem;
    private       Context              context;
    private       Typeface             font_light;
    private       AppCompatSpinner spinner;

    public FileSelectionActivity() {
        Switch = false;
    }

    /**
     * The Handler binds to the calling thread's looper, so this must run on a thread that has one;
     * ok() reaches it through runOnUiThread for that reason.
     */
    private void exit(){

        // close shortly delayed, with the back animation and the keyboard hidden
        final Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
                imm.hideSoftInputFromWindow(FileSelectionActivity.this.getCurrentFocus().getWindowToken(), 0);
            }
        }, 50);
    }

    /**
     * Loads the class by name through this class's loader and reads its static CONTENT_AUTHORITY
     * field, passing null as the instance. On any exception the trace is printed and the fallback
     * string is returned, which matches none of the authority comparisons in onCreate or
     * MyTouchListener.
     */
    private static String initAuthority() {
        String TMP_AUTHORITY = "something.went.wrong.if.this.is.used";
        try {
            TMP_AUTHORITY =
                    FileSelectionActivity.class.getClassLoader().loadClass("com.android.app.data.Authority")
                            .getDeclaredField("CONTENT_AUTHORITY")
                            .get(null)
                            .toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return TMP_AUTHORITY;
    }

    /**
     * If any row is unchecked the button offers "all" and Switch is false; only when every row is
     * checked does it offer "none". With zero rows the loop finds nothing unchecked, so it shows
     * "none" and sets Switch true.
     */
    private void isallchecked(){
        boolean cancheck = false;
        for (int i=0;i<listView.getCount();i++){
            if (!listView.isItemChecked(i)) {
                cancheck=true;
            }
        }
        if (cancheck){
            all.setText(getString(R.string.fileselector_all));
            Switch=false;
        } else {
            all.setText(getString(R.string.fileselector_none));
            Switch=true;
        }
    }

    /**
     * Queries every external audio row and filters in Java, not in the query. search picks the
     * field matched against filter: 0 title, 1 artist, 2 album, 3 any of the three; other values
     * add nothing. Matching is a lower-cased substring test, so "LOV" matches the artist "the
     * lovers", and an empty filter keeps every track inside the duration range.
     */
    private void loadSongs(final String filter, final int search) {

        // The list is about to be rebuilt with no rows checked, so the all button is reset to its
        // unchecked-state label and Switch to false.
        all.setText(getString(R.string.fileselector_all));

        all.setTextColor(ContextCompat.getColor(this, R.color.PRIMARY_TEXT));
        Switch=false;
        songList.clear();

        String[] projection = {MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.DURATION};

        Uri audioUri = Uri.parse("content://media/external/audio/media");

        // No selection or sort order is passed; a null cursor or zero rows skip the loop and leave
        // songList empty.
        Cursor cursor = getContentResolver().query(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        boolean result=false;
        if( (cursor != null)  && (cursor.getCount() > 0)) {

            // The do-while reads the current row before advancing, so the cursor must already sit
            // on the first row.
            cursor.moveToFirst();

            // find out indices of various columns
            int idIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID);
            int titleIndex = cursor.getColumnIndex(MediaStore.Audio.Media.TITLE);
            int artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST);
            int albumIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM);
            int durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION);
            // walk through all audio files
            do {
                if (cursor.getCount() > 0){

                    // get audio file id
                    long id = cursor.getLong(idIndex);

                    // create audio file uri
                    final Uri audioUri1 = Uri.withAppendedPath(
                            audioUri,
                            String.valueOf(id));

                    // if read route succeed
                    if (audioUri1 != null) {

                        // get and log audio file information
                        String title = cursor.getString(titleIndex);
                        String artist = cursor.getString(artistIndex);
                        String album = cursor.getString(albumIndex);
                        long duration = cursor.getLong(durationIndex);

                        Log.d("FileSelection", "File Album: " + album);
                        Log.d("FileSelection", "File Title: " + title);
                        Log.d("FileSelection", "File Artist: " + artist);
                        Log.d("FileSelection", "--------------------------------------");
                        Songhelper songhelper = new Songhelper(audioUri1.toString(), title, artist, album, duration);
                        // Both bounds are strict: with min 1000 and max 600000, tracks of 1001 to
                        // 599999 ms are kept and tracks of exactly 1000 or 600000 ms are dropped.
                        if( (duration>duration_min) && (duration<duration_max) ){
                            if (search == 0) {
                                if (title.toLowerCase().contains(filter.toLowerCase())) {
                                    songList.add(songhelper);
                                    all.setTextColor(ContextCompat.getColor(this, R.color.PRIMARY_TEXT));
                                    result = true;
                                }
                            }
                            if (search == 1) {
                                if (artist.toLowerCase().contains(filter.toLowerCase())) {
                                    songList.add(songhelper);
                                    all.setTextColor(ContextCompat.getColor(this, R.color.PRIMARY_TEXT));
                                    result = true;
                                }
                            }
                            if (search == 2) {
                                if (album.toLowerCase().contains(filter.toLowerCase())) {
                                    songList.add(songhelper);
                                    all.setTextColor(ContextCompat.getColor(this, R.color.PRIMARY_TEXT));
                                    result = true;
                                }
                            }
                            if (search == 3) {
                                if (title.toLowerCase().contains(filter.toLowerCase()) ||
                                        artist.toLowerCase().contains(filter.toLowerCase()) ||
                                        album.toLowerCase().contains(filter.toLowerCase())
                                        ) {
                                    songList.add(songhelper);
                                    all.setTextColor(ContextCompat.getColor(this, R.color.PRIMARY_TEXT));
                                    result = true;
                                }
                            }
                        }
                    }
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }

        // result is true only when at least one row was added. Otherwise the list is hidden but
        // keeps its previous adapter; songList is empty, so ok() then closes without a result.
        if (result){
            updatedata();
        } else {

            listView.setVisibility(View.INVISIBLE);

        }

    }

    @SuppressLint("DefaultLocale")
    private void onOpenDialog() {

        new NiftyDialogBuilder2(context);

        final NiftyDialogBuilder2 dialogBuilder = NiftyDialogBuilder2.getInstance(this);

        dialogBuilder.toDefaultIcons();
        dialogBuilder
                .withTitle(null)
                .withMessage(context.getResources().getString(R.string.fileselector_info_dialog), 0.0f)
                .withMessageSize(context,android.R.style.TextAppearance_Small)
                .withMessageColor(ContextCompat.getColor(context, R.color.PRIMARY_TEXT)).withMessage1Visibility(View.GONE)
                .withDialogColor(ContextCompat.getColor(context, R.color.PRIMARY_COLOR))
                .withDuration(300)                                          // Duration time
                .withEffect(Effectstype.Fadein)
                .withButton1Text(context.getResources().getString(R.string.fileselector_ok).toUpperCase())
                .isCancelableOnTouchOutside(false)
                .withTypeface(font_light)
                .setButton1Click(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The single button just dismisses; touching outside is disabled, so this
                        // button is the way to close it.
                        dialogBuilder.dismiss();
                    }
                }).show();

    }

    /**
     * Formats milliseconds as HH:MM:SS with two-digit fields and truncated seconds. Example:
     * 3725000 ms gives 3725 s, then 62 min 5 s, then 1 h 2 min, so "01:02:05"; 1999 ms gives
     * "00:00:01". Hours are not capped, so 100 hours or more print three digits.
     */
    private String totaltime(long milliseconds){
        int seconds = (int) (milliseconds / 1000);
        int minutes = 0;
        int hours = 0;
        if (seconds > 59) {
            minutes = seconds / 60;
            seconds = seconds - minutes * 60;
        }
        if (minutes > 59) {
            hours = minutes / 60;
            minutes = minutes - hours * 60;
        }
        return String.format(Locale.US, "%02d", hours) + ":" +
                String.format(Locale.US, "%02d", minutes) + ":" + String.format(Locale.US, "%02d", seconds);
    }

    /**
     * Copies songList into filepathes and into a second array handed to CustomList, wraps that
     * adapter in a MergeAdapter and installs the row-click handler that drives previews.
     */
    private void updatedata(){

        listView.setVisibility(View.VISIBLE);
        // toArray fills and returns the passed array when it has the right size, so both arrays
        // hold the same elements in songList order.
        filepathes = new Songhelper[songList.size()];
        filepathes = songList.toArray(filepathes);
        Songhelper[] songhelper = new Songhelper[songList.size()];
        songhelper = songList.toArray(songhelper);

        BaseAdapter adapter = new CustomList(this,songhelper);

        // The MergeAdapter holds only the CustomList adapter, so list positions index filepathes
        // and songList directly.
        MergeAdapter mergeAdapter = new MergeAdapter();
        mergeAdapter.addAdapter(adapter);

        listView.setAdapter(mergeAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, final View view,
                                    final int position, long id) {

                // ListView toggles the row's check state before calling this listener, so a
                // checked row here means the user just checked it.
                if( listView.isItemChecked(position)){
                    // Single-choice mode is emulated by unchecking every other row after each
                    // check.
                    if (show_menuitem) {
                        for (int i = 0; i < listView.getCount(); i++) {
                            if (i != position) {
                                listView.setItemChecked(i, false);
                            }
                        }
                    }
                    // Player setup runs on a new thread per click; all such threads share the mp
                    // field.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (mp == null) {
                                    mp = new MediaPlayer();
                                }
                                AudioAttributes attr = new AudioAttributes.Builder()
                                        .setUsage(AudioAttributes.USAGE_MEDIA)
                                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                                        .build();
                                // stop() ends a playing preview (it throws on an idle player) and
                                // reset() returns the player to the idle state, which
                                // setDataSource() requires. Any failure here is logged, and the
                                // row stays checked.
                                if (mp.isPlaying()) {
                                    mp.stop();
                                }
                                mp.reset();
                                // position comes from the click, and filepathes is the array built
                                // with this listener, so the two stay in step until the next
                                // updatedata.
                                mp.setDataSource(getBaseContext(), Uri.parse(filepathes[position].getmUri()));
                                mp.setAudioAttributes(attr);
                                mp.setOnPreparedListener(FileSelectionActivity.this);
                                // Preparation is asynchronous; playback starts in onPrepared,
                                // which this activity is registered as.
                                mp.prepareAsync();
                                Log.d("-MEDIAPLAYER-","createMediaPlayer");
                            } catch (Exception e) {
                                Log.d("-MEDIAPLAYER-","createMediaPlayer-Error");
                                e.printStackTrace();
                            }
                            // Recorded even when setup failed, so a later uncheck of this row
                            // still tries to stop the player.
                            pos_temp = position;
                        }
                    });
                    thread.start();
                } else {
                    // Unchecking a row other than the last previewed one leaves playback running:
                    // check row 2, then row 5 (pos_temp becomes 5), uncheck row 2, and row 5 keeps
                    // playing.
                    if ( pos_temp == position){
                        try {
                            if( (mp != null) && (mp.isPlaying()) ) {
                                mp.stop();
                                mp.reset();
                            }
                        } catch (Exception e){
                            Log.d("FileSelection","Error MP reset: " + e.toString());
                        }
                    }
                }

                // Keeps the all button's label and Switch in line with the new check states.
                isallchecked();

            }

        });
    }


    /**
     * Runs on a worker thread and hands each exit() back to the UI thread. It stops the player
     * when it is playing, and releases it.
     */
    public void ok() {

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    if (mp != null) {
                        if (mp.isPlaying()) {
                            mp.stop();
                            mp.reset();
                        }
                        mp.release();
                    }
                } catch (Exception e){
                    Log.d("FileSelection","Error MP release: " + e.toString());
                }
                // A fresh list each call, filled from the rows checked at this moment.
                resultSongList = new ArrayList<Songhelper>();
                // With no rows loaded, the activity closes without setting a result.
                if (songList.size()==0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            exit();
                        }
                    });
                } else {
                    // Relies on songList index i matching list row i, which updatedata sets up.
                    for (int i = 0; i < songList.size(); i++) {
                        if (listView.isItemChecked(i)) {
                            resultSongList.add(songList.get(i));
                        }
                    }
                    // With nothing checked, the activity closes without setting a result.
                    if (resultSongList.isEmpty()) {
                        Log.d(TAG, "Nada seleccionado");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                exit();
                            }
                        });
                        return;
                    }
                    // The key tells the caller which mode produced the list.
                    String key=FILES_TO_UPLOAD;
                    if (show_menuitem){
                        key=FILES_TO_UPLOAD1;
                    }
                    // The launching intent is reused as the result, so its original extras
                    // (duration bounds and mode flag) go back alongside the list.
                    Intent returnIntent = getIntent();
                    // An ArrayList goes in as a Serializable extra, so its Songhelper elements
                    // must be serializable when the result is delivered.
                    returnIntent.putExtra(key, resultSongList);
                    setResult(RESULT_OK, returnIntent);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            exit();
                        }
                    });
                }
            }
        });

        thread.start();
        // Logged as soon as the thread starts, before the player is released or the result set.
        Log.d(TAG, "Upload clicked, finishing activity");
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window flags and requestFeature must be applied before setContentView below;
        // requestFeature fails once content has been added.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);

        context = this;

        // Missing keys read as 0 or false, so without extras the activity runs in multi-selection
        // mode with both duration bounds 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            duration_min = extras.getLong("duration_min");
            duration_max = extras.getLong("duration_max");
            show_menuitem = extras.getBoolean("show_menuitem");
        }

        Log.d(TAG, "duration_min: " + duration_min);
        Log.d(TAG, "duration_max: " + duration_max);


        // Defaults when the authority matches none of the cases below: empty preference name and
        // font path, text size 13.
        String prefsName = "";
        String fontName = "";
        int size = 13;

        if (initAuthority().equals("com.tyczj.extendedcalendarview.calendarprovider")) {
            prefsName = "com.milenor.watch.font";
            fontName = "fonts/Roboto-Light.ttf";
        }
        if (initAuthority().equals("com.tyczj.extendedcalendarview.pro.calendarprovider")) {
            prefsName = "com.milenor.tabata.pro.font";
            fontName = "fonts/Roboto-Light.ttf";
        }
        if (initAuthority().equals("com.milenor.watch.calendarprovider")) {
            prefsName = "com.milenor.watch.font";
            fontName = "fonts/Roboto-Light.ttf";
        }
        if (initAuthority().equals("com.tyczj.extendedcalendarview.workout.calendarprovider")) {
            prefsName = "com.milenor.training.font";
            fontName = "fonts/Roboto-Light.ttf";
        }
        if (initAuthority().equals("com.milenor.stopwatch.calendarprovider")) {
            prefsName = "com.milenor.stopwatch.font";
            fontName = "fonts/marvel_bold.ttf";
            size = 16;
        }
        if (initAuthority().equals("com.milenor.stopwatchpro.calendarprovider")) {
            prefsName = "com.milenor.stopwatchpro.font";
            fontName = "fonts/Roboto-Regular.ttf";
        }

        // A stored "font" value in the preference file overrides the asset path chosen above.
        SharedPreferences appPreferences = getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        String Font = appPreferences.getString("font", fontName);

        // If the stored font asset cannot be loaded, the default path for this authority is tried
        // instead.
        try {
            font_light = Typeface.createFromAsset(getAssets(), Font);
        } catch (Exception e) {
            font_light = Typeface.createFromAsset(getAssets(), fontName);
            Log.e(TAG, "Font: " + e.toString());
        }

        Log.d(TAG, "Font Prefname: " + prefsName);
        Log.d(TAG, "Font Fontname: " + fontName);

        /*** Set Font ***/
        TextView action_bar_title;
        // Looks up the platform action-bar title view by resource name in the "android" package;
        // it may not exist, hence the null check.
        action_bar_title = (TextView) findViewById(getResources().getIdentifier("action_bar_title", "id", "android"));
        if (action_bar_title != null) {
            action_bar_title.setAlpha((float) 0.5);



            action_bar_title.setTypeface(font_light);
            action_bar_title.setTextSize(size);
            action_bar_title.setTextColor(Color.parseColor("#FFFFFF"));
        }
        if (show_menuitem) {
            setTitle(R.string.screen_alarm_sound);
        } else {
            setTitle(R.string.screen_music);
        }
        // Set before setContentView so the inflated layout uses this theme.
        setTheme(R.style.Theme1);

        // The content layout depends on the authority, checked in this order.
        if (initAuthority().equals("com.milenor.watch.calendarprovider")) {

            setContentView(R.layout.layout_timer);

        } else {
            if (initAuthority().equals("com.milenor.stopwatch.calendarprovider") || initAuthority().equals("com.milenor.stopwatchpro.calendarprovider")) {

                setContentView(R.layout.layout_stopwatch);

            } else {
                if (initAuthority().equals("com.tyczj.extendedcalendarview.pro.calendarprovider")) {

                    setContentView(R.layout.layout_timerpro);

                } else {

                    if (initAuthority().equals("com.tyczj.extendedcalendarview.workout.calendarprovider")) {
                    }
                }
            }
        }

        // These ids must exist in whichever layout was inflated above.
        listView = (ListView) findViewById(R.id.directorySelectionList);
        edittext = (EditText) findViewById(R.id.editText);
        ok = (TextView) findViewById(R.id.ok);
        all = (TextView) findViewById(R.id.all);
        can = (TextView) findViewById(R.id.can);

        // Check-all makes no sense when only one row may be checked.
        if (show_menuitem) {
            all.setVisibility(View.GONE);
        } else {
            all.setVisibility(View.VISIBLE);
        }

        edittext.setTypeface(font_light);
        edittext.setHint(getResources().getString(R.string.fileselector_search).toUpperCase());
        ok.setTypeface(font_light);
        all.setTypeface(font_light);
        can.setTypeface(font_light);

        // Each button gets its own listener; press feedback happens on ACTION_DOWN and the action
        // on ACTION_UP.
        ok.setOnTouchListener(new MyTouchListener());
        all.setOnTouchListener(new MyTouchListener());
        can.setOnTouchListener(new MyTouchListener());

        spinner = (AppCompatSpinner) findViewById(R.id.spinner);

        spinner.setSelection(0, true);

        // The spinner position is passed to loadSongs as the search code, so these items must stay
        // in the order title, artist, album, all (codes 0 to 3).
        String[] items = getResources().getStringArray(R.array.fileselector_spinner_array);

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, items)
        {
            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent)
            {
                View view = super.getDropDownView(position, convertView, parent);

                // The single-argument setTextAppearance exists only from API 23; older versions
                // need the Context overload.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                    ((TextView) view).setTextAppearance(getContext(), android.R.style.TextAppearance_Small);
                } else {
                    ((TextView) view).setTextAppearance(android.R.style.TextAppearance_Small);
                }
                ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), R.color.PRIMARY_TEXT));

                ((TextView) view).setTypeface(font_light);

                // Only the open drop-down rows get the dark background; getView below styles the
                // closed spinner without it.
                view.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.PRIMARY_COLOR_DARK));
                return view;
            }

            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent)
            {
                View view = super.getView(position, convertView, parent);

                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M){
                    ((TextView) view).setTextAppearance(getContext(), android.R.style.TextAppearance_Small);
                } else {
                    ((TextView) view).setTextAppearance(android.R.style.TextAppearance_Small);
                }
                ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), R.color.PRIMARY_TEXT));

                ((TextView) view).setTypeface(font_light);

                return view;
            }
        };
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Reloads 300 ms after a selection, using the search text at that moment and the
                // new field choice.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadSongs(edittext.getText().toString(),spinner.getSelectedItemPosition());
                    }
                }, 300);

            }

            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });


        loadSongs("",3); // initial search over all songs on the device



        // Every text change rebuilds the whole list from a fresh media-store query.
        edittext.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

                loadSongs(edittext.getText().toString(),spinner.getSelectedItemPosition());

            }
        });


        // On each scroll callback, focus is cleared from the current view and returned to the
        // search field.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                View view1 = getCurrentFocus();
                if (view1 != null) {
                    view1.clearFocus();
                }

                edittext.requestFocus();
            }

            @Override
            public void onScrollStateChanged(AbsListView arg0, int arg1) {
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.info, menu);
        // The info item is visible only in single-choice mode, matching onOpenDialog's purpose.
        MenuItem item = menu.findItem(R.id.item3);
        if (show_menuitem) {
            item.setVisible(true);
        } else {
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the back key on ACTION_DOWN: stops and releases the player, goes back with the
        // reverse animation and consumes the event. Other keys return false without reaching
        // super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                try {
                    if (mp != null) {
                        if (mp.isPlaying()) {
                            mp.stop();
                            mp.reset();
                        }
                        mp.release();
                    }
                } catch (Exception e){
                    Log.d("FileSelection","Error MP release: " + e.toString());
                }
                super.onBackPressed();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        // Respond to the action bar's Up/Home button
        int itemId = item.getItemId();
        // item3 opens the info dialog; Up stops and releases the player, goes back, hides the
        // keyboard and plays the reverse animation.
        if (itemId == R.id.item3) {
            onOpenDialog();
        } else if (itemId == android.R.id.home) {
            try {
                if (mp != null) {
                    if (mp.isPlaying()) {
                        mp.stop();
                        mp.reset();
                    }
                    mp.release();
                }
            } catch (Exception e){
                Log.d("FileSelection","Error MP release: " + e.toString());
            }
            super.onBackPressed();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(FileSelectionActivity.this.getCurrentFocus().getWindowToken(), 0);
            }
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * player is the object prepareAsync was called on, which is the mp field, so starting mp
     * starts the prepared track.
     */
    public void onPrepared(MediaPlayer player) {
        mp.start();
    }

    /**
     * Gives the three buttons pressed and released backgrounds per app variant and runs their
     * actions on release. Returning true consumes every touch event, so these buttons act only
     * through this listener.
     */
    public class MyTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                int id = view.getId();

                // Substring checks run in order, so an authority matching the first is never
                // tested against the later ones; one matching none keeps its current background.
                if (initAuthority().contains("milenor.stopwatch")) {
                    if (id == R.id.can) {
                        can.setBackgroundResource(R.drawable.xml_bg_5_stopwatch);
                    } else if (id == R.id.ok) {
                        ok.setBackgroundResource(R.drawable.xml_bg_5_stopwatch);
                    } else if (id == R.id.all) {
                        // The all button shows pressed feedback only when there are rows to check.
                        if (listView.getCount() > 0){
                            all.setBackgroundResource(R.drawable.xml_bg_5_stopwatch);
                        }
                    }
                } else {
                    if (initAuthority().contains("milenor.watch")) {
                        if (id == R.id.can) {
                            can.setBackgroundResource(R.drawable.xml_bg_4_timer);
                        } else if (id == R.id.ok) {
                            ok.setBackgroundResource(R.drawable.xml_bg_4_timer);
                        } else if (id == R.id.all) {
                            if (listView.getCount() > 0){
                                all.setBackgroundResource(R.drawable.xml_bg_4_timer);
                            }
                        }
                    } else {
                        if (initAuthority().contains("extendedcalendarview.pro")) {
                            if (id == R.id.can) {
                                can.setBackgroundResource(R.drawable.xml_bg_4_timerpro);
                            } else if (id == R.id.ok) {
                                ok.setBackgroundResource(R.drawable.xml_bg_4_timerpro);
                            } else if (id == R.id.all) {
                                if (listView.getCount() > 0){
                                    all.setBackgroundResource(R.drawable.xml_bg_4_timerpro);
                                }
                            }
                        }
                    }
                }

            }
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {

                int id = view.getId();

                if (id == R.id.can) {

                    if (initAuthority().contains("milenor.stopwatch")) {
                        can.setBackgroundResource(R.drawable.xml_bg_2_stopwatch);
                    } else {
                        if (initAuthority().contains("milenor.watch")) {
                            can.setBackgroundResource(R.drawable.xml_bg_2_timer);
                        } else {
                            if (initAuthority().contains("extendedcalendarview.pro")) {
                                can.setBackgroundResource(R.drawable.xml_bg_2_timerpro);
                            }
                        }
                    }

                    // Cancel stops the preview and releases the player. It then finishes without
                    // setting a result.
                    try {
                        if (mp != null) {
                            if (mp.isPlaying()) {
                                mp.stop();
                                mp.reset();
                            }
                            mp.release();
                        }
                    } catch (Exception e){
                        Log.d("FileSelection","Error MP release: " + e.toString());
                    }


                    // With no setResult call, the caller receives RESULT_CANCELED.
                    finish();
                    //going back to the main form
                    InputMethodManager imm = (InputMethodManager) getSystemService( Context.INPUT_METHOD_SERVICE );
                    imm.hideSoftInputFromWindow(FileSelectionActivity.this.getCurrentFocus().getWindowToken(), 0);
                    overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);

                } else if (id == R.id.ok) {

                    if (initAuthority().contains("milenor.stopwatch")) {
                        ok.setBackgroundResource(R.drawable.xml_bg_2_stopwatch);
                    } else {
                        if (initAuthority().contains("milenor.watch")) {
                            ok.setBackgroundResource(R.drawable.xml_bg_2_timer);
                        } else {
                            if (initAuthority().contains("extendedcalendarview.pro")) {
                                ok.setBackgroundResource(R.drawable.xml_bg_2_timerpro);
                            }
                        }
                    }

                    // ok() does its work on a worker thread and closes the activity through
                    // exit().
                    ok();
                } else if (id == R.id.all) {

                    if (initAuthority().contains("milenor.stopwatch")) {
                        all.setBackgroundResource(R.drawable.xml_bg_2_stopwatch);
                    } else {
                        if (initAuthority().contains("milenor.watch")) {
                            all.setBackgroundResource(R.drawable.xml_bg_2_timer);
                        } else {
                            if (initAuthority().contains("extendedcalendarview.pro")) {
                                all.setBackgroundResource(R.drawable.xml_bg_2_timerpro);
                            }
                        }
                    }

                    // Toggles all rows: when Switch is false every row is checked and the label
                    // becomes "none"; when true every row is unchecked and the preview stops. With
                    // zero rows neither branch runs and nothing changes.
                    if(!Switch && listView.getCount()>0){
                        for (int i=0;i<listView.getCount();i++) {
                            listView.setItemChecked(i,true); //Check all songs
                        }
                        all.setText(getString(R.string.fileselector_none));
                        Switch=true;
                    } else {
                        if(Switch && listView.getCount()>0){
                            for (int i=0;i<listView.getCount();i++) {
                                listView.setItemChecked(i,false);
                            }
                            all.setText(getString(R.string.fileselector_all));
                            Switch=false;

                            // The player is stopped and reset but not released, so the next row
                            // click can reuse it.
                            try {
                                if( (mp != null) && (mp.isPlaying()) ) {
                                    mp.stop();
                                    mp.reset();
                                }
                            } catch (Exception e){
                                Log.d("FileSelection","Error MP stop: " + e.toString());
                            }
                        }
                    }
                }
            }
            return true;
        }
    }
}
