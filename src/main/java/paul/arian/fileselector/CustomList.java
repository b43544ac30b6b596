/*
 * Turns an array of Songhelper records into list rows, each showing title, artist, album and a
 * formatted duration. The constructor reads a static authority constant through reflection to pick
 * a shared-preferences file and default font. It then loads a regular and an italic typeface from
 * assets once. getView applies those two typefaces to every row, and totaltime turns a millisecond
 * duration into the HH:MM:SS text of the fourth field.
 */
package paul.arian.fileselector;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.Locale;

public class CustomList extends ArrayAdapter<Songhelper>{

    private final Activity context;
    /**
     * getView indexes this array directly by adapter position rather than going through getItem.
     */
    private final Songhelper[] songs ;
    /**
     * Used for title, artist and duration; font_light_it is used only for the album line.
     */
    private Typeface font_light;
    private Typeface font_light_it;

    public CustomList(Activity context,
                      Songhelper[] songs) {
        super(context, R.layout.list_single, songs);
        this.context = context;
        this.songs = songs;
        // Guards the first-element log against an empty array.
        if (songs.length > 0) {
            Log.d("CustomList", songs[0].getmTitle());
        }
        Log.d("CustomList", "" + songs.length);

        String mPrefsName = "";
        String mDefaultFont = "fonts/Roboto-Light.ttf";

        // The host app is identified by its provider authority; each one keeps its font choice in its own prefs
        String authority = initAuthority();

        // These are separate ifs rather than else-ifs, but since the authority equals at most one
        // string, at most one branch runs. Only the last authority changes the default font, to
        // Roboto Regular.
        if(authority.equals("com.tyczj.extendedcalendarview.calendarprovider")) {
            mPrefsName = "com.milenor.watch.font";
            mDefaultFont = "fonts/Roboto-Light.ttf";
        }

        if(authority.equals("com.tyczj.extendedcalendarview.pro.calendarprovider")) {
            mPrefsName = "com.milenor.tabata.pro.font";
            mDefaultFont = "fonts/Roboto-Light.ttf";
        }

        if(authority.equals("com.milenor.watch.calendarprovider")) {
            mPrefsName = "com.milenor.watch.font";
            mDefaultFont = "fonts/Roboto-Light.ttf";
        }

        if(authority.equals("com.tyczj.extendedcalendarview.workout.calendarprovider")) {
            mPrefsName = "com.milenor.training.font";
            mDefaultFont = "fonts/Roboto-Light.ttf";
        }

        if(authority.equals("com.milenor.stopwatch.calendarprovider")) {
            mPrefsName = "com.milenor.stopwatch.font";
            mDefaultFont = "fonts/Roboto-Light.ttf";
        }

        if(authority.equals("com.milenor.stopwatchpro.calendarprovider")) {
            mPrefsName = "com.milenor.stopwatchpro.font";
            mDefaultFont = "fonts/Roboto-Regular.ttf";
        }


        // If no authority matches, the prefs name stays an empty string and the font Roboto Light.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(mPrefsName, Context.MODE_PRIVATE);
        // The stored "font" value is an asset path; with nothing stored, the default path is used.
        String mContent = prefs.getString("font", mDefaultFont);

        String mLightItString = "";
        // Both condensed fonts pair with the condensed light italic, and any other value pairs
        // with Roboto Light Italic.
        if(mContent.equals("fonts/RobotoCondensed-Light.ttf")
                || mContent.equals("fonts/RobotoCondensed-Regular.ttf")) {
            mLightItString = "fonts/RobotoCondensed-LightItalic.ttf";
        } else {
            mLightItString = "fonts/Roboto-LightItalic.ttf";
        }

        Typeface mLightFont;
        Typeface mLightItFont;

        // If either asset fails to load, both typefaces fall back together. The fallback calls sit
        // outside any try, so a failure there propagates out of the constructor.
        try {
            mLightFont = Typeface.createFromAsset(context.getAssets(), mContent);
            mLightItFont = Typeface.createFromAsset(context.getAssets(), mLightItString);
        } catch (Exception e) {
            mLightFont = Typeface.createFromAsset(context.getAssets(), mDefaultFont);
            mLightItFont = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-LightItalic.ttf");
        }

        font_light = mLightFont;
        font_light_it = mLightItFont;
    }

    /**
     * Loads the class by name through FileSelectionActivity's class loader and reads
     * CONTENT_AUTHORITY with a null instance, which requires the field to be static. A missing
     * class or field, or a null value making toString throw, all land in the catch.
     */
    private static String initAuthority() {
        ClassLoader classLoader = FileSelectionActivity.class.getClassLoader();
        String mAuthority = "";
        try {
            Class<?> conf = classLoader.loadClass("com.android.app.data.Authority");
            Field field = conf.getDeclaredField("CONTENT_AUTHORITY");
            mAuthority = field.get(null).toString();
        } catch (Exception e) {
            e.printStackTrace();
            // The fallback value matches none of the known authorities, so the constructor's prefs
            // lookup uses its defaults.
            mAuthority = "something.went.wrong.if.this.is.used";
        }
        return mAuthority;
    }

    /**
     * Integer division drops leftover milliseconds. For example, 3725000 ms gives 3725 s, which
     * becomes 62 min 5 s, then 1 h 2 min, printed as 01:02:05. Hours are not capped, so durations
     * of 100 hours or more print more than two hour digits.
     */
    private String totaltime(long duration)
    {
        int toseconds = (int)(duration / 1000);
        int tominutes = 0;
        int tohours = 0;

        if(toseconds > 59)
        {
            tominutes = toseconds / 60;
            toseconds = toseconds - (tominutes * 60);
        }

        if(tominutes > 59)
        {
            tohours = tominutes / 60;
            tominutes = tominutes - (tohours * 60);
        }
        return (new StringBuilder()).append(String.format(Locale.US, "%02d", tohours)).append(":").append(String.format(Locale.US,"%02d", tominutes)).append(":").append(String.format(Locale.US,"%02d", toseconds)).toString();
    }

    @Override
    @SuppressLint({"ViewHolder", "InflateParams"})
    public View getView(int position, View view, ViewGroup parent) {
        LayoutInflater inflater = context.getLayoutInflater();
        // A new row is inflated on every call and the recycled view argument is not reused.
        View rowView= inflater.inflate(R.layout.list_single, null);

        TextView txtTitle = (TextView) rowView.findViewById(R.id.txt);
        txtTitle.setTypeface(font_light);
        txtTitle.setText(songs[position].getmTitle());

        TextView txtTitle1 = (TextView) rowView.findViewById(R.id.txt1);
        txtTitle1.setTypeface(font_light);
        txtTitle1.setText(songs[position].getmArtist());

        TextView txtTitle2 = (TextView) rowView.findViewById(R.id.txt2);
        txtTitle2.setTypeface(font_light_it);
        txtTitle2.setText(songs[position].getmAlbum());

        TextView txtTitle3 = (TextView) rowView.findViewById(R.id.txt3);
        txtTitle3.setTypeface(font_light);
        // getmDur returns a boxed Long, which is unboxed into totaltime's long parameter.
        txtTitle3.setText(totaltime((songs[position].getmDur())));

        return rowView;
    }
}
