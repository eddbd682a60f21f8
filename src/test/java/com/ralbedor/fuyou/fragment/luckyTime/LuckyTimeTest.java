/*
 * Tests the diary screen, LuckyTimeActivity, and its editor, LuckyTimeTextActivity, against the
 * test server's "pregnant_time" table. openDiary starts the screen with a week count, extra days
 * and a birth flag as extras. The header, list paging, deletion, failed loading, empty-field
 * checks and picture publishing are then checked through views, toasts and stored rows. Publishing
 * with a picture walks the gallery-pick and crop intents by hand and writes the cropped file
 * itself, then downloads the stored image to compare bytes. The row helpers skip header views, so
 * indexes count data rows only.
 */
package com.ralbedor.fuyou.fragment.luckyTime;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.luckyTime.LuckyTimeActivity;
import com.ralbedor.fuyou.activity.luckyTime.LuckyTimeTextActivity;
import com.ralbedor.fuyou.constant.Constant;
import com.ralbedor.fuyou.fragment.MainSelfManagerTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LuckyTimeTest extends AppTestBase {

    /**
     * Set by openDiary; row, rowText and waitForCount read these fields, so openDiary must run
     * first.
     */
    private LuckyTimeActivity mDiary;
    private ListView mList;

    private LuckyTimeActivity openDiary(int weekCount, int tempDays, boolean isBirthed) {
        Bundle extras = new Bundle();
        extras.putInt("weekCount", weekCount);
        extras.putInt("tempDays", tempDays);
        extras.putBoolean("isBirthed", isBirthed);
        mDiary = Robolectric.buildActivity(LuckyTimeActivity.class,
                new Intent(app, LuckyTimeActivity.class).putExtras(extras)).setup().get();
        // Keeps the inner ListView of the pull-to-refresh view, which holds the adapter and its
        // header views.
        mList = ((PullToRefreshListView) mDiary.findViewById(R.id.luckytime_ptr)).getRefreshableView();
        return mDiary;
    }

    private String text(int id) {
        return ((TextView) mDiary.findViewById(id)).getText().toString();
    }

    /**
     * Seeds entries 1 to count for LIHUA by editing each row the shared helper returns. The list
     * later shows these titles, so the test relies on that row being the stored one.
     */
    private void addEntries(int count) {
        for (int n = 1; n <= count; n++) {
            JsonObject row = MainSelfManagerTest.entry(server.store, "pregnant_time", MainSelfManagerTest.LIHUA, n);
            row.addProperty("title", "标题" + n);
            row.addProperty("content", "内容" + n);
            // An empty image name marks an entry without a picture.
            row.addProperty("img_name", "");
        }
    }

    @Test
    public void headerListPagingAndDelete() throws Exception {
        addEntries(11);
        signIn("lihua");
        openDiary(12, 3, false);
        assertEquals(new SimpleDateFormat("MM月dd日").format(new Date()), text(R.id.todayTV));
        // Worked example: the count runs to week 40, or 280 days. Week 12 plus 3 days is 87 days,
        // which leaves 193.
        assertEquals("第12孕周+3天", text(R.id.weekCountTV));
        assertEquals("193天", text(R.id.restTimeTV));

        // The first page holds 10 entries, newest first, so entry 11 leads and entry 1 waits for
        // the next page.
        waitForCount(10);
        assertEquals("标题11", rowText(0, R.id.title));
        PullToRefreshListView ptr = (PullToRefreshListView) mDiary.findViewById(R.id.luckytime_ptr);
        // Pulling up loads the eleventh entry; pulling down reloads only page one, which drops the
        // list back to 10 rows.
        MainSelfManagerTest.pull(ptr, true);
        waitForCount(11);
        MainSelfManagerTest.pull(ptr, false);
        waitForCount(10);

        // Deleting the top row needs a confirmation. The row then leaves the list, leaving 9
        // shown, while 10 of the 11 entries remain stored.
        row(0).findViewById(R.id.delete).performClick();
        MainSelfManagerTest.confirmDialog();
        waitForToast("删除成功");
        waitForCount(9);
        assertEquals("标题10", rowText(0, R.id.title));
        assertEquals(10, server.store.findAll("pregnant_time", "user_id", MainSelfManagerTest.LIHUA).size());
    }

    @Test
    public void failedPullUpAsksForTheSamePageAgain() throws Exception {
        addEntries(11);
        signIn("lihua");
        openDiary(12, 3, false);
        waitForCount(10);
        PullToRefreshListView ptr = (PullToRefreshListView) mDiary.findViewById(R.id.luckytime_ptr);
        // Points the second base URL at a loopback port with nothing listening, so the pull-up
        // request fails.
        app.setPreference(Constant.LOCAL.BASE_URL2, "http://127.0.0.1:1/"); // the network drops
        MainSelfManagerTest.pull(ptr, true);
        // Waits for the failed request to finish before the real address is restored.
        waitForReplies();
        app.setPreference(Constant.LOCAL.BASE_URL2, server.baseUrl2());
        MainSelfManagerTest.pull(ptr, true);
        waitForCount(11);
        // The retry returns the eleventh entry at index 10, which shows the failed pull did not
        // advance the page.
        assertEquals("标题1", rowText(10, R.id.title));
    }

    @Test
    public void daysLeftFollowsWeekAndBirth() throws Exception {
        signIn("lihua");
        openDiary(40, 0, false);
        // Week 40 with no extra days leaves 0 days. Week 41 plus 2 would go below zero but still
        // shows 0, and after birth the header shows the postpartum label with 0 days whatever the
        // week.
        assertEquals("第40孕周", text(R.id.weekCountTV));
        assertEquals("0天", text(R.id.restTimeTV));
        openDiary(41, 2, false);
        assertEquals("0天", text(R.id.restTimeTV));
        openDiary(20, 1, true);
        assertEquals("产后阶段", text(R.id.weekCountTV));
        assertEquals("0天", text(R.id.restTimeTV));
    }

    /**
     * Opens the editor from the diary's record button and returns the started editor.
     */
    private LuckyTimeTextActivity openEditor() throws Exception {
        mDiary.findViewById(R.id.tvRecord).performClick();
        return open(LuckyTimeTextActivity.class);
    }

    private void fill(Activity editor, String title, String content) {
        ((EditText) editor.findViewById(R.id.title)).setText(title);
        ((EditText) editor.findViewById(R.id.content)).setText(content);
    }

    @Test
    public void emptyTitleOrContentSendsNothing() throws Exception {
        signIn("lihua");
        openDiary(12, 0, false);
        LuckyTimeTextActivity editor = openEditor();
        // Each missing field gets its own toast. Nothing reaches the store, and the editor stays
        // open for correction.
        fill(editor, "", "内容");
        editor.findViewById(R.id.actionbar_publish).performClick();
        waitForToast("请填写标题后提交");
        fill(editor, "标题", "");
        editor.findViewById(R.id.actionbar_publish).performClick();
        waitForToast("请填写内容后提交");
        assertTrue(server.store.table("pregnant_time").isEmpty());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void publishWithoutAndWithPicture() throws Exception {
        signIn("lihua");
        openDiary(12, 0, false);

        LuckyTimeTextActivity editor = openEditor();
        fill(editor, "第一次胎动", "今天感到宝宝在动");
        // Without a picture, the entry is stored with an empty image name, and the editor
        // finishes.
        editor.findViewById(R.id.actionbar_publish).performClick();
        waitForToast("发表成功");
        assertTrue(editor.isFinishing());
        waitForCount(1);
        assertEquals("第一次胎动", rowText(0, R.id.title));
        assertEquals("", server.store.table("pregnant_time").get(0).get("img_name").getAsString());

        // The gallery hands back a picture, then the crop writes its result where it was asked to.
        editor = openEditor();
        fill(editor, "B超", "第一张照片");
        ShadowToast.reset();
        // The add button opens a chooser dialog, whose second option starts a gallery pick for a
        // result.
        editor.findViewById(R.id.add_pic).performClick();
        AlertDialog choose = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        choose.getWindow().findViewById(R.id.tv_content2).performClick();
        ShadowActivity shadow = shadowOf(editor);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick result carries a content URI. The editor answers with a crop request whose
        // "output" extra names the file to write.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // Plays the crop app's part by writing the bytes to that file. The crop result comes back
        // with no data, so the picture can only come from the file.
        File output = new File(((Uri) crop.getParcelableExtra("output")).getPath());
        try (FileOutputStream out = new FileOutputStream(output)) {
            out.write(picture);
        }
        shadow.receiveResult(crop, Activity.RESULT_OK, null);
        editor.findViewById(R.id.actionbar_publish).performClick();
        waitForToast("发表成功");

        waitForCount(2); // reloaded through REFRESH_LUCKY_TIME
        assertEquals("B超", rowText(0, R.id.title));
        // The new row shows its picture view. The stored image name is a path under the second
        // base URL, and its content equals the bytes written.
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.pic).getVisibility());
        List<JsonObject> stored = server.store.findAll("pregnant_time", "title", "B超");
        String path = stored.get(0).get("img_name").getAsString();
        assertTrue(Arrays.equals(picture, fetch(server.baseUrl2() + path)));
    }

    @Test
    public void croppedPictureIsPostedAfterTheEditorWasRecreated() throws Exception {
        signIn("lihua");
        // The editor runs on its own here, without the diary behind it.
        ActivityController<LuckyTimeTextActivity> editor = Robolectric.buildActivity(LuckyTimeTextActivity.class).setup();
        editor.get().findViewById(R.id.add_pic).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getWindow().findViewById(R.id.tv_content2).performClick();
        Intent pick = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
        shadowOf(editor.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(editor.get()).getNextStartedActivityForResult().intent;
        byte[] picture = {(byte) 0x89, 'P', 'N', 'G', 4, 5, 6};
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra("output")).getPath())) {
            out.write(picture);
        }
        // the system drops the editor while the crop screen is open
        editor.recreate();
        // The crop result reaches the new instance, which must still find the output file chosen
        // by the old one for the posted bytes to match.
        shadowOf(editor.get()).receiveResult(crop, Activity.RESULT_OK, null);
        fill(editor.get(), "B超", "裁剪后的照片");
        editor.get().findViewById(R.id.actionbar_publish).performClick();
        waitForToast("发表成功");
        String path = server.store.findAll("pregnant_time", "title", "B超").get(0).get("img_name").getAsString();
        assertTrue(Arrays.equals(picture, fetch(server.baseUrl2() + path)));
    }

    /**
     * Downloads a URL in full: read returns -1 at the end of the stream, which ends the loop, and
     * each chunk is copied up to the length read.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * Turns a data index into an adapter position by skipping the header views, then builds that
     * row's view fresh.
     */
    private View row(int index) {
        return mList.getAdapter().getView(index + mList.getHeaderViewsCount(), null, mList);
    }

    private String rowText(int index, int id) {
        return ((TextView) row(index).findViewById(id)).getText().toString();
    }

    /**
     * Counts data rows only, leaving out headers and footers, and polls because loading is
     * asynchronous.
     */
    private void waitForCount(final int count) throws Exception {
        waitUntil(() -> mList.getAdapter().getCount() - mList.getHeaderViewsCount() - mList.getFooterViewsCount() == count);
    }
}
