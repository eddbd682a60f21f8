/*
 * Tests the health news flow against the per-test server: topics on the main page, sub-topics, a
 * paged article list, an article's detail, and the failure paths. Helpers reach through
 * PullToRefreshListView to its inner ListView, wait on the screen's own adapter count, tap rows by
 * list position counting headers, and fake a finger drag to load the next page. Some tests swap a
 * server endpoint for a handler that records requests or returns errors. One reads a private
 * scheduler field by reflection to check the banner's scroll task.
 */
package com.ralbedor.fuyou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.bean.DTopicMainBean;
import com.ralbedor.fuyou.bean.DTopicSubBean;
import com.ralbedor.fuyou.fragment.MainHealthNewsFragment_PtrRefresh;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HealthNewsTest extends AppTestBase {

    /** The screen's own list adapter (the pull-to-refresh list wraps it in its header rows). */
    private static ListAdapter rows(Activity screen) {
        // getRefreshableView returns the inner ListView that holds the header rows and the data
        // rows.
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.news_list)).getRefreshableView();
        // Unwrapping means counts and items leave out header and footer rows.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /**
     * Polls until the screen's own adapter holds exactly count rows; a list that grows past count
     * fails by timeout as well.
     */
    private void waitForRows(final Activity screen, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(screen).getCount() == count;
            }
        });
    }

    /** Taps the row at that list position (header rows included). */
    private static void tapRow(Activity screen, int position) {
        ((PullToRefreshListView) screen.findViewById(R.id.news_list)).getRefreshableView().performItemClick(null, position, position);
    }

    /** Drags the list up from its end, as a finger would, to load the next page. */
    private void pullUp(Activity screen) throws Exception {
        PullToRefreshListView ptr = (PullToRefreshListView) screen.findViewById(R.id.news_list);
        final ListView list = ptr.getRefreshableView();
        // Selecting the entry before the last brings the end of the list into view, since the drag
        // only loads more from the list's end.
        list.setSelection(list.getCount() - 2);
        // The looper idles in 20 ms steps inside the condition, so the scroll and layout run
        // before each check.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return list.getLastVisiblePosition() >= list.getCount() - 2;
            }
        });
        // Every event shares one timestamp, so the gesture has no duration.
        long time = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        // Starts at 90% of the height and moves up by 10% per step: on a 1000-pixel list the eight
        // moves go from 900 down to 100, an 800-pixel drag.
        float y = ptr.getHeight() * 0.9f;
        ptr.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 0; step < 8; step++) {
            y -= ptr.getHeight() * 0.1f;
            ptr.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event ends the drag, at the last position reached.
        ptr.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void topicsSubTopicsPagedArticlesAndDetail() throws Exception {
        signIn("lihua");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showMainPage(main, "健康资讯");
        // The main page's three seeded topics; the first is the one checked next.
        waitForRows(main, 3);
        assertEquals("孕期营养", ((DTopicMainBean) rows(main).getItem(0)).TM_NAME);
        // Positions count header rows; the title on the next screen confirms which topic this row
        // is.
        tapRow(main, 2);

        // open waits for the started intent and builds the screen from it, so the screen receives
        // the topic the tap sent.
        HealthNewsSubTopicActivity subTopics = open(HealthNewsSubTopicActivity.class);
        assertEquals("孕期营养", ((TextView) subTopics.findViewById(R.id.actionbar_title)).getText().toString());
        waitForRows(subTopics, 2);
        tapRow(subTopics, 1);

        HealthNewsListActivity articles = open(HealthNewsListActivity.class);
        assertEquals("孕早期饮食", ((TextView) articles.findViewById(R.id.actionbar_title)).getText().toString());
        // A full first page of 10; the pull-up brings page 2 and the total reaches 12, so page 2
        // holds the last 2 articles.
        waitForRows(articles, 10);
        pullUp(articles);
        waitForRows(articles, 12);
        tapRow(articles, 2);

        HealthNewsDetailActivity detail = open(HealthNewsDetailActivity.class);
        assertEquals("孕吐时吃什么", ((TextView) detail.findViewById(R.id.news_detail_title)).getText().toString());
        assertEquals("少食多餐，选择清淡易消化的食物，如苏打饼干、粥。", ((TextView) detail.findViewById(R.id.news_detail_content)).getText().toString());
        detail.findViewById(R.id.ui_health_news_detail_reply_btn).performClick();
        open(HealthNewsReplyActivity.class);

        // The article list still exists behind the later screens, so its publish button still
        // responds.
        articles.findViewById(R.id.actionbar_title_right_btn).performClick();
        open(HealthNewsPublishActivity.class);
    }

    /** A pull-up that fails gives its page back: the next pull-up asks for that page again. */
    @Test
    public void failedPullUpAsksForTheSamePageAgain() throws Exception {
        // The handler can run off the test thread, so the list is a concurrent one that the test
        // can read safely.
        final List<String> asked = new CopyOnWriteArrayList<>();
        server.api("Common/GetSubstances", req -> {
            asked.add(req.param("cur_page"));
            // The second request, which is the first pull-up, fails with a network error; every
            // other request succeeds.
            if (asked.size() == 2) {
                throw new IOException("no network");
            }
            List<JsonObject> all = server.store.findAll("health_articles", "TS_CODE", req.param("ts_code"));
            // Pages are 1-based with 10 per page: page 2 starts at index 10, and with 12 articles
            // it returns indexes 10 and 11. The Math.min clamps make a page past the end come back
            // empty instead of throwing.
            int from = (req.intParam("cur_page", 1) - 1) * 10;
            return Json.ok(all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size())));
        });
        signIn("lihua");
        DTopicSubBean sub = new DTopicSubBean();
        sub.TS_CODE = "001986601";
        sub.TS_NAME = "孕早期饮食";
        Intent intent = new Intent(app, HealthNewsListActivity.class).putExtra("DTopicSubBean", sub);
        HealthNewsListActivity articles = Robolectric.buildActivity(HealthNewsListActivity.class, intent).setup().get();
        final PullToRefreshListView ptr = (PullToRefreshListView) articles.findViewById(R.id.news_list);
        waitForRows(articles, 10);
        pullUp(articles);
        // Waits for the failure to arrive and the refresh to end, so the next drag is not caught
        // by a refresh still running.
        waitUntil(() -> asked.size() == 2 && !ptr.isRefreshing());
        pullUp(articles);
        waitForRows(articles, 12);
        // Page 1 on open, page 2 that failed, then page 2 again: the failed pull-up did not move
        // the page counter forward.
        assertEquals(Arrays.asList("1", "2", "2"), asked);
    }

    /** A reply that is not OK, while nothing is listed, shows the failed view (tap to retry). */
    @Test
    public void notOkRepliesShowTheFailedView() throws Exception {
        // Both list endpoints answer with an error code, so the topic page and the sub-topic
        // screen each get a reply that is not OK.
        server.api("Common/GetEnableTopicMains", req -> Json.error(1, "服务器忙"));
        server.api("Common/GetAllTopicSubByTM_CODE", req -> Json.error(1, "服务器忙"));
        signIn("lihua");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showMainPage(main, "健康资讯");
        waitForFailedView(main);

        // Built directly with its topic extra, since no topic row ever loaded to tap.
        DTopicMainBean topic = new DTopicMainBean();
        topic.TM_CODE = "001985501";
        topic.TM_NAME = "孕期营养";
        Intent intent = new Intent(app, HealthNewsSubTopicActivity.class).putExtra("DTopicMainBean", topic);
        waitForFailedView(Robolectric.buildActivity(HealthNewsSubTopicActivity.class, intent).setup().get());
    }

    private void waitForFailedView(Activity screen) throws Exception {
        // Passes once the list has an empty view, that view contains a message view, and it is
        // visible.
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.news_list)).getRefreshableView();
        waitUntil(() -> list.getEmptyView() != null && list.getEmptyView().findViewById(R.id.message) != null
                && list.getEmptyView().getVisibility() == View.VISIBLE);
    }

    /**
     * The topic page's view rebuilt: the old banner's scroll task stops, and the banner keeps three
     * pictures.
     */
    @Test
    public void rebuiltTopicPageStopsTheOldScrollAndKeepsThreePictures() throws Exception {
        signIn("lihua");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment page = showMainPage(main, "健康资讯");
        // Reflection reads the fragment's private scheduler field.
        Field scroll = MainHealthNewsFragment_PtrRefresh.class.getDeclaredField("scheduledExecutorService");
        scroll.setAccessible(true);
        // Kept so it can be checked after the fragment's view is torn down.
        ScheduledExecutorService first = (ScheduledExecutorService) scroll.get(page);
        FragmentManager fm = main.getSupportFragmentManager();
        // Detaching tears down the fragment's view but keeps the fragment; commitNow applies the
        // change at once, so the shutdown check can follow directly.
        fm.beginTransaction().detach(page).commitNow();
        assertTrue(first.isShutdown());
        // Reattaching builds a new view, whose header rows are searched below for the banner.
        fm.beginTransaction().attach(page).commitNow();
        ListView list = ((PullToRefreshListView) page.getView().findViewById(R.id.news_list)).getRefreshableView();
        HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
        // Stays -1 if no header holds a banner pager, which fails the assertion.
        int pictures = -1;
        for (int i = 0; i < rows.getHeadersCount(); i++) {
            // Each header view is fetched from the adapter and searched for the banner's pager id.
            View banner = rows.getView(i, null, list).findViewById(R.id.vp);
            if (banner != null) {
                pictures = ((ViewPager) banner).getAdapter().getCount();
            }
        }
        // The rebuilt banner must hold exactly three pictures.
        assertEquals(3, pictures);
    }
}
