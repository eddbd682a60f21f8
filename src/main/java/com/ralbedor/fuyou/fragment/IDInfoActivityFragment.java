/*
 * Shows the signed-in user's avatar, real name and birth date, all read from mainApp's user info
 * bean. The avatar URL comes from getUserAvatarURL, which joins Api's base URL with a cleaned
 * relative path.
 */
package com.ralbedor.fuyou.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.api.Api;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.utils.MyBitmapDisplayConfig;
import com.ralbedor.fuyou.widget.CircleImageView;
import com.ralbedor.fuyou.widget.LoginEditText;

public class IDInfoActivityFragment extends FragmentBase {

    @InjectView(R.id.userIcon)
    CircleImageView userIcon;
    @InjectView(R.id.realname)
    TextView         realname;
    @InjectView(R.id.date)
    LoginEditText date;

    View fragView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_idinfo, container, false);
        ButterKnife.inject(this, fragView);

        // mBitmapUtils and mainApp come from FragmentBase. The avatar loads with the avatar
        // display config built for this activity.
        mBitmapUtils.display(userIcon, getUserAvatarURL(mainApp.getUserInfoBean().U_FACE), MyBitmapDisplayConfig.GetAvatarBitmapDisplayConfig(getActivity()));

        realname.setText(mainApp.getUserInfoBean().U_REALNAME);
        // The empty-string concatenation turns the birth date into text; a null value shows as
        // "null".
        date.setText("" + mainApp.getUserInfoBean().U_BIRTHDATE);

        return fragView;
    }

    public String getUserAvatarURL(String relative) {
        LogUtils.i("relative-1->" + relative);
        if (!TextUtils.isEmpty(relative))
            relative = relative.replaceAll("~", "").replaceAll("\\\\", "/").replaceAll("\\\\", "/");
        else
            relative = "";
        LogUtils.i("relative-2->" + relative);
        String url = Api.getBASEURL(getActivity()) + relative;
        LogUtils.i("url-3---->" + url);
        return url;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.actionbar_back)
    public void onBackClick(View v) {
        this.finish();
    }

}
