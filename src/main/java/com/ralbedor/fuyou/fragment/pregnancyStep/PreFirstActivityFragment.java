/*
 * Fragment form for a pregnancy first-visit record. It reads a base-info request and a first-visit
 * request from its arguments, and if the latter exists it copies that request into the checkboxes
 * and text fields. On submit it builds a new first-visit request from the widgets, wraps it with
 * the unchanged base info, and posts both through HygieneApi. When the reply parses and reports
 * OK, it opens QRCodeGenActivity with the reply data and calls finish. The last-birth-date row
 * opens a date picker that writes the chosen date back into the same text field that submit reads.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.qrCodeModule.QRCodeGenActivity;
import com.ralbedor.fuyou.api.HygieneApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.request.PerEnteringMessageRequest;
import com.ralbedor.fuyou.bean.request.PerEnteringPregnancyRecordBaseInfoRequest;
import com.ralbedor.fuyou.bean.request.PerEnteringPregnantPreFirstRequest;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.utils.JSONUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PreFirstActivityFragment extends FragmentBase {
    /**
     * Holds the prefill from the arguments until submitAllInfo replaces it with a fresh object
     * built from the widgets.
     */
    PerEnteringPregnantPreFirstRequest firstRequest;
    /**
     * Base info, never edited here; it goes into the outgoing message as BaseInfo exactly as it
     * arrived, null included.
     */
    PerEnteringPregnancyRecordBaseInfoRequest request;

    /**
     * The bundle should carry the two request objects under their classes' simple names, which is
     * how onCreateView reads them back.
     */
    public static PreFirstActivityFragment getInstance(Bundle b) {
        PreFirstActivityFragment fragment = new PreFirstActivityFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * The view fields below are filled by ButterKnife.inject in onCreateView and nulled by
     * ButterKnife.reset in onDestroyView, so they are only usable while the view exists.
     */
    @InjectView(R.id.pPastHeart)
    CheckBox pPastHeart;
    @InjectView(R.id.pPastAnemia)
    CheckBox pPastAnemia;
    @InjectView(R.id.pPastHyper)
    CheckBox pPastHyper;
    @InjectView(R.id.pPastMental)
    CheckBox pPastMental;
    @InjectView(R.id.pPastNephritis)
    CheckBox pPastNephritis;
    @InjectView(R.id.pPastHepatitis)
    CheckBox pPastHepatitis;
    @InjectView(R.id.pPastTB)
    CheckBox pPastTB;
    @InjectView(R.id.pPastDiabetes)
    CheckBox pPastDiabetes;
    @InjectView(R.id.pPastBlood)
    CheckBox pPastBlood;
    @InjectView(R.id.pPastSenstive)
    CheckBox pPastSenstive;
    @InjectView(R.id.pPastOther)
    EditText pPastOther;
    @InjectView(R.id.pFHGCAilment)
    CheckBox pFHGCAilment;
    @InjectView(R.id.pHeight)
    EditText pHeight;
    @InjectView(R.id.pAvoirdupois)
    EditText pAvoirdupois;
    @InjectView(R.id.MenstrualCycle)
    EditText MenstrualCycle;
    @InjectView(R.id.LastBirthDate)
    TextView LastBirthDate;
    @InjectView(R.id.Nausea)
    CheckBox Nausea;
    @InjectView(R.id.Headache)
    CheckBox Headache;
    @InjectView(R.id.Giddiness)
    CheckBox Giddiness;
    @InjectView(R.id.Edema)
    CheckBox Edema;
    @InjectView(R.id.PreWeek)
    EditText PreWeek;
    @InjectView(R.id.cancel)
    TextView cancel;
    @InjectView(R.id.submit)
    TextView submit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pre_first, container, false);
        ButterKnife.inject(this, view);
        // The keys are the simple class names, e.g. "PerEnteringPregnantPreFirstRequest".
        // getArguments() is called without a null check, so the fragment must be built with
        // arguments, as getInstance does.
        firstRequest = (PerEnteringPregnantPreFirstRequest) getArguments().getSerializable(PerEnteringPregnantPreFirstRequest.class.getSimpleName());
        request = (PerEnteringPregnancyRecordBaseInfoRequest) getArguments().getSerializable(PerEnteringPregnancyRecordBaseInfoRequest.class.getSimpleName());
        // With no prefill the widgets keep their layout defaults.
        if (firstRequest != null) {
            LogUtils.i("获取时firstRequest---->" + firstRequest);
            bindFirstRequest();
        }
        return view;
    }

    // 释放ButterKnife对view的引用
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Back and cancel both just call finish; only submit sends anything.
     */
    @OnClick({R.id.actionbar_back, R.id.cancel, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
            case R.id.cancel:
                finish();
                break;
            case R.id.submit:
                submitAllInfo();
                break;
        }
    }

    /**
     * 绑定所有基本信息
     */
    public void bindFirstRequest() {
        // A box is checked only when the stored value is exactly "1"; "0", null or any other
        // string leaves it unchecked. submitAllInfo writes back "1"/"0", so a round trip keeps the
        // state.
        pPastHeart.setChecked("1".equals(firstRequest.pPastHeart));
        pPastAnemia.setChecked("1".equals(firstRequest.pPastAnemia));
        pPastHyper.setChecked("1".equals(firstRequest.pPastHyper));
        pPastMental.setChecked("1".equals(firstRequest.pPastMental));
        pPastNephritis.setChecked("1".equals(firstRequest.pPastNephritis));
        pPastHepatitis.setChecked("1".equals(firstRequest.pPastHepatitis));
        pPastTB.setChecked("1".equals(firstRequest.pPastTB));
        pPastDiabetes.setChecked("1".equals(firstRequest.pPastDiabetes));
        pPastBlood.setChecked("1".equals(firstRequest.pPastBlood));
        pPastSenstive.setChecked("1".equals(firstRequest.pPastSenstive));
        pPastOther.setText(firstRequest.pPastOther);
        pFHGCAilment.setChecked("1".equals(firstRequest.pFHGCAilment));
        pHeight.setText(firstRequest.pHeight);
        pAvoirdupois.setText(firstRequest.pAvoirdupois);
        MenstrualCycle.setText(firstRequest.MenstrualCycle);
        // An empty value or the literal text "null" becomes a blank field, so that word is never
        // shown and the date picker starts from today instead of trying to parse it.
        if(TextUtils.isEmpty(firstRequest.LastBirthDate)||"null".equals(firstRequest.LastBirthDate)){
            LastBirthDate.setText("");
        }else {
            LastBirthDate.setText(firstRequest.LastBirthDate);
        }

        Nausea.setChecked("1".equals(firstRequest.Nausea));
        Headache.setChecked("1".equals(firstRequest.Headache));
        Giddiness.setChecked("1".equals(firstRequest.Giddiness));
        Edema.setChecked("1".equals(firstRequest.Edema));
        PreWeek.setText(firstRequest.PreWeek);
    }

    /**
     * 提交所有需要提交的信息
     */
    public void submitAllInfo() {
        // A new object, so any field of the incoming prefill that has no widget here keeps the
        // class's default rather than the prefilled value.
        firstRequest = new PerEnteringPregnantPreFirstRequest();
        firstRequest.pPastHeart = pPastHeart.isChecked() ? "1" : "0";
        firstRequest.pPastAnemia = pPastAnemia.isChecked() ? "1" : "0";
        firstRequest.pPastHyper = pPastHyper.isChecked() ? "1" : "0";
        firstRequest.pPastMental = pPastMental.isChecked() ? "1" : "0";
        firstRequest.pPastNephritis = pPastNephritis.isChecked() ? "1" : "0";
        firstRequest.pPastHepatitis = pPastHepatitis.isChecked() ? "1" : "0";
        firstRequest.pPastTB = pPastTB.isChecked() ? "1" : "0";
        firstRequest.pPastDiabetes = pPastDiabetes.isChecked() ? "1" : "0";
        firstRequest.pPastBlood = pPastBlood.isChecked() ? "1" : "0";
        firstRequest.pPastSenstive = pPastSenstive.isChecked() ? "1" : "0";
        // Text fields are sent as typed, with no trimming or validation; an empty field is sent as
        // an empty string.
        firstRequest.pPastOther = pPastOther.getText().toString();
        firstRequest.pFHGCAilment = pFHGCAilment.isChecked() ? "1" : "0";
        firstRequest.pHeight = pHeight.getText().toString();
        firstRequest.pAvoirdupois = pAvoirdupois.getText().toString();
        firstRequest.MenstrualCycle = MenstrualCycle.getText().toString();
        // The date is sent as it appears on screen: either the prefill text or year-month-day
        // without zero padding from the picker.
        firstRequest.LastBirthDate = LastBirthDate.getText().toString();
        firstRequest.Nausea = Nausea.isChecked() ? "1" : "0";
        firstRequest.Headache = Headache.isChecked() ? "1" : "0";
        firstRequest.Giddiness = Giddiness.isChecked() ? "1" : "0";
        firstRequest.Edema = Edema.isChecked() ? "1" : "0";
        firstRequest.PreWeek = PreWeek.getText().toString();
        LogUtils.i("提交时firstRequest---->" + firstRequest);

        PerEnteringMessageRequest allRequest = new PerEnteringMessageRequest();
        allRequest.BaseInfo = request;
        allRequest.PreFirst = firstRequest;
        // The callback runs when the response arrives, which may be after the user has left the
        // screen.
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // A detached fragment has no activity, so the handler stops here instead of
                // building an Intent or toast against null.
                if (getActivity() == null) {
                    return;
                }
                LogUtils.i("提交接口----->" + responseInfo.result);
                // Appending "" turns the result into a String (a null result becomes "null"); if
                // parsing yields null, nothing further happens.
                CommonResponse response = JSONUtils.fromJson(responseInfo.result + "", CommonResponse.class);
                if (response != null) {
                    LogUtils.i("PerEnteringMessage---->" + response);
                    // A reply that parses but is not OK is only logged, with no message to the
                    // user, and the form stays open.
                    if (response.isOK) {
                        String rstData = response.RstData;
                        Intent mIntent = new Intent(getActivity(), QRCodeGenActivity.class);
                        Bundle b = new Bundle();
                        // RstData is handed on under the "info" key; the fragment then finishes,
                        // so back does not return to the submitted form.
                        b.putString("info", rstData);
                        mIntent.putExtras(b);
                        startActivity(mIntent);
                        finish();
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("提交接口----->" + s);
                showShortToast("提交数据超时");
            }
        });
        api.PerEnteringMessage(allRequest);
    }

    @OnClick(R.id.LastBirthDate)
    public void onLastBirthDateClick() {
        // The picker starts from the date already in the field when it parses as yyyy-MM-dd and
        // from today otherwise. SimpleDateFormat accepts one-digit month and day when parsing, so
        // the unpadded text onDateSet writes can be read back.
        String date = LastBirthDate.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, the same convention DatePickerDialog uses for its month
        // argument, so no adjustment is needed here.
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        if (!TextUtils.isEmpty(date)) {
            try {
                // If parse throws, setTime is skipped and the year, month and day still hold
                // today's values.
                calendar.setTime(sdf.parse(date));
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DATE);

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // Adds 1 to turn the zero-based month into the calendar month for display, e.g.
                // monthOfYear 2 is shown as 3; month and day are not zero-padded.
                LastBirthDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, month, day);
        datePickerDialog.show();
    }
}
