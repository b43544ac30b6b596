/*
 * Feeds a list view from a mixed list of Drawer_Header, Drawer_Category and Drawer_Item objects,
 * inflating a row layout for each class. getView picks the layout by checking the object's class.
 * It applies the user's font from preferences to category and item rows, and a bundled font to the
 * header title. Only Drawer_Item rows report as enabled, so headers and categories act as
 * non-clickable labels. Each returned row is tagged with its position. setActivePosition and
 * setListener only store their arguments.
 */
package com.milenor.watch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Typeface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

/*
* This adapter adding elements from diffrent data types to
* list view */

public class MenuAdapter extends BaseAdapter {

    /**
     * The caller's list is held by reference, not copied.
     */
    private List<Object> mItems;
    private Context mContext;

    /**
     * -1 stands for "no active row".
     */
    private int mActivePosition = -1;
    private MenuListener mListener;

    public MenuAdapter(Context context, List<Object> items) {
        mContext = context;
        mItems = items;
    }

    public interface MenuListener {
        void onActiveViewChanged(View v);
    }

    @Override
    public int getCount () {
        return mItems.size();
    }

    @Override
    public Object getItem (int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemViewType (int position) {
        // Items get type 0 and headers and categories share type 1. Types must stay in
        // 0..getViewTypeCount()-1, which is why that count is 2.
        return (getItem(position) instanceof Drawer_Item) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount () {
        return 2;
    }

    @Override
    public long getItemId (int position) {
        // The row id is simply the row's position.
        return position;
    }

    @SuppressLint("NewApi")
    @Override
    public View getView (int position, View convertView, ViewGroup parent) {

        Object ob = getItem(position);

        // The font preference is read, and both typefaces are loaded from assets, on every getView
        // call.
        String font = mContext.getSharedPreferences("com.milenor.watch.font", Context.MODE_PRIVATE).getString("font", "fonts/Roboto-Light.ttf");

        Typeface gob = Typeface.createFromAsset(mContext.getAssets(), "fonts/Gobold.ttf");
        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), font);

        if (ob instanceof Drawer_Header) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (null != inflater) {
                convertView = inflater.inflate(R.layout.menu_row_head, parent, false);
            }
            LinearLayout linearLayout = (LinearLayout) convertView.findViewById(R.id.BaseLayout);

            WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            Display display = null;
            if (wm != null) {
                display = wm.getDefaultDisplay();
            }

            Point size = new Point();
            if (display != null) {
                display.getSize(size);
            }

            /* MAIN Drawer header background size */
            int width = size.x;
            int height = size.y;

            // The header box is half the reference side wide and a quarter tall. Landscape uses
            // the display height and portrait uses the width. On a 1080x1920 portrait screen that
            // gives 540x270, and the same device in landscape (1920x1080) also gives 540x270, so
            // the header keeps its size across rotation.
            if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        height / 2, height / 4));
            } else {
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        width / 2, width / 4));
            }
            TextView tv = (TextView) convertView.findViewById(R.id.title);
            tv.setTypeface(gob);
            tv.setText(((Drawer_Header) ob).mTitle);

            ImageView iv = (ImageView) convertView.findViewById(R.id.image);
            iv.setImageResource(((Drawer_Header) ob).mIconRes);
            // The header image is set but then hidden, so only the title shows.
            iv.setVisibility(View.GONE);
        }

        if (ob instanceof Drawer_Category) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.menu_row_category, parent, false);
            // The category layout's root view is itself a TextView, so the inflated view is cast
            // directly.
            TextView tv = (TextView) convertView;
            tv.setText(((Drawer_Category) ob).mTitle);
            tv.setTypeface(typeface);
        }

        if (ob instanceof Drawer_Item) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (null != inflater) {
                convertView = inflater.inflate(R.layout.menu_row_item, parent, false);
            }

            TextView tv = (TextView) convertView.findViewById(R.id.text99);

            tv.setTypeface(typeface);

            tv.setText(((Drawer_Item) ob).mTitle);
            // mColor holds a color resource id, resolved to an actual color through ContextCompat.
            tv.setTextColor(ContextCompat.getColor(mContext, ((Drawer_Item) ob).mColor));

            ImageView iv = (ImageView) convertView.findViewById(R.id.image);
            iv.setImageResource(((Drawer_Item) ob).mIconRes);
            // Item icons start at half opacity; the two checks below raise the listed icons to
            // full opacity.
            iv.setAlpha(0.5f);

/* These icons are shown at full opacity */
            if (((Drawer_Item) ob).mIconRes == R.drawable.ic_action_timer1)
                iv.setAlpha(1f);

            if (((Drawer_Item) ob).mIconRes == R.drawable.ic_play_review)
                iv.setAlpha(1f);
        }
        // The position is stored under the mdActiveViewPosition key, so code holding only the row
        // view can read back which row it is.
        convertView.setTag(R.id.mdActiveViewPosition, position);
        return convertView;
    }

    @Override
    public boolean isEnabled (int position) {
        // Headers and categories return false here and cannot be clicked. Because
        // areAllItemsEnabled returns false, the list view checks this method for every row.
        return getItem(position) instanceof Drawer_Item;
    }

    @Override
    public boolean areAllItemsEnabled () {
        return false;
    }

    public void setActivePosition (int position) {
        mActivePosition = position;
    }

    public void setListener (MenuListener listener) {
        mListener = listener;
    }
}
