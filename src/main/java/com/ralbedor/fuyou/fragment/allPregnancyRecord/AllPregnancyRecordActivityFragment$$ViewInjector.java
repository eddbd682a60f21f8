/*
 * Binds the fragment's views. It looks up the pull-to-refresh list by R.id.all_list into
 * mListPTRLV, and it makes a click on R.id.actionbar_back call onBackClick.
 */
package com.ralbedor.fuyou.fragment.allPregnancyRecord;

import android.view.View;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ralbedor.fuyou.R;

public class AllPregnancyRecordActivityFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final AllPregnancyRecordActivityFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.all_list, "field 'mListPTRLV'");
        target.mListPTRLV = (PullToRefreshListView) view;
        view = finder.findRequiredView(source, R.id.actionbar_back, "method 'onBackClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            android.view.View p0
                    ) {
                        target.onBackClick();
                    }
                });
    }

    /**
     * Only mListPTRLV is cleared here; the click listener on the back view is not removed.
     */
    public static void reset(AllPregnancyRecordActivityFragment target) {
        target.mListPTRLV = null;
    }
}
