/*
 * Builds Snackbars that replace the stock message with a custom inflated view showing a typeface,
 * the message and an optional 28 dp icon. create hides the default text view, inflates
 * R.layout.msnackbar and inserts it first in the Snackbar layout. Icons are sized by fitDrawable,
 * which rescales bitmap icons and gives every icon explicit bounds.
 */
package com.milenor.watch;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;

@SuppressLint("InflateParams")
public class Snacky {

    private Snacky() {
    }

    /**
     * Scales by densityDpi over 160, the baseline density; for example 28 dp at 480 dpi gives 28 *
     * 3 = 84 px.
     */
    private static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        return dp * (metrics.densityDpi / 160f);
    }

    public static Snackbar create(Activity context, Context c, String message, int iconId, Typeface tf) {
        // Anchored to the activity's root content view and shown for the short duration.
        Snackbar bar = Snackbar.make(context.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT);
        Snackbar.SnackbarLayout layout = (Snackbar.SnackbarLayout) bar.getView();
        layout.setBackgroundColor(ContextCompat.getColor(c, R.color.PRIMARY_COLOR_DARK));
        TextView tv = (TextView) layout.findViewById(R.id.snackbar_text);
        // INVISIBLE rather than GONE keeps the stock text's layout space while the custom view
        // draws the message.
        tv.setVisibility(View.INVISIBLE);
        LayoutInflater inflater = context.getLayoutInflater();
        View snackView = inflater.inflate(R.layout.msnackbar, null);
        tv = (TextView) snackView.findViewById(R.id.text);
        tv.setTypeface(tf);
        tv.setText(message);
        Drawable icon = null;
        if (iconId != 0) {
            icon = context.getDrawable(iconId);
            int px = (int) convertDpToPixel(28, c);
            icon = fitDrawable(icon, px, c);
            Drawable[] cd = tv.getCompoundDrawables();
            // Only the left drawable is replaced; the existing top, right and bottom drawables are
            // kept.
            tv.setCompoundDrawables(icon, cd[1], cd[2], cd[3]);
            // setCompoundDrawablePadding takes raw pixels, so this gap does not scale with density
            // the way the icon does.
            tv.setCompoundDrawablePadding(16);
        }
        // Index 0 places the custom view before the Snackbar's own children.
        layout.addView(snackView, 0);
        return bar;
    }

    /**
     * Bounds are set on every path because setCompoundDrawables draws with the drawable's bounds
     * rather than its intrinsic size.
     */
    private static Drawable fitDrawable(Drawable drawable, int size, Context c) {
        if (drawable.getIntrinsicWidth() != size
                || drawable.getIntrinsicHeight() != size) {
            if (drawable instanceof BitmapDrawable) {
                // Only bitmap drawables are rescaled, with filtering, into a square of the given
                // size; other types keep their image and only get new bounds.
                drawable = new BitmapDrawable(c.getResources(), Bitmap.createScaledBitmap(getBitmap(drawable), size, size, true));
            }
        }
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    @TargetApi(21)
    private static Bitmap getBitmap(VectorDrawable vectorDrawable) {
        // The bitmap takes the vector's intrinsic size and the vector is drawn to fill the canvas.
        Bitmap bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(),
                vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        vectorDrawable.draw(canvas);
        return bitmap;
    }

    public static Snackbar make(Activity context, Context c, String message, int iconId, Typeface tf) {
        return create(context, c, message, iconId, tf);
    }

    /**
     * Returns the existing bitmap of a BitmapDrawable, renders a VectorDrawable into a new one,
     * and throws for any other drawable type.
     */
    private static Bitmap getBitmap(Drawable d) {
        if (d instanceof BitmapDrawable)
            return ((BitmapDrawable) d).getBitmap();
        if (d instanceof VectorDrawable)
            return getBitmap((VectorDrawable) d);
        else
            throw new IllegalArgumentException("unsupported drawable type");
    }
}
