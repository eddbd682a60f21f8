/*
 * Presents steps numbered 2 to 8 whose detail texts expand and collapse when their rows are
 * tapped, each row showing a right arrow when collapsed and a down arrow when open. onCreateView
 * inflates fragment_health_care_3 and binds the views into fields, onDestroyView clears them, and
 * onClick toggles one step per tap. No open or closed state is stored in fields: onClick decides
 * purely from whether the detail view is currently shown, so toggles last only as long as the view
 * hierarchy does.
 */
package com.ralbedor.fuyou.fragment.healthCareInformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lidroid.xutils.ViewUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;

public class HealthCareFragment3 extends FragmentBase {


    /**
     * Root view inflated in onCreateView and handed back to the framework.
     */
    View fragView;

    public HealthCareFragment3() {
    }

    /**
     * Each arrowN belongs to stepN and stepNInfo, and onClick changes the three together. Adding a
     * step means adding all three fields, their ids in the layout and a switch case.
     */
    @InjectView(R.id.arrow_2)
    ImageView arrow2;
    @InjectView(R.id.arrow_3)
    ImageView arrow3;
    @InjectView(R.id.arrow_4)
    ImageView arrow4;
    @InjectView(R.id.arrow_5)
    ImageView arrow5;
    @InjectView(R.id.arrow_6)
    ImageView arrow6;
    @InjectView(R.id.arrow_7)
    ImageView arrow7;
    @InjectView(R.id.arrow_8)
    ImageView arrow8;


    @InjectView(R.id.step_2)
    LinearLayout step2;
    @InjectView(R.id.step2_info)
    TextView step2Info;

    @InjectView(R.id.step_3)
    LinearLayout step3;
    @InjectView(R.id.step3_info)
    TextView step3Info;

    @InjectView(R.id.step_4)
    LinearLayout step4;
    @InjectView(R.id.step4_info)
    TextView step4Info;

    @InjectView(R.id.step_5)
    LinearLayout step5;
    @InjectView(R.id.step5_info)
    TextView step5Info;

    @InjectView(R.id.step_6)
    LinearLayout step6;
    @InjectView(R.id.step6_info)
    TextView step6Info;

    @InjectView(R.id.step_7)
    LinearLayout step7;
    @InjectView(R.id.step7_info)
    TextView step7Info;

    @InjectView(R.id.step_8)
    LinearLayout step8;
    @InjectView(R.id.step8_info)
    TextView step8Info;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false: the framework attaches the returned view to container, which here
        // only supplies layout parameters.
        fragView = inflater.inflate(R.layout.fragment_health_care_3, container, false);
        ViewUtils.inject(this, fragView);
        // Views are bound and row listeners installed here, before the view is returned and can
        // receive taps.
        ButterKnife.inject(this,fragView);
        return fragView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView; from here on every view field is null.
        ButterKnife.reset(this);
    }

    // Expands or collapses the clicked step's details and flips its arrow
    @OnClick({R.id.step_2, R.id.step_3, R.id.step_4, R.id.step_5, R.id.step_6,R.id.step_7,R.id.step_8})
    public void onClick(View view) {

        // Example: tapping step_7 while step7Info is GONE gives isShown false, so arrow7 becomes
        // the down arrow and step7Info VISIBLE; tapping again finds it shown and switches back to
        // the right arrow and GONE. Because isShown also requires visible, attached ancestors, a
        // detail view inside a hidden parent always takes the expand branch.
        switch (view.getId()) {

            // Every case repeats the same check-then-toggle pattern with that step's own arrow and
            // detail view.
            case R.id.step_2:
                if (step2Info.isShown()) {
                    arrow2.setImageResource(R.drawable.icon_arrow_right);
                    step2Info.setVisibility(View.GONE);
                } else {
                    arrow2.setImageResource(R.drawable.icon_arrow_down);
                    step2Info.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.step_3:
                if (step3Info.isShown()) {
                    arrow3.setImageResource(R.drawable.icon_arrow_right);
                    step3Info.setVisibility(View.GONE);
                } else {
                    arrow3.setImageResource(R.drawable.icon_arrow_down);
                    step3Info.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.step_4:
                if (step4Info.isShown()) {
                    arrow4.setImageResource(R.drawable.icon_arrow_right);
                    step4Info.setVisibility(View.GONE);
                } else {
                    arrow4.setImageResource(R.drawable.icon_arrow_down);
                    step4Info.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.step_5:
                if (step5Info.isShown()) {
                    arrow5.setImageResource(R.drawable.icon_arrow_right);
                    step5Info.setVisibility(View.GONE);
                } else {
                    arrow5.setImageResource(R.drawable.icon_arrow_down);
                    step5Info.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.step_6:
                if (step6Info.isShown()) {
                    arrow6.setImageResource(R.drawable.icon_arrow_right);
                    step6Info.setVisibility(View.GONE);
                } else {
                    arrow6.setImageResource(R.drawable.icon_arrow_down);
                    step6Info.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.step_7:
                if (step7Info.isShown()) {
                    arrow7.setImageResource(R.drawable.icon_arrow_right);
                    step7Info.setVisibility(View.GONE);
                } else {
                    arrow7.setImageResource(R.drawable.icon_arrow_down);
                    step7Info.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.step_8:
                if (step8Info.isShown()) {
                    arrow8.setImageResource(R.drawable.icon_arrow_right);
                    step8Info.setVisibility(View.GONE);
                } else {
                    arrow8.setImageResource(R.drawable.icon_arrow_down);
                    step8Info.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
