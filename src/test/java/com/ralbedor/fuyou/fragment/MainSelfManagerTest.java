/*
 * Tests the self-management page of the main screen, which lists the signed-in user's daily
 * measurements from the stub server in a pull-to-refresh list, newest first, ten per page.
 * openMain seeds the server's "daily_index" table through entry, signs in, and builds
 * MainActivity. It then stores the page fragment, the list wrapper and its inner ListView in
 * fields that the tests and waitForCount read afterwards. The static helpers entry, pull, rowText
 * and confirmDialog take their store, list or dialog source as arguments instead. The tests cover
 * opening and deleting a row, paging, adding a measurement, retrying a failed page, and rebuilding
 * the page's view.
 */
package com.ralbedor.fuyou.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.activity.QuotaDetailActivity;
import com.ralbedor.fuyou.activity.QuotaInputActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledExecutorService;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainSelfManagerTest extends AppTestBase {
    /**
     * User id under which openMain stores the rows it seeds and under which the tests look up the
     * "lihua" user's stored entries.
     */
    public static final String LIHUA = "8f14e45f-ceea-4e7a-9a1f-000000000001";
    /**
     * FIELDS and KEYS are parallel: FIELDS[i] is the view that shows or edits the value stored
     * under KEYS[i], so both must keep the same order and length.
     */
    static final int[] FIELDS = {R.id.height, R.id.weight, R.id.abdominal_circumference, R.id.uterus_height,
            R.id.fetal_movement, R.id.fetal_heart, R.id.systolic_pressure, R.id.diastolic_pressure, R.id.blood_sugar};
    static final String[] KEYS = {"height", "weight", "abdominal_circumference", "uterus_height",
            "fetal_movement", "fetal_heart", "systolic_pressure", "diastolic_pressure", "blood_sugar"};

    /**
     * Both fields are set by openMain and read by the tests afterwards.
     */
    private PullToRefreshListView mPtr;
    private ListView mList;

    /** A stored entry of that user, n minutes into 2016-03-01, as the app would have sent it. */
    public static JsonObject entry(Store store, String table, String userId, int n) {
        JsonObject row = new JsonObject();
        // The id is the table name plus n, so the third daily entry is "daily_index3", the id the
        // delete test looks up.
        row.addProperty("id", table + n);
        row.addProperty("user_id", userId);
        row.addProperty("user_name", "");
        // Each step of n adds one minute (60000 ms), so a larger n is a newer entry; n = 3 gives
        // the base plus 180000. The long literal keeps the product from overflowing int.
        row.addProperty("created", 1456790400000L + n * 60000L);
        store.table(table).add(row);
        return row;
    }

    /** Pulls the list down (reload) or up (next page), as the gesture's release does. */
    @SuppressWarnings("unchecked")
    public static void pull(PullToRefreshListView ptr, boolean up) throws Exception {
        // Reads the library's private mOnRefreshListener2 field by reflection and calls it
        // directly, so a refresh runs without simulating the drag; this depends on that field
        // name.
        Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        field.setAccessible(true);
        PullToRefreshBase.OnRefreshListener2<ListView> listener = (PullToRefreshBase.OnRefreshListener2<ListView>) field.get(ptr);
        // true calls onPullUpToRefresh (next page); false calls onPullDownToRefresh (reload).
        if (up) {
            listener.onPullUpToRefresh(ptr);
        } else {
            listener.onPullDownToRefresh(ptr);
        }
    }

    void waitForCount(final ListView list, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter's count includes the header and footer views the pull-to-refresh
                // list adds, so those are subtracted to compare data rows only.
                return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == count;
            }
        });
    }

    static String rowText(ListView list, int index, int id) {
        // Adapter positions include headers, so the data index is shifted by the header count; a
        // null convertView makes the adapter build a fresh row.
        View row = list.getAdapter().getView(index + list.getHeaderViewsCount(), null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static void confirmDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private MainSelfManagerFragment2 mPage;

    private View openMain(int entries) throws Exception {
        // Entries are stored before sign-in and activity creation so the page's first load already
        // finds them. Each value is key.length() + n added as ints before it becomes text:
        // "weight" with n = 12 gives 6 + 12 = "18".
        for (int n = 1; n <= entries; n++) {
            JsonObject row = entry(server.store, "daily_index", LIHUA, n);
            for (String key : KEYS) {
                row.addProperty(key, key.length() + n + "");
            }
        }
        signIn("lihua");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The page is picked by its tab title.
        mPage = (MainSelfManagerFragment2) showMainPage(main, "自我管理");
        View page = mPage.getView();
        mPtr = (PullToRefreshListView) page.findViewById(R.id.ptr_lv);
        mList = mPtr.getRefreshableView();
        return page;
    }

    @Test
    public void listOpensDetailAndDeletes() throws Exception {
        openMain(3);
        waitForCount(mList, 3);
        // Row 0 is the newest entry, n = 3, so its date is the base plus three minutes, formatted
        // in the default time zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1456790400000L + 3 * 60000L)),
                rowText(mList, 0, R.id.date));

        int first = mList.getHeaderViewsCount();
        // Clicking the first data row, the position just after the headers, opens that entry's
        // detail screen.
        mList.performItemClick(null, first, 0);
        QuotaDetailActivity detail = open(QuotaDetailActivity.class);
        for (int i = 0; i < FIELDS.length; i++) {
            // Each detail field shows KEYS[i].length() + 3; "weight" gives 6 + 3 = "9".
            assertEquals(KEYS[i].length() + 3 + "", ((TextView) detail.findViewById(FIELDS[i])).getText().toString());
        }

        // A long press asks for confirmation; confirming deletes the entry on the server and
        // leaves two rows.
        mList.getOnItemLongClickListener().onItemLongClick(mList, null, first, 0);
        confirmDialog();
        waitForToast("删除成功");
        waitForCount(mList, 2);
        // The deleted row was the newest one, so "daily_index3" is gone.
        assertNull(server.store.find("daily_index", "id", "daily_index3"));
        assertEquals(2, server.store.findAll("daily_index", "user_id", LIHUA).size());
    }

    @Test
    public void pullUpAddsTheNextPageAndPullDownReloadsTheFirst() throws Exception {
        openMain(12);
        // With 12 entries, the first page holds ten.
        waitForCount(mList, 10);
        pull(mPtr, true);
        waitForCount(mList, 12);
        // Row 11 is the oldest entry, n = 1, so its weight is 6 + 1 = 7.
        assertTrue(rowText(mList, 11, R.id.measures).contains("体重:7"));
        pull(mPtr, false);
        waitForCount(mList, 10);
        // The reload returns to ten rows with the newest entry, n = 12 and weight 18, on top.
        assertTrue(rowText(mList, 0, R.id.measures).contains("体重:18"));
    }

    @Test
    public void addedMeasurementIsStoredAndListed() throws Exception {
        final View page = openMain(0);
        // With no entries the page shows its empty view, recognised here by loading_message_empty
        // appearing.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return page.findViewById(R.id.loading_message_empty) != null;
            }
        });
        page.findViewById(R.id.add_record_btn).performClick();
        QuotaInputActivity input = open(QuotaInputActivity.class);
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) input.findViewById(FIELDS[i])).setText(String.valueOf(100 + i));
        }
        input.findViewById(R.id.actionbar_commit).performClick();
        waitForToast("提交成功");
        assertTrue(input.isFinishing());

        // This user has only the entry just submitted, so get(0) is that entry.
        JsonObject stored = server.store.findAll("daily_index", "user_id", LIHUA).get(0);
        for (int i = 0; i < KEYS.length; i++) {
            assertEquals(String.valueOf(100 + i), stored.get(KEYS[i]).getAsString());
        }
        assertEquals("李华", stored.get("user_name").getAsString());
        waitForCount(mList, 1);
        // The row shows six of the nine values: weight 101, abdominal circumference 102, uterus
        // height 103, pressure 106/107, fetal heart 105 and fetal movement 104. Height and blood
        // sugar are not listed.
        assertEquals("体重:101  腹围:102  宫高:103\n血压:106/107  胎心:105  胎动:104", rowText(mList, 0, R.id.measures));
    }

    /** A pull-up that fails gives its page back: the next pull-up asks for that page again. */
    @Test
    public void failedPullUpAsksForTheSamePageAgain() throws Exception {
        openMain(12);
        waitForCount(mList, 10);
        final List<String> asked = new CopyOnWriteArrayList<>();
        // Replaces the stub handler for this request. It records each requested page and throws on
        // the first call. From then on it serves two stored entries for page "2" and an empty list
        // for any other page.
        server.mobile("get_customer_daily_index", req -> {
            asked.add(req.param("page"));
            if (asked.size() == 1) {
                throw new IOException("no network");
            }
            // page 2, newest first, holds the two oldest entries
            return "2".equals(req.param("page")) ? server.store.findAll("daily_index", "user_id", LIHUA).subList(0, 2)
                    : Collections.emptyList();
        });
        pull(mPtr, true);
        // the failure's callback has run once the request thread is done
        waitUntil(() -> asked.size() == 1);
        // Lets the failure's reply handling finish before the retry, so the second pull starts
        // from the state that the failure left.
        waitForReplies();
        pull(mPtr, true);
        waitForCount(mList, 12);
        // Both requests asked for page 2, so the failed pull-up did not move the page forward.
        assertEquals(Arrays.asList("2", "2"), asked);
    }

    /**
     * Its view rebuilt (as on a return from the back stack), the page keeps one banner and one
     * receiver, and the old scroll task stops.
     */
    @Test
    public void rebuiltViewKeepsOneBannerAndReceiverAndStopsTheOldScroll() throws Exception {
        openMain(0);
        // Keeps the first view's executor so it can be checked after that view is destroyed.
        ScheduledExecutorService first = mPage.scheduledExecutorService;
        FragmentManager fm = mPage.getFragmentManager();
        // commitNow applies the detach at once, destroying the fragment's view while the fragment
        // stays in its manager.
        fm.beginTransaction().detach(mPage).commitNow();
        assertTrue(first.isShutdown());
        fm.beginTransaction().attach(mPage).commitNow();
        // After the rebuild the banner adapter still holds four pages.
        assertEquals(4, ((ViewPager) mPage.getView().findViewById(R.id.vp)).getAdapter().getCount());
        int receivers = 0;
        // Counts registered receivers whose filter carries the page's refresh action; a second
        // registration by the rebuilt view would make the count 2.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getIntentFilter().hasAction("com.ralbedor.fuyou.REFRESH_MAIN_SELF_MANAGER")) {
                receivers++;
            }
        }
        assertEquals(1, receivers);
    }
}
