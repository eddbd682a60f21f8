/*
 * Binds only the back button of PregnancyStep4ActivityFragment and forwards its clicks to
 * target.onBackClick. The fragment has no view fields, so reset has nothing to clear. A missing
 * actionbar_back id makes inject fail with an error quoting the description.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.view.View;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class PregnancyStep4ActivityFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.pregnancyStep.PregnancyStep4ActivityFragment target, Object source)
    {
        View view;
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

    public static void reset(com.ralbedor.fuyou.fragment.pregnancyStep.PregnancyStep4ActivityFragment target)
    {
    }
}
