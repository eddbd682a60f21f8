/*
 * Checks CalcuWeeksUtils against dates counted back from today in ISO form: calcuWeeks gives the
 * whole weeks, daysTemp the days left over, and a string that is not a date gives 0 from both.
 */
package com.ralbedor.fuyou.utils;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;

public class CalcuWeeksUtilsTest {

    private static String daysAgo(int days) {
        return LocalDate.now().minusDays(days).toString();
    }

    /** Whole weeks since the last menses date, and the days past the last whole week. */
    @Test
    public void weeksAndDaysSinceLastMenses() {
        // Each case is {days ago, weeks, days}; 143 days gives 20 weeks and 3 days, as 20 × 7 =
        // 140.
        int[][] cases = {{0, 0, 0}, {6, 0, 6}, {7, 1, 0}, {143, 20, 3}, {286, 40, 6}};
        for (int[] c : cases) {
            assertEquals(c[1], CalcuWeeksUtils.calcuWeeks(daysAgo(c[0])));
            assertEquals(c[2], CalcuWeeksUtils.daysTemp(daysAgo(c[0])));
        }
        assertEquals(0, CalcuWeeksUtils.calcuWeeks("not a date"));
        assertEquals(0, CalcuWeeksUtils.daysTemp("not a date"));
    }
}
