/*
 * Checks the week detail screen opened with a defaultWeekCount of 20. Each of its three tabs,
 * baby, mother and tips, must list every entry of that tab's test data set and start at the given
 * week. tabList taps a tab, then polls the fragment manager for the fragment whose "type" argument
 * is the tab index plus one and whose list has rows. assertShowsWeek compares that list with the
 * data generator for the tab.
 */
package com.ralbedor.fuyou.activity.healthDetail;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.test.HealthDetailBean;
import com.ralbedor.fuyou.test.TestBabyHealthDetailData;
import com.ralbedor.fuyou.test.TestMomyHealthDetailData;
import com.ralbedor.fuyou.test.TestTipsHealthDetailData;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HealthDetailWeeksTest extends AppTestBase {

    private HealthDetailTest3Activity mDetail;

    /** The list on the tab with that index, once it is laid out. */
    private ListView tabList(int tab) throws Exception {
        ((ViewGroup) ((ViewGroup) mDetail.findViewById(R.id.tabs)).getChildAt(0)).getChildAt(tab).performClick();
        // A one-element array lets the anonymous Callable hand the list back.
        final ListView[] list = new ListView[1];
        final int type = tab + 1;
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (Fragment f : mDetail.getSupportFragmentManager().getFragments()) {
                    // Fragments are matched by their type argument rather than their order. One
                    // whose view is not created yet is skipped until a later poll.
                    if (f.getArguments().getInt("type") == type && f.getView() != null) {
                        list[0] = (ListView) f.getView().findViewById(R.id.listview);
                    }
                }
                // Passes once the list has laid out at least one row.
                return list[0] != null && list[0].getChildCount() > 0;
            }
        });
        return list[0];
    }

    /** The first entry shown is the given week's, with that week's content. */
    private void assertShowsWeek(ListView list, List<HealthDetailBean> data, int week) {
        assertEquals(data.size(), list.getAdapter().getCount());
        // Weeks are one-based and positions zero-based: week 20 must be the first visible
        // position, 19.
        assertEquals(week - 1, list.getFirstVisiblePosition());
        HealthDetailBean shown = (HealthDetailBean) list.getItemAtPosition(list.getFirstVisiblePosition());
        assertEquals(data.get(week - 1).content, shown.content);
        // For week 20 the label must begin with "孕20周".
        assertTrue(shown.pregnantWeek.startsWith("孕" + week + "周"));
    }

    @Test
    public void tabsListBabyMotherAndTipsAtTheGivenWeek() throws Exception {
        Intent intent = new Intent(app, HealthDetailTest3Activity.class);
        intent.putExtra("defaultWeekCount", 20);
        mDetail = Robolectric.buildActivity(HealthDetailTest3Activity.class, intent).setup().get();
        assertShowsWeek(tabList(0), TestBabyHealthDetailData.genBabyInfo(), 20);
        assertShowsWeek(tabList(1), TestMomyHealthDetailData.genMomInfo(), 20);
        assertShowsWeek(tabList(2), TestTipsHealthDetailData.genTipInfo(), 20);
        mDetail.findViewById(R.id.actionbar_back).performClick();
        assertTrue(mDetail.isFinishing());
    }
}
