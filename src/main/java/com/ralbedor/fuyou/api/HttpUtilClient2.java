/*
 * Builds xUtils HTTP requests for relative API paths and sends them through one shared HttpUtils
 * instance. Each send method first logs the call with printRequest. It then turns the parameter
 * map into RequestParams with formatParams, which also adds the stored token as a "Bear" header.
 * Finally it sets the cache expiry to zero on the shared client and sends to Api.getBASEURL2 plus
 * the path. GET calls put string values in the query string; POST calls put them in the body. The
 * response reaches the caller only through the RequestCallBack it passes in.
 */
package com.ralbedor.fuyou.api;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.MyApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class HttpUtilClient2 {

	/**
	 * Every request from this class uses this one client, so the cache settings that each send
	 * method applies change it for all of them.
	 */
	private static HttpUtils hu = new HttpUtils();

	static {
		// Runs once, when the class loads, and gives every request a timeout of 10000 ms.
		hu.configTimeout(10000);
	}

	public static RequestParams formatParams(String url, Map<String, Object> params) {
		// Passes a null type, so string values always go into the body and never into the query
		// string.
		return formatParams(null, url, params);
	}

	// 添加公共请求参数
	public static RequestParams formatParams(String type, String url, Map<String, Object> params) {
		// Values must be String or File, because any other type throws ClassCastException at the
		// cast. Files always go in the body. Strings go in the query only when type is exactly
		// "GET".
		RequestParams temp = new RequestParams();
		// The token is read again on each call, so a token stored after login applies to the next
		// request; when there is none, no header is added.
		String token = MyApplication.getInstance().getToken();
		if (!TextUtils.isEmpty(token)) {
			temp.addHeader("Bear", token);
		}

		Iterator<Map.Entry<String, Object>> iter = params.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Object> entry = iter.next();
			LogUtils.i(entry.getKey() + ": " + entry.getValue());
			if ((entry.getValue()) instanceof File) {
				temp.addBodyParameter(entry.getKey(), (File) entry.getValue());
			} else {
				if ("GET".equals(type))
					temp.addQueryStringParameter(entry.getKey(), (String) entry.getValue());
				else {
					temp.addBodyParameter(entry.getKey(), (String) entry.getValue());
				}
			}
		}
		return temp;
	}
	
	
	public static HttpHandler<Object> get(Context context, final String url,Map<String, Object> params,
			final RequestCallBack<Object> callBack) {
		// The logged URL is built from CommonApi.getBASEURL, while the request goes to
		// Api.getBASEURL2, so the two bases in the log and on the wire come from different
		// methods.
		printRequest(CommonApi.getBASEURL(context) + url, params);
		RequestParams requestParams = formatParams("GET", url, params);
		requestParams.setContentType("application/json;charset=utf-8");
		// Both expiries are set to 0 on the shared client before every send, so a response is not
		// reused from the xUtils HTTP cache.
		hu.configDefaultHttpCacheExpiry(0);
		hu.configCurrentHttpCacheExpiry(0);
		return hu.send(HttpMethod.GET, Api.getBASEURL2(context)+url, requestParams, callBack);
	}
	
	public static HttpHandler<Object> getWithBodyParams(Context context, final String url, String bodyParamsStr,
			Map<String, Object> params,
			final RequestCallBack<Object> callBack) {
		printRequest(CommonApi.getBASEURL(context) + url, params);
		RequestParams requestParams = formatParams("GET", url, params);
		requestParams.setContentType("application/json;charset=utf-8");
		try {
			// The raw string becomes the body entity in UTF-8; the catch does not run in practice,
			// because every Java platform supports UTF-8.
			requestParams.setBodyEntity(new StringEntity(bodyParamsStr, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		hu.configDefaultHttpCacheExpiry(0);
		hu.configCurrentHttpCacheExpiry(0);
		return hu.send(HttpMethod.GET, Api.getBASEURL2(context)+url, requestParams, callBack);
	}

	public static HttpHandler<Object> post(final Context context, final String url,
			Map<String, Object> params, final RequestCallBack<Object> callBack) {
		printRequest(CommonApi.getBASEURL(context) +url, params);
		// Unlike the other send methods, no content type is set here, so the library chooses the
		// body format from the string and File values.
		RequestParams requestParams = formatParams(url, params);
		hu.configDefaultHttpCacheExpiry(0);
		hu.configCurrentHttpCacheExpiry(0);
		return hu.send(HttpMethod.POST, Api.getBASEURL2(context)+url, requestParams, callBack);
	}
	
	
	public static HttpHandler<Object> postWithBodyParams(final Context context, final String url, String bodyParamsStr,
			Map<String, Object> params, final RequestCallBack<Object> callBack) {
		printRequest(CommonApi.getBASEURL(context) + url, params);
		RequestParams requestParams = formatParams(url, params);
		// Same body handling as getWithBodyParams, but sent as POST; because the type is null,
		// string values from the map are also added as body parameters.
		requestParams.setContentType("application/json;charset=utf-8");
		try {
			requestParams.setBodyEntity(new StringEntity(bodyParamsStr, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		hu.configDefaultHttpCacheExpiry(0);
		hu.configCurrentHttpCacheExpiry(0);
		return hu.send(HttpMethod.POST, Api.getBASEURL2(context)+url, requestParams, callBack);
	}
	
	/**
	 * 打印请求路径
	 * 
	 * @param targetUrl
	 * @param requestParams
	 */
	public static void printRequest(String targetUrl, Map<String, Object> requestParams) {
		// Example: targetUrl "base/p" with the map {a=1, b=2} gives "base/p?a=1&b=2". Values are
		// not encoded, entries follow the map's order, an empty map leaves a trailing "?", and a
		// null map throws NullPointerException.
		StringBuilder sb = new StringBuilder(targetUrl);
		sb.append("?");
		Iterator<Map.Entry<String, Object>> iter = requestParams.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, Object> entry = iter.next();
			sb.append(entry.getKey() + "=" + entry.getValue() + "&");
		}
		if (sb.toString().endsWith("&")) { // 去除最后一个&
			sb.deleteCharAt(sb.length() - 1);
		}
		LogUtils.i("打印请求--->" + sb.toString());
	}
}
