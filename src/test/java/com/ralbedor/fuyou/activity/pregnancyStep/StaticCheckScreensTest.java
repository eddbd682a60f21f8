/*
 * Builds each of six check screens with no extras and asserts that the root of its content view is
 * shown, so a crash or an empty layout fails the test with that class's name.
 */
package com.ralbedor.fuyou.activity.pregnancyStep;

import android.app.Activity;
import android.view.ViewGroup;

import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.activity.HomeSubPreDiagnosisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class StaticCheckScreensTest extends AppTestBase {

    private static void assertOpens(Class<? extends Activity> cls) {
        Activity screen = Robolectric.buildActivity(cls).setup().get();
        // The class's simple name is the assertion message, so a failure names the screen; isShown
        // also requires every ancestor to be visible.
        assertTrue(cls.getSimpleName(), ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0).isShown());
    }

    @Test
    public void checkScreensOpen() {
        assertOpens(DiabetesCheckActivity.class);
        assertOpens(DownSyndromeCheckActivity.class);
        assertOpens(PostpartumVisitActivity.class);
        assertOpens(PreCheckActivity.class);
        assertOpens(PreScreeningActivity.class);
        assertOpens(HomeSubPreDiagnosisActivity.class);
    }
}
