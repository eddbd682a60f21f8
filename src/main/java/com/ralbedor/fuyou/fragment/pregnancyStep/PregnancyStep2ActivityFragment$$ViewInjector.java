/*
 * Binds PregnancyStep2ActivityFragment's views. inject looks up each id in source through the
 * finder, casts the result into the matching field of target, and attaches click listeners that
 * forward to target.onClick. reset later sets those fields back to null. Four rows (perScreening1,
 * tangshi_check, tangniaobing_check and bchao_check) and actionbar_back all feed the same onClick,
 * which tells them apart by view id. inject has to run before anything reads the fields, and reset
 * runs only after the view is gone.
 */
package com.ralbedor.fuyou.fragment.pregnancyStep;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralbedor.fuyou.R;

public class PregnancyStep2ActivityFragment$$ViewInjector
{
    /**
     * Every lookup is required, and the quoted description names the field or method in the error
     * raised when source lacks that id. A widget of the wrong type fails at the cast instead.
     * target is final so the anonymous listeners can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final com.ralbedor.fuyou.fragment.pregnancyStep.PregnancyStep2ActivityFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.into, "field 'into'");
        target.into = (ImageView) view;
        view = finder.findRequiredView(source, R.id.viewTip1, "field 'viewTip1'");
        target.viewTip1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.perScreening1, "field 'perScreening1' and method 'onClick'");
        target.perScreening1 = (RelativeLayout) view;
        // The listener keeps a reference to target, so a click on this row reaches the fragment's
        // onClick with the clicked view as its argument.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.into2, "field 'into2'");
        target.into2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.viewTip2, "field 'viewTip2'");
        target.viewTip2 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tangshi_check, "field 'tangshiCheck' and method 'onClick'");
        target.tangshiCheck = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.into3, "field 'into3'");
        target.into3 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.viewTip3, "field 'viewTip3'");
        target.viewTip3 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tangniaobing_check, "field 'tangniaobingCheck' and method 'onClick'");
        target.tangniaobingCheck = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        }
        );
        view = finder.findRequiredView(source, R.id.into4, "field 'into4'");
        target.into4 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.viewTip4, "field 'viewTip4'");
        target.viewTip4 = (TextView) view;
        view = finder.findRequiredView(source, R.id.bchao_check, "field 'bchaoCheck' and method 'onClick'");
        target.bchaoCheck = (RelativeLayout) view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        }
        );
        // actionbar_back gets a listener but no field, which is why reset has nothing to clear for
        // it.
        view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onClick'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View p0)
            {
                target.onClick(p0);
            }
        }
        );
    }

    /**
     * Only the bound fields are cleared. The listeners attached in inject stay on their views.
     */
    public static void reset(com.ralbedor.fuyou.fragment.pregnancyStep.PregnancyStep2ActivityFragment target)
    {
        target.into = null;
        target.viewTip1 = null;
        target.perScreening1 = null;
        target.into2 = null;
        target.viewTip2 = null;
        target.tangshiCheck = null;
        target.into3 = null;
        target.viewTip3 = null;
        target.tangniaobingCheck = null;
        target.into4 = null;
        target.viewTip4 = null;
        target.bchaoCheck = null;
    }
}
