/*
 * Lets a user fill in a pregnant woman's base information and either keep it on the device or send
 * it. The form is backed by one PerEnteringPregnancyRecordBaseInfoRequest held in request. That
 * record comes from the arguments bundle, or else from a JSON copy in preferences, or else from
 * the logged-in user's profile, and bindRequest copies it onto the views. The area pickers write
 * province, city and district names straight into request, while the save and submit paths copy
 * the remaining views back into it. localSave stores the record as JSON under a per-user
 * preference key. submitBaseInfoOnly posts it through HygieneApi and, on success, opens
 * QRCodeGenActivity with the server's RstData.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.qrCodeModule.QRCodeGenActivity;
import com.ralbedor.fuyou.api.HygieneApi;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.bean.LogOnMessageBean;
import com.ralbedor.fuyou.bean.request.PerEnteringMessageRequest;
import com.ralbedor.fuyou.bean.request.PerEnteringPregnancyRecordBaseInfoRequest;
import com.ralbedor.fuyou.bean.response.CommonResponse;
import com.ralbedor.fuyou.common.cityChoose.CascadingMenuDialogFragment;
import com.ralbedor.fuyou.common.cityChoose.bean.Area;
import com.ralbedor.fuyou.common.cityChoose.db.DBhelper;
import com.ralbedor.fuyou.common.cityChoose.interfaces.CascadingMenuViewOnSelectListener;
import com.ralbedor.fuyou.utils.JSONUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 孕产妇本地保存模式基本信息
 */
public class BaseInfoLocalSaveModeActivityFragment extends FragmentBase {
    /**
     * These view fields are filled by ButterKnife.inject in onCreateView and nulled by
     * ButterKnife.reset in onDestroyView, so they are usable only between those two calls.
     */
    @InjectView(R.id.pName)
    EditText pName;
    @InjectView(R.id.pBirthDay)
    TextView pBirthDay;
    @InjectView(R.id.pOccupation)
    EditText pOccupation;
    @InjectView(R.id.pEducation)
    TextView pEducation;
    @InjectView(R.id.hkp_hkc_bSanjak)
    TextView hkpHkcBSanjak;
    @InjectView(R.id.oSanjak)
    EditText oSanjak;
    @InjectView(R.id.czp_czc_pSanjak)
    TextView czpCzcPSanjak;
    @InjectView(R.id.pStreet)
    EditText pStreet;
    @InjectView(R.id.pCommunity)
    EditText pCommunity;
    @InjectView(R.id.pAddress)
    EditText pAddress;
    @InjectView(R.id.pHomeTel)
    EditText pHomeTel;
    @InjectView(R.id.married_group)
    RadioGroup marriedGroup;
    @InjectView(R.id.isMarried)
    RadioButton isMarried;
    @InjectView(R.id.isNotMarried)
    RadioButton isNotMarried;
    @InjectView(R.id.husband_root)
    LinearLayout husbandRoot;
    @InjectView(R.id.HusbName)
    EditText HusbName;
    @InjectView(R.id.HusbBirthDate)
    TextView HusbBirthDate;
    @InjectView(R.id.HusbEducation)
    TextView HusbEducation;
    @InjectView(R.id.HusbOccupation)
    EditText HusbOccupation;
    @InjectView(R.id.HusbTel)
    EditText HusbTel;


    View view;
    /**
     * Education choices shared by both education dialogs. ButtonOnClick writes edu[index] into its
     * label, so each stored index refers to a position in this array.
     */
    String[] edu = new String[]{"小学", "初中", "高中", "专科", "本科", "硕士", "博士"};
    /**
     * The record behind the whole form. Every click path reads or writes it, so it must be
     * non-null once onCreateView returns; both branches there make sure of that.
     */
    PerEnteringPregnancyRecordBaseInfoRequest request;
    LogOnMessageBean.DUserBean bean;

    private DBhelper dBhelper;

    ArrayList<Area> provinceList;
    /**
     * Kept as fields so the selection listeners can dismiss the dialog that reported the choice.
     */
    CascadingMenuDialogFragment dialog1;
    CascadingMenuDialogFragment dialog2;


    /**
     * Callers must pass a non-null bundle, because onCreateView calls
     * getArguments().getSerializable without a null check. Leaving out the request entry is
     * allowed and selects the preference/profile path.
     */
    public static BaseInfoLocalSaveModeActivityFragment getInstance(Bundle b) {
        BaseInfoLocalSaveModeActivityFragment fragment = new BaseInfoLocalSaveModeActivityFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_info_localsavemode, container, false);
        ButterKnife.inject(this, view);
        // Keyed by the request class's simple name. Whoever builds the bundle must use the same
        // key, or this returns null.
        request = (PerEnteringPregnancyRecordBaseInfoRequest) getArguments().getSerializable(
                PerEnteringPregnancyRecordBaseInfoRequest.class.getSimpleName());
        // Registered before bindRequest so that its setChecked call fires this listener and
        // husbandRoot's visibility matches the loaded marriage state. Any id other than isMarried,
        // including -1 when the group is cleared, hides the husband fields.
        marriedGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.isMarried) {
                    husbandRoot.setVisibility(View.VISIBLE);
                } else {
                    husbandRoot.setVisibility(View.GONE);
                }
            }
        });
        if (request == null) {
            initBaseInfoFromLocalTemp();
        } else {
            bindRequest();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_localsave, R.id.cancel, R.id.submit, R.id.hkp_hkc_bSanjak, R.id.czp_czc_pSanjak})
    public void onClick(View view) {
        // Back and cancel both close the screen without saving, so any edits are dropped. The two
        // area labels open separate dialogs because each one writes a different trio of request
        // fields.
        switch (view.getId()) {
            case R.id.actionbar_back:
            case R.id.cancel:
                finish();
                break;
            case R.id.actionbar_localsave:
                localSave();
                break;
            case R.id.submit:
                submitBaseInfoOnly();
                break;
            case R.id.hkp_hkc_bSanjak:
                showFragmentMenuDialog1();
                break;
            case R.id.czp_czc_pSanjak:
                showFragmentMenuDialog2();
                break;
        }
    }


    /**
     * Requires only a non-empty name and, unlike submitBaseInfoOnly, applies no length limits, so
     * text longer than 20 characters is saved locally and rejected only when submitted. The area
     * fields are not read from their labels here; they are already in request from the selection
     * listeners or the loaded data.
     */
    public void localSave() {
        request.pName = pName.getText().toString();
        if (TextUtils.isEmpty(request.pName)) {
            showShortToast("请填写孕妇姓名");
            return;
        }
        request.pBirthDay = pBirthDay.getText().toString();
        request.oSanjak = oSanjak.getText().toString();
        request.pOccupation = pOccupation.getText().toString();
        request.pEducation = pEducation.getText().toString();
        request.pStreet = pStreet.getText().toString();
        request.pCommunity = pCommunity.getText().toString();
        request.pAddress = pAddress.getText().toString();
        request.pHomeTel = pHomeTel.getText().toString();
        // When unmarried is chosen, husband values typed earlier are replaced with empty strings,
        // so they are also discarded from the saved record.
        if (isMarried.isChecked()) {
            request.Marriage = "已婚";
            request.HusbName = HusbName.getText().toString();
            request.HusbBirthDate = HusbBirthDate.getText().toString();
            request.HusbEducation = HusbEducation.getText().toString();
            request.HusbOccupation = HusbOccupation.getText().toString();
            request.HusbTel = HusbTel.getText().toString();
        } else {
            request.Marriage = "未婚";
            request.HusbName = "";
            request.HusbBirthDate = "";
            request.HusbEducation = "";
            request.HusbOccupation = "";
            request.HusbTel = "";
        }


        LogUtils.i("本地的数据--->" + request);
        // The key joins the current username with a fixed suffix and matches the key
        // initBaseInfoFromLocalTemp reads. Each user on the device therefore has one saved draft,
        // and a new save overwrites the last one.
        mainApp.setPreference(mainApp.getUsername() + "_baseInfoLocalTemp", new Gson().toJson(request));
        showShortToast("已保存在本地，请提交后前去医院进行建档确认");
        finish();
    }


    /**
     * Gson returns null when the preference holds no JSON, which is how a missing draft is
     * detected. Only then is a fresh record seeded from the user profile.
     */
    public void initBaseInfoFromLocalTemp() {
        String requestLocalSaved = mainApp.getPreference(mainApp.getUsername() + "_baseInfoLocalTemp");
        request = new Gson().fromJson(requestLocalSaved, PerEnteringPregnancyRecordBaseInfoRequest.class);
        if (request == null) {
            bean = mainApp.getUserInfoBean();
            request = new PerEnteringPregnancyRecordBaseInfoRequest();
            if (bean == null) {
                return;
            }
            request.pIDCard = bean.U_IDCARD == null ? "" : bean.U_IDCARD;
            request.pName = bean.U_REALNAME == null ? "" : bean.U_REALNAME;
            request.pBirthDay = bean.U_BIRTHDATE == null ? "" : bean.U_BIRTHDATE;
            // Household and resident areas both start from the profile's province and city, with
            // both districts empty, so the two area labels show the same text until the user picks
            // one.
            request.hkp = bean.U_PROVINCE == null ? "" : bean.U_PROVINCE;
            request.hkc = bean.U_CITY == null ? "" : bean.U_CITY;
            request.czp = bean.U_PROVINCE == null ? "" : bean.U_PROVINCE;
            request.czc = bean.U_CITY == null ? "" : bean.U_CITY;
            request.pOccupation = "";
            request.pEducation = "";
            request.pSanjak = "";
            request.bSanjak = "";
            request.oSanjak = "";
            request.pStreet = "";
            request.pCommunity = "";
            request.pAddress = "";
            request.pHomeTel = bean.U_CELLPHONE == null ? "" : bean.U_CELLPHONE;
            // Runs before bindRequest has checked any radio button, so it reads the state the
            // layout was inflated with.
            if (isMarried.isChecked()) {
                request.Marriage = "已婚";
            } else {
                request.Marriage = "未婚";
            }
            request.HusbName = "";
            request.HusbBirthDate = "";
            request.HusbEducation = "";
            request.HusbOccupation = "";
            request.HusbTel = "";
        }
        bindRequest();
    }

    /**
     * Each area label shows the province, city and district names joined without separators; for
     * example, hkp "P", hkc "C" and an empty bSanjak display "PC". Only the exact string 已婚 counts
     * as married. Any other value, null included, checks isNotMarried and blanks the husband
     * views.
     */
    public void bindRequest() {
        pName.setText(request.pName);
        pBirthDay.setText(request.pBirthDay);
        pOccupation.setText(request.pOccupation);
        pEducation.setText(request.pEducation);
        hkpHkcBSanjak.setText(request.hkp + request.hkc + request.bSanjak);
        oSanjak.setText(request.oSanjak);
        czpCzcPSanjak.setText(request.czp + request.czc + request.pSanjak);
        pStreet.setText(request.pStreet);
        pCommunity.setText(request.pCommunity);
        pAddress.setText(request.pAddress);
        pHomeTel.setText(request.pHomeTel);
        if ("已婚".equals(request.Marriage)) {
            isMarried.setChecked(true);
            HusbName.setText(request.HusbName);
            HusbBirthDate.setText(request.HusbBirthDate);
            HusbEducation.setText(request.HusbEducation);
            HusbOccupation.setText(request.HusbOccupation);
            HusbTel.setText(request.HusbTel);
        } else {
            isNotMarried.setChecked(true);
            HusbName.setText("");
            HusbBirthDate.setText("");
            HusbEducation.setText("");
            HusbOccupation.setText("");
            HusbTel.setText("");

        }
    }

    /**
     * Applies the same name check as localSave, plus a 20-character ceiling on pAddress, oSanjak
     * and pStreet. The fields are checked in that order, so only the first one that is too long is
     * reported; 20 characters pass and 21 are rejected. A rejection returns after pName and
     * pBirthDay have been copied, so request keeps those two values even though nothing is sent.
     */
    public void submitBaseInfoOnly() {
        request.pName = pName.getText().toString();
        if (TextUtils.isEmpty(request.pName)) {
            showShortToast("请填写孕妇姓名");
            return;
        }
        request.pBirthDay = pBirthDay.getText().toString();
        if (pAddress.getText().toString().length() > 20) {
            showShortToast("地址输入文本过长，请重新输入");
            return;
        }
        if (oSanjak.getText().toString().length() > 20) {
            showShortToast("户口街地址输入文本过长，请重新输入");
            return;
        }
        if (pStreet.getText().toString().length() > 20) {
            showShortToast("常住街地址输入文本过长，请重新输入");
            return;
        }

        request.oSanjak = oSanjak.getText().toString();
        request.pOccupation = pOccupation.getText().toString();
        request.pEducation = pEducation.getText().toString();
        request.pStreet = pStreet.getText().toString();
        request.pCommunity = pCommunity.getText().toString();
        request.pAddress = pAddress.getText().toString();
        request.pHomeTel = pHomeTel.getText().toString();

        if (isMarried.isChecked()) {
            request.Marriage = "已婚";
            request.HusbName = HusbName.getText().toString();
            request.HusbBirthDate = HusbBirthDate.getText().toString();
            request.HusbEducation = HusbEducation.getText().toString();
            request.HusbOccupation = HusbOccupation.getText().toString();
            request.HusbTel = HusbTel.getText().toString();
        } else {
            request.Marriage = "未婚";
            request.HusbName = "";
            request.HusbBirthDate = "";
            request.HusbEducation = "";
            request.HusbOccupation = "";
            request.HusbTel = "";
        }


        LogUtils.i("传递的数据--->" + request);
        PerEnteringMessageRequest allRequest = new PerEnteringMessageRequest();
        allRequest.BaseInfo = request;
        // Only the base section is sent; the wrapper's PreFirst part is left null.
        allRequest.PreFirst = null;
        final HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {

            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // The response can arrive after the user has left the screen. With no activity
                // there is nothing to toast or start, so the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                LogUtils.i("提交接口----->" + responseInfo.result);
                // The result is turned into a string before parsing. A body that does not parse
                // gives null and is treated the same as a refused submission.
                CommonResponse response = JSONUtils.fromJson(responseInfo.result + "", CommonResponse.class);
                if (response == null) {
                    showShortToast("提交建档失败，请重试");
                    return;
                }
                LogUtils.i("PerEnteringMessage---->" + response);
                if (!response.isOK) {
                    showShortToast("提交建档失败，请重试");
                } else {
                    // The server's RstData is passed to QRCodeGenActivity under the "info" extra,
                    // and this screen then closes.
                    String rstData = response.RstData;
                    Intent mIntent = new Intent(getActivity(),QRCodeGenActivity.class);
                    Bundle b = new Bundle();
                    b.putString("info",rstData);
                    mIntent.putExtras(b);
                    startActivity(mIntent);
                    finish();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtils.i("提交接口----->" + s);
                showShortToast("提交建档超时，请重试");
            }
        });
        api.PerEnteringMessage(allRequest);
    }


    /**
     * The list opens with the first entry preselected, and ButtonOnClick also starts at index 0,
     * so confirming without touching the list writes edu[0].
     */
    @OnClick(R.id.pEducation)
    public void onChooseEducationClick() {
        ButtonOnClick click = new ButtonOnClick(0, pEducation);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setSingleChoiceItems(edu, 0, click)
                .setPositiveButton("确定", click).setNegativeButton("取消", click).create();
        dialog.show();
    }


    @OnClick(R.id.HusbEducation)
    public void onChooseHusbEducationClick() {
        ButtonOnClick click = new ButtonOnClick(0, HusbEducation);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setSingleChoiceItems(edu, 0, click)
                .setPositiveButton("确定", click).setNegativeButton("取消", click).create();
        dialog.show();
    }

    /**
     * Preselects the date already in the label when it parses as yyyy-MM-dd; otherwise the picker
     * starts at today. Calendar months start at 0, so the picker receives the 0-based month and
     * onDateSet adds 1 back: monthOfYear 2 and dayOfMonth 5 are written as month 3 and day 5, with
     * no zero padding. SimpleDateFormat accepts single-digit numbers when parsing, so this
     * unpadded text still preselects correctly next time.
     */
    @OnClick(R.id.pBirthDay)
    public void onChooseBirthdayClick() {
        String date = pBirthDay.getText().toString();


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (!TextUtils.isEmpty(date)) {
            try {
                calendar.setTime(sdf.parse(date));
                year = calendar.get(Calendar.YEAR);
                month =calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                pBirthDay.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, month, day);
        datePickerDialog.show();
    }


    /**
     * Same logic as onChooseBirthdayClick, applied to the husband's birth-date label.
     */
    @OnClick(R.id.HusbBirthDate)
    public void onChooseHusbandBirthdayClick() {
        String date = HusbBirthDate.getText().toString();


        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        if (!TextUtils.isEmpty(date)) {
            try {
                calendar.setTime(sdf.parse(date));
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH);
                day = calendar.get(Calendar.DAY_OF_MONTH);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }


        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                HusbBirthDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, month, day);
        datePickerDialog.show();
    }

    /**
     * Reloads the province list from DBhelper each time and shows the cascading menu for the
     * household area. Its listener writes hkp, hkc and bSanjak.
     */
    public void showFragmentMenuDialog1() {
        dBhelper = new DBhelper(getActivity());
        provinceList = dBhelper.getProvince();

        dialog1 = CascadingMenuDialogFragment.getInstance();
        dialog1.setMenuItems(provinceList);
        dialog1.setMenuViewOnSelectListener(new NMCascadingMenuViewOnSelectListener1());
        dialog1.show(getChildFragmentManager(), "menuDialog1");

    }


    /**
     * Same as showFragmentMenuDialog1 but for the resident area, whose listener writes czp, czc
     * and pSanjak. The two dialogs use different tags in the child fragment manager.
     */
    public void showFragmentMenuDialog2() {
        dBhelper = new DBhelper(getActivity());
        provinceList = dBhelper.getProvince();

        dialog2 = CascadingMenuDialogFragment.getInstance();
        dialog2.setMenuItems(provinceList);
        dialog2.setMenuViewOnSelectListener(new NMCascadingMenuViewOnSelectListener2());
        dialog2.show(getChildFragmentManager(), "menuDialog2");

    }

    /**
     * Only the three-level callback does anything; a single-area selection is ignored and leaves
     * the dialog open.
     */
    class NMCascadingMenuViewOnSelectListener1 implements CascadingMenuViewOnSelectListener {

        @Override
        public void getValue(Area area) {
        }

        @Override
        public void getValue(Area province, Area city, Area district) {
            // Writes into request directly because localSave and submitBaseInfoOnly never read
            // these values back from the label.
            request.hkp = province.getName();
            request.hkc = city.getName();
            request.bSanjak = district.getName();
            hkpHkcBSanjak.setText(province.getName() + city.getName() + district.getName());
            dialog1.dismiss();
        }
    }

    class NMCascadingMenuViewOnSelectListener2 implements CascadingMenuViewOnSelectListener {

        @Override
        public void getValue(Area area) {
        }

        @Override
        public void getValue(Area province, Area city, Area district) {
            request.czp = province.getName();
            request.czc = city.getName();
            request.pSanjak = district.getName();
            czpCzcPSanjak.setText(province.getName() + city.getName() + district.getName());
            dialog2.dismiss();
        }

    }

    /**
     * One instance serves the list and both buttons of a single dialog. A which of 0 or more is a
     * list position and is only remembered; the negative button constants decide whether the
     * remembered entry is written to tagView.
     */
    private class ButtonOnClick implements DialogInterface.OnClickListener {

        private int index;
        TextView tagView;

        public ButtonOnClick(int index, TextView tagView) {
            this.index = index;
            this.tagView = tagView;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which >= 0) {
                index = which;
            } else {
                if (which == DialogInterface.BUTTON_POSITIVE) {// 确定
                    tagView.setText(edu[index]);
                    dialog.dismiss();
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {// 取消
                    dialog.dismiss();
                }
            }

        }
    }


}
