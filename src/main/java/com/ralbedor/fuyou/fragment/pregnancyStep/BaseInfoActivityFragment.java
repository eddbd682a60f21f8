/*
 * Collects a pregnant woman's basic record: personal data, household and residence addresses,
 * marital status and husband details. The record is prefilled from a request object passed in the
 * arguments, or else from the logged-in user's info. onCreateView injects the views, reads the
 * arguments and binds `request` into the widgets. The education dialogs and date pickers write
 * only to widgets, while the cascading area menus write to both `request` and the widgets.
 * submitBaseInfoOnly copies the widget text back into `request`, wraps it in a
 * PerEnteringMessageRequest and, on an OK response, opens QRCodeGenActivity with the returned
 * RstData and closes.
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
import com.ralbedor.fuyou.bean.request.PerEnteringPregnantPreFirstRequest;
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

public class BaseInfoActivityFragment extends FragmentBase {
    PerEnteringPregnantPreFirstRequest preFirstRequest;
    /**
     * The record this screen edits and submits. It is set in onCreateView before any handler can
     * run, and the area listeners and submitBaseInfoOnly both write into it.
     */
    PerEnteringPregnancyRecordBaseInfoRequest request;
    LogOnMessageBean.DUserBean bean;

    @InjectView(R.id.pName)
    EditText pName;// 姓名
    @InjectView(R.id.pBirthDay)
    TextView pBirthDay;// 出生日期
    @InjectView(R.id.pOccupation)
    EditText pOccupation;//职业
    @InjectView(R.id.pEducation)
    TextView pEducation;// 文化程度

    /**
     * Shows province, city and district joined with no separator; the three parts are kept
     * separately in request.hkp, request.hkc and request.bSanjak.
     */
    @InjectView(R.id.hkp_hkc_bSanjak)
    TextView hkpHkcBSanjak;//户籍地址
    /**
     * Reloaded from the database every time an area menu opens, so it always reflects the current
     * province table.
     */
    ArrayList<Area> provinceList;
    @InjectView(R.id.oSanjak)
    EditText oSanjak;

    @InjectView(R.id.czp_czc_pSanjak)
    TextView czpCzcPSanjak;//现居住地

    @InjectView(R.id.pStreet)
    EditText pStreet;//街道(乡、镇)
    @InjectView(R.id.pCommunity)
    EditText pCommunity;//居委会（村）

    @InjectView(R.id.pAddress)
    EditText pAddress;//详细地址
    @InjectView(R.id.pHomeTel)
    EditText pHomeTel;//联系电话
    @InjectView(R.id.married_group)
    RadioGroup marriedGroup;//是否已婚
    @InjectView(R.id.isMarried)
    RadioButton isMarried;
    @InjectView(R.id.isNotMarried)
    RadioButton isNotMarried;
    @InjectView(R.id.husband_root)
    LinearLayout husbandRoot; //丈夫信息

    @InjectView(R.id.HusbName)
    EditText HusbName;//丈夫姓名
    @InjectView(R.id.HusbBirthDate)
    TextView HusbBirthDate;// 丈夫出生日期
    @InjectView(R.id.HusbEducation)
    TextView HusbEducation;// 丈夫文化程度
    @InjectView(R.id.HusbOccupation)
    EditText HusbOccupation;//职业
    @InjectView(R.id.HusbTel)
    EditText HusbTel;//丈夫联系电话

    View view;
    /**
     * Options for both education dialogs. ButtonOnClick indexes into this array, so reordering it
     * changes what either dialog writes.
     */
    String[] edu = new String[]{"小学","初中","高中","专科","本科","硕士","博士"};
    private DBhelper dBhelper;

    /**
     * onCreateView reads getArguments() without a null check, so b must not be null. A missing
     * request entry is fine and selects the local-user path.
     */
    public static BaseInfoActivityFragment getInstance(Bundle b) {
        BaseInfoActivityFragment baseInfoActivityFragment = new BaseInfoActivityFragment();
        baseInfoActivityFragment.setArguments(b);
        return baseInfoActivityFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_base_info, container, false);
        // Must precede everything below, which touches injected fields.
        ButterKnife.inject(this,view);

        // Entries are keyed by the simple class name. A missing key yields null, which picks
        // initBaseInfoFromLocalTemp below.
        request = (PerEnteringPregnancyRecordBaseInfoRequest) getArguments().getSerializable(PerEnteringPregnancyRecordBaseInfoRequest.class.getSimpleName());
        preFirstRequest = (PerEnteringPregnantPreFirstRequest) getArguments().getSerializable(PerEnteringPregnantPreFirstRequest.class.getSimpleName());
        // Registered before either bind path runs, so the setChecked call in bindRequest also
        // fires this listener and shows or hides husbandRoot to match.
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
            // 本地缓存加载基本信息
            initBaseInfoFromLocalTemp();
        } else {
            // 传递过来的Bundle中存在基本信息对象
            bindRequest();
        }


        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields. Callbacks that arrive after this, such as the area listeners,
        // would read null views.
        ButterKnife.reset(this);
    }


    @OnClick({R.id.actionbar_back,R.id.actionbar_nextstep,R.id.cancel,R.id.submit,
            R.id.hkp_hkc_bSanjak,R.id.czp_czc_pSanjak})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back: // 返回
                finish();
                break;
            case R.id.cancel: // 取消
                finish();
                break;
            case R.id.submit: // 提交
                submitBaseInfoOnly();
                break;
            case R.id.hkp_hkc_bSanjak: // 户籍地址
                showFragmentMenuDialog1();
                break;
            case R.id.czp_czc_pSanjak: // 居住地址
                showFragmentMenuDialog2();
                break;
            default:
                break;
        }
    }

    /**
     * 远程未完成 导入基本信息
     */
    public void initBaseInfoFromRemoteTemp() {
    }

    /**
     * 从本地用户信息导入基本信息
     */
    public void initBaseInfoFromLocalTemp() {
        // With no user info, `request` stays a fresh object whose fields are never set here, and
        // the views are left as the layout defines them.
        bean = mainApp.getUserInfoBean();
        request = new PerEnteringPregnancyRecordBaseInfoRequest();
        if (bean != null){
            // A null bean field becomes an empty field.
            request.pIDCard = bean.U_IDCARD == null ? "" : bean.U_IDCARD;
            request.pName = bean.U_REALNAME == null ? "" : bean.U_REALNAME;

            request.pBirthDay = bean.U_BIRTHDATE == null ? "" : bean.U_BIRTHDATE;

            request.hkp = bean.U_PROVINCE == null ? "" : bean.U_PROVINCE;
            request.hkc = bean.U_CITY == null ? "" : bean.U_CITY;
            // The residence province and city default to the same user values as the household
            // ones; both district parts start empty.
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

            // At this point bindRequest has not run yet, so isMarried holds the layout's initial
            // checked state. bindRequest then checks the button that matches the value chosen
            // here.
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
            bindRequest();

        }
    }

    /**
     * 绑定实体
     */
    public void bindRequest() {
        // Copies every request field into its widget. Address rows are shown as concatenations,
        // for example hkp "A", hkc "B" and an empty bSanjak display as "AB".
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

        // equals on the literal is null-safe, so a null or any other Marriage value takes the
        // unmarried branch, which clears the husband widgets.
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
     * Only the name is required: an empty name shows a toast and returns before anything is sent.
     * The address parts hkp, hkc, bSanjak, czp, czc and pSanjak are not read from widgets here;
     * they keep whatever bindRequest or the area listeners stored in request.
     */
    public void submitBaseInfoOnly() {
        request.pName = pName.getText().toString();
        if(TextUtils.isEmpty(request.pName)){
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

        // Husband text typed before switching to unmarried is discarded, because this branch
        // blanks every husband field.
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
        // Only BaseInfo is sent; the pre-first part of the message is explicitly null.
        allRequest.PreFirst = null;
        HygieneApi api = new HygieneApi(getActivity(), new RequestCallBack<Object>() {
            @Override
            public void onSuccess(ResponseInfo<Object> responseInfo) {
                // The response can arrive after the fragment has left its activity. Returning here
                // keeps the code below from using a null context.
                if (getActivity() == null) {
                    return;
                }
                LogUtils.i("提交接口----->" + responseInfo.result);
                // Prefixing "" turns the result Object into a String for parsing; a null result
                // becomes the text "null".
                CommonResponse response = JSONUtils.fromJson("" + responseInfo.result, CommonResponse.class);
                if (response != null) {
                    LogUtils.i("PerEnteringMessage---->" + response);
                    if (response.isOK) {

                        // RstData is forwarded unchanged as the "info" extra. finish runs after
                        // startActivity, so this screen closes once the next one is launched.
                        String rstData = response.RstData;
                        Intent mIntent = new Intent(getActivity(), QRCodeGenActivity.class);
                        Bundle b = new Bundle();
                        b.putString("info", rstData);
                        mIntent.putExtras(b);
                        startActivity(mIntent);

                        finish();
                    } else {
                        showShortToast("提交建档失败，请重试");
                    }
                } else {
                    showShortToast("提交建档失败，请重试");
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

    @OnClick(R.id.pEducation)
    public void onChooseEducationClick() {
        // The start index 0 matches the item pre-checked by setSingleChoiceItems. Confirming
        // without touching the list therefore writes edu[0].
        ButtonOnClick click = new ButtonOnClick(0, pEducation);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(edu, 0, click)
                .setPositiveButton("确定", click)
                .setNegativeButton("取消", click)
                .create();
        dialog.show();
    }

    @OnClick(R.id.HusbEducation)
    public void onChooseHusbEducationClick() {
        ButtonOnClick click = new ButtonOnClick(0, HusbEducation);
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setSingleChoiceItems(edu, 0, click)
                .setPositiveButton("确定", click)
                .setNegativeButton("取消", click)
                .create();
        dialog.show();
    }


    @OnClick(R.id.pBirthDay)
    public void onChooseBirthdayClick() {
        // The picker opens on today's date, or on the date already shown if it parses. If parsing
        // fails, the exception is only printed and year, month and day keep today's values,
        // because calendar.setTime never ran.
        String date = pBirthDay.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        if (!TextUtils.isEmpty(date)) {
            try {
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
                // monthOfYear is zero-based. For example, picking 5 March 1990 gives 1990, 2 and 5
                // and writes "1990-3-5" without zero padding. The yyyy-MM-dd pattern above still
                // parses that text on the next open, since the fields are separated by dashes.
                pBirthDay.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

            }
        }, year, month, day);

        datePickerDialog.show();
    }

    @OnClick(R.id.HusbBirthDate)
    public void onChooseHusbandBirthdayClick() {
        String date = HusbBirthDate.getText().toString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DATE);
        if (!TextUtils.isEmpty(date)) {
            try {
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
                // Same zero-based month handling and unpadded format as the wife's birthday.
                HusbBirthDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
            }
        }, year, month, day);

        datePickerDialog.show();
    }


    CascadingMenuDialogFragment dialog1;


    /**
     * Each open builds a new DBhelper and a new dialog and replaces dialog1. The listener
     * dismisses whichever dialog dialog1 refers to at that moment.
     */
    public void showFragmentMenuDialog1() {
        dBhelper = new DBhelper(getActivity());
        provinceList = dBhelper.getProvince();
        dialog1 = CascadingMenuDialogFragment.getInstance();
        dialog1.setMenuItems(provinceList);
        dialog1.setMenuViewOnSelectListener(new NMCascadingMenuViewOnSelectListener1());
        dialog1.show(getChildFragmentManager(), "menuDialog1");
    }

    CascadingMenuDialogFragment dialog2;

    /**
     * Same as the household menu, but stores into dialog2 and uses the listener that writes the
     * residence fields.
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
     * Receives the three-level pick for the household address. It writes the names into request
     * first and then updates the visible text, so a later submit sends what is shown. The
     * single-argument getValue is left empty because only the three-level callback is used.
     */
    class NMCascadingMenuViewOnSelectListener1 implements CascadingMenuViewOnSelectListener {

        @Override
        public void getValue(Area area) {
        }

        @Override
        public void getValue(Area province, Area city, Area district) {
            LogUtils.i("城市数据--->"+province+" "+city+" "+district);
            request.hkp = province.getName();
            request.hkc = city.getName();
            request.bSanjak = district.getName();
            hkpHkcBSanjak.setText(province.getName() + city.getName() + district.getName());
            dialog1.dismiss();
        }

    }

    /**
     * Residence counterpart of the household listener: it fills czp, czc and pSanjak instead of
     * hkp, hkc and bSanjak, and closes dialog2.
     */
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
     * One instance serves the list and both buttons of a single education dialog. It remembers the
     * last tapped item until the positive button writes it into tagView.
     */
    private class ButtonOnClick implements DialogInterface.OnClickListener {

        private int index;
        TextView tagView;

        public ButtonOnClick(int index, TextView tagView) {
            this.index = index;
            this.tagView = tagView;

        }

        /**
         * List taps pass the item position (0 or more), while button presses pass the negative
         * DialogInterface constants, so the sign tells them apart. For example, tapping "本科"
         * (position 4) and then confirming writes edu[4]. Cancel closes the dialog without
         * changing tagView.
         */
        public void onClick(DialogInterface dialog, int which) {
            if (which >= 0) {
                index = which;
            } else if (which == DialogInterface.BUTTON_POSITIVE) {
                tagView.setText(edu[index]);
                dialog.dismiss();
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                dialog.dismiss();
            }
        }
    }
}
