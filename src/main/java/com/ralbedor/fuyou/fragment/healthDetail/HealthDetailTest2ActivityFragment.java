/*
 * Shows a tip text chosen by the hosting activity's intent, and closes the screen when the back
 * control is tapped. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.ralbedor.fuyou.fragment.healthDetail;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;

public class HealthDetailTest2ActivityFragment extends FragmentBase {


    @InjectView(R.id.testTip)
    TextView testTip;
    public HealthDetailTest2ActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_health_detail_test2, container, false);
        ButterKnife.inject(this, view);

        // Lets links inside the tip text respond to taps.
        testTip.setMovementMethod(LinkMovementMethod.getInstance());

        // The extra holds a string resource id. Its default is 0 when the extra is missing, and 0
        // leaves the layout's own text in place.
        int tipResID=getActivity().getIntent().getIntExtra("resID",0);
        if(tipResID!=0){
            testTip.setText(tipResID);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.actionbar_back)
    public void onClick() {
        finish();
    }
}
