/*
 * Draws a ring-shaped progress indicator on top of ProgressBar. It draws a full background circle,
 * then a clockwise arc starting at twelve o'clock whose sweep is progress/max of 360 degrees, with
 * an optional centred title and subtitle. init reads XML attributes into the four Paints and the
 * text fields, and derives animSpeed from the system animator duration scale. onMeasure squares
 * the view and sets mCircleBounds, which onDraw then uses. Setters change state and call
 * invalidate to redraw, and animateProgressTo drives setProgress through an ObjectAnimator,
 * reporting to an optional ProgressAnimationListener.
 */
package com.milenor.watch;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

public class CircularProgressBar extends ProgressBar {

    /**
     * Paint for the progress arc; its colour comes from cpb_progressColor or setProgressBarColor,
     * while stroke, cap and shadow are reapplied on every onDraw.
     */
    private final Paint mProgressColorPaint = new Paint();
    private final Paint mBackgroundColorPaint = new Paint();
    private final Paint mTitlePaint = new Paint();
    private final Paint mSubtitlePaint = new Paint();

    /**
     * Initial 3x3 bounds; onDraw uses them only until onMeasure replaces mCircleBounds.
     */
    private final Rect rect = new Rect(0, 0, 3, 3);
    private final RectF mCircleBounds = new RectF(rect);

    /**
     * An empty title makes onDraw skip all text, including the subtitle.
     */
    private String mTitle = "";
    private String mSubTitle = "";

    /**
     * Ten times the system animator duration scale, truncated, and forced to 10 when that gives 0;
     * animateProgressTo divides by it, e.g. scale 1.0 gives 10 and 1500 ms, scale 2.0 gives 20 and
     * 750 ms.
     */
    private int animSpeed = 0;

    /**
     * Integer pixel width of both rings, also added as padding on each side in onMeasure.
     */
    private int mStrokeWidth = 0;
    private boolean mHasShadow = true;
    /**
     * When true, onDraw moves the title lower and spaces the subtitle further below it.
     */
    private boolean mLayoutHeart = false;
    private boolean mLayoutZone = false;
    private boolean mLayoutProgress = false;
    /**
     * Shadow colour applied to the progress arc only while mHasShadow is true.
     */
    private int mShadowColor = Color.BLACK;

    /**
     * Assigned only by the single-argument constructor; the rest of the class uses getContext().
     */
    public Context context;

    /**
     * Inflation constructor: attrs carry the cpb_* values that init reads.
     */
    public CircularProgressBar(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CircularProgressBar(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * Programmatic constructor: null attrs makes init fall back to every default.
     */
    public CircularProgressBar(final Context context) {
        super(context);
        this.context = context;
        init(null, 0);
    }

    /**
     * A start of 0 skips the initial setProgress, so the bar shows its current progress until the
     * first update. The AnticipateOvershootInterpolator with tension 2 briefly yields values below
     * start and beyond end, e.g. negative values on a 0 to 100 run. Those values pass to
     * setProgress and onAnimationProgress. The update listener, not the "animateProgress"
     * property, is what applies each value.
     */
    public void animateProgressTo(int start, final int end,
                                  final ProgressAnimationListener progressAnimationListener) {
        if (start != 0) {
            setProgress(start);
        }

        final ObjectAnimator animator = ObjectAnimator.ofFloat(CircularProgressBar.this,
                "animateProgress", new float[]{start, end});

        // Duration is 15000 / animSpeed ms, so animSpeed 5 gives 3000 ms; init keeps animSpeed
        // from being 0.
        animator.setDuration((int) (1500 * 10.0 / animSpeed));

        animator.setInterpolator(new AnticipateOvershootInterpolator(2f));

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animation) {
                if (progressAnimationListener != null) {
                    progressAnimationListener.onAnimationStart();
                }

            }

            @Override
            public void onAnimationRepeat(final Animator animation) {

            }

            @Override
            public void onAnimationEnd(final Animator animation) {
                // Sets the exact end value, since the truncated update values may never land on
                // it; Android also calls onAnimationEnd after a cancel.
                setProgress(end);

                if (progressAnimationListener != null) {
                    progressAnimationListener.onAnimationFinish();
                }

            }

            @Override
            public void onAnimationCancel(final Animator animation) {

            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                // intValue truncates toward zero, and the comparison below means repeated integers
                // cause no redraw or callback.
                final int animProgress = ((Float) animation.getAnimatedValue()).intValue();

                if (animProgress != getProgress()) {
                    setProgress(animProgress);

                    if (progressAnimationListener != null) {
                        progressAnimationListener.onAnimationProgress(animProgress);
                    }
                }
            }
        });

        animator.start();
    }

    public boolean getHasLayoutHeart() {
        return mLayoutHeart;
    }

    public boolean getHasLayoutProgress() {
        return mLayoutProgress;
    }

    public boolean getHasLayoutZone() {
        return mLayoutZone;
    }

    public boolean getHasShadow() {
        return mHasShadow;
    }

    public String getTitle() {
        return mTitle;
    }

    @SuppressLint("NewApi")
    public void init(final AttributeSet attrs, final int defStyle) {

        // Software rendering lets the setShadowLayer shadow on the arc show, which hardware
        // acceleration on older platforms does not draw for shapes.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        // Attributes are read through the generated R.styleable.CircularProgressBar_cpb_* indices.
        final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CircularProgressBar, defStyle,
                0);

        // Shadow is on unless the layout sets it false.
        mHasShadow = typedArray.getBoolean(R.styleable.CircularProgressBar_cpb_hasShadow, true);

        // Colour strings go through Color.parseColor, which throws IllegalArgumentException on an
        // unrecognised format; a missing attribute uses R.color.PB_1.
        String progressBarColor = typedArray.getString(R.styleable.CircularProgressBar_cpb_progressColor);
        if (progressBarColor == null) {
            mProgressColorPaint.setColor(ContextCompat.getColor(getContext(), R.color.PB_1));
        } else {
            mProgressColorPaint.setColor(Color.parseColor(progressBarColor));
        }

        // Read as a colour resource id with PRIMARY_COLOR_DARK as default; a 0 result falls back
        // to the same colour.
        int backgroundColor = typedArray.getResourceId(R.styleable.CircularProgressBar_cpb_backgroundColor, R.color.PRIMARY_COLOR_DARK);

        if (backgroundColor == 0) {
            mBackgroundColorPaint.setColor(ContextCompat.getColor(getContext(), R.color.PRIMARY_COLOR_DARK));
        } else {
            mBackgroundColorPaint.setColor(ContextCompat.getColor(getContext(), backgroundColor));
        }
        Log.d("mBackgroundColorPaint", "" + backgroundColor);

        String titleColor = typedArray.getString(R.styleable.CircularProgressBar_cpb_titleColor);

        if (titleColor == null) {
            mTitlePaint.setColor(ContextCompat.getColor(getContext(), R.color.PRIMARY_TEXT));
        } else {
            mTitlePaint.setColor(Color.parseColor(titleColor));
        }

        final String subTitleColor = typedArray.getString(R.styleable.CircularProgressBar_cpb_subtitleColor);

        if (subTitleColor == null) {
            mSubtitlePaint.setColor(ContextCompat.getColor(getContext(), R.color.SECONDARY_TEXT));
        } else {
            mSubtitlePaint.setColor(Color.parseColor(subTitleColor));
        }

        final String title = typedArray.getString(R.styleable.CircularProgressBar_cpb_title);

        if (title != null) {
            mTitle = title;
        }

        final String subTitle = typedArray.getString(R.styleable.CircularProgressBar_cpb_subtitle);

        if (subTitle != null) {
            mSubTitle = subTitle;
        }

        // Default 5 px; a 0 value leaves mStrokeWidth at its initial 0.
        final int stroke = typedArray.getInt(R.styleable.CircularProgressBar_cpb_strokeWidth, 5);

        if (stroke != 0) {
            mStrokeWidth = stroke;
        }

        // Every attribute must be read before recycle, since the TypedArray cannot be used
        // afterwards.
        typedArray.recycle();

        mTitlePaint.setStyle(Paint.Style.FILL);
        mTitlePaint.setAntiAlias(true);

        mSubtitlePaint.setStyle(Paint.Style.FILL);
        mSubtitlePaint.setAntiAlias(true);

        // A missing setting reads as 0.0, as does animations-off; any scale below 0.1 truncates to
        // 0 and becomes 10 below, giving the 1500 ms default.
        float durationScale = Settings.Global.getFloat(getContext().getContentResolver(),
                Settings.Global.ANIMATOR_DURATION_SCALE, 0.0f);

        animSpeed = (int) (durationScale * 10);

        if (animSpeed == 0) {
            animSpeed = 10;

        }

    }

    @SuppressLint("DrawAllocation")
    @Override
    public synchronized void onDraw(final Canvas canvas) {

        final int progress = getProgress();

        // Sweep in degrees, e.g. progress 25 of max 100 gives 90; a max of 0 gives no arc instead
        // of dividing by zero.
        final float scale = getMax() > 0 ? (float) progress / getMax() * 360 : 0;

        // Reapplied per draw so setHasShadow and setShadow take effect on the next invalidate.
        if (mHasShadow) {
            mProgressColorPaint.setShadowLayer(3, 0, 1, mShadowColor);
        } else {
            mProgressColorPaint.clearShadowLayer();
        }

        mBackgroundColorPaint.setAntiAlias(true);

        mBackgroundColorPaint.setStyle(Paint.Style.STROKE);

        // Stroke width is refreshed here, but the circle bounds change only on the next onMeasure.
        mBackgroundColorPaint.setStrokeWidth(mStrokeWidth);

        mProgressColorPaint.setAntiAlias(true);

        mProgressColorPaint.setStyle(Paint.Style.STROKE);

        mProgressColorPaint.setStrokeWidth(mStrokeWidth);

        // A flat cap ends the arc exactly at its angle, without rounded ends extending past it.
        mProgressColorPaint.setStrokeCap(Paint.Cap.BUTT);

        canvas.drawArc(mCircleBounds, 0, 360, false, mBackgroundColorPaint);

        // Angle 270 is twelve o'clock, and a positive sweep runs clockwise.
        canvas.drawArc(mCircleBounds, 270, scale, false, mProgressColorPaint);

        if (!TextUtils.isEmpty(mTitle)) {

            final int titleY;
            final int subtitleY;
            // Ascent is negative, so e.g. ascent -30 and descent 8 give a height of 22, used to
            // centre text vertically.
            float textHeight = Math.abs(mTitlePaint.descent() + mTitlePaint.ascent());
            final int titleX = (int) (getMeasuredWidth() / 2 - mTitlePaint.measureText(mTitle) / 2);

            if (mLayoutHeart) {
                // Heart layout places the title baseline at about 71% of the height, e.g. 200 of
                // 280; otherwise it sits at the middle.
                titleY = (int) (getMeasuredHeight() / 1.4);
            } else {
                titleY = getMeasuredHeight() / 2;
            }

            if (TextUtils.isEmpty(mSubTitle)) {
                // With no subtitle the baseline drops by half the text height, so the title
                // centres on titleY.
                canvas.drawText(mTitle, titleX, (int) (titleY + textHeight / 2f), mTitlePaint);
            } else {
                canvas.drawText(mTitle, titleX, titleY, mTitlePaint);
            }

            if (mLayoutHeart) {
                subtitleY = (int) (titleY + textHeight * 1.2);
            } else {
                subtitleY = (int) (titleY + textHeight * 0.8);
            }

            // Subtitles longer than 13 characters that contain a space are split at the first
            // space into two centred lines, e.g. "Resting heart rate" becomes "Resting" and "heart
            // rate".
            if (mSubTitle.contains(" ") && mSubTitle.length() > 13) {

                int textSplit = subtitleY;
                if (!mLayoutHeart) {
                    // Outside the heart layout, the first of the two lines starts at 92% of
                    // subtitleY to leave room for the second.
                    textSplit = (int) (textSplit * 0.92);
                }
                for (String s : mSubTitle.split(" ", 2)) {

                    int subT = (int) (getMeasuredWidth() / 2 - mSubtitlePaint.measureText(s) / 2);
                    canvas.drawText(s, subT, textSplit, mSubtitlePaint);
                    // Each line advances by 1.5 times the subtitle text height.
                    textSplit = (int) (textSplit + Math.abs(mSubtitlePaint.descent() + mSubtitlePaint.ascent()) * 1.5);
                }

            } else {
                canvas.drawText(mSubTitle, (int) (getMeasuredWidth() / 2 - mSubtitlePaint.measureText(mSubTitle) / 2), subtitleY, mSubtitlePaint);
            }

        }

        // The ProgressBar's own drawing comes after the ring, so it paints over it.
        super.onDraw(canvas);
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Uses the smaller side, e.g. 200x300 with stroke 5 measures 210x210 and bounds
        // (5,5,205,205).
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        final int min = Math.min(width, height);
        setMeasuredDimension(min + mStrokeWidth * 2, min + mStrokeWidth * 2);
        mCircleBounds.set(mStrokeWidth, mStrokeWidth, min + mStrokeWidth, min + mStrokeWidth);
    }

    public synchronized void setHasShadow(final boolean hasShadow) {
        mHasShadow = hasShadow;
        invalidate();
    }

    public synchronized void setLayoutHeart(final boolean heart) {
        mLayoutHeart = heart;
        invalidate();
    }

    public synchronized void setLayoutProgress(final boolean layoutProgress) {
        mLayoutProgress = layoutProgress;
        invalidate();
    }

    public synchronized void setLayoutZone(final boolean zone) {
        mLayoutZone = zone;
        invalidate();
    }

    @Override
    public synchronized void setProgress(final int i) {
        // Invalidates so the arc redraws for the new value, including each animation step.
        super.setProgress(i);
        invalidate();
    }

    public synchronized void setProgressBarColor(final int color) {
        mProgressColorPaint.setColor(color);
        invalidate();
    }

    public synchronized void setShadow(final int shadowColor) {
        mShadowColor = shadowColor;
        invalidate();
    }

    /**
     * Truncates the width and redraws, but does not request a new layout, so the bounds keep the
     * old inset.
     */
    public synchronized void setStroke(final float width) {
        mStrokeWidth = (int) width;
        invalidate();
    }

    public synchronized void setSubTitle(final String text) {
        mSubTitle = text;
        invalidate();
    }

    public synchronized void setSubTitleColor(final int color) {
        mSubtitlePaint.setColor(color);
        invalidate();
    }

    public synchronized void setSubTypeface(final Typeface font) {
        mSubtitlePaint.setTypeface(font);
        invalidate();
    }

    public synchronized void setTextSizeSub(final float textSize) {
        mSubtitlePaint.setTextSize(textSize);
        invalidate();
    }

    public synchronized void setTextSizeTitle(final float textSize) {
        mTitlePaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * An empty title hides both title and subtitle in onDraw.
     */
    public synchronized void setTitle(final String text) {
        mTitle = text;
        invalidate();
    }

    public synchronized void setTitleColor(final int color) {
        mTitlePaint.setColor(color);
        invalidate();
    }

    public synchronized void setTitleTypeface(final Typeface font) {
        mTitlePaint.setTypeface(font);
        invalidate();
    }

    /**
     * Callbacks from animateProgressTo: onAnimationProgress fires only for changed integer values,
     * and onAnimationFinish fires after the end value is set.
     */
    public interface ProgressAnimationListener {

        void onAnimationFinish();

        void onAnimationProgress(int progress);

        void onAnimationStart();
    }
}
