/*
 * Binds PregnancyStep5ActivityFragment's single report row and its back button. inject finds the
 * arrow, tip and row views in source and casts them into target's fields. Row clicks go to
 * onAfterCLick and back clicks go to onBackClick, and reset nulls the three fields.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class PregnancyStep5ActivityFragment$$ViewInjector
{
    /**
     * Each lookup is required, so a missing id fails with the quoted description and a wrong
     * widget type fails at the cast. target is final for the listeners to capture.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.pregnancyStep.PregnancyStep5ActivityFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.into, "field 'into'");
        target.into = (ImageView) view;
        view = finder.findRequiredView(source, R.id.viewTip1, "field 'viewTip1'");
        target.viewTip1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.to_after_visit, "field 'toAfterVisit' and method 'onAfterCLick'");
        target.toAfterVisit = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onAfterCLick(p0);
            }
        }
        );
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
     * Only fields are cleared; the listeners set in inject remain on the views.
     */
    public static void reset(com.ralbedor.fuyou.fragment.pregnancyStep.PregnancyStep5ActivityFragment target)
    {
        target.into = null;
        target.viewTip1 = null;
        target.toAfterVisit = null;
    }
}
