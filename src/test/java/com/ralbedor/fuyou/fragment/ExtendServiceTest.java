/*
 * Walks an extended-service product from the main page. The third product button opens its detail
 * page, which loads a bundled HTML asset. The calculator icon then opens the element screen, whose
 * third tab selects page 2, and its commit button opens the insurance calculation. The second test
 * destroys the detail screen before calling its web client's page-finished callback and checks
 * that the late call leaves the web view visible without throwing.
 */
package com.ralbedor.fuyou.fragment;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.activity.extendService.CalcInsuranceActivity;
import com.ralbedor.fuyou.activity.extendService.CalcuElementActivity;
import com.ralbedor.fuyou.activity.extendService.ExtendServiceDetailActivity;
import com.ralbedor.fuyou.test.ExtendServiceInfoBean;
import com.ralbedor.fuyou.test.TestExtendServiceInfoData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ExtendServiceTest extends AppTestBase {

    @Test
    public void productOpensItsPageThenTheElementTabsThenTheCalculation() throws Exception {
        signIn("lihua");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // showMainPage switches the main activity to the named page and returns its fragment,
        // whose view holds the product buttons.
        View page = showMainPage(main, "延伸服务").getView();

        page.findViewById(R.id.btn3).performClick();
        ExtendServiceDetailActivity detail = open(ExtendServiceDetailActivity.class);
        assertEquals("顺顺分娩保", ((TextView) detail.findViewById(R.id.actionbar_title)).getText().toString());
        WebView web = (WebView) detail.findViewById(R.id.webview);
        // The third product loads service_3.html from the app's assets; the shadow reports the
        // last URL passed to the web view.
        assertEquals("file:///android_asset/service_3.html", shadowOf(web).getLastLoadedUrl());

        detail.findViewById(R.id.actionbar_calc).performClick();
        CalcuElementActivity calc = open(CalcuElementActivity.class);
        ViewGroup strip = (ViewGroup) ((ViewGroup) calc.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, strip.getChildCount());
        assertEquals("受益人信息", ((TextView) strip.getChildAt(2)).getText().toString());
        strip.getChildAt(2).performClick();
        // Tapping the third tab must select page index 2 in the pager.
        assertEquals(2, ((android.support.v4.view.ViewPager) calc.findViewById(R.id.viewPager)).getCurrentItem());

        calc.findViewById(R.id.commit).performClick();
        // open() only has to find the calculation screen started by the commit click.
        open(CalcInsuranceActivity.class);
    }

    @Test
    public void pageThatFinishesAfterTheScreenClosedIsTakenQuietly() {
        Intent intent = new Intent(app, ExtendServiceDetailActivity.class).putExtra(
                ExtendServiceInfoBean.class.getSimpleName(), TestExtendServiceInfoData.genExtendServiceInfoData().get(2));
        ActivityController<ExtendServiceDetailActivity> detail = Robolectric.buildActivity(ExtendServiceDetailActivity.class, intent).setup();
        WebView web = (WebView) detail.get().findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The screen is destroyed first, so the page-finished callback below arrives at a closed
        // activity.
        detail.pause().stop().destroy();
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // The callback must still run without throwing and leave the web view visible.
        assertEquals(View.VISIBLE, web.getVisibility());
    }
}
