/*
 * Shows a premium information screen with two text buttons, OK and Cancel, styled with the user's
 * chosen font. onCreate sets the window flags and action bar before inflating the layout, then
 * gives both buttons one touch listener type. The listener darkens a button on press and restores
 * it on release. On release, OK also stores a billing flag, and either button then closes the
 * screen 100 ms later. The back key and the action bar's up arrow close the screen with the same
 * back animation.
 */
package com.milenor.watch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class LearnMore extends Activity {

    private TextView tv_ok;
    private TextView tv_ca;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The keep-screen-on setting defaults to true when the key is absent, so the screen stays
        // awake unless the user turned the setting off.
        boolean flag_sw5 = getSharedPreferences("com.milenor.watch.Settings_global", Activity.MODE_PRIVATE).getBoolean("flag_sw5", true);
        if (flag_sw5) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before setContentView runs further down, or Android
        // throws; this one gives the window the action bar configured next.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);

        getActionBar().setDisplayHomeAsUpEnabled(true);

        getActionBar().setDisplayShowHomeEnabled(true);

        // The value is a path inside the app's assets, falling back to Roboto-Light when no font
        // has been chosen.
        String fontPath = getSharedPreferences("com.milenor.watch.font", Activity.MODE_PRIVATE).getString("font", "fonts/Roboto-Light.ttf");

        Typeface typeface = Typeface.createFromAsset(getAssets(), fontPath);

        // This looks up the platform's own action bar title view by its resource name; if no view
        // has that id, findViewById returns null and the styling below is skipped.
        TextView action_bar_title = (TextView) this.findViewById(this.getResources().getIdentifier("action_bar_title", "id", "android"));

        if (action_bar_title != null) {
            action_bar_title.setAlpha(0.5f);
            action_bar_title.setTypeface(typeface);
            action_bar_title.setTextSize(13);
            action_bar_title.setTextColor(ContextCompat.getColor(this, R.color.PRIMARY_TEXT));
        }

        setTheme(R.style.Theme1);

        setContentView(R.layout.learnmore);
        setTitle(getResources().getString(R.string.screen_premium));

        TextView new1 = (TextView) findViewById(R.id.new1);
        TextView new2 = (TextView) findViewById(R.id.new2);
        TextView new3 = (TextView) findViewById(R.id.new3);
        TextView new4 = (TextView) findViewById(R.id.new4);
        TextView new5 = (TextView) findViewById(R.id.new5);
        TextView new6 = (TextView) findViewById(R.id.new6);
        TextView new7 = (TextView) findViewById(R.id.new7);
        // The two buttons are kept in fields so the inner touch listener can swap their
        // backgrounds.
        tv_ok = (TextView) findViewById(R.id.ok);
        tv_ca = (TextView) findViewById(R.id.cancel);

        tv_ok.setTypeface(typeface);
        tv_ca.setTypeface(typeface);
        new1.setTypeface(typeface);
        new2.setTypeface(typeface);
        new3.setTypeface(typeface);
        new4.setTypeface(typeface);
        new5.setTypeface(typeface);
        new6.setTypeface(typeface);
        new7.setTypeface(typeface);
        // Both buttons use the same listener class, which tells them apart by view id.
        tv_ok.setOnTouchListener(new MyTouchListener());
        tv_ca.setOnTouchListener(new MyTouchListener());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only a back key press is consumed; returning false for any other key lets normal key
        // handling continue.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            super.onBackPressed();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);

            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen exactly as the back key does, with the same animation
        // pair.
        if (item.getItemId() == android.R.id.home ) {
            super.onBackPressed();
            overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
        }
        return false;
    }

    /**
     * Non-static inner class, so it can reach the button fields and call finish() and
     * overridePendingTransition on the activity.
     */
    public class MyTouchListener implements View.OnTouchListener {

        private MyTouchListener() {}

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public boolean onTouch(final View v, MotionEvent event) {

            // Press: the touched button switches to the pressed background xml_bg_4.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switch (v.getId()) {
                    case R.id.ok:
                        tv_ok.setBackgroundResource((R.drawable.xml_bg_4));
                        break;
                    case R.id.cancel:
                        tv_ca.setBackgroundResource((R.drawable.xml_bg_4));
                        break;
                }
            }

            // Release: the button returns to xml_bg_2 before its action runs.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.ok:
                        tv_ok.setBackgroundResource((R.drawable.xml_bg_2));
                        // OK stores flag_forceinappbilling = true in the "billing" preferences
                        // before the screen closes.
                        final SharedPreferences.Editor editor1 = getSharedPreferences("billing", Context.MODE_PRIVATE).edit();
                        editor1.putBoolean("flag_forceinappbilling", true).apply();
                        editor1.apply();

                        // Closing is posted to the main looper 100 ms later, so it runs after this
                        // touch callback has returned rather than inside it.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                finish();
                                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                            }
                        }, 100);

                        // performClick still fires, so click handling and accessibility click
                        // events happen for a view driven by raw touches.
                        v.performClick();
                        break;

                    case R.id.cancel:
                        tv_ca.setBackgroundResource((R.drawable.xml_bg_2));
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            public void run() {
                                finish();
                                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                            }
                        }, 100);
                        v.performClick();
                        break;

                }
            }
            // Returning true for every event, ACTION_DOWN included, is what keeps the later
            // ACTION_UP coming to this listener.
            return true;
        }
    }
}
