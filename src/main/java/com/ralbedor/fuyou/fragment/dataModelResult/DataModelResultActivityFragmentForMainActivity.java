/*
 * Hosts a one-tab pager and a local HTML page in a WebView, and lets that page drive network work
 * through a JavaScript bridge named native. Bridge calls start ReadDataTask, which GETs readings,
 * leaves the raw body in datastr for the page to pull through gethealthdata, then calls back into
 * the page according to rtype. The page can also open the QR scanner; onActivityResult turns the
 * scanned text into a QRCode query, and ModelLogin POSTs it while a progress dialog is shown.
 * Results reach the user as toasts posted to the main thread.
 */
package com.ralbedor.fuyou.fragment.dataModelResult;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.zxing.client.android.CaptureActivity;
import com.ralbedor.fuyou.MyApplication;
import com.ralbedor.fuyou.R;
import com.ralbedor.fuyou.activity.MainActivity;
import com.ralbedor.fuyou.api.Api;
import com.ralbedor.fuyou.base.FragmentBase;
import com.ralbedor.fuyou.fragment.internetOfThingsReadData.InternetOfThingsReadDataActivityFragmentV2;
import com.ralbedor.fuyou.widget.HackyViewPager;
import com.ralbedor.fuyou.widget.PagerSlidingTabStrip;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.concurrent.Executors;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class DataModelResultActivityFragmentForMainActivity extends FragmentBase {

	/**
	 * Created in onActivityResult just before ModelLogin starts, and dismissed in ModelLogin's
	 * finally block, so that task must only run after this field is set.
	 */
	ProgressDialog progressDialog;

	private final static int REQUEST_CODE_SCAN = 0;
	private static final String DECODED_CONTENT_KEY = "codedContent";

	@InjectView(R.id.tabs)
	PagerSlidingTabStrip tabs;

	@InjectView(R.id.viewPager)
	HackyViewPager viewPager;
	WebView webview;
	/**
	 * Raw JSON body of the latest successful ReadDataTask GET; it is emptied at the start of each
	 * request and read by the page through gethealthdata.
	 */
	String datastr = "";

	String rtype = "";
	String beginT = "";
	String endT = "";
	int pageSize = 4;
	int curPage = 1;
	String gluType = "";
	/**
	 * Set by the height and weight bridge calls and copied into each ReadDataTask when it is
	 * created, where it picks the page callback for rtype "6".
	 */
	Boolean isheight = false;

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(
				R.layout.fragment_data_model_result_for_main_activity,
				container, false);
		ButterKnife.inject(this, view);

		viewPager.setAdapter(new DemoDataAdapter(getChildFragmentManager()));
		viewPager.setLocked(true);
		tabs.setViewPager(viewPager);

		webview = (WebView) view.findViewById(R.id.webView2);

		webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		webview.setBackgroundColor(Color.parseColor("#ffffff"));
		webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webview.getSettings().setDomStorageEnabled(true);
		webview.getSettings().setDatabaseEnabled(true);
		webview.getSettings().setAppCacheEnabled(true);
		webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		webview.getSettings().setJavaScriptEnabled(true);
		webview.getSettings().setAllowFileAccess(true);
		webview.getSettings().setAllowContentAccess(true);
		webview.getSettings().setAllowFileAccessFromFileURLs(true);
		webview.getSettings().setAllowUniversalAccessFromFileURLs(true);
		webview.setWebChromeClient(new WebChromeClient() {
		});

		// 和js交互
		webview.addJavascriptInterface(new JavaScriptInterface(), "native");
		// The page loads after the bridge is registered, so its scripts can call native.<method>
		// from the first load.
		try {
			webview.loadUrl("file:///android_asset/DataWatch/www/index.html");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		System.out.println(requestCode);

		// Every result is handled the same way: a null Intent, an absent extra, or scanned text
		// with no '=' throws inside this try and is only printed, so neither the dialog nor
		// ModelLogin starts.
		try {
			/**
			 * 处理二维码扫描结果
			 */
			String content = data.getStringExtra(DECODED_CONTENT_KEY);
			System.out.println("content===" + content);
			// Keeps the text from the last '=' onward, then URL-encodes everything after that '=';
			// for example, a scan ending in "id=a b&c" gives "=a b&c" and then "=a+b%26c".
			String token = content
					.substring(content.lastIndexOf('='));
			token = token.substring(0, 1)
					+ URLEncoder.encode(token.substring(1), "UTF-8");
			System.out.println("token====" + token);
			// The dialog is shown before the task starts, so ModelLogin's finally block always has
			// one to dismiss.
			progressDialog = ProgressDialog.show(getContext(), "请稍等...",
					"正在连接一体机", true);
			ModelLogin modellogin = new ModelLogin(getContext(), token);
			// Each call builds a new cached thread pool, so tasks do not queue behind AsyncTask's
			// default serial executor.
			modellogin.executeOnExecutor(Executors.newCachedThreadPool());

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void testEvaluateJavascript(WebView webView) {
		webView.evaluateJavascript("data()", new ValueCallback<String>() {
			@Override
			public void onReceiveValue(String s) {
			}
		});
	}

	/**
	 * Posts the toast to the main looper because callers run on AsyncTask worker threads and on
	 * the WebView bridge thread, not on the UI thread.
	 */
	private void showmessage(final String message) {

		Handler handler = new Handler(Looper.getMainLooper());
		handler.post(new Runnable() {
			public void run() {
				showShortToast(message);
			}
		});

	}

	/**
	 * Bound by the injector to the action-bar menu button; it does nothing when the host activity
	 * is not MainActivity.
	 */
	@OnClick(R.id.actionbar_openmenu)
	public void onOpenMenuClick() {
		if (getActivity() instanceof MainActivity) {
			final MainActivity activity = (MainActivity) getActivity();

			activity.toggleMenu();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls tabs and viewPager through the generated reset, so the fragment holds no
		// references to destroyed views.
		ButterKnife.reset(this);
	}

	/**
	 * Supplies a single page: the title array's length sets the page count, so getItem is only
	 * asked for position 0, and any other position would yield null.
	 */
	class DemoDataAdapter extends FragmentStatePagerAdapter {
		public DemoDataAdapter(FragmentManager fm) {
			super(fm);
		}

		private String[] title = { "血压监测" };

		@Override
		public Fragment getItem(int position) {

			Fragment fragment = null;

			switch (position) {

			case 0: {
				Bundle b = new Bundle();
				bloodPressureFragment = InternetOfThingsReadDataActivityFragmentV2.getInstance(b);
				fragment = bloodPressureFragment;
				break;
			}
			}
			return fragment;
		}

		@Override
		public int getCount() {
			return title.length;
		}

		public CharSequence getPageTitle(int position) {
			return title[position];
		}
		
		/**
		 * Holds the last fragment returned for position 0; getItem replaces it with a new instance
		 * each time the pager asks for that page.
		 */
		InternetOfThingsReadDataActivityFragmentV2 bloodPressureFragment;

	}

	final class JavaScriptInterface {
		@JavascriptInterface
		public int callOnJs() {
			return 1000;
		}

		// 读取数据
		@JavascriptInterface
		public void ReadData(String rtype, String beginT, String endT,
				int pageSize, int curPage, String gluType) {
			// Each read runs on its own new cached pool, so several reads can be in flight at
			// once, and whichever finishes last leaves its body in datastr.
			ReadDataTask readdata = new ReadDataTask(getContext(), rtype,
					beginT, endT, pageSize, curPage, gluType);

			readdata.executeOnExecutor(Executors.newCachedThreadPool());
		}
		/**
		 * Sends the same request as ReadData, with rtype passed through from the page unchanged.
		 */
		@JavascriptInterface
		public void ReadAirData(String rtype, String beginT, String endT,
								int pageSize, int curPage, String gluType) {
			ReadDataTask readdata = new ReadDataTask(getContext(), rtype,
					beginT, endT, pageSize, curPage, gluType);

			readdata.executeOnExecutor(Executors.newCachedThreadPool());
		}

		@JavascriptInterface
		public void ReadshengaoData(String rtype, String beginT, String endT,
				int pageSize, int curPage, String gluType) {
			// Flags a height read and forces rtype "6", so onPostExecute calls tomainviewshengao
			// through the "6" branch whatever rtype the page passed.
			isheight = true;
			ReadDataTask readdata = new ReadDataTask(getContext(), "6", beginT,
					endT, pageSize, curPage, gluType);

			readdata.executeOnExecutor(Executors.newCachedThreadPool());
		}

		@JavascriptInterface
		public void ReadtizhongData(String rtype, String beginT, String endT,
				int pageSize, int curPage, String gluType) {
			// Clears the flag, so a rtype "6" result from this call goes to tomainviewtizhong;
			// ReadData and ReadAirData leave the flag as the last height or weight call set it.
			isheight = false;
			ReadDataTask readdata = new ReadDataTask(getContext(), rtype,
					beginT, endT, pageSize, curPage, gluType);
			readdata.executeOnExecutor(Executors.newCachedThreadPool());
		}

		@JavascriptInterface
		public void zxing() {

			Intent intent = new Intent(getContext(), CaptureActivity.class);
			// The scan result comes back to this fragment through onActivityResult.
			startActivityForResult(intent, REQUEST_CODE_SCAN);
		}

		@JavascriptInterface
		public String gethealthdata() {
			// Returns the body of the latest successful read, or an empty string while a request
			// is in flight or after one has failed.
			return datastr;
		}
	}

	/**
	 * Runs one ReadData GET off the UI thread, then, back on the UI thread, tells the page which
	 * view to show based on rtype.
	 */
	public class ReadDataTask extends AsyncTask<String, Void, String> {
		String rtype = "";
		String beginT = "";
		String endT = "";
		int pageSize = 4;
		int curPage = 1;
		String gluType = "";
		// 身高/体重 取自创建任务时的标记, 不受之后的请求影响
		Boolean isheight = DataModelResultActivityFragmentForMainActivity.this.isheight;
		private Context context;

		public ReadDataTask(Context context, String rtype, String beginT,
				String endT, int pageSize, int curPage, String gluType) {
			this.context = context;
			this.rtype = rtype;
			this.beginT = beginT;
			this.endT = endT;
			this.pageSize = pageSize;
			this.curPage = curPage;
			this.gluType = gluType;

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... params) {
			String url;
			// Every query value except the two ints is percent-encoded with Uri.encode, so a space
			// becomes %20 and '&' becomes %26 instead of splitting the query.
			url = Api.getBASEURL(context) + "MobileAPIs/api/Chronic/ReadData?rtype="
					+ Uri.encode(rtype) + "&beginT=" + Uri.encode(beginT) + "&endT=" + Uri.encode(endT)
					+ "&pageSize=" + pageSize + "&curPage=" + curPage + "&gluType=" + Uri.encode(gluType);
			return HttpGetData(url);
		}

		@Override
		protected void onPostExecute(String result) {
			// 这里的result就是传回来的结果
			System.out.println("获取联系人result======" + result);
			System.out.println("rtype===" + rtype);

			// Runs after doInBackground has stored datastr, so the page callback reads fresh data;
			// rtype values other than 1, 3, 5 and 6 trigger no call.
			if (rtype.equals("1")) {
				webview.loadUrl("javascript:tomainview()");
			}
			if (rtype.equals("3")) {
				webview.loadUrl("javascript:tomainviewxueyang()");
			}
			if (rtype.equals("5")) {
				webview.loadUrl("javascript:tomainviewshengao()");
			}
			if (rtype.equals("6")) {
				// Uses the flag copied when this task was created, not the fragment's current
				// value.
				if (isheight) {
					webview.loadUrl("javascript:tomainviewshengao()");
				} else {
					webview.loadUrl("javascript:tomainviewtizhong()");
				}

			}

			super.onPostExecute(result);

		}

		/**
		 * Returns the body only for HTTP 200, otherwise an empty string. A toast appears for
		 * non-200 codes and plain IOExceptions; a ClientProtocolException, caught first although
		 * it is an IOException subclass, shows none, and neither does a body that is not JSON.
		 */
		private String HttpGetData(String url) {
			String resultString = "";
			// 请求失败时页面不再显示上一次的数据
			datastr = "";
			System.out.println("url===" + url);
			HttpResponse response;
			try {
				// 实例化DefaultHttpClient
				DefaultHttpClient httpclient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(url);
				// 设置请求超时30秒
				httpclient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
				// 设置等待数据超时30秒
				httpclient.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, 30000);

				httpGet.addHeader("Content-Type", "application/json");
				String token = MyApplication.getInstance().getToken();
				// The session token from MyApplication travels in a header named Bear.
				httpGet.addHeader("Bear", token);

				// 发送数据到服务器
				response = httpclient.execute(httpGet);
				final int code = response.getStatusLine().getStatusCode();
				System.out.println("code====" + code);
				if (code == HttpStatus.SC_OK) {
					String rev = EntityUtils.toString(response.getEntity());
					System.out.println("rev===" + rev);
					resultString = rev;

					// Stored before the isOK check, so a body that reports failure, or that does
					// not parse at all, is still visible to the page.
					datastr = rev;
					if (new JSONObject(rev).getBoolean("isOK")) {
						showmessage("获取数据成功");

					} else {
						showmessage("获取数据");
					}

				} else {
					showmessage("服务器错误");
				}
				// Only reached when no exception was thrown.
				httpclient.getConnectionManager().shutdown();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				showmessage("服务器错误");
			} catch (Exception e) {
				e.printStackTrace();
			}
			return resultString;

		}
	}

	/**
	 * Sends the scanned QR token to the login endpoint. It always returns an empty string; its
	 * only visible results are toasts and the dismissed dialog.
	 */
	public class ModelLogin extends AsyncTask<String, Void, String> {
		private Context context;
		private String token;
		String type;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		public ModelLogin(Context context, String token) {
			this.context = context;
			this.token = token;
		}

		@Override
		protected String doInBackground(String... params) {
			// The POST body is always an empty JSON object, "{}"; the token travels in the URL.
			JSONObject httpjsJsonObject = new JSONObject();

			System.out.println("httpjsJsonObject=====" + httpjsJsonObject.toString());

			return HttpPostData(httpjsJsonObject);
		}

		/**
		 * Http请求
		 */

		private String HttpPostData(JSONObject json) {
			String resultString = "";
			HttpResponse response;
			System.out.println("url===" + Api.getBASEURL(context) + "MobileAPIs/api/Hygiene/QRCodeLoginIOT?QRCode="
					+ this.token);
			try {
				// 实例化DefaultHttpClient
				DefaultHttpClient httpclient = new DefaultHttpClient();
				// token 已包含扫描结果中的 '='
				HttpPost httppost = new HttpPost(Api.getBASEURL(context) + "MobileAPIs/api/Hygiene/QRCodeLoginIOT?QRCode"
						+ this.token);
				// 设置请求超时30秒
				httpclient.getParams().setParameter(
						CoreConnectionPNames.CONNECTION_TIMEOUT, 30000);
				// 设置等待数据超时30秒
				httpclient.getParams().setParameter(
						CoreConnectionPNames.SO_TIMEOUT, 30000);

				httppost.addHeader("Content-Type", "application/json");
				String token = MyApplication.getInstance().getToken();
				httppost.addHeader("Bear", token);

				// 指定要发送数据
				StringEntity se = new StringEntity(json.toString(), "UTF-8");

				httppost.setEntity(se);
				// 发送数据到服务器
				response = httpclient.execute(httppost);
				final int code = response.getStatusLine().getStatusCode();
				System.out.println("code====" + code);
				if (code == HttpStatus.SC_OK) {
					String rev = EntityUtils.toString(response.getEntity());
					System.out.println("rev===" + rev);
					// The raw response body is toasted first, followed by a success or failure
					// message chosen by its isOK field.
					showmessage(rev);
					if (new JSONObject(rev).getBoolean("isOK")) {
						showmessage("一体机设备连接成功");
					} else {
						showmessage("一体机设备连接失败,请检查您的网络设置");
					}

				} else {
					showmessage("一体机设备连接失败");

				}
				httpclient.getConnectionManager().shutdown();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// 请求结束后关闭等待框
				progressDialog.dismiss();
			}
			return resultString;

		}
	}

}
