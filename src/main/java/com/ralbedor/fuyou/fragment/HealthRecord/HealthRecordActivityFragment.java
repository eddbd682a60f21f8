/*
 * Fragment that only inflates the empty-data layout, with no state or data loading. The public
 * no-argument constructor lets the system recreate it.
 */
package com.ralbedor.fuyou.fragment.HealthRecord;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;

/**
 * 健康档案的一个标签页，暂无内容时显示空状态
 */
public class HealthRecordActivityFragment extends FragmentBase {

    public HealthRecordActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_loading_dataempty_with_text, container, false);
    }
}
