/*
 * Checks the first-check form at both ends of its data. The first test passes the base info in,
 * ticks two boxes, fills two fields and submits. It then finds the record the stub server stored
 * for the signed-in user and checks that it holds both the base info and the form values, with
 * each checkbox stored as "1" or "0". It also checks that the QR screen opens with the record's
 * BEEP_SID and that the form closes. The second test opens the form with a stored first-check
 * request that has only its height set, and checks that every other field shown stays empty.
 */
package com.ralbedor.fuyou.activity.pregnancyStep;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.qrCodeModule.QRCodeGenActivity;
import com.ralbedor.fuyou.bean.request.PerEnteringPregnancyRecordBaseInfoRequest;
import com.ralbedor.fuyou.bean.request.PerEnteringPregnantPreFirstRequest;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PreFirstActivityTest extends AppTestBase {

    @Test
    public void firstCheckIsSubmittedWithTheBaseInfo() throws Exception {
        signIn("wangfang");
        PerEnteringPregnancyRecordBaseInfoRequest baseInfo = new PerEnteringPregnancyRecordBaseInfoRequest();
        baseInfo.pName = "王芳";
        baseInfo.pEducation = "硕士";
        // The extra's key is the request class's simple name, the same key the second test uses
        // for the stored first-check request.
        Intent intent = new Intent(app, PreFirstActivity.class)
                .putExtra(PerEnteringPregnancyRecordBaseInfoRequest.class.getSimpleName(), baseInfo);
        PreFirstActivity form = Robolectric.buildActivity(PreFirstActivity.class, intent).setup().get();
        ((CheckBox) form.findViewById(R.id.pPastAnemia)).setChecked(true);
        ((CheckBox) form.findViewById(R.id.Nausea)).setChecked(true);
        ((EditText) form.findViewById(R.id.pHeight)).setText("160");
        ((EditText) form.findViewById(R.id.PreWeek)).setText("10");
        // Submitting sends the form together with the base info passed in above; nothing is stored
        // before this click.
        form.findViewById(R.id.submit).performClick();

        // Continues only once the QR screen's intent has been started, so the stored record is
        // read after the submission.
        Intent qr = waitForStarted(QRCodeGenActivity.class);
        // The record is looked up by the signed-in user's U_GUID, which shows that the submission
        // was tied to that user.
        JsonObject record = server.store.find("records", "U_GUID", app.getUserInfoBean().U_GUID);
        // The QR screen must receive the record's BEEP_SID as its info extra.
        assertEquals(Json.str(record, "BEEP_SID"), qr.getStringExtra("info"));
        JsonObject stored = record.getAsJsonObject("BaseInfo");
        assertEquals("王芳", Json.str(stored, "pName"));
        assertEquals("硕士", Json.str(stored, "pEducation"));
        JsonObject preFirst = record.getAsJsonObject("PreFirst");
        // A ticked box is stored as "1"; pPastHeart was never touched, so "0" shows an unticked
        // box is stored explicitly rather than left out.
        assertEquals("1", Json.str(preFirst, "pPastAnemia"));
        assertEquals("0", Json.str(preFirst, "pPastHeart"));
        assertEquals("1", Json.str(preFirst, "Nausea"));
        assertEquals("160", Json.str(preFirst, "pHeight"));
        assertEquals("10", Json.str(preFirst, "PreWeek"));
        // The form finishes itself once the QR screen starts.
        assertTrue(form.isFinishing());
    }

    @Test
    public void unsetFieldsOfAStoredFirstCheckShowEmpty() {
        signIn("wangfang");
        PerEnteringPregnantPreFirstRequest stored = new PerEnteringPregnantPreFirstRequest();
        stored.pHeight = "160";
        Intent intent = new Intent(app, PreFirstActivity.class)
                .putExtra(PerEnteringPregnantPreFirstRequest.class.getSimpleName(), stored);
        PreFirstActivity form = Robolectric.buildActivity(PreFirstActivity.class, intent).setup().get();
        // The one set field must be shown as given.
        assertEquals("160", ((EditText) form.findViewById(R.id.pHeight)).getText().toString());
        // These fields were never set on the stored request, and each must show an empty string.
        for (int id : new int[]{R.id.pPastOther, R.id.pAvoirdupois, R.id.MenstrualCycle, R.id.PreWeek}) {
            assertEquals("", ((EditText) form.findViewById(id)).getText().toString());
        }
    }
}
