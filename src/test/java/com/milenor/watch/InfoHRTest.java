/*
 * Opens InfoHR from the fifth row of Main's menu and checks its title and three texts. It then
 * checks that the back key is consumed and finishes the screen.
 */
package com.milenor.watch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InfoHRTest {

    @Test
    public void opensFromMainMenuWithItsTextsAndBackLeaves() {
        // Position 4 comes after the header, the category, Sound and Playlists rows.
        InfoHR info = Launch.fromMenu(4, InfoHR.class);

        assertEquals("Heart rate info", info.getTitle().toString());
        assertEquals("Heart rate", ((TextView) info.findViewById(R.id.textView1)).getText().toString());
        assertEquals("Age", ((TextView) info.findViewById(R.id.tv_age)).getText().toString());
        assertEquals("Your age in years.", ((TextView) info.findViewById(R.id.tv_age_1)).getText().toString());

        assertTrue(info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(info.isFinishing());
    }
}
