/*
 * Shows a local HTML report page in a WebView and fetches report data for it over HTTP through a
 * JavaScript bridge named "native". The page calls getdata or getdatainfo, which show the shared
 * progress dialog and start a background task (ModelLogin or getdatainfo). That task stores the
 * raw response body in listdata or listdatainfo, and then, on the UI thread, dismisses the dialog
 * and calls initdataforjava() or initdatainfoforjava() in the page. The page then reads the stored
 * string back with getlistdata or getlistinfodata, so it should read only after that callback
 * fires.
 */
package com.ralbedor.fuyou.activity.healthCareInformation;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.ralbedor.fuyou.MyApplication;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.api.Api;
import com.ralbedor.fuyou.base.SlidingMenuSimpleActivityExtend;

import java.io.IOException;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class HealthCareInformation1Activity extends SlidingMenuSimpleActivityExtend {

    WebView webview;
    ProgressDialog progressDialog;
    private String listdata="";
    private String listdatainfo="";
    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_home_sub_healthcare1);
        ViewUtils.inject(this);


        webview = (WebView) findViewById(R.id.webView2);
        webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        webview.setBackgroundColor(Color.parseColor("#ffffff"));
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setDatabaseEnabled(true);
        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // JavaScript must be on so the page can call the "native" bridge and so the tasks'
        // "javascript:" URLs can run page functions when they finish.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setAllowFileAccess(true);
        webview.getSettings().setAllowContentAccess(true);
        webview.getSettings().setAllowFileAccessFromFileURLs(true);
        webview.getSettings().setAllowUniversalAccessFromFileURLs(true);

        webview.setWebChromeClient(new WebChromeClient() {
        });

        try {
            try {
                webview.loadUrl("file:///android_asset/DataWatch/www/index_list.html");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
        }

        // Exposes the bridge to the page as window.native; only its @JavascriptInterface methods
        // can be called from script.
        webview.addJavascriptInterface(new HealthCareInformation1Activity.JavaScriptInterface(), "native");
    }
    @OnClick(R.id.backButton)
    public void onBackClick(View view) {
        finish();
    }
    /**
     * Methods called by the page: two start requests, two return the last stored response body,
     * and one closes the screen.
     */
    final class JavaScriptInterface {

        @JavascriptInterface
        public void getdata(String startTime,String endTime) {
            // The dialog goes into the single shared field, so a second call before the first task
            // finishes replaces it, and each task's onPostExecute dismisses whichever dialog the
            // field holds at that moment.
            progressDialog = ProgressDialog.show(HealthCareInformation1Activity.this, "请稍等...", "正在加载检验报告列表", true);
            HealthCareInformation1Activity.ModelLogin modellogin = new HealthCareInformation1Activity.ModelLogin(HealthCareInformation1Activity.this, startTime, endTime);
            // Each call gets a new cached thread pool, so this request never waits behind other
            // AsyncTasks on the default serial executor.
            modellogin.executeOnExecutor(Executors.newCachedThreadPool());
        }
        @JavascriptInterface
        public void getdatainfo(String reporttype ,String reportdb, String SearchKey1, String SearchKey2,  String SearchKey3, String SearchKey4) {
            progressDialog = ProgressDialog.show(HealthCareInformation1Activity.this, "请稍等...", "正在加载检验报告详情", true);
            HealthCareInformation1Activity.getdatainfo detailTask = new HealthCareInformation1Activity.getdatainfo(HealthCareInformation1Activity.this, reporttype, reportdb, SearchKey1, SearchKey2, SearchKey3, SearchKey4);
            detailTask.executeOnExecutor(Executors.newCachedThreadPool());
        }
        @JavascriptInterface
        public String getlistdata(){
            // Returns an empty string before any list request and during or after a failed one,
            // because HttpGetData clears listdata before sending.
            return listdata;
        }
        @JavascriptInterface
        public String getlistinfodata(){
            return listdatainfo;
        }
        @JavascriptInterface
        public void finishview() {
            HealthCareInformation1Activity.this.finish();
        }

    }


    /**
     * Toasts must be shown on the main thread, but HttpGetData runs in doInBackground on a worker
     * thread, so the message is posted to the main looper.
     */
    private void showmessage(final String message) {

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {

            @Override
            public void run() {
                showShortToast(message);

            }
        });
    }


    /**
     * Background task for one report's detail; the six strings from the page are held in fields
     * and copied into the query string.
     */
    public class  getdatainfo extends AsyncTask<String, Void, String> {
        private Context context;
        String reporttype= "";
        String reportdb= "";
        String SearchKey1= "";
        String SearchKey2= "";
        String SearchKey3= "";
        String SearchKey4= "";
        public getdatainfo(Context context,String reporttype ,String reportdb, String SearchKey1, String SearchKey2,  String SearchKey3, String SearchKey4) {
            this.context = context;
            this.reporttype= reporttype;
            this.reportdb= reportdb;
            this.SearchKey1= SearchKey1;
            this.SearchKey2= SearchKey2;
            this.SearchKey3= SearchKey3;
            this.SearchKey4= SearchKey4;

        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... params) {
            // HttpGetData builds its URL from the fields set in the constructor, not from its
            // argument.
            return HttpGetData("");
        }
        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread whatever the outcome, so the page always gets its callback;
            // after a failure getlistinfodata returns an empty string.
            progressDialog.dismiss();
            webview.loadUrl("javascript:initdatainfoforjava()");
        }

        private String HttpGetData(String url) {
            String resultString = "";
            // 请求失败时不留上一次的结果
            listdatainfo = resultString;
            // Values are joined as given, e.g. reportdb "A", reporttype "B" and empty keys give
            // "...LoadHospReportDetail?reportdb=A&reporttype=B&SearchKey1=&SearchKey2=&SearchKey3=&SearchKey4=".
            String requestUrl = Api.getBASEURL(context) + "MobileAPIs/api/Hygiene/LoadHospReportDetail?reportdb="+reportdb+"&reporttype="+reporttype+"&SearchKey1="+SearchKey1+"&SearchKey2="+SearchKey2+"&SearchKey3="+SearchKey3+"&SearchKey4="+SearchKey4;
            System.out.println("url===" + requestUrl);
            try {
                DefaultHttpClient httpclient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(requestUrl);
                // 超时设置
                httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
                // 30000 ms limits on connecting and on waiting for data; when either runs out, an
                // IOException is thrown and caught below, and the stored result stays "".
                httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);

                httpGet.addHeader("Content-Type", "application/json");
                String token = MyApplication.getInstance().getToken();
                // The token kept by MyApplication is sent in a header named "Bear".
                httpGet.addHeader("Bear", token);

                HttpResponse response = httpclient.execute(httpGet);
                int code = response.getStatusLine().getStatusCode();
                System.out.println("code====" + code);
                if (code == 200) {
                    String rev = EntityUtils.toString(response.getEntity());
                    System.out.println("rev===" + rev);
                    resultString = rev;
                    // The body is stored before it is parsed, so the page still gets it if it is
                    // not JSON or has no boolean "isOK"; the JSONException from either case falls
                    // to the last catch.
                    listdatainfo=resultString;
                    JSONObject json = new JSONObject(rev); // 将字符串转为JSONObject
                    boolean isOK = json.getBoolean("isOK");
                    if (isOK) {
                        showmessage("获取数据成功");


                    } else {
                        showmessage("获取数据");
                    }
                }
                else {
                    // For any status other than 200, the body is read only to print it, and
                    // listdatainfo stays "".
                    showmessage("服务器错误");
                    String rev = EntityUtils.toString(response.getEntity());
                    System.out.println("rev===" + rev);
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultString;
        }

    }

    /**
     * Background task for the report list between startTime and endTime; it works the same way as
     * getdatainfo but fills listdata and calls initdataforjava().
     */
    public class ModelLogin extends AsyncTask<String, Void, String> {
        private Context context;
        String startTime="";
        String endTime="";
        public ModelLogin(Context context,String startTime,String endTime) {
            this.context = context;
            this.startTime=startTime;
            this.endTime=endTime;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected String doInBackground(String... params) {
            return HttpGetData("");
        }
        @Override
        protected void onPostExecute(String result) {
            progressDialog.dismiss();
            // Always tells the page to reload the list, even after a failure, in which case
            // getlistdata returns "".
            webview.loadUrl("javascript:initdataforjava()");
        }

        private String HttpGetData(String url) {
            String resultString = "";
            // 请求失败时不留上一次的结果
            listdata = resultString;
            // E.g. startTime "a" and endTime "b" give "...LoadHospReport?StartTime=a&EndTime=b",
            // with both values inserted exactly as the page passed them.
            String requestUrl = Api.getBASEURL(context) + "MobileAPIs/api/Hygiene/LoadHospReport?StartTime="+startTime+"&EndTime="+endTime;
            System.out.println("url===" + requestUrl);
            try {
                DefaultHttpClient httpclient = new DefaultHttpClient();
                HttpGet httpGet = new HttpGet(requestUrl);
                // 超时设置
                httpclient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
                httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 30000);

                httpGet.addHeader("Content-Type", "application/json");
                String token = MyApplication.getInstance().getToken();
                httpGet.addHeader("Bear", token);

                HttpResponse response = httpclient.execute(httpGet);
                int code = response.getStatusLine().getStatusCode();
                System.out.println("code====" + code);
                if (code == 200) {
                    String rev = EntityUtils.toString(response.getEntity());
                    System.out.println("rev===" + rev);
                    resultString = rev;
                    // Stored before JSON parsing, so a 200 body is kept even when parsing it or
                    // reading "isOK" throws.
                    listdata=resultString;
                    JSONObject json = new JSONObject(rev); // 将字符串转为JSONObject
                    boolean isOK = json.getBoolean("isOK");
                    if (isOK) {
                        showmessage("获取数据成功");


                    } else {
                        showmessage("获取数据");
                    }
                }
                else {
                    showmessage("服务器错误");
                    String rev = EntityUtils.toString(response.getEntity());
                    System.out.println("rev===" + rev);
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return resultString;
        }
    }
}
