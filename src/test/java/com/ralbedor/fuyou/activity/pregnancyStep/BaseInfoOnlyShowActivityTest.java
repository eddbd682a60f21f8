/*
 * Tests the read-only base-information list. For a user with a record, the test runs the
 * SearchPregnancyRecord lookup through HygieneApi itself and stores RstData with
 * app.setPregnancyRecord before opening the screen. It then checks the birth-date row. A user with
 * no record, and a record whose GetPregnantPre reply is an empty array, must both lead to the
 * empty-state message.
 */
package com.ralbedor.fuyou.activity.pregnancyStep;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ralbedor.fuyou.AppTestBase;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.api.HygieneApi;
import com.ralbedor.fuyou.bean.CommonReportBean;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import stubserver.Json;

import static org.junit.Assert.assertEquals;

public class BaseInfoOnlyShowActivityTest extends AppTestBase {

    /** The user's record lookup as the home page and menu run it: the reply of SearchPregnancyRecord. */
    private CommonResponse searchPregnancyRecord() throws Exception {
        // A one-element array lets the callback hand the reply back to this thread.
        final CommonResponse[] reply = new CommonResponse[1];
        new HygieneApi(app, new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // Concatenating with "" turns the result into its string form before parsing.
                reply[0] = JSONUtils.fromJson(responseInfo.result + "", CommonResponse.class);
            }

            @Override
            public void onFailure(HttpException e, String s) {
            }
        }).SearchPregnancyRecord(app.getUserInfoBean().U_REALNAME);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return reply[0] != null;
            }
        });
        return reply[0];
    }

    private BaseInfoOnlyShowActivity openView() {
        Intent intent = new Intent(app, BaseInfoOnlyShowActivity.class).putExtras(new Bundle());
        return Robolectric.buildActivity(BaseInfoOnlyShowActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheRecordsBaseInfo() throws Exception {
        signIn("lihua");
        // The record must be stored before the screen opens.
        app.setPregnancyRecord(searchPregnancyRecord().RstData);
        BaseInfoOnlyShowActivity view = openView();
        final ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                view.findViewById(R.id.info_list)).getRefreshableView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // More than ten rows means the entries have arrived.
                return list.getAdapter().getCount() > 10;
            }
        });
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only CommonReportBean rows are checked; the birth-date row is the one whose Key is
            // 出生日期.
            if (item instanceof CommonReportBean && "出生日期".equals(((CommonReportBean) item).Key)) {
                // The row is built afresh with no recycled view, so its value text can be read
                // directly.
                View row = list.getAdapter().getView(i, null, list);
                assertEquals("1992-03-07", ((TextView) row.findViewById(R.id.item_value_string)).getText().toString());
                return;
            }
        }
        // Reached only when no row matched.
        throw new AssertionError("no 出生日期 row");
    }

    @Test
    public void withoutRecordShowsEmptyState() throws Exception {
        signIn("wangfang");
        final BaseInfoOnlyShowActivity view = openView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View empty = view.findViewById(R.id.loading_message_empty);
                return empty != null && empty.isShown();
            }
        });
        assertEquals("暂无个人信息", ((TextView) view.findViewById(R.id.loading_message_empty)).getText().toString());
    }

    @Test
    public void recordWithNoEntriesShowsEmptyState() throws Exception {
        signIn("lihua");
        app.setPregnancyRecord(searchPregnancyRecord().RstData);
        // GetPregnantPre now answers success with an empty array, so the record exists but has no
        // entries.
        server.api("Hygiene/GetPregnantPre", req -> Json.ok(new JsonArray()));
        final BaseInfoOnlyShowActivity view = openView();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View empty = view.findViewById(R.id.loading_message_empty);
                return empty != null && empty.isShown();
            }
        });
    }
}
