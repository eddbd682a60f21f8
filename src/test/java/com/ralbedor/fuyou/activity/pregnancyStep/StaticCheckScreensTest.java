package com.ralbedor.fuyou.activity.pregnancyStep;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.activity.HomeSubPreDiagnosisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

public class StaticCheckScreensTest extends AppTestBase {

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void assertOpens(Class<? extends Activity> cls, String title) {
        Activity screen = Robolectric.buildActivity(cls).setup().get();
        assertTrue(cls.getSimpleName(), shows(screen.getWindow().getDecorView(), title));
    }

    @Test
    public void checkScreensOpenWithTheirTitles() {
        assertOpens(DiabetesCheckActivity.class, "糖尿病筛查");
        assertOpens(DownSyndromeCheckActivity.class, "唐筛结果");
        assertOpens(PostpartumVisitActivity.class, "产后访视");
        assertOpens(PreCheckActivity.class, "产前检查");
        assertOpens(PreScreeningActivity.class, "产前筛查");
        assertOpens(HomeSubPreDiagnosisActivity.class, "诊前申报");
    }
}
