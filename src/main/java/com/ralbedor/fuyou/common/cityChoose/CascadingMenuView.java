/*
 * Builds three equal-width lists of Area items side by side, for provinces, cities and districts.
 * Every list sends its clicks to onAreaClick, which tells the lists apart by comparing adapter
 * references. A province click loads its cities from DBhelper and empties the districts. A city
 * click loads its districts, and a district click passes the remembered province and city together
 * with the district to the listener. The caller supplies the first level, and the lower two start
 * empty.
 */
package com.ralbedor.fuyou.common.cityChoose;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ralbedor.fuyou.common.cityChoose.bean.Area;
import com.ralbedor.fuyou.common.cityChoose.db.DBhelper;
import com.ralbedor.fuyou.common.cityChoose.interfaces.CascadingMenuViewOnSelectListener;

import java.util.ArrayList;

/**
 * 省、市、区县三级列表：点省列出其市，点市列出其区县，点区县时把三级一起交给监听器
 */
public class CascadingMenuView extends LinearLayout {

    /**
     * Height of each list in dp: 320 dp on a screen of density 2.0 becomes 640 px.
     */
    private static final int LIST_HEIGHT_DP = 320;

    private DBhelper mDBhelper;
    private ArrayAdapter<Area> mProvinceAdapter;
    private ArrayAdapter<Area> mCityAdapter;
    private ArrayAdapter<Area> mDistrictAdapter;
    private Area mProvince;
    private Area mCity;
    private CascadingMenuViewOnSelectListener mListener;

    public CascadingMenuView(Context context, ArrayList<Area> areas) {
        super(context);
        setOrientation(HORIZONTAL);
        mDBhelper = new DBhelper(context);
        // The order of these three calls sets the columns from left to right, and onAreaClick
        // relies on each field pointing at the right adapter.
        mProvinceAdapter = addList(areas);
        mCityAdapter = addList(new ArrayList<Area>());
        mDistrictAdapter = addList(new ArrayList<Area>());
    }

    public void setCascadingMenuViewOnSelectListener(CascadingMenuViewOnSelectListener listener) {
        mListener = listener;
    }

    private ArrayAdapter<Area> addList(ArrayList<Area> areas) {
        // The adapter is final so that the anonymous click listener can capture it and hand it
        // back to onAreaClick for the reference comparison.
        final ArrayAdapter<Area> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, areas);
        ListView listView = new ListView(getContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onAreaClick(adapter, adapter.getItem(position));
            }
        });
        // A width of 0 with a weight of 1 gives each of the three lists one third of the row.
        int height = (int) (LIST_HEIGHT_DP * getResources().getDisplayMetrics().density);
        addView(listView, new LayoutParams(0, height, 1));
        return adapter;
    }

    private void onAreaClick(ArrayAdapter<Area> adapter, Area area) {
        if (adapter == mProvinceAdapter) {
            mProvince = area;
            show(mCityAdapter, mDBhelper.getCity(area.getId()));
            // Emptying the districts means no district can be picked for the new province until
            // one of its cities has been clicked and mCity has been updated.
            show(mDistrictAdapter, new ArrayList<Area>());
        } else if (adapter == mCityAdapter) {
            mCity = area;
            show(mDistrictAdapter, mDBhelper.getDistrict(area.getId()));
        } else if (mListener != null) {
            mListener.getValue(mProvince, mCity, area);
        }
    }

    private void show(ArrayAdapter<Area> adapter, ArrayList<Area> areas) {
        // clear and addAll each notify the ListView by default, so the column redraws without an
        // explicit notifyDataSetChanged.
        adapter.clear();
        adapter.addAll(areas);
    }
}
