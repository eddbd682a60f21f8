/*
 * Fills a list with one of three fixed sets of health detail entries and scrolls to a given row.
 * getInstance stores a Bundle whose type picks the set and whose defaultWeekCount picks the
 * starting row. onCreateView reads both, rebuilds mData and hands it to a
 * HealthDetailTestListAdapter.
 */
package com.ralbedor.fuyou.fragment.healthDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lidroid.xutils.ViewUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.healthDetail.HealthDetailTestListAdapter;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.test.HealthDetailBean;
import com.ralbedor.fuyou.test.TestBabyHealthDetailData;
import com.ralbedor.fuyou.test.TestMomyHealthDetailData;
import com.ralbedor.fuyou.test.TestTipsHealthDetailData;

import java.util.ArrayList;
import java.util.List;

public class HealthDetailTest3ActivityFragment extends FragmentBase {

    public HealthDetailTest3ActivityFragment() {

    }
    /**
     * Arguments must be supplied this way, because onCreateView reads getArguments() without a
     * null check.
     */
    public static HealthDetailTest3ActivityFragment getInstance(Bundle b) {
        HealthDetailTest3ActivityFragment fragment=new HealthDetailTest3ActivityFragment();
        fragment.setArguments(b);
        return fragment;
    }

    View view;
    ListView listview;
    HealthDetailTestListAdapter mAdapter;

    List<HealthDetailBean> mData = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
          view= inflater.inflate(R.layout.fragment_health_detail_test3, container, false);

         ViewUtils.inject(this,view);

         listview= (ListView) view.findViewById(R.id.listview);
        // type defaults to 1. Any value other than 1, 2 or 3 leaves mData empty, so the list shows
        // no rows.
        int type=getArguments().getInt("type",1);
        int defaultWeekCount=getArguments().getInt("defaultWeekCount",0);
        // mData outlives the view, so clearing it keeps a recreated view from showing each entry
        // twice.
        mData.clear();
        if(type==1){
            mData.addAll(TestBabyHealthDetailData.genBabyInfo());
        }else if(type==2){
            mData.addAll(TestMomyHealthDetailData.genMomInfo());
        }else if(type==3){
            mData.addAll(TestTipsHealthDetailData.genTipInfo());
        }

         mAdapter =new HealthDetailTestListAdapter(getActivity(), mData);
         listview.setAdapter(mAdapter);
         // The row index defaults to 0, the top of the list.
         listview.setSelection(defaultWeekCount);

        return view;
    }
}
