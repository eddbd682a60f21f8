/*
 * Exercises the home page of the main screen against the stub server. Each test first seeds the
 * stored record: its last menses date, checked flag, birth flag and status fields. Then it signs
 * in and checks the card text, which screen each button opens with which extras, the avatar
 * upload, and the week notification. holdLookupUntil keeps the record lookup's reply waiting on a
 * latch, so a test can close the page or screen before the reply lands. waitForHeldLookup then
 * lets the callback run, and the test passes only if that late reply changes nothing.
 */
package com.ralbedor.fuyou.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.HomeSubAlertActivity;
import com.ralbedor.fuyou.activity.HomeSubReportActivity;
import com.ralbedor.fuyou.activity.HomeSubServiceFlowActivity;
import com.ralbedor.fuyou.activity.LoginActivity;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.activity.healthCareInformation.HealthCareInformation1Activity;
import com.ralbedor.fuyou.activity.healthCareInformation.HealthCareInformationActivity;
import com.ralbedor.fuyou.activity.luckyTime.LuckyTimeActivity;
import com.ralbedor.fuyou.activity.pregnancyStep.BaseInfoActivity;
import com.ralbedor.fuyou.activity.qrCodeModule.QRCodeGenActivity;
import com.ralbedor.fuyou.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainHomeTest extends AppTestBase {

    /**
     * Set by openMain or by the test itself; text() and tap() read the current main screen from
     * it.
     */
    private MainActivity mMain;

    /** Gives lihua's record a last menses date that many days ago. */
    private JsonObject lihuaRecordDaysAgo(int days) {
        JsonObject record = server.store.find("records", "OUT_ID", "OUT00000001");
        // The date is set that many whole days before now, so 20 * 7 + 3 = 143 days gives week 20
        // plus 3 days on the card.
        long at = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
        // Formatted as yyyy-MM-dd in the default time zone, which is the format written into the
        // seeded record.
        record.addProperty("LastMensesDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(at)));
        return record;
    }

    private MainActivity openMain(String userCode) {
        signIn(userCode);
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
        return mMain;
    }

    private String text(int id) {
        return ((TextView) mMain.findViewById(id)).getText().toString();
    }

    private void waitForText(final int id, final String text) throws Exception {
        // Polls until the view's text matches exactly.
        waitUntil(() -> text.equals(text(id)));
    }

    /**
     * Taps a home button, past the double-click guard (its last click time is static and may come
     * from another test's clock: one call and a second later the next click counts).
     */
    private void tap(int id) {
        CommonUtils.isFastDoubleClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        mMain.findViewById(id).performClick();
    }

    private List<Notification> notifications() {
        // Returns every notification posted through the shadowed NotificationManager and not yet
        // cancelled.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void checkedRecordFillsCardAndEachButtonOpensItsScreen() throws Exception {
        // 143 days ago, so the card and the flow extras should read week 20, day 3.
        lihuaRecordDaysAgo(20 * 7 + 3);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editName)).setText("lihua");
        ((EditText) login.findViewById(R.id.editPassword)).setText("123456");
        login.findViewById(R.id.loginButton).performClick();
        // Logging in through the form must lead on to the main screen.
        mMain = open(MainActivity.class);

        waitForText(R.id.currentWeek, "第20周+3");
        assertEquals("李华", text(R.id.username));
        assertEquals("孕期阶段", text(R.id.currentStepTV));
        assertEquals("[健康状态]:高危评分:5分\n[管理状态]:已管理:北京市朝阳区妇幼保健院\n[转诊状态]:未转诊", text(R.id.service_step_tip));
        // The lookup's record is kept as the app's base data.
        assertEquals("OUT00000001", app.getPregnancyRecordBaseData().OUT_ID);
        assertNull(shadowOf(app).getNextStartedActivity()); // a checked record opens nothing by itself

        tap(R.id.viewMyQRCode);
        assertEquals("BEEP00000001", waitForStarted(QRCodeGenActivity.class).getStringExtra("info"));
        tap(R.id.service_flow_root);
        Intent flow = waitForStarted(HomeSubServiceFlowActivity.class);
        // The flow gets the whole weeks and leftover days from the 143 days: 143 = 20 * 7 + 3.
        assertEquals(20, flow.getIntExtra("weekCount", -1));
        assertEquals(3, flow.getIntExtra("tempDays", -1));
        assertFalse(flow.getBooleanExtra("isBirthed", true));
        tap(R.id.pre_diagnosis_root);
        // The pre-diagnosis button opens the report screen without the treatment-only flag, and
        // the report button opens it with the flag set.
        assertFalse(waitForStarted(HomeSubReportActivity.class).getBooleanExtra("isOnlyType10And11", true));
        tap(R.id.report_root);
        Intent reports = waitForStarted(HomeSubReportActivity.class);
        assertTrue(reports.getBooleanExtra("isOnlyType10And11", false));
        assertFalse(reports.getBooleanExtra("isBirthed", true));
        tap(R.id.report_root1);
        waitForStarted(HealthCareInformation1Activity.class);
        tap(R.id.alert_root);
        waitForStarted(HealthCareInformationActivity.class);
        tap(R.id.lucky_time_root);
        Intent diary = waitForStarted(LuckyTimeActivity.class);
        assertEquals(20, diary.getIntExtra("weekCount", -1));
        assertEquals(3, diary.getIntExtra("tempDays", -1));
        tap(R.id.actionbar_openmenu);
        // The menu icon opens the sliding menu rather than a new screen.
        assertTrue(mMain.getSlidingMenu().isMenuShowing());
    }

    @Test
    public void noRecordLeadsToEntryForm() throws Exception {
        openMain("wangfang");
        // A user without a record is sent to the base-info form with an empty extras bundle, and a
        // toast is shown.
        assertTrue(waitForStarted(BaseInfoActivity.class).getExtras().isEmpty());
        assertEquals("您还未建档，快去建档吧", ShadowToast.getTextOfLatestToast());
    }

    /** Unchecked: the QR code opens by itself and the report buttons ask "去认证" first; missing values show as defaults. */
    @Test
    public void uncheckedRecordLeadsToQRCodeAndAsksBeforeReports() throws Exception {
        JsonObject record = lihuaRecordDaysAgo(100);
        // The record is unchecked and birthed, with the three status fields removed, so the card
        // must fall back to its defaults.
        record.addProperty("isChecked", false);
        record.addProperty("isBirthed", true);
        record.remove("pcCQJCgwpf");
        record.remove("IsRegUnitid");
        record.remove("Referral");
        openMain("lihua");
        assertEquals("BEEP00000001", waitForStarted(QRCodeGenActivity.class).getStringExtra("info"));
        // With the birth flag set, the stage reads as postpartum and the week is hidden.
        assertEquals("产后阶段", text(R.id.currentStepTV));
        assertEquals(View.INVISIBLE, mMain.findViewById(R.id.currentWeek).getVisibility());
        // The missing score leaves an empty number, and the two missing states show their default
        // texts.
        assertEquals("[健康状态]:高危评分:分\n[管理状态]:未管理\n[转诊状态]:无需转诊", text(R.id.service_step_tip));

        for (int id : new int[]{R.id.report_root, R.id.service_flow_root}) {
            // Clears the previous round's dialog, so the wait below cannot match a stale one.
            ShadowAlertDialog.reset();
            tap(id);
            // the lookup's progress dialog comes first; the question follows its reply
            waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
            AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("去认证", ask.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            // Nothing starts until the question is answered.
            assertNull(shadowOf(app).getNextStartedActivity());
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("BEEP00000001", waitForStarted(QRCodeGenActivity.class).getStringExtra("info"));
        }
    }

    /** Whether the image view shows the 64x32 picture org1_1.png. */
    private static boolean showsPicture(ImageView view) {
        // Lets posted image loading finish before the drawable is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Drawable d = view.getDrawable();
        // The 64x32 size is how the seeded picture is recognized.
        return d instanceof BitmapDrawable && ((BitmapDrawable) d).getBitmap().getWidth() == 64
                && ((BitmapDrawable) d).getBitmap().getHeight() == 32;
    }

    @Test
    public void avatarFromGalleryIsUploadedAndShown() throws Exception {
        openMain("lihua");
        mMain.findViewById(R.id.userIcon).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getWindow().findViewById(R.id.tv_content2).performClick();
        ShadowActivity shadow = shadowOf(mMain);
        // The first pick goes to the gallery with ACTION_PICK.
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Returning a content URI from the gallery makes the screen ask for a crop next.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        byte[] picture = readAll(getClass().getResourceAsStream("/seed/files/org1_1.png"));
        // Writes the seeded picture to the file named by the crop's output extra, standing in for
        // the crop app's result.
        try (FileOutputStream out = new FileOutputStream(new File(((Uri) crop.getParcelableExtra("output")).getPath()))) {
            out.write(picture);
        }
        // The crop returns no data intent; the screen reads the picture from the output file it
        // named.
        shadow.receiveResult(crop, Activity.RESULT_OK, null);

        final JsonObject user = server.store.find("users", "U_CODE", "lihua");
        // Waits until the server holds a face path and the app's user bean shows the same path, so
        // the upload and the local update have both finished.
        waitUntil(() -> !Json.str(user, "U_FACE").isEmpty() && Json.str(user, "U_FACE").equals(app.getUserInfoBean().U_FACE));
        String face = Json.str(user, "U_FACE");
        // The stored face is a "~/"-prefixed relative path; with the prefix stripped and the path
        // appended to the server's base URL, it must download the exact bytes that were uploaded.
        assertTrue(Arrays.equals(picture, readAll(new URL(server.baseUrl() + face.replace("~/", "")).openStream())));
        waitUntil(() -> showsPicture((ImageView) mMain.findViewById(R.id.userIcon)));
        waitUntil(() -> showsPicture((ImageView) mMain.findViewById(R.id.menu_account_image))); // by REFRESH_AVATAR
    }

    @Test
    public void firstDatedLookupNotifiesTheWeekOnlyWhenOn() throws Exception {
        lihuaRecordDaysAgo(20 * 7 + 3);
        openMain("lihua");
        waitForText(R.id.currentWeek, "第20周+3");
        tap(R.id.viewMyQRCode); // a second lookup
        waitForStarted(QRCodeGenActivity.class);
        List<Notification> shown = notifications();
        // Two lookups ran, but only one notification was posted, for week 20.
        assertEquals(1, shown.size());
        assertEquals("孕20周：系统B超", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("20到24周做系统B超（大排畸）检查。", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Sending the notification's PendingIntent opens the alert screen with the same text.
        shown.get(0).contentIntent.send();
        HomeSubAlertActivity alert = open(HomeSubAlertActivity.class);
        assertEquals("20到24周做系统B超（大排畸）检查。", ((TextView) alert.findViewById(R.id.notice_text)).getText().toString());

        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        // With notifications turned off, reopening the main screen at the same week must post
        // nothing.
        app.setIsShowNotification(false);
        openMain("lihua");
        waitForText(R.id.currentWeek, "第20周+3");
        assertTrue(notifications().isEmpty());
    }

    /**
     * The first home page in a screen other than MainActivity: a dated record fills its card; a
     * lookup answered after the page is gone changes nothing.
     */
    @Test
    public void firstHomePageElsewhereFillsItsCardAndDropsALateReply() throws Exception {
        lihuaRecordDaysAgo(20 * 7 + 3);
        signIn("lihua");
        // A plain FragmentActivity hosts the home fragment, so no MainActivity exists in this
        // test.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final MainHomeFragment home = new MainHomeFragment();
        // commitNow adds the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        final TextView week = (TextView) home.getView().findViewById(R.id.currentWeek);
        waitUntil(() -> "第20周+3".equals(week.getText().toString()));

        // The next lookup's reply is held, which lets the fragment be removed while the lookup is
        // still pending.
        CountDownLatch left = holdLookupUntil();
        home.getView().findViewById(R.id.viewMyQRCode).performClick();
        // The fragment is removed before the latch is released, so the reply reaches a page that
        // no longer exists.
        host.getSupportFragmentManager().beginTransaction().remove(home).commitNow();
        left.countDown();
        // The test passes if the late callback runs without throwing.
        waitForHeldLookup();
    }

    /** The home lookup answered after the main screen is gone (left at once) changes nothing. */
    @Test
    public void lookupAnsweredAfterTheMainScreenIsGoneIsDropped() throws Exception {
        lihuaRecordDaysAgo(20 * 7 + 3);
        // The hold is set before sign-in, so the main screen's first lookup is the one held.
        CountDownLatch left = holdLookupUntil();
        signIn("lihua");
        // The screen is created and destroyed at once, before its lookup can be answered.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        left.countDown();
        waitForHeldLookup();
        // The dropped reply must not post the week notification.
        assertTrue(notifications().isEmpty());
    }

    /**
     * Set by the stub handler when the held request arrives; JUnit makes a new test instance per
     * method, so each test starts with it false.
     */
    private final AtomicBoolean mLookupAsked = new AtomicBoolean();

    /** Holds the record lookup's reply until the returned latch is counted down. */
    private CountDownLatch holdLookupUntil() {
        final CountDownLatch latch = new CountDownLatch(1);
        final JsonObject record = server.store.find("records", "OUT_ID", "OUT00000001");
        // Registers a stub handler for the record lookup that replies with the seeded record once
        // the latch opens.
        server.api("Hygiene/SearchPregnancyRecord", req -> {
            mLookupAsked.set(true);
            // Waits at most ten seconds; if the latch is never counted down, the reply is still
            // sent after the timeout.
            latch.await(10, TimeUnit.SECONDS);
            return Json.ok(record);
        });
        return latch;
    }

    /** Waits until the held lookup is answered and its callback has run. */
    private void waitForHeldLookup() throws Exception {
        // The request must reach the server before the replies are waited for; otherwise there
        // would be no held reply to wait on.
        waitUntil(mLookupAsked::get);
        waitForReplies();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        // try-with-resources closes the given stream even when a read throws.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // For a non-empty buffer, read returns -1 only at end of stream, so the loop copies
            // every byte in chunks of up to 4096.
            for (int n; (n = input.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
