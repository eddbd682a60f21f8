/*
 * Builds report rows from compact key strings and checks two things: which rows the fliterMoreInfo
 * of four page classes keeps for a given typecode, and what text the two report adapters show for
 * rendered rows. beans turns each string into a row, block makes a run of rows led by one keyed
 * row with a value, and concat joins such runs in order before they reach beans. The adapter tests
 * render views with app and compare the string that row(), from ReportTestSupport, makes of each
 * view.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.pregnancyStep.ReportTestSupport;
import com.ralbedor.fuyou.adapter.CommonReportListAdapterV2;
import com.ralbedor.fuyou.adapter.CommonReportListAdapter_ExpandImpl;
import com.ralbedor.fuyou.bean.CommonReportBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The row filters of the report pages and the value rules of their adapters. */
public class ReportRulesTest extends ReportTestSupport {

    private static CommonReportBean bean(String key, String value, String type) {
        CommonReportBean bean = new CommonReportBean();
        bean.Key = key;
        bean.Value = value;
        bean.Type = type;
        return bean;
    }

    /** Rows named by their keys; a key "k=v" carries a value. */
    private static List<CommonReportBean> beans(String... keys) {
        List<CommonReportBean> rows = new ArrayList<>();
        for (String key : keys) {
            // The limit -1 keeps a trailing empty part, so "新生儿二性别=" splits into two parts and
            // gets the value "", while a key with no "=" gets "x"; without the limit that empty
            // value would become "x".
            String[] kv = key.split("=", -1);
            rows.add(bean(kv[0], kv.length > 1 ? kv[1] : "x", "String"));
        }
        return rows;
    }

    private static List<String> keys(List<CommonReportBean> rows) {
        List<String> keys = new ArrayList<>();
        for (CommonReportBean row : rows) {
            keys.add(row.Key);
        }
        return keys;
    }

    /**
     * Returns rest + 1 strings, "first=value" then prefix1 to prefix<rest>; block("自然流产", "0",
     * "史", 9) gives 自然流产=0 and 史1 to 史9, ten rows in all.
     */
    private static String[] block(String first, String value, String prefix, int rest) {
        String[] rows = new String[rest + 1];
        rows[0] = first + "=" + value;
        for (int i = 1; i <= rest; i++) {
            rows[i] = prefix + i;
        }
        return rows;
    }

    private static List<CommonReportBean> concat(String[]... parts) {
        List<String> all = new ArrayList<>();
        for (String[] part : parts) {
            all.addAll(Arrays.asList(part));
        }
        return beans(all.toArray(new String[0]));
    }

    @Test
    public void filtersDropTheBlocksTheirTypeSkips() {
        CommonReportActivityFragment page = new CommonReportActivityFragment();
        page.typecode = "1";
        // 自然流产 and the nine rows after it go, whatever follows
        assertEquals(Arrays.asList("孕次", "心脏病"),
                keys(page.fliterMoreInfo(concat(new String[]{"孕次"}, block("自然流产", "0", "史", 9), new String[]{"心脏病"}))));
        // a block cut short at the end of the list (S7) leaves the rows before it
        List<CommonReportBean> shortBlock = concat(new String[]{"孕次"}, block("自然流产", "0", "史", 3));
        // This block has 4 rows (自然流产 plus 史1 to 史3), fewer than ten, and the same list goes
        // through all four page classes below.
        assertEquals(Collections.singletonList("孕次"), keys(page.fliterMoreInfo(shortBlock)));
        AskFirstActivityFragment ask = new AskFirstActivityFragment();
        ask.typecode = "1";
        assertEquals(Collections.singletonList("孕次"), keys(ask.fliterMoreInfo(shortBlock)));
        CheckFirstActivityFragment check = new CheckFirstActivityFragment();
        check.typecode = "1";
        assertEquals(Collections.singletonList("孕次"), keys(check.fliterMoreInfo(shortBlock)));
        CommonReportActivityFragment_ExpandImpl expand = new CommonReportActivityFragment_ExpandImpl();
        expand.typecode = "1";
        // This class filters a list of groups and returns one list per group, so the short block
        // is wrapped as the only group and get(0) reads it back.
        assertEquals(Collections.singletonList("孕次"), keys(expand.fliterMoreInfo(Collections.singletonList(shortBlock)).get(0)));

        // 42-day check: an empty second baby drops its 14 rows, a filled third baby stays
        page.typecode = "8";
        // block(..., 13) makes the 14 rows of the second baby, whose leading value is empty; the
        // third baby's block is two rows, 新生儿三性别=女 and 三1.
        List<String> kept = keys(page.fliterMoreInfo(concat(new String[]{"检查日期"}, block("新生儿二性别", "", "二", 13),
                block("新生儿三性别", "女", "三", 1), new String[]{"分类"})));
        assertEquals(Arrays.asList("检查日期", "新生儿三性别", "三1", "分类"), kept);
        // other types pass every row
        page.typecode = "9";
        // block(..., 11) is 12 rows; even with 自然流产 present and its value empty, all 12 remain
        // under typecode 9.
        assertEquals(12, page.fliterMoreInfo(concat(block("自然流产", "", "史", 11))).size());
    }

    @Test
    public void firstCheckRowsGetSectionsUnitsAndMasks() {
        List<CommonReportBean> rows = Arrays.asList(bean("血红蛋白值", "118", "String"), bean("白细胞计数值", "8.2", "String"),
                bean("红细胞计数值", "4.1", "String"),
                bean("梅毒检测", "阳性", "String"), bean("HIV", "弱阳性", "String"), bean("乙型肝炎五项", "", "String"),
                bean("胎心", "ture", "Boolean"), bean("浮肿", "false", "Boolean"));
        CommonReportListAdapterV2 adapter = new CommonReportListAdapterV2(app, rows, "2");
        FrameLayout parent = new FrameLayout(app);
        // The expected list pins down a [血常规] title on the first row only, a unit after each count
        // key, 乙型肝炎五项 shown as 乙型肝炎五项及其他, and Boolean rows drawn as ✓ or ✗.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rows.size(); i++) {
            shown.add(row(adapter.getView(i, null, parent)));
        }
        // only an exact 阳性 is masked here
        assertEquals(Arrays.asList("[血常规]血红蛋白值(g/L)=118", "白细胞计数值(10^9/L)=8.2", "红细胞计数值(10^12/L)=4.1", "梅毒检测=*", "HIV=弱阳性",
                "乙型肝炎五项及其他=", "胎心=✓", "浮肿=✗"), shown);
    }

    @Test
    public void screeningGroupsGetDatedHeadersAndMasks() {
        List<List<CommonReportBean>> groups = Arrays.asList(
                Arrays.asList(bean("检查日期", "2026/11/18", "String"), bean("HIV", "弱阳性", "String"),
                        bean("出生日期", "1992/03/07", "String")),
                Collections.singletonList(bean("HIV", "阴性", "String")));
        CommonReportListAdapter_ExpandImpl adapter = new CommonReportListAdapter_ExpandImpl(app, groups, "4");
        FrameLayout parent = new FrameLayout(app);
        // Headers count from 1 and add the group's 检查日期 value after a colon; group 2 has no such
        // row, so only its numbered label shows.
        assertEquals("检查日期1: 2026/11/18", ((TextView) adapter.getGroupView(0, true, null, parent).findViewById(R.id.date)).getText().toString());
        assertEquals("检查日期2", ((TextView) adapter.getGroupView(1, true, null, parent).findViewById(R.id.date)).getText().toString());
        // any value containing 阳性 is masked here
        assertEquals("HIV=*", row(adapter.getChildView(0, 1, false, null, parent)));
        // Slashes in this date value are shown as dashes.
        assertEquals("出生日期=1992-03-07", row(adapter.getChildView(0, 2, false, null, parent)));
        assertEquals("HIV=阴性", row(adapter.getChildView(1, 0, true, null, parent)));
    }
}
