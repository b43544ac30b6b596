/*
 * Checks DatabaseHandler1's alarm rows. Rows added by tag come back in insertion order with their
 * time, repeat and text, and deleting removes only the named tag. A tag never added reads as zero
 * time, zero repeat and empty text.
 */
package com.milenor.watch;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandler1Test {

    // A fresh handler per test: the getDb1 singleton would keep an earlier test's application.
    private final DatabaseHandler1 db = new DatabaseHandler1(RuntimeEnvironment.getApplication());

    @Test
    public void addsListsReadsAndDeletesAlarms() {
        // The assertions read tag 5's time as 1_700_000_000_000 and its repeat as 2, which shows
        // the argument order: tag, repeat, time, text.
        db.addData(5, 2, 1_700_000_000_000L, "Run");
        db.addData(9, 0, 42L, "Swim");

        assertEquals(Arrays.asList(5, 9), db.getAllData());
        assertEquals(Long.valueOf(1_700_000_000_000L), db.getTime(5));
        assertEquals(Integer.valueOf(2), db.getRepeat(5));
        assertEquals("Run", db.getText(5));
        assertEquals("Swim", db.getText(9));

        db.deleteData(5);
        assertEquals(Collections.singletonList(9), db.getAllData());
    }

    @Test
    public void tagNotHeldReadsAsZeroAndEmpty() {
        db.addData(9, 3, 42L, "Swim");

        assertEquals(Long.valueOf(0L), db.getTime(5));
        assertEquals(Integer.valueOf(0), db.getRepeat(5));
        assertEquals("", db.getText(5));
    }
}
