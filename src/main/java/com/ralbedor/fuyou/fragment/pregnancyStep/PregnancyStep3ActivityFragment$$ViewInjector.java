/*
 * Binds PregnancyStep3ActivityFragment's views. inject finds each id in source, casts it into the
 * matching field of target, and hooks three click targets to separate handlers: onCheckClick,
 * onBChaoClick and onBackClick. reset nulls the six bound fields.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class PregnancyStep3ActivityFragment$$ViewInjector
{
    /**
     * A missing id stops injection with an error carrying the quoted description, and a wrong
     * widget type fails at the cast. target is final so the listeners can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.pregnancyStep.PregnancyStep3ActivityFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.into, "field 'into'");
        target.into = (ImageView) view;
        view = finder.findRequiredView(source, R.id.viewTip1, "field 'viewTip1'");
        target.viewTip1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.to_pre_check, "field 'toPreCheck' and method 'onCheckClick'");
        target.toPreCheck = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onCheckClick(p0);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.into4, "field 'into4'");
        target.into4 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.viewTip4, "field 'viewTip4'");
        target.viewTip4 = (TextView) view;
        view = finder.findRequiredView(source, R.id.bchao_check, "field 'bchaoCheck' and method 'onBChaoClick'");
        target.bchaoCheck = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onBChaoClick(p0);
            }
        }
        );
        // The back button is bound only to a method, so it has no field and reset skips it.
        view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onBackClick(p0);
            }
        }
        );
    }

    /**
     * Listeners attached in inject stay on the views; only the fields are cleared.
     */
    public static void reset(com.ralbedor.fuyou.fragment.pregnancyStep.PregnancyStep3ActivityFragment target)
    {
        target.into = null;
        target.viewTip1 = null;
        target.toPreCheck = null;
        target.into4 = null;
        target.viewTip4 = null;
        target.bchaoCheck = null;
    }
}
