/*
 * Shows a static information screen built from the infohr layout. onCreate applies a stored
 * keep-screen-on preference, goes fullscreen and enables the action bar's up arrow. It loads the
 * font asset named in the font preferences and applies it to the action-bar title and every
 * TextView it finds. The back key and the up arrow both leave the screen with the same custom
 * reverse transition.
 */
package com.milenor.watch;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class InfoHR extends Activity {

    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // flag_sw5 defaults to true, so the screen stays on unless the preference was stored as
        // false.
        SharedPreferences sp = getSharedPreferences("com.milenor.watch" + ".Settings" + "_global", Context.MODE_PRIVATE);
        if (sp.getBoolean("flag_sw5", true)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestFeature must run before setContentView, which comes later here.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        getActionBar().setDisplayHomeAsUpEnabled(true);
        getActionBar().setDisplayShowHomeEnabled(true);

        SharedPreferences pref;
        pref = getSharedPreferences("com.milenor.watch" + ".font", Context.MODE_PRIVATE);
        // The stored value is a path inside assets, defaulting to Roboto-Light; createFromAsset
        // throws a RuntimeException if the file cannot be loaded.
        String key = pref.getString("font", "fonts/Roboto-Light.ttf");
        final Typeface typeface = Typeface.createFromAsset(getAssets(), key);
        // Looks up the platform's action-bar title view by name; the lookup can fail, hence the
        // null check.
        TextView textView = (TextView) findViewById(getResources().getIdentifier("action_bar_title", "id", "android"));
        if (textView != null) {
            textView.setAlpha(0.5f);
            textView.setTypeface(typeface);
            textView.setTextSize(13);
            textView.setTextColor(ContextCompat.getColor(context, R.color.PRIMARY_TEXT));
        }

        // The theme is set before setContentView so the layout inflates with Theme1.
        setTheme(R.style.Theme1);
        setContentView(R.layout.infohr);
        setTitle(getResources().getString(R.string.screen_info));

        // Every id here must exist in infohr, since each result is used below without a null
        // check.
        final TextView tv_age = (TextView) findViewById(R.id.tv_age);
        final TextView tv_rest = (TextView) findViewById(R.id.tv_rest);
        final TextView tv_max = (TextView) findViewById(R.id.tv_max);
        final TextView tv_age1 = (TextView) findViewById(R.id.tv_age_1);
        final TextView tv_rest1 = (TextView) findViewById(R.id.tv_rest_1);
        final TextView tv_max1 = (TextView) findViewById(R.id.tv_max_1);
        final TextView tv_reserve = (TextView) findViewById(R.id.tv_reserve);
        final TextView tv_reserve1 = (TextView) findViewById(R.id.tv_reserve_1);
        final TextView tv_hrmax = (TextView) findViewById(R.id.tv_hrmax);
        final TextView tv_hrmax1 = (TextView) findViewById(R.id.tv_hrmax_1);
        final TextView tv_weight = (TextView) findViewById(R.id.tv_weight);
        final TextView tv_weight1 = (TextView) findViewById(R.id.tv_weight_1);
        final TextView tv1 = (TextView) findViewById(R.id.textView1);
        final TextView tv2 = (TextView) findViewById(R.id.textView2);
        final TextView tv3 = (TextView) findViewById(R.id.textView3);
        final TextView tv4 = (TextView) findViewById(R.id.textView4);
        final TextView tv5 = (TextView) findViewById(R.id.textView5);
        final TextView tv6 = (TextView) findViewById(R.id.textView6);
        final TextView tv7 = (TextView) findViewById(R.id.textView7);

        tv_age.setTypeface(typeface);
        tv_rest.setTypeface(typeface);
        tv_max.setTypeface(typeface);
        tv_age1.setTypeface(typeface);
        tv_rest1.setTypeface(typeface);
        tv_max1.setTypeface(typeface);
        tv_reserve.setTypeface(typeface);
        tv_reserve1.setTypeface(typeface);
        tv_hrmax.setTypeface(typeface);
        tv_hrmax1.setTypeface(typeface);
        tv1.setTypeface(typeface);
        tv2.setTypeface(typeface);
        tv3.setTypeface(typeface);
        tv4.setTypeface(typeface);
        tv5.setTypeface(typeface);
        tv6.setTypeface(typeface);
        tv7.setTypeface(typeface);
        tv_weight.setTypeface(typeface);
        tv_weight1.setTypeface(typeface);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's ACTION_DOWN is consumed; other keys return false without calling
        // super.onKeyDown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                super.onBackPressed();
                // Runs right after the back navigation so the closing transition uses these
                // animations.
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The up arrow behaves like the back key, but the method still returns false
            // afterwards.
            case android.R.id.home:
                super.onBackPressed();
                overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);

        }
        return false;
    }
}
