/*
 * Tests that the function-test card's buttons open the record list and the blood-pressure screen
 * with the user's data. It also tests how the record list screen handles a refused reply and a
 * reply that arrives after the screen is destroyed. The first test hosts FunTestActivityFragment
 * in a plain FragmentActivity, taps its buttons and reads the screens they open. The second test
 * replaces the "Hygiene/PregnancyRecordList" stub handler twice: first with an error reply, then
 * with a handler that blocks on a latch until the screen is gone.
 */
package com.ralbedor.fuyou.fragment.allPregnancyRecord;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.allPregnancyRecord.AllPregnancyRecordActivity;
import com.ralbedor.fuyou.activity.internetOfThingsReadData.InternetOfThingsReadDataActivity;
import com.ralbedor.fuyou.fragment.FunTestActivityFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Json;

import static org.junit.Assert.assertEquals;

/** The function test card's buttons: the user's record list and the blood-pressure screen. */
public class AllPregnancyRecordTest extends AppTestBase {

    private static String text(View root, int id) {
        // Returns the text of the TextView with that id under the given root view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void funTestOpensTheRecordListAndTheBloodPressureScreen() throws Exception {
        signIn("lihua");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FunTestActivityFragment funTest = new FunTestActivityFragment();
        // commitNow adds the fragment at once, so its view exists for the clicks below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, funTest).commitNow();

        funTest.getView().findViewById(R.id.ui_fun_test_2nd_card_page_get_pregnancy_record_list_btn).performClick();
        AllPregnancyRecordActivity records = open(AllPregnancyRecordActivity.class);
        final ListView rows = ((PullToRefreshListView) records.findViewById(R.id.all_list)).getRefreshableView();
        // Waits for two data rows, leaving out the header and footer views that the adapter's
        // count includes.
        waitUntil(() -> rows.getAdapter().getCount() == 2 + rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        // The pos column numbers the rows from 1.
        assertEquals("1", text(first, R.id.pos));
        assertEquals("建档编码:110105-2015-00123", text(first, R.id.content));
        assertEquals("末次月经:2015-10-08", text(first, R.id.LastMensesDate));
        assertEquals("是否生产:否", text(first, R.id.isBirthed));
        View second = rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows);
        assertEquals("是否生产:是", text(second, R.id.isBirthed));

        funTest.getView().findViewById(R.id.ui_fun_test_4th_card_page_read_data_btn).performClick();
        final InternetOfThingsReadDataActivity chart = open(InternetOfThingsReadDataActivity.class);
        // The wait ends once the last reading has loaded and shows as two decimal numbers joined
        // by a slash.
        waitUntil(() -> "123.0/80.0".equals(text(chart.getWindow().getDecorView(), R.id.last_value)));
    }

    @Test
    public void refusedListShowsTheFailedViewAndALateReplyIsDropped() throws Exception {
        signIn("lihua");
        // An error reply makes the screen show its failed view, recognised by R.id.message being
        // shown.
        server.api("Hygiene/PregnancyRecordList", req -> Json.error(1, "查询失败"));
        final AllPregnancyRecordActivity records = Robolectric.buildActivity(AllPregnancyRecordActivity.class).setup().get();
        waitUntil(() -> records.findViewById(R.id.message) != null && records.findViewById(R.id.message).isShown());

        // the user leaves before the reply comes
        final CountDownLatch leave = new CountDownLatch(1);
        server.api("Hygiene/PregnancyRecordList", req -> {
            // Holds the server's request thread for up to 10 seconds, until the screen below is
            // destroyed, so the reply arrives late.
            leave.await(10, TimeUnit.SECONDS);
            return Json.ok(new JsonArray());
        });
        ActivityController<AllPregnancyRecordActivity> left = Robolectric.buildActivity(AllPregnancyRecordActivity.class).setup();
        // The screen goes through pause, stop and destroy before the latch is released.
        left.pause().stop().destroy();
        leave.countDown();
        // No assertion follows: the test ends once the late empty reply has been handled without
        // an error reaching the test.
        waitForReplies();
    }
}
