/*
 * Runs as one JUnit test under Robolectric with native graphics, so drawing the decor view gives
 * real pixels rather than recorded calls. Launch.notiService runs before Launch.main. The test
 * asserts nothing; it fails only if a step throws, and its results go to standard output and a PNG
 * file.
 */
package com.milenor.watch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here: Main is launched through the manifest's
 * launcher intent. Like the tests, it plays the system's part only: Launch hands Main the
 * NotiService binder when Main binds. It prints the menu entries and the notifications, and saves
 * target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartMain {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Launch.notiService();
        Main main = Launch.main();

        ListView menu = main.findViewById(R.id.list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            Object item = menu.getAdapter().getItem(i);
            // A row that is neither a header nor a category is cast to Drawer_Item, so any other
            // item type in the menu would throw ClassCastException.
            String title = item instanceof Drawer_Header ? "[header] " + ((Drawer_Header) item).mTitle
                    : item instanceof Drawer_Category ? "[category] " + ((Drawer_Category) item).mTitle
                    : ((Drawer_Item) item).mTitle;
            System.out.println("menu: " + title);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The shadow manager lists only what the app has posted so far, which here means during
        // launch.
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            StringBuilder buttons = new StringBuilder();
            for (Notification.Action a : n.actions) {
                buttons.append(" [").append(a.title).append("]");
            }
            // A missing title or text in the extras prints as null.
            System.out.println("notification: " + n.extras.getCharSequence(Notification.EXTRA_TITLE) + " - "
                    + n.extras.getCharSequence(Notification.EXTRA_TEXT) + buttons);
        }

        View window = main.getWindow().getDecorView();
        // The bitmap takes the laid-out window size; createBitmap throws if either side is zero.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        // The path is relative to the working directory, and opening it fails if the target folder
        // does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/main.png");
    }
}
