/*
 * Drives the main screen's slide-out menu under Robolectric against the stub server from
 * AppTestBase. Each test signs a user in through openMenu, taps menu entries and waits for the
 * activity each one starts. mMain is the handle that tap and avatarIsServerPicture read, so
 * openMenu must run before either of them. Calling openMenu again replaces the screen under test.
 * The tests cover the header's name and mobile, the avatar changing on a broadcast, the record
 * entry's three routes, and logout clearing the session.
 */
package com.ralbedor.fuyou.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.AboutUsActivity;
import com.ralbedor.fuyou.activity.BindMobileActivity;
import com.ralbedor.fuyou.activity.HealthRecord.HealthRecordActivity;
import com.ralbedor.fuyou.activity.LoginActivity;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.activity.PersonalCenterActivity;
import com.ralbedor.fuyou.activity.RealnameAuthActivity;
import com.ralbedor.fuyou.activity.SplashActivity;
import com.ralbedor.fuyou.activity.SystemSettingActivity;
import com.ralbedor.fuyou.activity.pregnancyStep.BaseInfoActivity;
import com.ralbedor.fuyou.activity.pregnancyStep.BaseInfoOnlyShowActivity;
import com.ralbedor.fuyou.activity.qrCodeModule.QRCodeGenActivity;
import com.ralbedor.fuyou.constant.Constant;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainMenuTest extends AppTestBase {

    /**
     * Set by each openMenu call; a second call in the same test points it at a new activity.
     */
    private MainActivity mMain;

    /** The main screen with its menu open, for a signed-in user. */
    private void openMenu(String userCode) throws Exception {
        signIn(userCode);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        // toggleMenu only starts opening the menu; the wait below holds until the account name is
        // actually shown, so later taps act on an open menu.
        mMain.toggleMenu();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return mMain.findViewById(R.id.menu_account_name).isShown();
            }
        });
    }

    private void tap(int id) {
        // performClick runs the view's click listener directly, with no touch event, so the view
        // does not have to be on screen.
        mMain.findViewById(id).performClick();
    }

    /** Whether the menu's avatar shows the 64x32 picture the server serves as org1_1.png. */
    private boolean avatarIsServerPicture() {
        // Advancing the main looper by 100 ms lets main-thread tasks posted within that window run
        // before the drawable is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Drawable d = ((ImageView) mMain.findViewById(R.id.menu_account_image)).getDrawable();
        // Only a BitmapDrawable of exactly 64 by 32 pixels counts; any other drawable type or size
        // gives false.
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 64
                && ((BitmapDrawable) d).getBitmap().getHeight() == 32;
    }

    @Test
    public void menuShowsUserAndOpensEachEntry() throws Exception {
        openMenu("lihua");
        assertEquals("李华", ((TextView) mMain.findViewById(R.id.menu_account_name)).getText().toString());
        assertEquals("13800000001", ((TextView) mMain.findViewById(R.id.menu_account_mobile)).getText().toString());
        // Each tap is followed by a wait for that activity's start, so a wrong route fails at the
        // entry that caused it.
        tap(R.id.all_report);
        waitForStarted(HealthRecordActivity.class);
        tap(R.id.menu_head);
        waitForStarted(PersonalCenterActivity.class);
        tap(R.id.fun_2);
        waitForStarted(BindMobileActivity.class);
        tap(R.id.fun_3);
        waitForStarted(RealnameAuthActivity.class);
        tap(R.id.fun_4);
        waitForStarted(SystemSettingActivity.class);
        tap(R.id.fun_5);
        waitForStarted(AboutUsActivity.class);
    }

    @Test
    public void avatarChangesOnlyOnRefresh() throws Exception {
        openMenu("lihua");
        // A Gson round trip of the current user bean gives an editable JsonObject with the same
        // fields, so only U_FACE differs in what setUserInfo stores.
        JsonObject user = new Gson().fromJson(new Gson().toJson(app.getUserInfoBean()), JsonObject.class);
        user.addProperty("U_FACE", "~\\Upload\\org1_1.png");
        app.setUserInfo(user.toString());
        // The pause gives any reload set off by setUserInfo time to land; the assertion then shows
        // that storing the user alone leaves the picture unchanged.
        Thread.sleep(300);
        assertFalse(avatarIsServerPicture());
        // The refresh broadcast is what should reload the avatar; the wait passes once the 64x32
        // picture appears.
        app.sendBroadcast(new Intent(Constant.INTENT_ACTION.REFRESH_AVATAR));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return avatarIsServerPicture();
            }
        });
    }

    /** "My record" routes by the record: checked → record view, unchecked → QR code, none → entry form. */
    @Test
    public void myRecordRoutesByTheRecordsState() throws Exception {
        openMenu("lihua");
        tap(R.id.fun_1);
        waitForStarted(BaseInfoOnlyShowActivity.class);

        // Setting isChecked to false on the signed-in user's stored record, found by its OUT_ID,
        // moves the same entry from the record view to the QR screen.
        server.store.find("records", "OUT_ID", "OUT00000001").addProperty("isChecked", false);
        tap(R.id.fun_1);
        // The QR screen receives the record's code in the "info" extra.
        assertEquals("BEEP00000001", waitForStarted(QRCodeGenActivity.class).getStringExtra("info"));

        // The second user has no stored record, so the entry form opens with no extras.
        openMenu("wangfang");
        tap(R.id.fun_1);
        assertTrue(waitForStarted(BaseInfoActivity.class).getExtras().isEmpty());
    }

    @Test
    @Config(qualifiers = "h320dp")
    public void logoutFromMenu() throws Exception {
        openMenu("lihua");
        // on a small screen the entries scroll to bring the last one into view
        View logout = mMain.findViewById(R.id.fun_6);
        // getGlobalVisibleRect returns false while the entry lies outside the visible area at the
        // 320dp screen height.
        assertFalse(logout.getGlobalVisibleRect(new Rect()));
        ((ScrollView) logout.getParent().getParent()).scrollTo(0, logout.getBottom());
        assertTrue(logout.getGlobalVisibleRect(new Rect()));
        tap(R.id.fun_6);
        waitForStarted(LoginActivity.class);
        // Logout both finishes the main screen and clears the token, username and stored real
        // name.
        assertTrue(mMain.isFinishing());
        assertEquals("", app.getToken());
        assertEquals("", app.getUsername());
        assertEquals(null, app.getUserInfoBean().U_REALNAME);

        // A fresh splash launch with the session cleared also lands on the login screen.
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitForStarted(LoginActivity.class);
    }
}
