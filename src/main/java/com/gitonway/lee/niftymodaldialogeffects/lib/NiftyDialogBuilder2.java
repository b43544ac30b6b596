/*
 * Builds and shows a modal dialog whose title, two message lines, two icons, four buttons and
 * optional custom view are set through chained calls that each return the same dialog. getInstance
 * caches one dialog per Context in weak references. Construction inflates one of three layouts,
 * chosen by a content authority read by reflection, and binds every view field. Each show fires
 * the show listener, which makes the panel visible and runs the chosen entry animation on the
 * inner layout, falling back to a slide from the top. Dismissing hides all four buttons, so a
 * reused dialog needs its button text set again before the next show.
 */
package com.gitonway.lee.niftymodaldialogeffects.lib;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gitonway.lee.niftymodaldialogeffects.lib.effects.BaseEffects;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Objects;

public class NiftyDialogBuilder2 extends Dialog implements DialogInterface {

    /**
     * Default colors are resolved from resources once, while the dialog is being constructed;
     * toDefault reapplies them.
     */
    private final int defTextColor = ContextCompat.getColor(getContext(),
            R.color.PRIMARY_TEXT);
    private final int defMsgColor = ContextCompat.getColor(getContext(),
            R.color.PRIMARY_TEXT);
    private final int defDialogColor = ContextCompat.getColor(getContext(),
            R.color.PRIMARY_COLOR);

    /**
     * Entry animation set by withEffect. When it is null, onShow stores Slidetop here, so later
     * shows keep that effect until withEffect is called again.
     */
    private Effectstype type = null;
    private LinearLayout mLinearLayoutView;
    /**
     * Inner layout that is animated on show and that dismisses the dialog when tapped while
     * isCancelable is true.
     */
    private RelativeLayout mRelativeLayoutView;
    private LinearLayout mLinearLayoutTopView;
    private LinearLayout mLinearLayoutMsgView;
    private FrameLayout mFrameLayoutCustomView;
    private TextView mTitle;
    private TextView mMessage;
    private TextView mMessage1;
    private ImageView mIcon;
    private ImageView mIcon1;
    private Button mButton1;
    private Button mButton2;
    private Button mButton3;
    private Button mButton4;

    /**
     * Animation duration, where -1 keeps the animator's own duration. Any other value goes through
     * Math.abs, so -300 and 300 both run for 300.
     */
    private int mDuration = -1;

    /**
     * Orientation that onCreate compares against to choose wrap-content sizing over full-screen
     * sizing.
     */
    private static final int mOrientation = Configuration.ORIENTATION_PORTRAIT;
    /**
     * Read by the click listener on the inner layout. isCancelable and isCancelableOnTouchOutside
     * both overwrite it, so whichever of the two runs last decides.
     */
    private boolean isCancelable = true;
    // Held weakly, so a destroyed activity and the dialog built on it can be collected.
    private static WeakReference<NiftyDialogBuilder2> instance = new WeakReference<>(null);
    /**
     * Context of the latest getInstance call, compared with equals to decide whether the cached
     * dialog can be reused.
     */
    private static WeakReference<Context> tmpContext = new WeakReference<>(null);

    public static NiftyDialogBuilder2 getInstance(Context context) {
        // A cached dialog is reused only while the same Context is passed in. Any other Context,
        // or a dialog already collected, builds a new dialog.
        NiftyDialogBuilder2 dialog = instance.get();
        if (dialog == null || !context.equals(tmpContext.get())) {
            synchronized (NiftyDialogBuilder2.class) {
                // Re-read under the class lock, since another thread may have replaced the cached
                // dialog while this one waited.
                dialog = instance.get();
                if (dialog == null || !context.equals(tmpContext.get())) {
                    dialog = new NiftyDialogBuilder2(context, R.style.dialog_untran);
                    instance = new WeakReference<>(dialog);
                }
            }
        }
        // Recorded on every call, including when the cached dialog was reused, so the next call
        // compares against this Context.
        tmpContext = new WeakReference<>(context);
        return dialog;
    }

    public NiftyDialogBuilder2(Context context, int theme) {
        super(context, theme);
        init(context);
    }

    /**
     * Both constructors run the same init, so layout and listeners match; getInstance uses the
     * themed constructor.
     */
    public NiftyDialogBuilder2(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {

        // The layout variant depends on the content authority of the hosting app
        final View view;
        // When the reflective lookup fails, initAuthority returns its marker string, which matches
        // neither branch and so selects the plain layout.
        if (initAuthority().equals("com.milenor.stopwatch.calendarprovider") || (initAuthority().equals("com.milenor.stopwatchpro.calendarprovider"))) {
            view = View.inflate(context, R.layout.dialog_layout2_b, null);
        } else if (initAuthority().equals("com.milenor.watch.calendarprovider") || (initAuthority().equals("com.milenor.pedometer.calendarprovider")) || (initAuthority().equals("com.milenor.pedometernew.calendarprovider")) || (initAuthority().equals("com.tyczj.extendedcalendarview.pro.calendarprovider"))) {
            view = View.inflate(context, R.layout.dialog_layout2_a, null);
        } else
            view = View.inflate(context, R.layout.dialog_layout2, null);
        mLinearLayoutView = (LinearLayout) view.findViewById(R.id.parentPanel);
        mRelativeLayoutView = (RelativeLayout) view
                .findViewById(R.id.main);
        mLinearLayoutTopView = (LinearLayout) view.findViewById(R.id.topPanel);
        mLinearLayoutMsgView = (LinearLayout) view.findViewById(R.id.contentPanel);
        mFrameLayoutCustomView = (FrameLayout) view.findViewById(R.id.customPanel);

        mTitle = (TextView) view.findViewById(R.id.alertTitle);

        // Both message lines start hidden and only become visible through their withMessage calls.
        // The first is centered, the second left-aligned.
        mMessage = (TextView) view.findViewById(R.id.message);
        mMessage.setGravity(Gravity.CENTER);
        mMessage.setVisibility(View.GONE);

        mMessage1 = (TextView) view.findViewById(R.id.message1);
        mMessage1.setGravity(Gravity.LEFT);
        mMessage1.setVisibility(View.GONE);

        mIcon = (ImageView) view.findViewById(R.id.icon);
        mIcon1 = (ImageView) view.findViewById(R.id.icon1);

        mButton1 = (Button) view.findViewById(R.id.button1);
        mButton2 = (Button) view.findViewById(R.id.button2);
        mButton3 = (Button) view.findViewById(R.id.button3);
        mButton4 = (Button) view.findViewById(R.id.button4);

        setContentView(view);
        // The listener runs on every show, not only the first, so a reused dialog replays its
        // entry animation each time.
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                // The outer panel is made visible before the animation starts on the inner layout.
                mLinearLayoutView.setVisibility(View.VISIBLE);
                if (type == null) {
                    type = Effectstype.Slidetop;
                }
                start(type);
            }
        });
        // Taps here dismiss only while isCancelable is set. This is separate from the Dialog's own
        // cancel and outside-touch handling.
        mRelativeLayoutView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCancelable) {
                    dismiss();
                }
            }
        });
    }

    // Reads CONTENT_AUTHORITY from the host app by reflection, with a marker value as fallback
    private static String initAuthority() {

        String authority = "something.went.wrong.if.this.is.used";

        try {
            // The class is loaded through this class's own class loader, and the static field is
            // read with a null target. Any failure is printed and the marker is returned: a
            // missing class, a missing field, or a null value that makes toString throw.
            Class authorityClass = NiftyDialogBuilder2.class.getClassLoader().loadClass("com.android.app.data.Authority");
            Field authorityField = authorityClass.getDeclaredField("CONTENT_AUTHORITY");
            authority = authorityField.get(null).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return authority;
    }

    private void start(Effectstype type) {
        // A fresh animator comes from the effect type on each show, and a duration is applied only
        // when withDuration set something other than -1.
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(mRelativeLayoutView);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requireNonNull throws at once if the dialog has no window. The fullscreen flag is set
        // before super.onCreate runs.
        Objects.requireNonNull(getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Sizing is decided here from the orientation at the time onCreate runs.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // In portrait the window wraps its content. In any other orientation it fills the screen.
        if (getContext().getResources().getConfiguration().orientation == mOrientation) {
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        } else {
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        }
        getWindow().setAttributes(layoutParams);
    }


    /**
     * Visibility depends only on whether content is null, so an empty string still shows the view.
     */
    private void toggleView(View view, Object content) {
        if (content == null) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resets the title, the first message and the panel background to the resource defaults. The
     * second message and the buttons keep their colors.
     */
    public void toDefault() {
        mTitle.setTextColor(defTextColor);
        mMessage.setTextColor(defMsgColor);
        mLinearLayoutView.setBackgroundColor(defDialogColor);
    }

    /**
     * Hides both icons without clearing their images. withIcon never makes mIcon visible again,
     * while withIcon1 does make mIcon1 visible.
     */
    public void toDefaultIcons() {
        mIcon.setVisibility(View.GONE);
        mIcon1.setVisibility(View.GONE);
    }

    public NiftyDialogBuilder2 withTitle(CharSequence title) {
        // A null title hides the whole top panel; the text is still set, so the title view ends up
        // empty.
        toggleView(mLinearLayoutTopView, title);
        mTitle.setText(title);
        return this;
    }

    @SuppressLint("NewApi")
    public NiftyDialogBuilder2 withMessageSize(Context context, int styleResId) {
        // Before API 23 only the Context overload exists.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mMessage.setTextAppearance(context, styleResId);
        } else {
            mMessage.setTextAppearance(styleResId);
        }
        return this;
    }

    @SuppressLint("NewApi")
    public NiftyDialogBuilder2 withMessage1Size(Context context, int styleResId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mMessage1.setTextAppearance(context, styleResId);
        } else {
            mMessage1.setTextAppearance(styleResId);
        }
        return this;
    }

    public NiftyDialogBuilder2 withMessage(int textResId, float fontSize) {
        // The resource id is boxed to an Integer, which is never null, so this overload always
        // shows the message panel.
        toggleView(mLinearLayoutMsgView, textResId);
        mMessage.setVisibility(View.VISIBLE);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        mMessage.setText(textResId);
        return this;
    }

    public NiftyDialogBuilder2 withMessage(CharSequence msg, float fontSize) {
        // A null message hides the message panel, while mMessage itself is still marked visible.
        toggleView(mLinearLayoutMsgView, msg);
        mMessage.setVisibility(View.VISIBLE);
        mMessage.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        mMessage.setText(msg);
        return this;
    }

    public NiftyDialogBuilder2 withMessage1(CharSequence msg, float fontSize) {
        // Unlike withMessage, this leaves the message panel's visibility as it is.
        mMessage1.setVisibility(View.VISIBLE);
        mMessage1.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        mMessage1.setText(msg);
        return this;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public NiftyDialogBuilder2 withMessage1Visibility(int visibility) {
        mMessage1.setVisibility(visibility);
        return this;
    }

    public NiftyDialogBuilder2 withIcon(Drawable drawable) {
        // Sets the image only; visibility stays as the layout or toDefaultIcons left it.
        mIcon.setImageDrawable(drawable);
        return this;
    }

    public NiftyDialogBuilder2 withIcon(int drawableResId) {
        mIcon.setImageResource(drawableResId);
        return this;
    }

    public NiftyDialogBuilder2 withIcon1(int drawableResId) {
        mIcon1.setVisibility(View.VISIBLE);
        mIcon1.setImageResource(drawableResId);
        return this;
    }

    public NiftyDialogBuilder2 withIcon1(Drawable drawable) {
        mIcon1.setVisibility(View.VISIBLE);
        mIcon1.setImageDrawable(drawable);
        return this;
    }

    /**
     * Stored and applied by start at the next show; see mDuration for the -1 and negative cases.
     */
    public NiftyDialogBuilder2 withDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    /**
     * Takes effect at the next show, since onShow reads the stored type.
     */
    public NiftyDialogBuilder2 withEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public NiftyDialogBuilder2 setCustomView(View view, Context context) {
        // Any earlier custom view is removed first, so the panel holds only the view added here.
        if (mFrameLayoutCustomView.getChildCount() > 0) {
            mFrameLayoutCustomView.removeAllViews();
        }
        mFrameLayoutCustomView.addView(view);
        return this;
    }

    public NiftyDialogBuilder2 setCustomView(int resId, Context context) {
        // Inflated without a parent, so the layout params on the root of resId are not applied by
        // the inflate call.
        View customView = View.inflate(context, resId, null);
        if (mFrameLayoutCustomView.getChildCount() > 0) {
            mFrameLayoutCustomView.removeAllViews();
        }
        mFrameLayoutCustomView.addView(customView);
        return this;
    }

    public NiftyDialogBuilder2 withDialogColor(int color) {
        // Tints the existing background drawable through ColorUtils rather than replacing it, so
        // the panel must already have a background. toDefault replaces it with a plain color
        // instead.
        mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(color));
        return this;
    }

    public NiftyDialogBuilder2 withDialogColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one without a leading #.
        mLinearLayoutView.getBackground().setColorFilter(ColorUtils.getColorFilter(Color.parseColor(color)));
        return this;
    }

    public NiftyDialogBuilder2 withTitleColor(int color) {
        mTitle.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder2 withTitleColor(String colorString) {
        mTitle.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder2 withMessageColor(int color) {
        mMessage.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder2 withMessage1Color(int color) {
        mMessage1.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder2 withMessage1Color(String colorString) {
        mMessage1.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder2 withMessageColor(String colorString) {
        mMessage.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder2 withButton1Text(CharSequence text) {
        // Each button is shown only once it is given text, and dismiss hides it again.
        mButton1.setVisibility(View.VISIBLE);
        mButton1.setText(text);
        return this;
    }

    public NiftyDialogBuilder2 withButton1Color(int color) {
        mButton1.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder2 withButton1Color(String colorString) {
        mButton1.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder2 withButton2Text(CharSequence text) {
        mButton2.setVisibility(View.VISIBLE);
        mButton2.setText(text);
        return this;
    }

    public NiftyDialogBuilder2 withButton2Color(int color) {
        mButton2.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder2 withButton2Color(String colorString) {
        mButton2.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder2 withButton3Text(CharSequence text) {
        mButton3.setVisibility(View.VISIBLE);
        mButton3.setText(text);
        return this;
    }

    public NiftyDialogBuilder2 withButton3Color(int color) {
        mButton3.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder2 withButton3Color(String colorString) {
        mButton3.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder2 withButton4Text(CharSequence text) {
        mButton4.setVisibility(View.VISIBLE);
        mButton4.setText(text);
        return this;
    }

    public NiftyDialogBuilder2 withButton4Color(int color) {
        mButton4.setTextColor(color);
        return this;
    }

    public NiftyDialogBuilder2 withButton4Color(String colorString) {
        mButton4.setTextColor(Color.parseColor(colorString));
        return this;
    }

    public NiftyDialogBuilder2 withButtonDrawable(int resid) {
        // A single background resource is applied to all four buttons.
        mButton1.setBackgroundResource(resid);
        mButton2.setBackgroundResource(resid);
        mButton3.setBackgroundResource(resid);
        mButton4.setBackgroundResource(resid);
        return this;
    }

    public NiftyDialogBuilder2 setButton1Click(View.OnClickListener click) {
        // A tap does not dismiss the dialog by itself; the listener has to call dismiss when it
        // should close.
        mButton1.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder2 setButton2Click(View.OnClickListener click) {
        mButton2.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder2 setButton3Click(View.OnClickListener click) {
        mButton3.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder2 setButton4Click(View.OnClickListener click) {
        mButton4.setOnClickListener(click);
        return this;
    }

    public NiftyDialogBuilder2 isCancelable(boolean cancelable) {
        this.isCancelable = cancelable;
        // setCancelable also controls whether the back key cancels the dialog.
        setCancelable(cancelable);
        return this;
    }

    public NiftyDialogBuilder2 isCancelableOnTouchOutside(boolean cancelable) {
        this.isCancelable = cancelable;
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public NiftyDialogBuilder2 withTypeface(Typeface typeface) {
        // A single typeface is applied to the title, both message lines and all four buttons.
        mMessage.setTypeface(typeface);
        mMessage1.setTypeface(typeface);
        mTitle.setTypeface(typeface);
        mButton1.setTypeface(typeface);
        mButton2.setTypeface(typeface);
        mButton3.setTypeface(typeface);
        mButton4.setTypeface(typeface);
        return this;
    }

    @Override
    public void dismiss() {
        // Only the buttons are reset. Title, messages, icons, colors and the custom view stay as
        // they were for the next show of a reused instance.
        super.dismiss();
        mButton1.setVisibility(View.GONE);
        mButton2.setVisibility(View.GONE);
        mButton3.setVisibility(View.GONE);
        mButton4.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // onCreate runs on the first show, and the OnShowListener from init then starts the entry
        // animation after every show.
        super.show();
    }
}
