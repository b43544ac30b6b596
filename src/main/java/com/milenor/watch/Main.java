/*
 * Runs the start screen: onCreate styles the window from two preference files and builds the
 * workout ring and a five-row menu. It then registers a local receiver for NotiService's
 * broadcasts and binds NotiService. Both the connection and each "start", "pause" or "stop"
 * broadcast lead into setState, which updates the ring's subtitle and broadcasts back the
 * notification's text, button titles, action keys and icons. The workout name is read once in
 * onCreate and shared by the ring, the menu's category row and every answer. onDestroy drops the
 * receiver and the binding.
 */
package com.milenor.watch;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Start screen: a menu of the screens nothing else opens, and a ring with the selected workout's
 * name and state. It keeps NotiService bound for its whole life, follows the notification's
 * buttons (start, pause, stop) and answers each with the buttons the notification shows next.
 */
public class Main extends Activity {

    /**
     * The ring shows the workout name as its title and the state as its subtitle. It is set in
     * onCreate before the receiver is registered and the service is bound, so setState always
     * finds it.
     */
    private CircularProgressBar mProgress;
    /**
     * The workout name is read once in onCreate, so a name stored later is only seen when Main is
     * created again.
     */
    private String NAME;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The first notification's buttons only come alive with an update.
            setState("stop");
        }

        // There is nothing to undo here, because the connection never keeps the binder.
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("data");
            // Any other value, including a missing extra (null), is ignored. The equals calls are
            // made on the literals, so a null value cannot throw.
            if ("start".equals(data) || "pause".equals(data) || "stop".equals(data)) {
                setState(data);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen is kept on by default; the flag is skipped only when flag_sw5 was stored as
        // false.
        if (getSharedPreferences("com.milenor.watch.Settings_global", Context.MODE_PRIVATE).getBoolean("flag_sw5", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The platform requires requestFeature to run before setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        // This is an asset path, with the default used when no font was stored. One typeface is
        // shared by the action bar title and both of the ring's texts.
        String font = getSharedPreferences("com.milenor.watch.font", Context.MODE_PRIVATE).getString("font", "fonts/Roboto-Light.ttf");
        Typeface typeface = Typeface.createFromAsset(getAssets(), font);
        // The action bar's title is found by its platform id name, and when no such view exists
        // the styling is skipped.
        TextView title = (TextView) findViewById(getResources().getIdentifier("action_bar_title", "id", "android"));
        if (title != null) {
            title.setAlpha(0.5f);
            title.setTypeface(typeface);
            title.setTextSize(13);
            title.setTextColor(ContextCompat.getColor(this, R.color.PRIMARY_TEXT));
        }

        setTheme(R.style.Theme1);
        setContentView(R.layout.main);

        // The workout name is read as the services read it.
        int selected = getSharedPreferences("com.milenor.watch", Context.MODE_PRIVATE).getInt("select_id", 0);
        // For example, select_id 2 reads the key name2, and WORKOUT is used when no name was
        // stored.
        NAME = getSharedPreferences("settings", Context.MODE_PRIVATE).getString("name" + selected, "WORKOUT");

        mProgress = (CircularProgressBar) findViewById(R.id.progress);
        mProgress.setTitleTypeface(typeface);
        mProgress.setSubTypeface(typeface);
        // The sizes are converted from sp to pixels so they follow the user's font scale: 28 sp
        // for the name and 14 sp for the state.
        mProgress.setTextSizeTitle(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 28, getResources().getDisplayMetrics()));
        mProgress.setTextSizeSub(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mProgress.setTitle(NAME);
        // The ring starts with the same text that setState("stop") writes, so it reads the same
        // before and after the service connects.
        mProgress.setSubTitle(getString(R.string.ready_for).toUpperCase(Locale.US));

        // The rows have mixed types, and each one's position is also its index into screens below.
        List<Object> items = new ArrayList<Object>();
        items.add(new Drawer_Header(getString(R.string.app_name), R.drawable.ic_action_timer1));
        items.add(new Drawer_Category(NAME));
        items.add(new Drawer_Item(getString(R.string.screen_sound), R.drawable.ic_info_alarm, R.color.PRIMARY_TEXT));
        items.add(new Drawer_Item(getString(R.string.screen_playlist), R.drawable.ic_play_review, R.color.PRIMARY_TEXT));
        items.add(new Drawer_Item(getString(R.string.screen_info), R.drawable.ic_info_count, R.color.PRIMARY_TEXT));
        // One screen per menu row; the header and the category open none.
        final Class<?>[] screens = {null, null, Sound.class, Select_playlist.class, InfoHR.class};
        ListView list = (ListView) findViewById(R.id.list);
        list.setAdapter(new MenuAdapter(this, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes screens directly: row 2 opens Sound, row 3 Select_playlist
                // and row 4 InfoHR. Adding a row to items means growing that array as well.
                startActivity(new Intent(Main.this, screens[position]));
                overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
            }
        });

        // Only intents with NotiService.BROADCAST_ACTION sent through LocalBroadcastManager in
        // this process reach mReceiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, new IntentFilter(NotiService.BROADCAST_ACTION));
        // BIND_AUTO_CREATE creates NotiService if it is not already running. onServiceConnected
        // then runs on the main thread and sends the first answer.
        bindService(new Intent(this, NotiService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        // NotiService ends the process once its last client unbinds.
        unbindService(mConnection);
    }

    /**
     * Shows the state on the ring and sends NotiService the notification's next text and buttons:
     * running (start) offers PAUSE and STOP, paused (pause) START and STOP, and ready (stop) START
     * and DISMISS.
     */
    private void setState(String state) {
        // Locale.US keeps upper-casing independent of the user's language, so for example an i
        // does not turn into a dotted capital.
        String pause = getString(R.string.pause).toUpperCase(Locale.US);
        String start = getString(R.string.start).toUpperCase(Locale.US);
        String stop = getString(R.string.stop).toUpperCase(Locale.US);
        // Both buttons carry the same play icon in every state; only their titles and action keys
        // change.
        Intent answer = new Intent("com.milenor.watch.main.notificationdata");
        answer.putExtra("title", getString(R.string.app_name));
        answer.putExtra("b1", R.drawable.ic_stat_play);
        answer.putExtra("b2", R.drawable.ic_stat_play);
        String text;
        if (state.equals("start")) {
            text = start;
            answer.putExtra("t1", pause).putExtra("i1", "pause").putExtra("t2", stop).putExtra("i2", "stop");
        } else if (state.equals("pause")) {
            text = pause;
            answer.putExtra("t1", start).putExtra("i1", "start").putExtra("t2", stop).putExtra("i2", "stop");
        } else {
            // The else branch covers "stop" and any other value, offering START and DISMISS.
            text = getString(R.string.ready_for).toUpperCase(Locale.US);
            answer.putExtra("t1", start).putExtra("i1", "start")
                    .putExtra("t2", getString(R.string.dismiss).toUpperCase(Locale.US)).putExtra("i2", "dismiss");
        }
        mProgress.setSubTitle(text);
        // For example, a paused workout named LEGS gives the text "PAUSE LEGS".
        answer.putExtra("text", text + " " + NAME);
        LocalBroadcastManager.getInstance(this).sendBroadcast(answer);
    }
}
