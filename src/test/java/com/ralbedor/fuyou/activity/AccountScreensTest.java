/*
 * Signs in the seeded user and drives the account screens directly, each one built by start with
 * an empty intent. Checks read view text, toggle state and dialog visibility, along with the app's
 * stored preferences, the cache directory's contents and the fragments the health record's tabs
 * create.
 */
package com.ralbedor.fuyou.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.HealthRecord.HealthRecordActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountScreensTest extends AppTestBase {

    /**
     * Runs the activity through its setup lifecycle with an empty intent, so what each screen
     * shows here comes from the stored session rather than from extras.
     */
    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls, new Intent()).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void settingsStoreNotificationClearCacheAndShowVersion() throws Exception {
        signIn("lihua");
        SystemSettingActivity settings = start(SystemSettingActivity.class);
        assertEquals("1.0", text(settings, R.id.versionName));
        ToggleButton toggle = (ToggleButton) settings.findViewById(R.id.isShowNotification);
        // Notifications start enabled, and a single click turns the stored flag off.
        assertTrue(toggle.isChecked());
        toggle.performClick();
        assertFalse(app.getIsShowNotification());
        // A second settings screen reads the flag back, showing it was saved and not only held by
        // the first screen's toggle.
        assertFalse(((ToggleButton) start(SystemSettingActivity.class).findViewById(R.id.isShowNotification)).isChecked());

        // A nested folder holding a file, plus a loose file, checks that clearing removes
        // subdirectories as well as top-level files.
        File sub = new File(app.getCachePath(), "pictures");
        assertTrue(sub.mkdirs());
        assertTrue(new File(sub, "a.png").createNewFile());
        assertTrue(new File(app.getCachePath(), "b.txt").createNewFile());
        settings.findViewById(R.id.clearCache).performClick();
        // list() returns an array only for a directory that exists, so the directory remains but
        // is empty.
        assertEquals(0, new File(app.getCachePath()).list().length);
    }

    @Test
    public void idInfoAboutAndBindMobileShowTheUser() throws Exception {
        signIn("lihua");
        IDInfoActivity idInfo = start(IDInfoActivity.class);
        assertEquals("李华", text(idInfo, R.id.realname));
        // Expected values are the seeded user's fields on the test server.
        assertEquals("1992-03-07", text(idInfo, R.id.date));
        assertEquals("版本 1.0", text(start(AboutUsActivity.class), R.id.versionName));
        BindMobileActivity bind = start(BindMobileActivity.class);
        assertEquals("13800000001", text(bind, R.id.user_phone));
        bind.findViewById(R.id.actionbar_back).performClick();
        assertTrue(bind.isFinishing());
    }

    @Test
    public void realnamePhotoDialogMessagesRecordTabsAndReports() throws Exception {
        signIn("lihua");
        RealnameAuthActivity realname = start(RealnameAuthActivity.class);
        realname.findViewById(R.id.image_front).performClick();
        // The front photo's picker dialog must close on cancel, and the back photo must open one
        // as well.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.action_cancel).performClick();
        assertFalse(dialog.isShowing());
        realname.findViewById(R.id.image_back).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Nothing is seeded for this user, so both lists show their empty view.
        assertTrue(start(MessageListActivity.class).findViewById(R.id.loading_message_empty).isShown());
        assertTrue(start(ReportListActivity.class).findViewById(R.id.loading_message_empty).isShown());

        final HealthRecordActivity record = start(HealthRecordActivity.class);
        // The record's tab strip is a scroll view whose first child holds the tabs, the layout
        // PagerSlidingTabStrip uses.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) record.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        assertEquals("随访表", ((TextView) tabs.getChildAt(1)).getText().toString());
        // Selecting the last tab gives its page a view, so the check below can find all three
        // pages.
        tabs.getChildAt(2).performClick();
        // Passes once three fragments each have a view with the empty message, meaning every tab
        // loaded and found nothing.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                int shown = 0;
                for (Fragment f : record.getSupportFragmentManager().getFragments()) {
                    View v = f.getView();
                    shown += v != null && v.findViewById(R.id.loading_message_empty) != null ? 1 : 0;
                }
                return shown == 3;
            }
        });
    }
}
