/*
 * Drives the data-model result screens through the app's test server after a test user signs in.
 * For each of four types, it opens the list activity with a "type" extra and checks the title,
 * unit and first row. Each chart card fragment is hosted in a bare activity and checked for its
 * latest value, range, line points and tap toast, and its detail button must start the list
 * activity for the same type. The last test closes the list screen while its request is held on
 * the server, then lets a reply or an I/O failure arrive late.
 */
package com.ralbedor.fuyou.fragment.dataModelResult;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.dataModelResult.DataModelResultActivity;
import com.ralbedor.fuyou.base.FragmentBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;

import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The data-model results: the list screen for each type and the four chart cards. */
public class DataModelResultTest extends AppTestBase {

    /**
     * Reads the text of a TextView found by id under the given root; it serves both for activity
     * decor views and for single list rows.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listScreenShowsTitleUnitAndRecordsOfEachType() throws Exception {
        signIn("lihua");
        // Each row holds the type extra, the expected title, the unit label and the first record's
        // text as value plus unit.
        String[][] cases = {
                {"GongGao", "宫高监测", "单位:cm", "18.0 cm"},
                {"SDJ", "双顶径监测", "单位:cm", "4.2 cm"},
                {"GWPF", "高危评分监测", "单位:分", "5.0 分"},
                {"ZengZhong", "孕期增重监测", "单位:kg", "1.5 kg"}};
        for (String[] c : cases) {
            Intent intent = new Intent(app, DataModelResultActivity.class).putExtra("type", c[0]);
            final DataModelResultActivity screen = Robolectric.buildActivity(DataModelResultActivity.class, intent).setup().get();
            final ListView rows = ((PullToRefreshListView) screen.findViewById(R.id.datamodel_list)).getRefreshableView();
            // Loading is asynchronous, so this waits until the adapter holds the three records
            // plus whatever header and footer views the pull-to-refresh list adds.
            waitUntil(() -> rows.getAdapter().getCount() == 3 + rows.getHeaderViewsCount() + rows.getFooterViewsCount());
            assertEquals(c[1], text(screen.getWindow().getDecorView(), R.id.actionbar_title));
            assertEquals(c[2], text(screen.getWindow().getDecorView(), R.id.unit));
            // Data rows start after the header views, so the first record sits at position
            // getHeaderViewsCount().
            View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
            assertEquals(c[3], text(first, R.id.record));
            // The date is shown exactly as the server sends it, with no reformatting.
            assertEquals("2016-01-10T10:00:00", text(first, R.id.date));
        }
    }

    @Test
    public void chartCardsDrawTheirRecordsAndOpenTheList() throws Exception {
        signIn("lihua");
        // Each row holds the card fragment, its type, the expected latest value, the history text
        // and the toast for the second point. For GWPF the latest value of 10.0 is neither end of
        // the 5.0-15.0 range, so the card shows the last record, not the maximum.
        Object[][] cases = {
                {DataModelResultActivityFragment_GongGao.getInstance(new Bundle()), "GongGao", "26.0", "历史范围:18.0-26.0  cm", "宫高:22.5 cm"},
                {DataModelResultActivityFragment_SDJ.getInstance(new Bundle()), "SDJ", "6.8", "历史范围:4.2-6.8  cm", "双顶径:5.6 cm"},
                {DataModelResultActivityFragment_ZengZhong.getInstance(new Bundle()), "ZengZhong", "5.0", "历史范围:1.5-5.0  kg", "增重:3.2 kg"},
                {DataModelResultActivityFragment_GWPF.getInstance(new Bundle()), "GWPF", "10.0", "历史范围:5.0-15.0  分", "高危评分:15.0 分"}};
        for (Object[] c : cases) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            // commitNow attaches the fragment synchronously, so its view exists on the next line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, (FragmentBase) c[0]).commitNow();
            final View card = ((FragmentBase) c[0]).getView();
            // The card fills its fields only after its own request returns; an empty last value
            // means it has not loaded yet.
            waitUntil(() -> text(card, R.id.last_value).length() > 0);
            assertEquals(c[2], text(card, R.id.last_value));
            assertEquals("2016-03-10T10:00:00", text(card, R.id.last_date));
            assertEquals(c[3], text(card, R.id.history_data));
            LineChartView chart = (LineChartView) card.findViewById(R.id.line_chart);
            LineChartData data = chart.getLineChartData();
            // Three records give three points, and the x label at index 1 is the month and day of
            // the second record.
            assertEquals(3, data.getLines().get(0).getValues().size());
            assertEquals("02-10", new String(data.getAxisXBottom().getValues().get(1).getLabelAsChars()));
            chart.selectValue(new SelectedValue(0, 1, SelectedValue.SelectedValueType.NONE));
            assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            // Only the GWPF card also draws a column chart. The toast is reset first so the check
            // below cannot pass on the line chart's toast.
            if (c[1].equals("GWPF")) {
                ShadowToast.reset();
                ColumnChartView columns = (ColumnChartView) card.findViewById(R.id.column_chart);
                columns.selectValue(new SelectedValue(0, 1, SelectedValue.SelectedValueType.NONE));
                assertEquals(c[4], ShadowToast.getTextOfLatestToast());
            }
            card.findViewById(R.id.viewDetailBtn).performClick();
            // The detail button must pass the card's own type on to the list screen.
            assertEquals(c[1], waitForStarted(DataModelResultActivity.class).getStringExtra("type"));
        }
    }

    @Test
    public void listScreenLeftWhileLoadingTakesItsLateReply() throws Exception {
        signIn("lihua");
        // Runs the same close-early scenario twice, once with a successful empty payload and once
        // with a transport failure.
        for (final Object reply : new Object[]{"{\"isOK\":true,\"RstData\":\"{}\"}", new IOException("down")}) {
            final CountDownLatch left = new CountDownLatch(1);
            // The handler blocks on the latch, so no reply can be sent until the screen below is
            // gone.
            server.api("Hygiene/GetSigleDataModelRst", req -> {
                left.await();
                if (reply instanceof IOException) {
                    throw (IOException) reply;
                }
                return reply;
            });
            Intent intent = new Intent(app, DataModelResultActivity.class).putExtra("type", "SDJ");
            // Takes the activity through its whole lifecycle, from setup to destroy, while its
            // request is still waiting.
            Robolectric.buildActivity(DataModelResultActivity.class, intent).setup().pause().stop().destroy();
            // Drains the main-thread tasks queued by the teardown before the reply is released.
            shadowOf(Looper.getMainLooper()).idle();
            left.countDown();
            // Waits for the held reply to be delivered to the destroyed activity and handled
            // there.
            waitForReplies();
        }
    }
}
