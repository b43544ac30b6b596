package com.milenor.watch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts screens the way the program joins them: Main from the launcher intent, every other
 * screen from the intent its opener started. It plays the system's part in binding NotiService.
 */
final class Launch {

    private Launch() {
    }

    /** Creates NotiService and hands its binder to whoever binds to it. */
    static NotiService notiService() {
        resetLocalBroadcasts();
        Application app = RuntimeEnvironment.getApplication();
        NotiService service = Robolectric.buildService(NotiService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, NotiService.class), service.onBind(null));
        return service;
    }

    /** Main, launched as the launcher launches it. */
    static Main main() {
        return mainController().get();
    }

    /** The controller of Main, launched as the launcher launches it. */
    static ActivityController<Main> mainController() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        ActivityController<Main> main = Robolectric.buildActivity(Main.class, launch).setup();
        idle();
        return main;
    }

    /** The screen that Main's menu entry at {@code position} opens. */
    static <T extends Activity> T fromMenu(int position, Class<T> type) {
        notiService();
        Main main = main();
        ((ListView) main.findViewById(R.id.list)).performItemClick(null, position, position);
        return next(main, type);
    }

    /** The screen that {@code from} started last, built from the intent it started. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return screen;
    }

    /**
     * LocalBroadcastManager is a static instance that outlives each test's application: drop it,
     * so that no receiver of an earlier test's Main or NotiService answers this test's broadcasts.
     */
    static void resetLocalBroadcasts() {
        try {
            Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A finger's press and release on the view, which the screens' touch listeners act on. */
    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
