/*
 * Builds and sends every request for the endpoint classes through one shared xUtils HttpUtils with
 * a 10-second timeout. formatParams turns a parameter map into RequestParams, adds the stored
 * token as a "Bear" header, and routes each value to the query string, the body or a file part.
 * The send methods then add a JSON body where needed, set cache expiry to zero, and send to
 * Api.getBASEURL plus the method path. Each call returns an HttpHandler at once, and results
 * arrive through the given callback.
 */
package com.ralbedor.fuyou.api;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.MyApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.StringEntity;

public class HttpUtilClient {
	/**
	 * Static and shared, so the timeout and the cache settings changed in each send method apply
	 * to every request made through this class.
	 */
	private static HttpUtils hu=new HttpUtils();
	static {
		hu.configTimeout(10000 );
	}
	
	/**
	* @Title: formatParams  
	* @Description: 过滤参数   
	 */
	public static RequestParams formatParams(String pathEncoded, Map<String, Object> sourceParams){
		// Passes a null type, so every String value becomes a body parameter rather than a query
		// parameter.
		return formatParams(null, pathEncoded, sourceParams);
	}
	/**
	* @Title: formatParams 
	* @Description: 过滤参数 
	 */
	public static RequestParams formatParams(String type,String pathEncoded, Map<String, Object> sourceParams){
		RequestParams temp=new RequestParams();
		String token = MyApplication.getInstance().getToken();
		// A null or empty token adds no header, so calls made before a token is stored go out
		// without it.
		if(!TextUtils.isEmpty(token)){
			temp.addHeader("Bear",token);
			LogUtils.i("token--->set");
		}
		for (Map.Entry<String, Object> entry : sourceParams.entrySet()) {
			LogUtils.i(entry.getKey()+": "+entry.getValue());
			//判断参数是文件参数，还是普通参数params
			if(entry.getValue() instanceof File) {
         		temp.addBodyParameter(entry.getKey(), (File)entry.getValue());
			}else if ("GET".equals(type)){
				temp.addQueryStringParameter(entry.getKey(), (String)entry.getValue());
			}
			else {
			temp.addBodyParameter(entry.getKey(), (String)entry.getValue());
			}
		}
		
		return temp;
	}
	
	/**
	* @Title: get 
	* @Description: get 
	 */
	public static HttpHandler<Object> get(Context context,String pathEncoded, Map<String, Object> params,RequestCallBack<Object> callBack){
		printRequest(Api.getBASEURL(context)+pathEncoded, params);
		RequestParams requestParams = formatParams("GET",pathEncoded, params);
		requestParams.setContentType("application/json;charset=utf-8");
	    // Expiry 0 on both the default and the current setting keeps a GET reply from being served
	    // from the xUtils cache.
	    hu.configDefaultHttpCacheExpiry(0);
	    hu.configCurrentHttpCacheExpiry(0);
		return hu.send(HttpRequest.HttpMethod.GET, Api.getBASEURL(context)+pathEncoded,requestParams,callBack);
	}

	public static HttpHandler<Object> getWithBodyParams(Context context,String pathEncoded,String jsonParams,Map<String, Object> params,
			RequestCallBack<Object> callBack){
		printRequest(Api.getBASEURL(context)+pathEncoded, params);
		// As in get, the map becomes query parameters, and the JSON string is then attached as the
		// request entity.
		RequestParams requestParams = formatParams("GET",pathEncoded, params);
		requestParams.setContentType("application/json;charset=utf-8");
		try {
			requestParams.setBodyEntity(new StringEntity(jsonParams,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		hu.configDefaultHttpCacheExpiry(0);
		hu.configCurrentHttpCacheExpiry(0);
		return hu.send(HttpRequest.HttpMethod.GET, Api.getBASEURL(context)+pathEncoded,requestParams,callBack);
	}
	
	/**
	* @Title: post  
	* @Description: Post   
	 */
	public static HttpHandler<Object> post(Context context,String pathEncoded, Map<String, Object> params,RequestCallBack<Object> callBack){
		printRequest(Api.getBASEURL(context)+pathEncoded, params);
		RequestParams requestParams=formatParams(pathEncoded, params);
		hu.configDefaultHttpCacheExpiry(0);
		hu.configCurrentHttpCacheExpiry(0);
		return hu.send(HttpRequest.HttpMethod.POST, Api.getBASEURL(context)+pathEncoded,requestParams,callBack);
	}
	
	/**
	* @Title: postWithBodyParams  
	* @Description: Post，JSON请求体   
	 */
	public static HttpHandler<Object> postWithBodyParams(Context context,String pathEncoded,String jsonParams, Map<String, Object> params,RequestCallBack<Object> callBack){
		printRequest(Api.getBASEURL(context)+pathEncoded, params);
		// No type is passed, so map entries are added as body parameters; the JSON string is then
		// set as the body entity below.
		RequestParams requestParams=formatParams(pathEncoded, params);
		requestParams.setContentType("application/json;charset=utf-8");
		try {
			requestParams.setBodyEntity(new StringEntity(jsonParams,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		hu.configDefaultHttpCacheExpiry(0);
		hu.configCurrentHttpCacheExpiry(0);
		return hu.send(HttpRequest.HttpMethod.POST, Api.getBASEURL(context)+pathEncoded,requestParams,callBack);
	}
	/**
	 * @Title: postWithBodyParams1
	 * @Description: Post，JSON请求体
	 */
	public static HttpHandler<Object> postWithBodyParams1(Context context,String pathEncoded,String jsonParams, Map<String, Object> params,RequestCallBack<Object> callBack){
		printRequest(Api.getBASEURL(context)+pathEncoded, params);
		// Takes the same steps as postWithBodyParams.
		RequestParams requestParams=formatParams(pathEncoded, params);
		requestParams.setContentType("application/json;charset=utf-8");
		try {
			requestParams.setBodyEntity(new StringEntity(jsonParams,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		hu.configDefaultHttpCacheExpiry(0);
		hu.configCurrentHttpCacheExpiry(0);
		return hu.send(HttpRequest.HttpMethod.POST, Api.getBASEURL(context)+pathEncoded,requestParams,callBack);
	}
	/**
	 * For example, path "b/x" with map {a=1} logs "b/x?a=1": the trailing "&" is dropped, but an
	 * empty map leaves "b/x?". HashMap order is not fixed, so keys may be logged in any order.
	 */
	public static void printRequest(String path, Map<String, Object> params) {
		StringBuilder sb=new StringBuilder(path);
		sb.append("?");
		for (Map.Entry<String, Object> entry : params.entrySet()) {
			sb.append(entry.getKey()+"="+entry.getValue()+"&");
		}
		if(sb.toString().endsWith("&")){
			sb.deleteCharAt(sb.length()-1);
		}
		LogUtils.i("打印请求--->"+sb.toString());
	}
}
