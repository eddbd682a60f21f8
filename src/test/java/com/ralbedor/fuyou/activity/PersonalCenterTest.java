/*
 * Tests the personal centre as the main menu's head opens it: each row starts its screen, back
 * finishes the centre, and logout clears the session and sends the user to login. The fields keep
 * the main screen and the centre so the tests can check which of them finish.
 */
package com.ralbedor.fuyou.activity;

import android.widget.TextView;

import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.HealthRecord.HealthRecordActivity;
import com.ralbedor.fuyou.activity.pregnancyStep.BaseInfoOnlyShowActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class PersonalCenterTest extends AppTestBase {

    /**
     * Kept so logout can be shown to finish the main screen as well.
     */
    private MainActivity mMain;
    private PersonalCenterActivity mCentre;

    /** The personal centre as the menu's head opens it. */
    private void openCentre() throws Exception {
        signIn("lihua");
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        mMain.findViewById(R.id.menu_head).performClick();
        mCentre = open(PersonalCenterActivity.class);
    }

    private void tap(int id) {
        mCentre.findViewById(id).performClick();
    }

    @Test
    public void headerAndRows() throws Exception {
        openCentre();
        assertEquals("李华", ((TextView) mCentre.findViewById(R.id.user_name)).getText().toString());
        assertEquals("13800000001", ((TextView) mCentre.findViewById(R.id.user_phone)).getText().toString());
        tap(R.id.idinfo_root);
        // getNextStartedActivity takes started intents one at a time in order, so each wait
        // consumes the intent its tap produced and checks its class; the started screens are never
        // built.
        waitForStarted(BaseInfoOnlyShowActivity.class);
        tap(R.id.bind_mobile_root);
        waitForStarted(BindMobileActivity.class);
        tap(R.id.realname_auth_root);
        waitForStarted(RealnameAuthActivity.class);
        tap(R.id.sys_setting_root);
        waitForStarted(SystemSettingActivity.class);
        tap(R.id.aboutus_root);
        waitForStarted(AboutUsActivity.class);
        tap(R.id.archive_root);
        waitForStarted(HealthRecordActivity.class);
        tap(R.id.report_root);
        waitForStarted(ReportListActivity.class);
        tap(R.id.msg_root);
        waitForStarted(MessageListActivity.class);
        tap(R.id.actionbar_back);
        assertTrue(mCentre.isFinishing());
    }

    @Test
    public void logoutClosesCentreAndMain() throws Exception {
        openCentre();
        tap(R.id.logout);
        waitForStarted(LoginActivity.class);
        assertTrue(mCentre.isFinishing());
        assertTrue(mMain.isFinishing());
        // Logout sets token and password to empty strings and leaves a user info with no real
        // name.
        assertEquals("", app.getToken());
        assertEquals("", app.getPassword());
        assertNull(app.getUserInfoBean().U_REALNAME);

        // A splash screen started after logout goes to login, so no session remains for it to
        // resume.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStarted(LoginActivity.class);
    }
}
