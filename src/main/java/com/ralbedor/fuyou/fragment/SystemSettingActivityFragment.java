/*
 * Settings screen that shows the app version, a notification toggle and a clear cache action. The
 * toggle starts from the value stored through mainApp and writes every change straight back. Clear
 * cache deletes the cache directory recursively and then clears the bitmap cache. Views are bound
 * with ButterKnife in onCreateView and unbound in onDestroyView.
 */
package com.ralbedor.fuyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.utils.DeviceUtil;
import com.ralbedor.fuyou.utils.FileUtils;

import java.io.File;

public class SystemSettingActivityFragment extends FragmentBase {

    View fragView;
    @InjectView(R.id.isShowNotification)
    ToggleButton isShowNotification;
    @InjectView(R.id.versionName)
    TextView versionName;

    public SystemSettingActivityFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_system_setting, container, false);
        ButterKnife.inject(this, fragView);
        // The version string comes from DeviceUtil for the current activity.
        versionName.setText(DeviceUtil.getAppVersion(getActivity()));
        boolean isShow = mainApp.getIsShowNotification();
        // The stored value is applied before the listener is attached, so restoring it does not
        // trigger a write back.
        isShowNotification.setChecked(isShow);
        isShowNotification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change of the toggle is saved at once, with no separate save step.
                mainApp.setIsShowNotification(isChecked);
            }
        });
        return fragView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset, isShowNotification and versionName are null until the next onCreateView.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.actionbar_back, R.id.clearCache, R.id.checkVersion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.clearCache:
                clearCache();
                break;
            case R.id.checkVersion:
                break;
        }
    }

    public void clearCache() {
        // Files under the application's cache path are deleted first, then the in-memory and disk
        // cache kept by mBitmapUtils is cleared.
        FileUtils.recursionDeleteFile(new File(mainApp.getCachePath()));
        mBitmapUtils.clearCache();
    }
}
