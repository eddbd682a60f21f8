/*
 * Tests the report screen opened with a typecode, against reports in the stub server's "reports"
 * table. Each visit becomes one pager page, whose tab is titled with that visit's date. Each
 * page's rows are read as "Key=Value" through the ReportTestSupport helpers, after waiting for
 * that page's own request. The tests cover ultrasound visits, postnatal visits whose empty newborn
 * blocks are dropped, visits with repeated or missing date rows, prenatal checks shown as one
 * expandable list with the tabs hidden, and a type with no reports.
 */
package com.ralbedor.fuyou.activity.pregnancyStep;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedor.fuyou.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CommonReportActivityTest extends ReportTestSupport {

    /** The report screen as a step row opens it. */
    private CommonReportActivity openReport(String typecode) {
        // The sign-in comes first, so the report request is made for a user with a record.
        signInWithRecord();
        Intent intent = new Intent(app, CommonReportActivity.class).putExtra("typecode", typecode);
        return Robolectric.buildActivity(CommonReportActivity.class, intent).setup().get();
    }

    private void waitForPages(final CommonReportActivity report, final int count) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                ViewPager pager = (ViewPager) report.findViewById(R.id.viewPager);
                // The adapter is null until data arrives, so a wanted count of 0 passes only once
                // an adapter has been set.
                return pager.getAdapter() != null && pager.getAdapter().getCount() == count;
            }
        });
    }

    /** The rows of the pager's page once its own request has come back. */
    private List<String> pageRows(CommonReportActivity report, int page) throws Exception {
        ViewPager pager = (ViewPager) report.findViewById(R.id.viewPager);
        Fragment fragment = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(page);
        // Each page loads its rows with its own request, so the list is polled until it is not
        // empty.
        final ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.common_report_list)).getRefreshableView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rows(list).isEmpty();
            }
        });
        return rows(list);
    }

    @Test
    public void oneTabPerVisitTitledByItsDate() throws Exception {
        // Typecode 9 has two visits in the stub data.
        CommonReportActivity report = openReport("9");
        waitForPages(report, 2);
        assertEquals("B超检查", ((TextView) report.findViewById(R.id.actionbar_title)).getText().toString());
        assertEquals(Arrays.asList("2026/09/16", "2026/12/09"), tabTitles(report.findViewById(R.id.tabs)));
        // A key with no value, such as 羊水深度(cm), still gets a row with an empty value.
        assertEquals(Arrays.asList("记录日期=2026/09/16", "孕周=7", "胎儿数=1", "胎心搏动=✓", "胎盘位置=前壁",
                "羊水深度(cm)=", "超声提示=宫内早孕，单活胎"), pageRows(report, 0));
        // Index 6 is the seventh row, 超声提示, on the second visit's page.
        assertEquals("超声提示=宫内妊娠，单活胎，未见明显畸形", pageRows(report, 1).get(6));

        report.findViewById(R.id.actionbar_back).performClick();
        assertTrue(report.isFinishing());
    }

    @Test
    public void postnatalVisitsAreTitledByVisitDateWithoutEmptyNewbornBlocks() throws Exception {
        // staff file two postnatal visits; the second is of twins
        JsonObject row = new JsonObject();
        row.addProperty("OUT_ID", "OUT00000001");
        row.addProperty("typecode", "7");
        JsonArray groups = new JsonArray();
        groups.add(visit("2027/05/03", ""));
        groups.add(visit("2027/05/10", "正常"));
        row.add("groups", groups);
        // The row goes into the stub table before the screen opens, so the report request returns
        // it.
        server.store.table("reports").add(row);

        CommonReportActivity report = openReport("7");
        waitForPages(report, 2);
        assertEquals(Arrays.asList("2027/05/03", "2027/05/10"), tabTitles(report.findViewById(R.id.tabs)));
        // Of the first visit's 33 rows only 5 remain: both empty newborn blocks are dropped. The
        // first row of each block carries its heading in square brackets.
        assertEquals(Arrays.asList("[产妇情况]访视日期=2027/05/03", "体温=36.8", "[新生儿（一）]访视情况=正常",
                "新生儿体重=3400", "[其他]分类=正常"), pageRows(report, 0));
        List<String> twins = pageRows(report, 1);
        // The twins visit keeps the second baby's 14 rows, 访视情况1 and 13 items, but still drops the
        // empty third block: 5 + 14 = 19.
        assertEquals(5 + 14, twins.size());
        // Index 4 follows the mother's two rows and the first baby's two, so it opens the second
        // baby's block.
        assertEquals("[新生儿（二）]访视情况1=正常", twins.get(4));
    }

    @Test
    public void eachVisitGetsOneTabWhateverItsDateRows() throws Exception {
        // a visit filed with its date twice, one filed without it, then a plain one
        JsonObject row = new JsonObject();
        row.addProperty("OUT_ID", "OUT00000001");
        row.addProperty("typecode", "6");
        JsonArray twice = new JsonArray();
        // The repeated date must not split this visit in two.
        add(twice, "记录日期", "2026/10/01");
        add(twice, "记录日期", "2026/10/01");
        JsonArray none = new JsonArray();
        add(none, "结果", "正常");
        JsonArray plain = new JsonArray();
        add(plain, "记录日期", "2026/12/01");
        JsonArray groups = new JsonArray();
        groups.add(twice);
        groups.add(none);
        groups.add(plain);
        row.add("groups", groups);
        server.store.table("reports").add(row);

        CommonReportActivity report = openReport("6");
        waitForPages(report, 3);
        // One tab per group; the visit with no date row gets an empty title.
        assertEquals(Arrays.asList("2026/10/01", "", "2026/12/01"), tabTitles(report.findViewById(R.id.tabs)));
        // Page 1 is the dateless visit, whose only row is its result.
        assertEquals(Collections.singletonList("结果=正常"), pageRows(report, 1));
    }

    /** A visit: the mother, the first baby, a second and a third baby block (14 rows each), the class. */
    private static JsonArray visit(String date, String secondBaby) {
        // 33 rows: mother's 2, first baby's 2, 14 for each further baby, and the class row.
        JsonArray rows = new JsonArray();
        add(rows, "访视日期", date);
        add(rows, "体温", "36.8");
        add(rows, "访视情况", "正常");
        add(rows, "新生儿体重", "3400");
        add(rows, "访视情况1", secondBaby);
        for (int i = 1; i <= 13; i++) {
            // The second baby's items have values only when secondBaby is not empty.
            add(rows, "新生儿二项目" + i, secondBaby.isEmpty() ? "" : "正常");
        }
        add(rows, "访视情况2", "");
        for (int i = 1; i <= 13; i++) {
            add(rows, "新生儿三项目" + i, "");
        }
        add(rows, "分类", "正常");
        return rows;
    }

    private static void add(JsonArray rows, String key, String value) {
        JsonObject row = new JsonObject();
        row.addProperty("Key", key);
        row.addProperty("Value", value);
        // Each row carries Key, Value and a Type of "String".
        row.addProperty("Type", "String");
        rows.add(row);
    }

    @Test
    public void prenatalChecksShowAllVisitsInOneExpandableList() throws Exception {
        // Typecode 3 has three visits in the stub data.
        CommonReportActivity report = openReport("3");
        // one page per visit, tabs hidden
        waitForPages(report, 3);
        assertEquals(View.GONE, report.findViewById(R.id.tabs).getVisibility());
        ViewPager pager = (ViewPager) report.findViewById(R.id.viewPager);
        // Page 0 is read because it holds every visit as a group of the expandable list.
        Fragment page = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        final ExpandableListView list = ((PullToRefreshExpandableListView) page.getView()
                .findViewById(R.id.common_report_list_expand)).getRefreshableView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getExpandableListAdapter().getGroupCount() == 3;
            }
        });
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group headings are numbered from one, so group 1 reads "检查日期2".
        assertEquals("检查日期2: 2026/10/28", ((TextView) adapter.getGroupView(1, false, null, list)
                .findViewById(R.id.date)).getText().toString());
        // Child rows 6 and 7 of the second visit.
        assertEquals("胎心率=150", row(adapter.getChildView(1, 6, false, null, list)));
        assertEquals("浮肿=✗", row(adapter.getChildView(1, 7, false, null, list)));
    }

    @Test
    public void typeWithoutReportsShowsNoPages() throws Exception {
        final CommonReportActivity report = openReport("5");
        // An empty type still gets an adapter, with zero pages.
        waitForPages(report, 0);
        assertEquals("糖尿病筛查", ((TextView) report.findViewById(R.id.actionbar_title)).getText().toString());
        // Having no reports must not close the screen.
        assertFalse(report.isFinishing());
    }
}
