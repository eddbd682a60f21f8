/*
 * Collects nine daily pregnancy measurements from text fields and submits them through OtherApi,
 * together with the current user's id and real name. Views are bound in onCreateView and unbound
 * in onDestroyView, so the fields are usable only between those two calls. Tapping commit reads
 * every field as raw text and registers a response callback before the request is issued. On a
 * "success" reply the fragment toasts, broadcasts a refresh intent and finishes. Any other reply,
 * or a transport failure, only shows a retry toast.
 */
package com.ralbedor.fuyou.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.api.OtherApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.response.CommonResponse2;

public class QuotaInputActivityFragment extends FragmentBase {

    View fragView;
    @InjectView(R.id.height)
    EditText height;
    @InjectView(R.id.weight)
    EditText weight;
    @InjectView(R.id.abdominal_circumference)
    EditText abdominalCircumference;
    @InjectView(R.id.uterus_height)
    EditText uterusHeight;
    @InjectView(R.id.fetal_movement)
    EditText fetalMovement;
    @InjectView(R.id.fetal_heart)
    EditText fetalHeart;
    @InjectView(R.id.systolic_pressure)
    EditText systolicPressure;
    @InjectView(R.id.diastolic_pressure)
    EditText diastolicPressure;
    @InjectView(R.id.blood_sugar)
    EditText bloodSugar;

    public QuotaInputActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_quota_input, container, false);
        // Binding has to follow inflation because the injector looks the views up inside fragView.
        ButterKnife.inject(this, fragView);
        return fragView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the EditText fields are null again, so addAction must not run once the
        // view is gone.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_commit})
    public void onClick(View view) {
        // Only the back and commit ids reach this method. Any other id falls through the switch
        // and nothing happens.
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_commit:
                addAction();
                break;
        }
    }

    private void addAction() {
        // Values are read as typed at click time, with no trimming or parsing. An empty field is
        // sent as an empty string.
        String heightStr = height.getText().toString();
        String weightStr = weight.getText().toString();
        String abdominal_circumferenceStr = abdominalCircumference.getText().toString();
        String uterus_heightStr = uterusHeight.getText().toString();
        String fetal_movementStr = fetalMovement.getText().toString();
        String fetal_heartStr = fetalHeart.getText().toString();
        String systolic_pressureStr = systolicPressure.getText().toString();
        String diastolic_pressureStr = diastolicPressure.getText().toString();
        String blood_sugarStr = bloodSugar.getText().toString();

        // The callback is registered here, and the request itself is made by the addDailyIndexData
        // call at the end of this method, which uses this callback.
        OtherApi api = new OtherApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // Concatenating with "" turns the result into a String. A null result becomes
                // "null", which Gson parses as JSON null, so response is null and the else branch
                // below shows the retry toast.
                CommonResponse2 response = new Gson().fromJson("" + responseInfo.result, CommonResponse2.class);
                if (response != null) {
                    // The match is exact and case-sensitive. Putting the literal first means a
                    // null message_info simply counts as failure.
                    if ("success".equals(response.message_info)) {
                        showShortToast("提交成功");
                        Intent mIntent = new Intent("com.ralbedor.fuyou.REFRESH_MAIN_SELF_MANAGER");
                        // The fragment may have been detached before the reply arrived. In that
                        // case the broadcast is skipped, but finish still runs.
                        if (getActivity() != null) {
                            getActivity().sendBroadcast(mIntent);
                        }
                        finish();
                    } else {
                        showShortToast("提交失败，请重试");
                    }
                } else {
                    showShortToast("提交失败，请重试");
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Every HTTP failure produces this same toast, and the exception and message are
                // not used.
                showShortToast("发表超时，请重试");
            }
        });

        // The user id and real name come from the application's stored user info, read at submit
        // time.
        String uid = mainApp.getUserInfoBean().U_GUID;
        String uname = mainApp.getUserInfoBean().U_REALNAME;
        api.addDailyIndexData(uid, uname, heightStr, weightStr, abdominal_circumferenceStr, uterus_heightStr, fetal_movementStr, fetal_heartStr, systolic_pressureStr, diastolic_pressureStr, blood_sugarStr);
    }
}
