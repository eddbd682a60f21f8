/*
 * Opens the report screen with the extras the home screen sends and checks which report tabs
 * appear for each combination of the birth flag and the treatment-only flag. The first test also
 * finds the first-visit fragment among the activity's fragments and waits for its list to fill. It
 * then compares the leading rows and checks that showing the last page scrolls the tab strip until
 * that tab is in view. Last, it checks that the back icon finishes the screen. Both tests call
 * signInWithRecord first, which stores the record in the app before any screen is built.
 */
package com.ralbedor.fuyou.activity.pregnancyStep;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.HomeSubReportActivity;
import com.ralbedor.fuyou.fragment.pregnancyStep.AskFirstActivityFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeSubReportTest extends ReportTestSupport {

    /** The reports screen with the extras the home page passes. */
    private HomeSubReportActivity openReports(boolean isBirthed, boolean isOnlyType10And11) {
        Intent intent = new Intent(app, HomeSubReportActivity.class);
        intent.putExtra("isBirthed", isBirthed);
        intent.putExtra("isOnlyType10And11", isOnlyType10And11);
        // setup() takes the activity through create, start and resume, so the tab strip and view
        // pager are laid out before the test reads them.
        return Robolectric.buildActivity(HomeSubReportActivity.class, intent).setup().get();
    }

    private List<String> tabs(boolean isBirthed, boolean isOnlyType10And11) {
        // Each call builds a new activity, so every tab set checked below comes from a separate
        // screen.
        return tabTitles(openReports(isBirthed, isOnlyType10And11).findViewById(R.id.tabs));
    }

    /**
     * The w120dp qualifier makes the screen narrow enough that the five tabs overflow the strip,
     * and the scroll check at the end depends on that.
     */
    @Test
    @Config(qualifiers = "w120dp")
    public void beforeBirthShowsTheFirstVisitRecordFiltered() throws Exception {
        signInWithRecord();
        HomeSubReportActivity reports = openReports(false, false);
        assertEquals(Arrays.asList("初次询问记录", "初次体格检查", "产前检查", "产前筛查", "B超检查"), tabTitles(reports.findViewById(R.id.tabs)));
        Fragment ask = null;
        // Keeps the last AskFirstActivityFragment found; if there is none, ask stays null and the
        // next line fails the test with a NullPointerException.
        for (Fragment f : reports.getSupportFragmentManager().getFragments()) {
            ask = f instanceof AskFirstActivityFragment ? f : ask;
        }
        // getRefreshableView returns the inner ListView, whose adapter rows() reads.
        final ListView list = ((PullToRefreshListView) ask.getView().findViewById(R.id.common_report_list)).getRefreshableView();
        // The rows arrive asynchronously, so this polls until the adapter holds at least one
        // report row.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !rows(list).isEmpty();
            }
        });
        // the abortion history block (自然流产 and the nine rows after it) is left out
        assertEquals(Arrays.asList("记录日期=2026/09/16", "孕次=1", "产次=0", "[既往史]心脏病=✗", "贫血=✓"),
                rows(list).subList(0, 5));
        // These rows sit further down the list, so only their presence is checked, not their
        // position.
        assertTrue(rows(list).contains("月经周期(天)=28"));
        assertTrue(rows(list).contains("[本次妊娠]恶心=✓"));

        // the last tab lies past the screen's edge until its page is shown
        HorizontalScrollView strip = (HorizontalScrollView) reports.findViewById(R.id.tabs);
        // Child 4 of the strip's inner layout is the fifth tab, the last of the five titles
        // asserted above.
        View last = ((ViewGroup) strip.getChildAt(0)).getChildAt(4);
        // The tab's right edge minus the current horizontal scroll is its on-screen right edge; a
        // value greater than the strip's width means the tab is cut off.
        assertTrue(last.getRight() - strip.getScrollX() > strip.getWidth());
        ((ViewPager) reports.findViewById(R.id.viewPager)).setCurrentItem(4);
        // Idling the main looper for a second lets the page change and the strip's resulting
        // scroll finish before the edge is measured again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(last.getRight() - strip.getScrollX() <= strip.getWidth());

        // The back icon only has to finish the activity; no other screen is checked.
        reports.findViewById(R.id.iv_back).performClick();
        assertTrue(reports.isFinishing());
    }

    @Test
    public void afterBirthAndTreatmentOnlyTabSets() {
        signInWithRecord();
        // With the birth flag set and the treatment-only flag clear, the screen shows the three
        // postpartum tabs; with the treatment-only flag set, it shows a single tab whose title
        // depends on the birth flag.
        assertEquals(Arrays.asList("产后访视", "产后42天", "档案信息"), tabs(true, false));
        assertEquals(Arrays.asList("产前诊疗意见和随访"), tabs(false, true));
        assertEquals(Arrays.asList("产后诊疗意见和随访"), tabs(true, true));
    }
}
