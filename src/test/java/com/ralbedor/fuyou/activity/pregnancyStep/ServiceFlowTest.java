/*
 * Drives the pregnancy service flow and two of its step screens. openFlow passes the same extras
 * the home page sends. pinkStep reads which step tiles have the pink background, and weekCount
 * alone picks that step. The first test opens step 3 from the flow. It waits for that screen's
 * replies and checks that a row without data is disabled with its arrow hidden, while a row with
 * data is enabled, shows its arrow and opens the report screen with its type code. The second test
 * builds step 2 directly and checks its diabetes row the same way.
 */
package com.ralbedor.fuyou.activity.pregnancyStep;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.HomeSubServiceFlowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceFlowTest extends ReportTestSupport {

    /** The service flow with the extras the home page passes. */
    private HomeSubServiceFlowActivity openFlow(int weekCount) {
        Intent intent = new Intent(app, HomeSubServiceFlowActivity.class);
        intent.putExtra("weekCount", weekCount);
        // tempDays and isBirthed stay fixed, so across tests only weekCount changes which step is
        // highlighted.
        intent.putExtra("tempDays", 2);
        intent.putExtra("isBirthed", false);
        return Robolectric.buildActivity(HomeSubServiceFlowActivity.class, intent).setup().get();
    }

    private static String tip(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Packs the pink steps into decimal digits: each pink step i (0-based) appends digit i+1. So
     * only step 2 pink gives 2, steps 1 and 3 pink give 13, and no pink step gives 0. Every step
     * number fits in one digit, which keeps the encoding unambiguous.
     */
    private static int pinkStep(HomeSubServiceFlowActivity flow) {
        int[] steps = {R.id.pregnancy_step1, R.id.pregnancy_step2, R.id.pregnancy_step3,
                R.id.pregnancy_step4, R.id.pregnancy_step5, R.id.pregnancy_step6};
        int pink = 0;
        for (int i = 0; i < steps.length; i++) {
            // Compares the resource id the background drawable was created from, via Robolectric's
            // drawable shadow.
            if (shadowOf(flow.findViewById(steps[i]).getBackground()).getCreatedFromResId() == R.drawable.process_pink) {
                pink = pink * 10 + i + 1;
            }
        }
        return pink;
    }

    @Test
    public void stepOpensItsScreenWhoseRowsOpenTheirReports() throws Exception {
        signInWithRecord();
        HomeSubServiceFlowActivity flow = openFlow(20);
        // Week 20 highlights step 2 and nothing else.
        assertEquals(2, pinkStep(flow));

        flow.findViewById(R.id.pregnancy_step3).performClick();
        // open() returns the step 3 activity that the click started; its decor view is used to
        // read every view on that screen.
        final View step3 = open(PregnancyStep3Activity.class).getWindow().getDecorView();
        // lihua has ultrasound reports but no late-pregnancy exams yet
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Both tips are filled from separate replies, so the wait covers both before the
                // row states are asserted.
                return "暂无数据".equals(tip(step3, R.id.viewTip1)) && "查看".equals(tip(step3, R.id.viewTip4));
            }
        });
        // A row without data has its click disabled and its arrow (into) invisible, while the
        // ultrasound row with data is enabled and shows into4.
        assertFalse(step3.findViewById(R.id.to_pre_check).isEnabled());
        assertEquals(View.INVISIBLE, step3.findViewById(R.id.into).getVisibility());
        assertTrue(step3.findViewById(R.id.bchao_check).isEnabled());
        assertEquals(View.VISIBLE, step3.findViewById(R.id.into4).getVisibility());

        step3.findViewById(R.id.bchao_check).performClick();
        // The ultrasound row opens the common report screen with typecode "9".
        assertEquals("9", waitForStarted(CommonReportActivity.class).getStringExtra("typecode"));
    }

    @Test
    public void stepTwoShowsTheDiabetesRowsState() throws Exception {
        signInWithRecord();
        // Step 2 is built with no intent extras; it loads its row states on its own once the
        // record is signed in.
        final View step2 = Robolectric.buildActivity(PregnancyStep2Activity.class).setup().get().getWindow().getDecorView();
        // lihua has no diabetes checks
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "暂无数据".equals(tip(step2, R.id.viewTip3));
            }
        });
        assertFalse(step2.findViewById(R.id.tangniaobing_check).isEnabled());
        assertEquals(View.INVISIBLE, step2.findViewById(R.id.into3).getVisibility());
    }

    @Test
    public void weekCountPicksTheHighlightedStep() {
        // No sign-in is needed here, since the highlighted step comes from weekCount alone: 12
        // gives step 1, 28 step 3, 41 step 5, 42 step 6, and 0 still gives step 1.
        assertEquals(1, pinkStep(openFlow(12)));
        assertEquals(3, pinkStep(openFlow(28)));
        assertEquals(5, pinkStep(openFlow(41)));
        assertEquals(6, pinkStep(openFlow(42)));
        assertEquals(1, pinkStep(openFlow(0)));
    }
}
