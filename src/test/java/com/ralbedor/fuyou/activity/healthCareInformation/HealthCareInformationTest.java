/*
 * Exercises two health-care information screens. The first test walks the care guide's three tabs:
 * a page of step rows whose details and arrow icon toggle on each tap, a picture page loaded in
 * the background, and a policy page with its own step rows. The second test drives the JavaScript
 * bridge that the lab report page calls. getdata and getdatainfo fetch from the stub server behind
 * a progress dialog, then load a javascript: URL so the page can read the reply through
 * getlistdata or getlistinfodata. finishview closes the screen.
 */
package com.ralbedor.fuyou.activity.healthCareInformation;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HealthCareInformationTest extends AppTestBase {

    private static int arrowOf(View root, int id) {
        // Robolectric's drawable shadow records the resource id a drawable was created from, which
        // lets an arrow be compared with R.drawable ids.
        return shadowOf(((ImageView) root.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Taps a step row twice: it opens with a down arrow, then closes with a right arrow. */
    private static void toggleStep(View page, int step, int info, int arrow) {
        page.findViewById(step).performClick();
        // The first tap must show the details and the down arrow; the second tap restores GONE and
        // the right arrow.
        assertEquals(View.VISIBLE, page.findViewById(info).getVisibility());
        assertEquals(R.drawable.icon_arrow_down, arrowOf(page, arrow));
        page.findViewById(step).performClick();
        assertEquals(View.GONE, page.findViewById(info).getVisibility());
        assertEquals(R.drawable.icon_arrow_right, arrowOf(page, arrow));
    }

    @Test
    public void careGuideTabsExpandStepsAndShowThePicture() throws Exception {
        final HealthCareInformationActivity guide = Robolectric.buildActivity(HealthCareInformationActivity.class).setup().get();
        // The tab strip's first child holds the tab views themselves, one per page.
        final ViewGroup tabs = (ViewGroup) ((ViewGroup) guide.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        // The first page's step rows are not there at once, so the test waits for step_6 before
        // tapping.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return guide.findViewById(R.id.step_6) != null;
            }
        });
        toggleStep(guide.getWindow().getDecorView(), R.id.step_2, R.id.step2_info, R.id.arrow_2);

        tabs.getChildAt(1).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Picasso hands a picture on after a delay on its own thread's clock
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                PhotoView image = (PhotoView) guide.findViewById(R.id.image);
                return image != null && image.getDrawable() != null;
            }
        });

        tabs.getChildAt(2).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return guide.findViewById(R.id.step_8) != null;
            }
        });
        // The search is rooted at step_8's parent, so toggleStep finds the info and arrow views
        // inside that container.
        View policy = (View) guide.findViewById(R.id.step_8).getParent();
        toggleStep(policy, R.id.step_8, R.id.step8_info, R.id.arrow_8);

        guide.findViewById(R.id.backButton).performClick();
        assertTrue(guide.isFinishing());
    }

    /** Calls the page bridge as index_list.html does and waits for the progress dialog to close. */
    private void call(final Runnable bridgeCall) throws Exception {
        // The bridge method runs on the test thread, as a page call would, and its reply comes
        // back later.
        bridgeCall.run();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                // Passes once the most recently created dialog exists and is no longer showing;
                // null means no dialog has been created yet.
                return dialog != null && !dialog.isShowing();
            }
        });
    }

    /**
     * Unwraps the reply envelope: isOK must be true, and RstData carries the payload as a JSON
     * string that is parsed a second time into an array.
     */
    private static JSONArray rstData(String reply) throws Exception {
        JSONObject response = new JSONObject(reply);
        assertTrue(response.getBoolean("isOK"));
        return new JSONArray(response.getString("RstData"));
    }

    @Test
    public void labReportsListInRangeAndOpenOne() throws Exception {
        signIn("lihua");
        HealthCareInformation1Activity reports = Robolectric.buildActivity(HealthCareInformation1Activity.class).setup().get();
        WebView page = (WebView) reports.findViewById(R.id.webView2);
        assertEquals("file:///android_asset/DataWatch/www/index_list.html", shadowOf(page).getLastLoadedUrl());
        // The bridge is the object registered under the JavaScript name "native".
        final HealthCareInformation1Activity.JavaScriptInterface bridge =
                (HealthCareInformation1Activity.JavaScriptInterface) shadowOf(page).getJavascriptInterface("native");

        call(new Runnable() {
            @Override
            public void run() {
                // Asks for reports dated within March 2016; the stub data has two of them.
                bridge.getdata("2016-03-01", "2016-03-31");
            }
        });
        // Once the data has arrived, the activity calls the page's initdataforjava.
        assertEquals("javascript:initdataforjava()", shadowOf(page).getLastLoadedUrl());
        final JSONArray list = rstData(bridge.getlistdata());
        assertEquals(2, list.length());
        assertEquals("血常规", list.getJSONObject(0).getString("REPORT_NAME"));

        call(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject r = list.getJSONObject(0);
                    // Passes the first list entry's type, database and four search keys, as the
                    // page does when a report is opened.
                    bridge.getdatainfo(r.getString("reporttype"), r.getString("reportdb"), r.getString("SearchKey1"),
                            r.getString("SearchKey2"), r.getString("SearchKey3"), r.getString("SearchKey4"));
                } catch (Exception e) {
                    // JSON lookups throw a checked exception, which Runnable.run cannot declare,
                    // so it is wrapped.
                    throw new RuntimeException(e);
                }
            }
        });
        assertEquals("javascript:initdatainfoforjava()", shadowOf(page).getLastLoadedUrl());
        JSONArray items = rstData(bridge.getlistinfodata());
        assertEquals("血红蛋白", items.getJSONObject(0).getString("ITEM_NAME"));

        bridge.finishview();
        // finishview closes the activity rather than just the page.
        assertTrue(reports.isFinishing());
    }
}
