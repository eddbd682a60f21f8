/*
 * Tests the care alert screen: it is built with the week, day and birth extras the home page
 * sends, and its notice text is compared with the test weekly reminder list. Week n reads list
 * index n - 1; week 0 and any week past the end of the list show the no-reminder text instead.
 */
package com.ralbedor.fuyou.activity;

import android.content.Intent;
import android.widget.TextView;

import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.test.TestMomyHealthDetailData;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeSubAlertTest extends AppTestBase {

    /** Opens the care alert with the extras the home page gives it. */
    private HomeSubAlertActivity openAlert(int weekCount) {
        Intent intent = new Intent(app, HomeSubAlertActivity.class);
        intent.putExtra("weekCount", weekCount);
        intent.putExtra("tempDays", 3);
        intent.putExtra("isBirthed", false);
        return Robolectric.buildActivity(HomeSubAlertActivity.class, intent).setup().get();
    }

    private String noticeAt(int weekCount) {
        return ((TextView) openAlert(weekCount).findViewById(R.id.notice_text)).getText().toString();
    }

    @Test
    public void alertShowsThatWeeksReminder() {
        // Week 12 reads list index 11.
        HomeSubAlertActivity alert = openAlert(12);
        assertEquals(TestMomyHealthDetailData.genMomInfo().get(11).content,
                ((TextView) alert.findViewById(R.id.notice_text)).getText().toString());
        alert.findViewById(R.id.actionbar_back).performClick();
        assertTrue(alert.isFinishing());
    }

    @Test
    public void weekZeroOrPastTheListHasNoReminder() {
        int weeks = TestMomyHealthDetailData.genMomInfo().size();
        // The last week still falls in range and reads the final entry; 0 and one past the end
        // fall outside it.
        assertEquals(TestMomyHealthDetailData.genMomInfo().get(weeks - 1).content, noticeAt(weeks));
        assertEquals("暂无关爱提醒", noticeAt(0));
        assertEquals("暂无关爱提醒", noticeAt(weeks + 1));
    }
}
