/*
 * Tests the service-organisation page of the main screen, which loads organisations from the stub
 * server's "Hygiene/AllOrgs" API into a pull-to-refresh list with a name search box. openOrgPage
 * signs in, builds MainActivity, stores the page view, list wrapper and inner ListView in fields,
 * and waits for the first load. The other helpers read those fields. pullDown sends a real drag as
 * touch events, so the library's own gesture handling starts the refresh. The tests cover
 * reloading, the detail and map screens, search filtering, and the empty and failed views.
 */
package com.ralbedor.fuyou.fragment;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.BaiduMapActivity;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.activity.ServiceOrgDetailActivity;
import com.ralbedor.fuyou.mvp.model.ServiceOrgBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceOrgTest extends AppTestBase {

    private View mPage;
    private PullToRefreshListView mPtr;
    private ListView mList;

    @Test
    public void listReloadsAndOpensDetailAndMap() throws Exception {
        openOrgPage(3);
        assertEquals("北京市妇幼保健院", rowText(0, R.id.org_name));
        assertEquals("北京市海淀区海淀南路33号", rowText(2, R.id.org_address));

        // staff add an organisation; pulling the list down loads it
        JsonObject org = server.store.table("orgs").get(0).deepCopy();
        org.addProperty("ORG_Name", "西城区妇幼保健院");
        server.store.table("orgs").add(org);
        pullDown();
        waitForRows(4);
        // The new organisation comes after the original three, as the fourth row.
        assertEquals("西城区妇幼保健院", rowText(3, R.id.org_name));

        tapRow(1);
        ServiceOrgDetailActivity detail = open(ServiceOrgDetailActivity.class);
        assertEquals("医院地址:北京市朝阳区安贞路2号", text(detail, R.id.org_address));
        assertEquals("联系电话:010-64400001", text(detail, R.id.org_tel));
        assertEquals("朝阳区妇幼保健院为孕产妇提供建档、产前检查、孕妇学校与产后访视服务。", text(detail, R.id.org_intro));
        // The banner's first child is its ViewPager, whose adapter holds two pages for this
        // organisation.
        ViewPager banner = (ViewPager) ((ViewGroup) detail.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());

        detail.findViewById(R.id.org_trans).performClick();
        // The route button starts the map screen with the organisation's coordinates in the lat
        // and lng extras; a delta of 0 demands exact doubles.
        Intent map = waitForStarted(BaiduMapActivity.class);
        assertEquals(39.9688, map.getDoubleExtra("lat", 0), 0);
        assertEquals(116.4051, map.getDoubleExtra("lng", 0), 0);
    }

    @Test
    public void searchFiltersByNameAndOpensTheRowShown() throws Exception {
        openOrgPage(3);
        // After the query, one row remains for this search text.
        search("海淀");
        assertEquals(1, rows());
        tapRow(0);
        Intent intent = waitForStarted(ServiceOrgDetailActivity.class);
        // The tapped row's bean travels in the "ServiceOrgBean" extra, so row 0 of the filtered
        // list opens the filtered organisation, not the first one in the full list.
        assertEquals("海淀区妇产医院", ((ServiceOrgBean) intent.getSerializableExtra("ServiceOrgBean")).getORG_Name());

        search("儿童医院");
        assertEquals(0, rows());
        // With no match the list is hidden and its empty view shows the no-organisation message.
        assertEquals(View.GONE, mList.getVisibility());
        assertEquals(View.VISIBLE, mList.getEmptyView().getVisibility());
        assertEquals("暂无服务机构", ((TextView) mList.getEmptyView().findViewById(R.id.loading_message_empty)).getText().toString());

        // An empty search brings back all three rows.
        search("");
        assertEquals(3, rows());
        assertEquals(View.VISIBLE, mList.getVisibility());
    }

    /** An empty list shows the empty view; an HTTP error or a lost connection shows the failed view. */
    @Test
    public void emptyListAndFailedLoadsShowTheirViews() throws Exception {
        // An empty array makes the page show the empty view holding loading_message_empty.
        server.api("Hygiene/AllOrgs", req -> new JsonArray());
        openOrgPage(0);
        waitForEmptyView(R.id.loading_message_empty);

        // The handler now throws, so clicking the empty view reloads and the failed view, holding
        // R.id.message, takes its place.
        server.api("Hygiene/AllOrgs", req -> {
            throw new IOException("server error");
        });
        mList.getEmptyView().performClick();
        waitForEmptyView(R.id.message);

        // With the server stopped the request cannot connect; the pull starts a refresh that ends
        // on the failed view again.
        server.stop();
        pullDown();
        assertTrue(mPtr.isRefreshing());
        waitUntil(() -> !mPtr.isRefreshing());
        waitForEmptyView(R.id.message);
    }

    /** Waits for the list's empty view to be the one holding that view, shown. */
    private void waitForEmptyView(final int id) throws Exception {
        // The list's empty view changes between layouts, so the wait looks for the wanted child
        // inside the current empty view and also requires that view to be visible.
        waitUntil(() -> mList.getEmptyView().findViewById(id) != null
                && mList.getEmptyView().getVisibility() == View.VISIBLE);
    }

    private void openOrgPage(int rows) throws Exception {
        signIn("lihua");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        mPage = showMainPage(main, "服务机构").getView();
        mPtr = (PullToRefreshListView) mPage.findViewById(R.id.org_pull_refresh_list);
        mList = mPtr.getRefreshableView();
        waitForRows(rows);
    }

    private void search(String text) throws Exception {
        ((EditText) mPage.findViewById(R.id.search_value_ET)).setText(text);
        mPage.findViewById(R.id.queryOrgTV).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Data rows shown (the pull-to-refresh list adds its own header row). */
    private int rows() {
        // getCount includes header and footer views, so both are subtracted.
        return mList.getCount() - mList.getHeaderViewsCount() - mList.getFooterViewsCount();
    }

    private void waitForRows(final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Also requiring the refresh to be over keeps a count seen mid-refresh from ending
                // the wait.
                return rows() == count && !mPtr.isRefreshing();
            }
        });
    }

    private String rowText(int row, int id) {
        int position = row + mList.getHeaderViewsCount();
        View view = mList.getAdapter().getView(position, null, mList);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void tapRow(int row) {
        int position = row + mList.getHeaderViewsCount();
        // The child index is relative to the first visible position; the list position is passed
        // as the item id too.
        mList.performItemClick(mList.getChildAt(position - mList.getFirstVisiblePosition()), position, position);
    }

    private void pullDown() {
        // a frame passes first, so the list is laid out and ready for a pull
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // All events share one timestamp. The drag runs from y = 10 to 800 in 40-pixel steps, 20
        // moves in all, and is released at 800.
        long t = SystemClock.uptimeMillis();
        mPtr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 40; y <= 800; y += 40) {
            mPtr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        mPtr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 800, 0));
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
