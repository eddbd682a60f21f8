/*
 * Base of the step fragments, supplying getReportList. getReportList sends a report-list request
 * and uses the reply to switch one row between a viewable state and an empty state. The request
 * carries the user's real name, the type code and the pregnancy record's OUT_ID, read through
 * mainApp from FragmentBase. The callback is created before the request is sent and holds the
 * row's three views, so the reply updates them whenever it arrives.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.api.HygieneApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.CommonReportBean;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;

import java.util.List;

/**
 * 孕产管理 共同
 */
public class PregnancyStepCommonActivityFragment extends FragmentBase {


    /**
     * targetLayout, viewTip and more are captured by the callback and used when the reply arrives.
     * typecode goes to the request unchanged.
     */
    public void getReportList(final RelativeLayout targetLayout, final TextView viewTip, final ImageView more, String typecode) {
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onSuccess(ResponseInfo<Object> objectResponseInfo) {
                LogUtils.i("getReportList--->" + objectResponseInfo.result);
                // Appending "" turns a null result into the text "null" rather than passing null
                // to the parser.
                CommonResponse response = JSONUtils.fromJson(objectResponseInfo.result + "", CommonResponse.class);
                if (response != null && response.isOK) {

                    String rstData = response.RstData;
                    Gson gson = new Gson();
                    // If RstData is null, the string "null" is parsed and Gson returns null, so
                    // the check below leaves the row as inflated.
                    List<List<CommonReportBean>> list = gson.fromJson(rstData + "", new TypeToken<List<List<CommonReportBean>>>() {
                    }.getType());

                    if (list != null) {
                        // Only the outer list's size counts. A reply of [[]] has size 1 and still
                        // enables the row with "查看", while [] disables it, shows "暂无数据" and hides
                        // the arrow.
                        if (list.size() > 0) {
                            targetLayout.setEnabled(true);
                            viewTip.setText("查看");
                            more.setVisibility(View.VISIBLE);
                        } else {
                            targetLayout.setEnabled(false);
                            viewTip.setText("暂无数据");
                            more.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // A failure is only logged, and the row keeps whatever state it already has.
                LogUtils.i("getReportList超时--->" + s);
            }
        });

        // Read at call time from mainApp, after the callback is built; the request is sent only
        // once the callback exists.
        String outid = mainApp.getPregnancyRecordBaseData().OUT_ID;
        api.GetCommonReportList(mainApp.getUserInfoBean().U_REALNAME, typecode,outid);
    }
}
