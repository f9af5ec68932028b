package com.zentevia.asiaplay.commonlib.util.timer

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class CountDownClockTest {

    @Test
    fun remainingTimeSplitsIntoDaysHoursMinutesSecondsUntilTheEndIsReached() {
        val start = 1_700_000_000_000L
        // 1 day 2 h 3 min 4 s and a part second before the plan's expiry.
        val end = start + (((24 + 2) * 60 + 3) * 60 + 4) * 1000L + 500L
        val clock = CountDownClock(start, end)

        assertFalse(clock.isExpired())
        assertEquals(CountDownClock.ClockInfo(1, 2, 3, 4), clock.clockInfo)

        // A tick 20 h later: less than a day is left, so the days read 0.
        clock.updateCurrentTime(start + 20 * 3600 * 1000L)
        assertEquals(CountDownClock.ClockInfo(0, 6, 3, 4), clock.clockInfo)

        // A tick past the end expires the clock and shows nothing left.
        clock.updateCurrentTime(end + 1000L)
        assertTrue(clock.isExpired())
        assertEquals(CountDownClock.ClockInfo(0, 0, 0, 0), clock.clockInfo)
    }
}
