/*
 * Checks CircularProgressBar, Snacky and NiftyDialogBuilder2 through what they draw or show. The
 * ring tests record one draw pass in a ShadowCanvas and compare what it holds: arc 0 is the
 * background ring and arc 1 the progress, and text 0 is the title and text 1 the subtitle. Tests
 * that need Main call Launch.notiService before Launch.main. The color and sp helpers read the
 * test application's resources and display metrics, so expected values follow the configured
 * device.
 */
package com.milenor.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder2;
import com.google.android.material.snackbar.Snackbar;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.AttributeSetBuilder;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Measures the ring 100 px square, draws it and returns the canvas' record of arcs and texts. */
    private static ShadowCanvas draw(CircularProgressBar ring) {
        // The assertions expect the ring to add twice its stroke width to this exact 100 px, so
        // 100 + 2 * 5 = 110 by default; the 200 px canvas leaves room for that.
        int exactly = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY);
        ring.measure(exactly, exactly);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888));
        // onDraw is called directly, without attaching or layout, so the canvas records just this
        // pass, shaped by the size measured above.
        ring.onDraw(canvas);
        return shadowOf(canvas);
    }

    /** A ring with these attributes and, as in Main's layout, not indeterminate. */
    private CircularProgressBar ring(AttributeSetBuilder attrs) {
        return new CircularProgressBar(app,
                attrs.addAttribute(android.R.attr.indeterminateOnly, "false").build());
    }

    private int color(int id) {
        return ContextCompat.getColor(app, id);
    }

    /**
     * Converts sp to px with the current metrics; for example, 28 sp at density 1 and font scale 1
     * is 28 px.
     */
    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                app.getResources().getDisplayMetrics());
    }

    @Test
    public void mainsRingDrawsTitleAndSubtitleWithTheirOwnSizesAndTypefaces() {
        Launch.notiService();
        CircularProgressBar ring = Launch.main().findViewById(R.id.progress);
        // Progress 25 out of a maximum of 100 must sweep 25 * 360 / 100 = 90 degrees. The two
        // typefaces differ, which shows that the title and the subtitle each keep their own.
        ring.setProgress(25);
        ring.setTitleTypeface(Typeface.MONOSPACE);
        ring.setSubTypeface(Typeface.SERIF);

        ShadowCanvas canvas = draw(ring);
        assertEquals(90f, canvas.getDrawnArc(1).sweepAngle, 0.01f);
        // WORKOUT and READY FOR are the texts the ring carries as Main lays it out.
        ShadowCanvas.TextHistoryEvent title = canvas.getDrawnTextEvent(0);
        ShadowCanvas.TextHistoryEvent sub = canvas.getDrawnTextEvent(1);
        assertEquals("WORKOUT", title.text);
        assertEquals(sp(28), title.paint.getTextSize(), 0.01f);
        assertSame(Typeface.MONOSPACE, title.paint.getTypeface());
        assertEquals("READY FOR", sub.text);
        assertEquals(sp(14), sub.paint.getTextSize(), 0.01f);
        assertSame(Typeface.SERIF, sub.paint.getTypeface());
    }

    @Test
    public void styledAttributesAndTheirDefaults() {
        // The attribute set holds no ring attributes, so every value checked below is a default.
        CircularProgressBar plain = ring(Robolectric.buildAttributeSet());
        plain.setProgress(100);
        ShadowCanvas canvas = draw(plain);
        assertEquals("", plain.getTitle());
        // An empty title draws no text at all, not even the subtitle.
        assertEquals(0, canvas.getTextHistoryCount());
        assertEquals(110, plain.getMeasuredWidth());
        assertEquals(5f, canvas.getDrawnArc(0).paint.getStrokeWidth(), 0f);
        assertEquals(color(R.color.PRIMARY_COLOR_DARK), canvas.getDrawnArc(0).paint.getColor());
        assertEquals(color(R.color.PB_1), canvas.getDrawnArc(1).paint.getColor());
        // Progress 100 gives a full 360 degree sweep, consistent with a maximum of 100.
        assertEquals(360f, canvas.getDrawnArc(1).sweepAngle, 0.01f);
        assertTrue(plain.getHasShadow());
        assertEquals(Color.BLACK, shadowOf(canvas.getDrawnArc(1).paint).getShadowColor());
        // The texts are set only now, because the first draw showed no text whose default color
        // could be checked.
        plain.setTitle("T");
        plain.setSubTitle("S");
        canvas = draw(plain);
        assertEquals(color(R.color.PRIMARY_TEXT), canvas.getDrawnTextEvent(0).paint.getColor());
        assertEquals(color(R.color.SECONDARY_TEXT), canvas.getDrawnTextEvent(1).paint.getColor());

        // Each attribute is given as the string XML would hold, including a color resource
        // reference for the background.
        CircularProgressBar styled = ring(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.cpb_title, "Go")
                .addAttribute(R.attr.cpb_subtitle, "Sub")
                .addAttribute(R.attr.cpb_titleColor, "#FF0000")
                .addAttribute(R.attr.cpb_subtitleColor, "#00FF00")
                .addAttribute(R.attr.cpb_progressColor, "#0000FF")
                .addAttribute(R.attr.cpb_backgroundColor, "@color/SECONDARY_TEXT")
                .addAttribute(R.attr.cpb_strokeWidth, "12")
                .addAttribute(R.attr.cpb_hasShadow, "false"));
        canvas = draw(styled);
        assertEquals("Go", styled.getTitle());
        assertFalse(styled.getHasShadow());
        // A stroke width of 12 gives 100 + 2 * 12 = 124.
        assertEquals(124, styled.getMeasuredWidth());
        assertEquals(color(R.color.SECONDARY_TEXT), canvas.getDrawnArc(0).paint.getColor());
        assertEquals(12f, canvas.getDrawnArc(0).paint.getStrokeWidth(), 0f);
        assertEquals(Color.BLUE, canvas.getDrawnArc(1).paint.getColor());
        assertEquals(Color.RED, canvas.getDrawnTextEvent(0).paint.getColor());
        assertEquals("Sub", canvas.getDrawnTextEvent(1).text);
        assertEquals(Color.GREEN, canvas.getDrawnTextEvent(1).paint.getColor());
    }

    @Test
    public void animateProgressToReportsStartStepsAndFinishAtTheEndValue() {
        CircularProgressBar ring = ring(Robolectric.buildAttributeSet());
        List<String> calls = new ArrayList<>();
        ring.animateProgressTo(20, 80, new CircularProgressBar.ProgressAnimationListener() {
            @Override
            public void onAnimationFinish() {
                calls.add("finish " + ring.getProgress());
            }

            @Override
            public void onAnimationProgress(int progress) {
                calls.add("progress");
            }

            @Override
            public void onAnimationStart() {
                calls.add("start " + ring.getProgress());
            }
        });
        // Advancing the main looper's clock by 2000 ms lets the whole animation run. The callbacks
        // read the progress themselves, which proves that start sees 20 and finish sees 80.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals("start 20", calls.get(0));
        assertEquals("progress", calls.get(1));
        assertEquals("finish 80", calls.get(calls.size() - 1));
        assertEquals(80, ring.getProgress());
    }

    @Test
    public void snackyShowsItsOwnTextViewWithIconAndTypeface() {
        Launch.notiService();
        Main main = Launch.main();
        Snackbar bar = Snacky.make(main, main, "Saved", R.drawable.ic_crown, Typeface.MONOSPACE);
        ViewGroup layout = (ViewGroup) bar.getView();
        // The custom TextView is expected as the first child of the Snackbar layout.
        TextView custom = (TextView) layout.getChildAt(0);
        assertEquals(R.id.text, custom.getId());
        assertEquals("Saved", custom.getText().toString());
        assertSame(Typeface.MONOSPACE, custom.getTypeface());
        Drawable icon = custom.getCompoundDrawables()[0];
        // The icon is 28 dp square: px = 28 * densityDpi / 160, truncated to an int. That is 28 px
        // at 160 dpi and 84 px at 480 dpi.
        int px = (int) (28 * main.getResources().getDisplayMetrics().densityDpi / 160f);
        assertEquals(px, icon.getBounds().width());
        assertEquals(px, icon.getBounds().height());
        // Snackbar's own text view stays in the layout but is invisible, so only the custom text
        // shows.
        assertEquals(View.INVISIBLE,
                layout.findViewById(com.google.android.material.R.id.snackbar_text).getVisibility());

        // An icon id of 0 means no drawable, so the left compound drawable stays null.
        TextView plain = (TextView) ((ViewGroup) Snacky.make(main, main, "No icon", 0, Typeface.SERIF)
                .getView()).getChildAt(0);
        assertEquals("No icon", plain.getText().toString());
        assertNull(plain.getCompoundDrawables()[0]);
    }

    @Test
    public void niftyDialogShowsItsTextsAndButtonsAndHidesThemOnDismiss() {
        Launch.notiService();
        Main main = Launch.main();
        NiftyDialogBuilder2 dialog = NiftyDialogBuilder2.getInstance(main);
        // The same context returns the same builder, so settings from an earlier use carry over.
        assertSame(dialog, NiftyDialogBuilder2.getInstance(main));
        boolean[] clicked = {false};
        // Only two button texts are set, so the third button is expected to stay hidden.
        dialog.withTitle("Premium").withMessage("Buy?", 14f)
                .withButton1Text("YES").withButton2Text("NO")
                .setButton1Click(v -> clicked[0] = true);
        dialog.show();
        Launch.idle();
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(R.id.alertTitle);
        assertEquals("Premium", title.getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.topPanel).getVisibility());
        assertEquals("Buy?", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        View yes = dialog.findViewById(R.id.button1);
        assertEquals("NO", ((TextView) dialog.findViewById(R.id.button2)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.button3).getVisibility());
        // performClick runs the setButton1Click listener synchronously. The one-element array is
        // what lets the lambda record the click.
        yes.performClick();
        assertTrue(clicked[0]);

        // After dismiss, the views remain reachable through findViewById, but both buttons are
        // gone.
        dialog.dismiss();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, yes.getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.button2).getVisibility());
        // A null title hides the whole top panel, even on a dismissed dialog.
        dialog.withTitle(null);
        assertEquals(View.GONE, dialog.findViewById(R.id.topPanel).getVisibility());

        // A newly launched Main is another context, so getInstance builds a new dialog.
        assertNotSame(dialog, NiftyDialogBuilder2.getInstance(Launch.main()));
    }
}
