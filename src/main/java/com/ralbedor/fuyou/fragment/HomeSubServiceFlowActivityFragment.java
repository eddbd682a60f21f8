/*
 * Highlights one of six pregnancy service steps, chosen by the week count in the arguments. The
 * chosen step gets a pink background and the others gray, and tapping any step opens that step's
 * activity. Views are bound by ButterKnife in onCreateView and released in onDestroyView, so the
 * step fields are usable only between those two calls. showPolicyDialog builds a dialog with
 * link-clickable text and an OK button that closes it.
 */
package com.ralbedor.fuyou.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.pregnancyStep.PregnancyStep1Activity;
import com.ralbedor.fuyou.activity.pregnancyStep.PregnancyStep2Activity;
import com.ralbedor.fuyou.activity.pregnancyStep.PregnancyStep3Activity;
import com.ralbedor.fuyou.activity.pregnancyStep.PregnancyStep4Activity;
import com.ralbedor.fuyou.activity.pregnancyStep.PregnancyStep5Activity;
import com.ralbedor.fuyou.activity.pregnancyStep.PregnancyStep6Activity;
import com.ralbedor.fuyou.base.FragmentBase;

/**
 * @detail 首页 孕周 的服务流程步骤
 */
public class HomeSubServiceFlowActivityFragment extends FragmentBase {

    /**
     * These fields are filled by the generated injector during onCreateView and set back to null
     * by ButterKnife.reset.
     */
    @InjectView(R.id.actionbar_policy)
    TextView actionbar_policy;
    @InjectView(R.id.pregnancy_step1)
    TextView pregnancyStep1;
    @InjectView(R.id.pregnancy_step2)
    TextView pregnancyStep2;
    @InjectView(R.id.pregnancy_step3)
    TextView pregnancyStep3;
    @InjectView(R.id.pregnancy_step4)
    TextView pregnancyStep4;
    @InjectView(R.id.pregnancy_step5)
    TextView pregnancyStep5;
    @InjectView(R.id.pregnancy_step6)
    TextView pregnancyStep6;

    View fragView;

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments must come
     * in through getInstance and not through a constructor.
     */
    public HomeSubServiceFlowActivityFragment() {
    }

    /**
     * The bundle is expected to carry the "weekCount" int read in onCreateView.
     */
    public static HomeSubServiceFlowActivityFragment getInstance(Bundle b) {
        HomeSubServiceFlowActivityFragment fragment = new HomeSubServiceFlowActivityFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_home_sub_service_flow_v2, container, false);
        // Injection has to come before the branches below, because they dereference every step
        // field.
        ButterKnife.inject(this, fragView);
        //1-12，13-27，28-40，41，>41
        int curWeek = getArguments().getInt("weekCount", 0);
        LogUtils.i("传入--->"+curWeek);
        // Each branch sets all six backgrounds, so exactly one step ends up pink. For example,
        // week 27 takes the second branch and week 28 the third.
        if (curWeek > 0 && curWeek <= 12) {  //step1 pink
            pregnancyStep1.setBackgroundResource(R.drawable.process_pink);
            pregnancyStep2.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep3.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep4.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep5.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep6.setBackgroundResource(R.drawable.process_gray_new);
        }
        else if (12 < curWeek && curWeek <= 27) {  //step2 pink
            pregnancyStep1.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep2.setBackgroundResource(R.drawable.process_pink);
            pregnancyStep3.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep4.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep5.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep6.setBackgroundResource(R.drawable.process_gray_new);
        }
        else if (27 < curWeek && curWeek <= 40) {  //step3 pink
            pregnancyStep1.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep2.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep3.setBackgroundResource(R.drawable.process_pink);
            pregnancyStep4.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep5.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep6.setBackgroundResource(R.drawable.process_gray_new);
        }
        else if (curWeek == 41) {  //step5 pink
            pregnancyStep1.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep2.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep3.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep4.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep5.setBackgroundResource(R.drawable.process_pink);
            pregnancyStep6.setBackgroundResource(R.drawable.process_gray_new);
        }
        else if ( curWeek > 41 ) {  //step6 pink
            pregnancyStep1.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep2.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep3.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep4.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep5.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep6.setBackgroundResource(R.drawable.process_pink);
        }
        else{  //default step1 pink
            pregnancyStep1.setBackgroundResource(R.drawable.process_pink);
            pregnancyStep2.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep3.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep4.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep5.setBackgroundResource(R.drawable.process_gray_new);
            pregnancyStep6.setBackgroundResource(R.drawable.process_gray_new);
        }
        // The title-bar policy entry is hidden regardless of the week.
        actionbar_policy.setVisibility(View.GONE);
        return fragView;
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View v) {
        this.finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset runs after super so the injected fields are cleared once the view hierarchy is
        // torn down.
        ButterKnife.reset(this);
    }

    /**
     * One handler serves all six steps; the switch on view id picks the activity class that is
     * passed to FragmentBase's startActivity.
     */
    @OnClick({R.id.pregnancy_step1, R.id.pregnancy_step2, R.id.pregnancy_step3, R.id.pregnancy_step4, R.id.pregnancy_step5, R.id.pregnancy_step6})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pregnancy_step1:
                startActivity(PregnancyStep1Activity.class);
                break;
            case R.id.pregnancy_step2:
                startActivity(PregnancyStep2Activity.class);
                break;
            case R.id.pregnancy_step3:
                startActivity(PregnancyStep3Activity.class);
                break;
            case R.id.pregnancy_step4:
                startActivity(PregnancyStep4Activity.class);
                break;
            case R.id.pregnancy_step5:
                startActivity(PregnancyStep5Activity.class);
                break;
            case R.id.pregnancy_step6:
                startActivity(PregnancyStep6Activity.class);
                break;
            // Ids outside the six steps do nothing.
            default:
                break;
        }
    }

    /**
     * The dialog layout is inflated with no parent because AlertDialog hosts it through setView.
     */
    public void showPolicyDialog() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_show_policy, null);
        TextView tips = (TextView)view.findViewById(R.id.info);
        // LinkMovementMethod makes links inside the info text respond to taps.
        tips.setMovementMethod(LinkMovementMethod.getInstance());
        Button ok = (Button)view.findViewById(R.id.ok);
        // dialog is final so the OK button's anonymous listener can capture it and dismiss it.
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("武汉市妇幼保健免费服务政策").setView(view).create();
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
