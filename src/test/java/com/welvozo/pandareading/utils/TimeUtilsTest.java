/*
 * Checks the music player's time labels: formatToHMS splits milliseconds into two-digit segments,
 * and the pair method formats progress and total to the same number of segments.
 */
package com.welvozo.pandareading.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The music player's time labels come from TimeUtils. */
@RunWith(RobolectricTestRunner.class)
public class TimeUtilsTest {

    @Test
    public void formatsHoursMinutesAndSeconds() {
        // Seconds are truncated: 999 ms gives "00", and a time under a minute has a single
        // segment.
        assertEquals("00", TimeUtils.INSTANCE.formatToHMS(999));
        assertEquals("05", TimeUtils.INSTANCE.formatToHMS(5_000));
        assertEquals("01:40", TimeUtils.INSTANCE.formatToHMS(100_000));
        // 3,725,000 ms is 3,725 s: 1 h, 2 min, 5 s.
        assertEquals("01:02:05", TimeUtils.INSTANCE.formatToHMS(3_725_000));
    }

    @Test
    public void padsProgressToTheSegmentsOfTheTotal() {
        assertArrayEquals(new String[]{"00:05", "00:40"},
                TimeUtils.INSTANCE.getCurrentProgressAndTotalDuration(5_000, 40_000));
        // The progress of 30 s gets an hours segment because the total reaches one hour.
        assertArrayEquals(new String[]{"00:00:30", "01:02:05"},
                TimeUtils.INSTANCE.getCurrentProgressAndTotalDuration(30_000, 3_725_000));
    }
}
