/*
 * Holds what the endpoint classes share: server base addresses, read from saved preferences with a
 * built-in fallback, and a relay callback that every endpoint method hands to HttpUtilClient. The
 * relay logs successes and failures, then forwards each event to the caller's mRequestCallBack.
 * That field is set only by the two-argument constructor, so it must be used before any request is
 * sent.
 */
package com.ralbedor.fuyou.api;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.MyApplication;
import com.ralbedor.fuyou.constant.Constant;

/**
* @ClassName: Api   
* @Description: api基类   
*/
public class Api {
	/** 接口返回回调*/
	public RequestCallBack<Object> mRequestCallBack;
	public  Context mContext;


	/**
	 *    
	* @Title: getBASEURL  
	* @Description: 获取域名
	 */
	public static String getBASEURL(Context context) {
		 String defaultUrl = "http://203.0.113.10:9080/SC_CenterWeb/";
		// A saved value that is null or empty falls back to the default. Request URLs are built by
		// appending a method path such as MobileAPIs/api/Common/LogOn, so a saved base should end
		// with a slash like the default does.
		return preferredUrl(Constant.LOCAL.BASE_URL, defaultUrl);
	}

	public static String getBASEURL2(Context context) {
		String defaultUrl = "http://203.0.113.10:9090/";
		return preferredUrl(Constant.LOCAL.BASE_URL2, defaultUrl);
	}

	/**
	 * 设置中保存的地址优先，未设置时用默认地址
	 */
	private static String preferredUrl(String key, String defaultUrl) {
		String url = MyApplication.getInstance().getPreference(key);
		return TextUtils.isEmpty(url) ? defaultUrl : url;
	}

	public Api (){
		super();
	}
	
	/**
	* @param mRequestCallBack 接口返回回调
	*/
	public Api(Context context,RequestCallBack<Object> mRequestCallBack){
		super();
		this.mRequestCallBack=mRequestCallBack;
		this.mContext = context;
	}
	
	/**
	 * Reads mRequestCallBack when each event fires, not when it is created, so it does not matter
	 * that this initializer runs before the constructor body assigns the field.
	 */
	public RequestCallBack<Object> handlerRequestCallback= new RequestCallBack<Object>() {

		@Override
		public void onStart() {
			super.onStart();
			mRequestCallBack.onStart();
		}

		@Override
		public void onSuccess(ResponseInfo<Object> responseInfo) {
			LogUtils.i("onSuccess--->"+responseInfo.statusCode+"  ----  "+responseInfo.result);
			mRequestCallBack.onSuccess(responseInfo);
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			super.onLoading(total, current, isUploading);
			mRequestCallBack.onLoading(total, current, isUploading);
		}

		@Override
		public void onFailure(HttpException exception, String msg) {
			LogUtils.i("错误消息toString--->"+exception.toString());
			LogUtils.i("错误消息--->"+exception.getMessage() + "--- arg1---->"+msg);
			exception.getExceptionCode();
			mRequestCallBack.onFailure(exception, msg);
		}
	};	
}
