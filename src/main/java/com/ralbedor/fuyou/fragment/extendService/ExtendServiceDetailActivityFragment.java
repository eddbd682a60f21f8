/*
 * Shows an extended-service page in a web view. The title and the page address come from an
 * ExtendServiceInfoBean in the host activity's intent extras. onCreateView sets up the web view,
 * installs a client that keeps every link inside it and shows a progress dialog while pages load,
 * then loads the page. The action-bar back button closes the screen, and the calc button opens
 * CalcuElementActivity.
 */
package com.ralbedor.fuyou.fragment.extendService;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.extendService.CalcuElementActivity;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.test.ExtendServiceInfoBean;

/**
 * @description 功能延伸服务详情
 */
public class ExtendServiceDetailActivityFragment extends FragmentBase {

    @InjectView(R.id.actionbar_title)
    TextView actionbarTitle;
    @InjectView(R.id.webview)
    WebView webview;

    View fragView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragView = inflater.inflate(R.layout.fragment_extend_service_detail, container, false);
        ButterKnife.inject(this, fragView);
        // The settings are applied before any loadUrl below, so the first page already uses them.
        WebSettings settings = webview.getSettings();
        // 是否显示缩放按钮，默认false
        settings.setBuiltInZoomControls(false);
        // 是否支持javaScript
        settings.setJavaScriptEnabled(true);
        // 支持缩放
        settings.setSupportZoom(true);
        // 单列布局
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缓存
        webview.clearCache(true);
        // The cache is cleared just before this point, so each new view starts with an empty cache
        // even though caching is enabled.
        settings.setAppCacheEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // 滚动条
        webview.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // 链接跳转都会走这个方法
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The dialog opened here on page start is closed in onPageFinished. Each
                // navigation repeats the pair.
                initProgressDialog("正在加载", true);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                initCloseProgressDialog();
                // The view is made visible only once a page has finished loading.
                view.setVisibility(View.VISIBLE);
                super.onPageFinished(view, url);
            }

            //WebViewClient必须设置，否者系统会调用第三方浏览器打开网页
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL is loaded in this web view and true is returned, so the link does not
                // open in an external browser.
                view.loadUrl(url);
                return true;
            }
        });

        Bundle b = getActivity().getIntent().getExtras();
        // The bean is stored in the activity's intent under its simple class name. A missing bean
        // leaves the title empty and loads no page.
        ExtendServiceInfoBean bean = (ExtendServiceInfoBean) b.getSerializable(ExtendServiceInfoBean.class.getSimpleName());
        if(bean!=null) {
            actionbarTitle.setText(bean.title);
            webview.loadUrl(bean.contentPath);
        }
        return fragView;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick({R.id.actionbar_back, R.id.actionbar_calc})
    public void onClick(View view) {
        // One handler serves both bound buttons, and the view id picks the action.
        switch (view.getId()) {
            case R.id.actionbar_back:
                finish();
                break;
            case R.id.actionbar_calc:
                startActivity(CalcuElementActivity.class);
                break;
            default:
                break;
        }
    }

}
