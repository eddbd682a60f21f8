package com.ralbedor.fuyou.activity;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.bean.DTopicMainBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class HealthNewsTest extends AppTestBase {

    /** The screen's own list adapter (the pull-to-refresh list wraps it in its header rows). */
    private static ListAdapter rows(Activity screen) {
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.news_list)).getRefreshableView();
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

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
        list.setSelection(list.getCount() - 2);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                return list.getLastVisiblePosition() >= list.getCount() - 2;
            }
        });
        long time = SystemClock.uptimeMillis();
        float x = ptr.getWidth() / 2f;
        float y = ptr.getHeight() * 0.9f;
        ptr.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 0; step < 8; step++) {
            y -= ptr.getHeight() * 0.1f;
            ptr.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void topicsSubTopicsPagedArticlesAndDetail() throws Exception {
        signIn("lihua");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        showMainPage(main, "健康资讯");
        waitForRows(main, 3);
        assertEquals("孕期营养", ((DTopicMainBean) rows(main).getItem(0)).TM_NAME);
        tapRow(main, 2);

        HealthNewsSubTopicActivity subTopics = open(HealthNewsSubTopicActivity.class);
        assertEquals("孕期营养", ((TextView) subTopics.findViewById(R.id.actionbar_title)).getText().toString());
        waitForRows(subTopics, 2);
        tapRow(subTopics, 1);

        HealthNewsListActivity articles = open(HealthNewsListActivity.class);
        assertEquals("孕早期饮食", ((TextView) articles.findViewById(R.id.actionbar_title)).getText().toString());
        waitForRows(articles, 10);
        pullUp(articles);
        waitForRows(articles, 12);
        tapRow(articles, 2);

        HealthNewsDetailActivity detail = open(HealthNewsDetailActivity.class);
        assertEquals("孕吐时吃什么", ((TextView) detail.findViewById(R.id.news_detail_title)).getText().toString());
        assertEquals("少食多餐，选择清淡易消化的食物，如苏打饼干、粥。", ((TextView) detail.findViewById(R.id.news_detail_content)).getText().toString());
        detail.findViewById(R.id.ui_health_news_detail_reply_btn).performClick();
        open(HealthNewsReplyActivity.class);

        articles.findViewById(R.id.actionbar_title_right_btn).performClick();
        open(HealthNewsPublishActivity.class);
    }
}
