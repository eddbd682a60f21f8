/*
 * Tests the pregnancy base-information form. The first test fills it through its list, date and
 * area dialogs, saves a per-user local draft, reopens the form with the draft restored, and
 * submits it to the stub server. The record the server stores in server.store is then checked
 * field by field. The second test covers validation that must block both save and submit. The
 * third checks that a submit reply arriving after the screen is destroyed starts nothing. pickArea
 * drives the three-level area dialog by matching names.
 */
package com.ralbedor.fuyou.activity.pregnancyStep;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.qrCodeModule.QRCodeGenActivity;
import com.ralbedor.fuyou.common.cityChoose.CascadingMenuView;
import com.ralbedor.fuyou.fragment.pregnancyStep.BaseInfoActivityFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class BaseInfoActivityTest extends AppTestBase {

    private BaseInfoActivity mForm;

    /** Opens the form as the app does when the user has entered nothing yet (empty extras). */
    private void openForm() {
        Intent intent = new Intent(app, BaseInfoActivity.class).putExtras(new Bundle());
        mForm = Robolectric.buildActivity(BaseInfoActivity.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) mForm.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) mForm.findViewById(id)).setText(text);
    }

    /** Taps the area field, then the province, city and district of that name in the dialog. */
    private void pickArea(int fieldId, String... names) {
        mForm.findViewById(fieldId).performClick();
        // Idling the main looper lets the dialog appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The menu view sits somewhere inside the dialog's decor view, so it is found by a tree
        // search.
        CascadingMenuView menu = find(dialog.getWindow().getDecorView());
        for (int level = 0; level < 3; level++) {
            // Child level of the menu is taken as the list for that level, 0 to 2, each searched
            // after the previous level was tapped.
            ListView list = (ListView) menu.getChildAt(level);
            int position = 0;
            // Items are compared by their string form with the wanted name at this level.
            while (!names[level].equals(String.valueOf(list.getAdapter().getItem(position)))) {
                position++;
            }
            list.performItemClick(null, position, position);
        }
        // Idling again lets the dialog close after the third pick.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first search that returns the first CascadingMenuView in pre-order, or null when the
     * subtree has none.
     */
    private static CascadingMenuView find(View view) {
        if (view instanceof CascadingMenuView) {
            return (CascadingMenuView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CascadingMenuView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fillPickSaveDraftReopenAndSubmit() throws Exception {
        signIn("wangfang");
        openForm();
        // With no draft, the fields are filled from the signed-in user's profile, and the
        // residence area is empty.
        assertEquals("王芳", text(R.id.pName));
        assertEquals("1995-08-12", text(R.id.pBirthDay));
        assertEquals("13800000002", text(R.id.pHomeTel));
        assertEquals("", text(R.id.hkp_hkc_bSanjak));

        mForm.findViewById(R.id.pEducation).performClick();
        AlertDialog education = (AlertDialog) ShadowDialog.getLatestDialog();
        // Ticks entry 4 of the education list and confirms; the field must then read 本科.
        education.getListView().performItemClick(null, 4, 4);
        education.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("本科", text(R.id.pEducation));

        mForm.findViewById(R.id.pBirthDay).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The date dialog opens at the year of the birthday already in the field.
        assertEquals(1995, date.getDatePicker().getYear());
        // DatePicker months are zero-based, so 7 is August; the field shows "1995-8-2" without
        // zero padding.
        date.updateDate(1995, 7, 2);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1995-8-2", text(R.id.pBirthDay));

        pickArea(R.id.hkp_hkc_bSanjak, "北京市", "市辖区", "朝阳区");
        // The field shows the province, city and district names joined with no separator.
        assertEquals("北京市市辖区朝阳区", text(R.id.hkp_hkc_bSanjak));
        pickArea(R.id.czp_czc_pSanjak, "广东省", "深圳市", "南山区");
        assertEquals("广东省深圳市南山区", text(R.id.czp_czc_pSanjak));
        type(R.id.pAddress, "科技园路1号");

        mForm.findViewById(R.id.actionbar_localsave).performClick();
        // Local save shows its toast and closes the form.
        assertEquals("已保存在本地，请提交后前去医院进行建档确认", ShadowToast.getTextOfLatestToast());
        assertTrue(mForm.isFinishing());

        // Reopening with the same empty extras must bring back the draft, including the edited
        // birthday, rather than the profile values.
        openForm();
        assertEquals("本科", text(R.id.pEducation));
        assertEquals("1995-8-2", text(R.id.pBirthDay));
        assertEquals("广东省深圳市南山区", text(R.id.czp_czc_pSanjak));
        assertEquals("科技园路1号", text(R.id.pAddress));

        mForm.findViewById(R.id.submit).performClick();
        // Submitting opens the QR code screen; its "info" extra must be the stored record's
        // BEEP_SID.
        Intent qr = waitForStarted(QRCodeGenActivity.class);
        JsonObject user = server.store.find("users", "U_CODE", "wangfang");
        // The record is found through the user's U_GUID, since records are keyed by it rather than
        // by the login name.
        JsonObject record = server.store.find("records", "U_GUID", Json.str(user, "U_GUID"));
        assertEquals(Json.str(record, "BEEP_SID"), qr.getStringExtra("info"));
        // A just-submitted record has isChecked set to false.
        assertFalse(record.get("isChecked").getAsBoolean());
        JsonObject baseInfo = record.getAsJsonObject("BaseInfo");
        assertEquals("王芳", Json.str(baseInfo, "pName"));
        // Each area pick is stored as separate fields: hkp holds the province, bSanjak the
        // district, czc the city.
        assertEquals("北京市", Json.str(baseInfo, "hkp"));
        assertEquals("朝阳区", Json.str(baseInfo, "bSanjak"));
        assertEquals("深圳市", Json.str(baseInfo, "czc"));
        assertEquals("本科", Json.str(baseInfo, "pEducation"));
        assertTrue(mForm.isFinishing());
    }

    @Test
    public void emptyNameOrOverlongAddressSendsNothing() throws Exception {
        signIn("wangfang");
        openForm();
        type(R.id.pName, "");
        mForm.findViewById(R.id.actionbar_localsave).performClick();
        assertEquals("请填写孕妇姓名", ShadowToast.getTextOfLatestToast());
        mForm.findViewById(R.id.submit).performClick();
        // An empty name blocks local save and submit with the same toast.
        assertEquals("请填写孕妇姓名", ShadowToast.getTextOfLatestToast());

        type(R.id.pName, "王芳");
        // Twenty-one characters, which the form must reject as too long.
        String tooLong = "一二三四五六七八九十一二三四五六七八九十一";
        type(R.id.pAddress, tooLong);
        mForm.findViewById(R.id.submit).performClick();
        assertEquals("地址输入文本过长，请重新输入", ShadowToast.getTextOfLatestToast());
        // Each long field is cleared before the next is filled, so every toast names the field
        // under test.
        type(R.id.pAddress, "");
        type(R.id.oSanjak, tooLong);
        mForm.findViewById(R.id.submit).performClick();
        assertEquals("户口街地址输入文本过长，请重新输入", ShadowToast.getTextOfLatestToast());
        type(R.id.oSanjak, "");
        type(R.id.pStreet, tooLong);
        mForm.findViewById(R.id.submit).performClick();
        assertEquals("常住街地址输入文本过长，请重新输入", ShadowToast.getTextOfLatestToast());

        // Gives any request that slipped through time to reach the server before the checks below.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(mForm.isFinishing());
        // No draft was written under this user's key.
        assertEquals("", app.getPreference("wangfang_baseInfoLocalTemp"));
        // The records table still holds a single row, so no submit reached the server.
        assertEquals(1, server.store.table("records").size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void successThatComesAfterLeavingIsTakenQuietly() throws Exception {
        signIn("wangfang");
        final CountDownLatch leave = new CountDownLatch(1);
        // The handler blocks until the latch opens, or for at most 10 seconds, so the reply comes
        // back only after both screens are gone.
        server.api("Hygiene/PerEnteringMessage", req -> {
            leave.await(10, TimeUnit.SECONDS);
            return Json.ok("BEEP0001");
        });
        ActivityController<BaseInfoActivity> form = Robolectric.buildActivity(BaseInfoActivity.class,
                new Intent(app, BaseInfoActivity.class).putExtras(new Bundle())).setup();
        form.get().findViewById(R.id.submit).performClick();
        // the same form without local save
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // The fragment is built with an empty bundle, as the form is, and commitNow attaches it at
        // once so getView is ready.
        BaseInfoActivityFragment plain = BaseInfoActivityFragment.getInstance(new Bundle());
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, plain).commitNow();
        plain.getView().findViewById(R.id.submit).performClick();

        form.pause().stop().destroy();
        host.pause().stop().destroy();
        // Both screens are destroyed before the server may answer their submits.
        leave.countDown();
        waitForReplies();
        // Late successes must start no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
