/*
 * Exercises the main screen's "监测数据" page. The page hosts a blood-pressure chart tab as a child
 * fragment, plus a WebView that loads a bundled page and exposes a bridge object named "native".
 * Each test signs in, opens MainActivity and shows that page. Chart tests find the tab by polling
 * the child fragments. Web tests call the bridge methods directly and read back the javascript URL
 * the fragment loads as its callback. Paging, detail-list loading, station scanning and failed
 * reads are checked against the test server's data and store.
 */
package com.ralbedor.fuyou.fragment.dataModelResult;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.client.android.CaptureActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.activity.internetOfThingsReadData.InternetOfThingsReadDataDetailListActivity;
import com.ralbedor.fuyou.fragment.internetOfThingsReadData.InternetOfThingsReadDataActivityFragmentV2;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.SelectedValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The data page on the main screen: its blood-pressure chart, the station scan and the web page's bridge. */
@Config(qualifiers = "h2000dp")
public class DataPageTest extends AppTestBase {
    /**
     * Set by openDataPage, which each test calls first; the helpers below read these fields.
     */
    private MainActivity mMain;
    private DataModelResultActivityFragmentForMainActivity mPage;

    private void openDataPage() throws Exception {
        signIn("lihua");
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        mPage = (DataModelResultActivityFragmentForMainActivity) showMainPage(mMain, "监测数据");
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Child fragments and their data arrive asynchronously, so this polls until the blood-pressure
     * fragment has a view and a filled last value. The one-element array lets the lambda hand that
     * view out.
     */
    private View chartTab() throws Exception {
        final View[] root = new View[1];
        waitUntil(() -> {
            for (Fragment f : mPage.getChildFragmentManager().getFragments()) {
                if (f instanceof InternetOfThingsReadDataActivityFragmentV2 && f.getView() != null) {
                    root[0] = f.getView();
                }
            }
            return root[0] != null && text(root[0], R.id.last_value).length() > 0;
        });
        return root[0];
    }

    private Bridge bridge() {
        WebView web = (WebView) mPage.getView().findViewById(R.id.webView2);
        // The bridge only matters once the WebView has loaded the bundled page, so that is
        // asserted before wrapping it.
        assertEquals("file:///android_asset/DataWatch/www/index.html", shadowOf(web).getLastLoadedUrl());
        return new Bridge(web);
    }

    /** The web page's view of the fragment: its bridge object and what it loads back. */
    private static class Bridge {
        final WebView mWeb;
        final DataModelResultActivityFragmentForMainActivity.JavaScriptInterface mNative;

        Bridge(WebView web) {
            mWeb = web;
            // Looks up the object registered on the WebView under the JavaScript name "native",
            // the same object the page script calls.
            mNative = (DataModelResultActivityFragmentForMainActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("native");
        }

        String lastUrl() {
            return shadowOf(mWeb).getLastLoadedUrl();
        }

        /**
         * gethealthdata returns the reply kept from the last read. RstData is itself a JSON
         * string, so it is parsed a second time before taking its "data" array.
         */
        JsonArray readings() {
            JsonObject response = JsonParser.parseString(mNative.gethealthdata()).getAsJsonObject();
            assertTrue(response.get("isOK").getAsBoolean());
            return JsonParser.parseString(response.get("RstData").getAsString()).getAsJsonObject().getAsJsonArray("data");
        }
    }

    /** Drags the list up from its end, as a user loading more does. */
    private void pullUp(PullToRefreshListView list) {
        // All events share one down time t, and their event times grow with the distance moved, so
        // the sequence reads as one drag.
        long t = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // Starts 10 pixels above the bottom edge and moves up by 20, 30 and then 600 pixels,
        // lifting at the last point.
        float y = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int dy : new int[]{20, 30, 600}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + dy, MotionEvent.ACTION_MOVE, x, y - dy, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    @Test
    public void bloodPressureChartPagesAndOpensTheList() throws Exception {
        openDataPage();
        final View tab = chartTab();
        assertEquals("123.0/80.0", text(tab, R.id.last_value));
        assertEquals("2016-03-14T08:30:00", text(tab, R.id.last_date));
        assertEquals("历史范围:  收缩压116.0-130.0 / 舒张压72.0-85.0 mmHg", text(tab, R.id.history_data));
        assertEquals("第1页", text(tab, R.id.cur_page));
        LineChartView chart = (LineChartView) tab.findViewById(R.id.line_chart);
        LineChartData data = chart.getLineChartData();
        List<Line> lines = data.getLines();
        assertEquals(10, lines.get(0).getValues().size());
        assertEquals(123f, lines.get(0).getValues().get(0).getY(), 0);
        assertEquals(80f, lines.get(1).getValues().get(0).getY(), 0);
        assertEquals("03-14", new String(data.getAxisXBottom().getValues().get(0).getLabelAsChars()));
        assertEquals("单位:mmHg", data.getAxisYRight().getName());
        // The maximum viewport spans 25 to 200 on y, and reaches x = 11 for 10 points, leaving
        // room past the last one.
        Viewport max = chart.getMaximumViewport();
        assertEquals(25f, max.bottom, 0);
        assertEquals(200f, max.top, 0);
        assertEquals(11f, max.right, 0);

        chart.selectValue(new SelectedValue(1, 3, SelectedValue.SelectedValueType.NONE));
        assertEquals("最高:120.0\n最低:77.0\n心率:75.0", ShadowToast.getTextOfLatestToast());

        // Page two's newest reading is 119/75, and the range text covers only that page's
        // readings.
        tab.findViewById(R.id.next_page).performClick();
        waitUntil(() -> "119.0/75.0".equals(text(tab, R.id.last_value)));
        assertEquals("第2页", text(tab, R.id.cur_page));
        assertEquals("历史范围:  收缩压118.0-125.0 / 舒张压75.0-82.0 mmHg", text(tab, R.id.history_data));
        // There is no third page: the click only shows a toast, leaving the page number and page
        // two's values as they were.
        tab.findViewById(R.id.next_page).performClick();
        waitForToast("没有下一页了");
        assertEquals("第2页", text(tab, R.id.cur_page));
        assertEquals("119.0/75.0", text(tab, R.id.last_value));
        tab.findViewById(R.id.previous_page).performClick();
        waitUntil(() -> "123.0/80.0".equals(text(tab, R.id.last_value)));
        assertEquals("第1页", text(tab, R.id.cur_page));

        // The detail list opens with the first 10 readings, in the same newest-first order as the
        // chart.
        tab.findViewById(R.id.viewDetailBtn).performClick();
        InternetOfThingsReadDataDetailListActivity detail = open(InternetOfThingsReadDataDetailListActivity.class);
        assertEquals("血压监测", ((TextView) detail.findViewById(R.id.actionbar_title)).getText().toString());
        final PullToRefreshListView list = (PullToRefreshListView) detail.findViewById(R.id.datamodel_list);
        final ListView rows = list.getRefreshableView();
        waitUntil(() -> rows.getAdapter().getCount() == 10 + rows.getHeaderViewsCount() + rows.getFooterViewsCount());
        View first = rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows);
        assertEquals("收缩压:123.0", text(first, R.id.high));
        assertEquals("2016-03-14T08:30:00", text(first, R.id.time));
        // Lets queued main-thread work finish so the pull gesture reaches a settled list.
        shadowOf(Looper.getMainLooper()).idle();
        pullUp(list);
        // Pulling up loads the rest: 14 rows in all, so the second server page held 4.
        waitUntil(() -> rows.getAdapter().getCount() == 14 + rows.getHeaderViewsCount() + rows.getFooterViewsCount());
    }

    @Test
    public void scanLinksTheStationOfAKnownCodeOnly() throws Exception {
        openDataPage();
        Bridge bridge = bridge();

        // zxing() starts the scanner for a result on the main activity, so the result is fed back
        // there.
        bridge.mNative.zxing();
        ShadowActivity.IntentForResult scan = shadowOf(mMain).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // Sets what the next scanner instance reports as scanned content; the value after "code="
        // identifies the station.
        CaptureActivity.setNextContent("http://station.example/iot/login?code=IOT-0001");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        // Hands the scanner's result code and intent back to MainActivity, as the system would on
        // return.
        shadowOf(mMain).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitForToast("一体机设备连接成功");
        // A known code creates a link row in the store for that code, carrying the expected
        // U_GUID.
        JsonObject link = server.store.find("station_links", "code", "IOT-0001");
        assertEquals("8f14e45f-ceea-4e7a-9a1f-000000000001", link.get("U_GUID").getAsString());

        bridge.mNative.zxing();
        scan = shadowOf(mMain).getNextStartedActivityForResult();
        // An unknown code gets the failure toast and adds no row, so the table still holds only
        // the first link.
        CaptureActivity.setNextContent("http://station.example/iot/login?code=IOT-9999");
        capture = Robolectric.buildActivity(CaptureActivity.class, scan.intent).setup().get();
        shadowOf(mMain).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        waitForToast("一体机设备连接失败,请检查您的网络设置");
        assertEquals(1, server.store.table("station_links").size());
    }

    @Test
    public void bridgeReadsCallThePageBackWithTheReadings() throws Exception {
        openDataPage();
        final Bridge bridge = bridge();

        // Each read loads a fixed javascript URL once its reply is in: type "1" calls tomainview,
        // "6" calls tomainviewtizhong and "5" calls tomainviewshengao. Waiting for the URL
        // therefore shows which read finished before gethealthdata is asked for its reply.
        bridge.mNative.ReadData("1", "2014-01-01", "2030-01-01", 10, 1, "");
        waitUntil(() -> "javascript:tomainview()".equals(bridge.lastUrl()));
        JsonArray readings = bridge.readings();
        assertEquals(10, readings.size());
        // The first reading is page one's newest, whose d_high of 123 matches the chart.
        assertEquals(123, readings.get(0).getAsJsonObject().get("d_high").getAsInt());

        bridge.mNative.ReadtizhongData("6", "2014-01-01", "2030-01-01", 10, 1, "");
        waitUntil(() -> "javascript:tomainviewtizhong()".equals(bridge.lastUrl()));
        // The "6" reading carries its value in d_low, while the "5" reading uses d_high.
        assertEquals(58.1, bridge.readings().get(0).getAsJsonObject().get("d_low").getAsDouble(), 0.001);

        bridge.mNative.ReadshengaoData("5", "2014-01-01", "2030-01-01", 10, 1, "");
        waitUntil(() -> "javascript:tomainviewshengao()".equals(bridge.lastUrl()));
        assertEquals(162, bridge.readings().get(0).getAsJsonObject().get("d_high").getAsInt());
    }

    @Test
    public void failedReadsKeepThePageOfTheChartAndTheList() throws Exception {
        openDataPage();
        final View tab = chartTab();
        tab.findViewById(R.id.viewDetailBtn).performClick();
        final PullToRefreshListView list = (PullToRefreshListView) open(InternetOfThingsReadDataDetailListActivity.class).findViewById(R.id.datamodel_list);
        final ListView rows = list.getRefreshableView();
        waitUntil(() -> rows.getAdapter().getCount() == 10 + rows.getHeaderViewsCount() + rows.getFooterViewsCount());

        // Records the curPage parameter of every failing request, so the pages asked for can be
        // compared at the end.
        final List<String> asked = new CopyOnWriteArrayList<>();
        server.api("Chronic/ReadData", req -> {
            asked.add(req.param("curPage"));
            throw new IOException("down");
        });
        final SwipeRefreshLayout swipe = (SwipeRefreshLayout) tab.findViewById(R.id.swipe_container);
        // Two next-page clicks on the chart each fail; waiting for the swipe indicator to clear
        // shows each failure was handled before the next click.
        for (int i = 1; i <= 2; i++) {
            swipe.setRefreshing(true);
            tab.findViewById(R.id.next_page).performClick();
            waitUntil(() -> !swipe.isRefreshing());
        }
        // The failures leave the chart on page 1, so each click asks for page 2 again.
        assertEquals("第1页", text(tab, R.id.cur_page));
        for (int i = 3; i <= 4; i++) {
            // Advances the main looper clock by a second before each pull, so delayed tasks left
            // by the previous refresh run first.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            pullUp(list);
            final int n = i;
            waitUntil(() -> asked.size() == n && !list.isRefreshing());
        }
        // Worked result: all four requests, two from the chart and two from the list, asked for
        // page 2, because no failure advanced either page counter.
        assertEquals(Arrays.asList("2", "2", "2", "2"), asked);

        // the list left while its first page is on the way, which then fails
        final CountDownLatch left = new CountDownLatch(1);
        // This handler blocks until the latch opens, so the list's first request is still pending
        // when the activity is destroyed.
        server.api("Chronic/ReadData", req -> {
            left.await();
            throw new IOException("down");
        });
        Robolectric.buildActivity(InternetOfThingsReadDataDetailListActivity.class).setup().pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Releases the held request, which then fails, and waits for that failure to reach the
        // destroyed list.
        left.countDown();
        waitForReplies();
    }

    @Test
    public void bridgeReadsTakeDateTimesAndForgetAFailedRead() throws Exception {
        openDataPage();
        final Bridge bridge = bridge();
        // Dates may include a time part, and the read still returns a full page of 10 readings.
        bridge.mNative.ReadData("1", "2014-01-01 00:00:00", "2030-01-01 23:59:59", 10, 1, "");
        waitUntil(() -> "javascript:tomainview()".equals(bridge.lastUrl()));
        assertEquals(10, bridge.readings().size());

        // With the server stopped, the next read fails, yet the fragment still loads the callback
        // URL, so the page learns that the read has ended.
        server.stop();
        bridge.mNative.ReadtizhongData("6", "2014-01-01", "2030-01-01", 10, 1, "");
        waitUntil(() -> "javascript:tomainviewtizhong()".equals(bridge.lastUrl()));
        // After the failure, gethealthdata returns an empty string rather than the earlier
        // blood-pressure reply, and the error toast is shown.
        assertEquals("", bridge.mNative.gethealthdata());
        assertEquals("服务器错误", ShadowToast.getTextOfLatestToast());
    }
}
