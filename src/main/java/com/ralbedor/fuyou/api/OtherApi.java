/*
 * Sends daily sign records and pregnancy time entries through HttpUtilClient2. Each method fills a
 * map of string values and logs it before sending. Lists and deletes go through get, so their
 * values go in the query string. Adds go through post, so their values go in the body and an
 * attachment is sent as a file. Paging values are taken as strings so they can pass
 * HttpUtilClient2.formatParams, and results come back through handlerRequestCallback, inherited
 * from Api.
 */
package com.ralbedor.fuyou.api;

import android.content.Context;
import android.text.TextUtils;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 客户端Url 接口
 */
public class OtherApi extends Api {

	// 日常体征接口
	public final static String ADD_DAILY_INDEX_DATA_Method = "fuyou/mobile/addDailyIndexData";
	public final static String GET_CUSTOMER_DAILY_INDEX_Method = "fuyou/mobile/get_customer_daily_index";
	public final static String DELETE_CUSTOMER_DAILY_INDEX_Method = "fuyou/mobile/delete_customer_daily_index";
	// 保孕时光接口
	public final static String ADD_PREGNANT_TIME_DATA_Method = "fuyou/mobile/addPregnantTimeData";
	public final static String GET_CUSTOMER_PREGNANT_TIME_Method = "fuyou/mobile/get_customer_pregnant_time";
	public final static String DELETE_CUSTOMER_PREGNANT_TIME_Method = "fuyou/mobile/delete_customer_pregnant_time";

	public OtherApi(Context context,
			RequestCallBack<Object> mRequestCallBack) {
		super(context, mRequestCallBack);
	}

	public void getCustomerPregnantTime(String user_id, String created,
			String page, String rows) {
		Map<String, Object> paramMap = new HashMap<>();
		// With page "1" and rows "10", the query holds user_id, created, page=1 and rows=10 in
		// HashMap order, which is also the form in which printRequest logs it.
		paramMap.put("user_id", user_id);
		paramMap.put("created", created);
		paramMap.put("page", page);
		paramMap.put("rows", rows);
		LogUtils.i("GET_CUSTOMER_PREGNANT_TIME_Method基础参数:"
				+ paramMap.toString());
		HttpUtilClient2.get(mContext, GET_CUSTOMER_PREGNANT_TIME_Method,
				paramMap, handlerRequestCallback);
	}

	public void addPregnantTimeData(String user_id, String user_name,
			String title, String content, String attachmentPath) {
		Map<String, Object> paramMap = new HashMap<>();
		paramMap.put("user_id", user_id);
		paramMap.put("user_name", user_name);
		paramMap.put("title", title);
		paramMap.put("content", content);
		// The attachment is added only when the path is non-empty, and whether the file exists is
		// not checked here; with no path, the body holds only the four strings.
		if (!TextUtils.isEmpty(attachmentPath))
			paramMap.put("attachment", new File(attachmentPath));
		LogUtils.i("ADD_PREGNANT_TIME_DATA_Method基础参数:" + paramMap.toString());
		HttpUtilClient2.post(mContext, ADD_PREGNANT_TIME_DATA_Method, paramMap, handlerRequestCallback);
	}

	public void deletePregnantTimeData(String id) {
		Map<String, Object> paramMap = new HashMap<>();
		// Deletion goes through GET, so the id travels in the query string rather than the body.
		paramMap.put("id", id);
		LogUtils.i("DELETE_CUSTOMER_PREGNANT_TIME_Method基础参数:"
				+ paramMap.toString());
		HttpUtilClient2.get(mContext, DELETE_CUSTOMER_PREGNANT_TIME_Method, paramMap, handlerRequestCallback);
	}

	public void getCustomerDailyIndex(String user_id, String page, String rows) {
		Map<String, Object> paramMap = new HashMap<>();
		// Unlike getCustomerPregnantTime, this list has no created filter; paging uses only page
		// and rows.
		paramMap.put("user_id", user_id);
		paramMap.put("page", page);
		paramMap.put("rows", rows);
		LogUtils.i("GET_CUSTOMER_DAILY_INDEX_Method基础参数:"
				+ paramMap.toString());
		HttpUtilClient2.get(mContext, GET_CUSTOMER_DAILY_INDEX_Method,
				paramMap, handlerRequestCallback);
	}

	public void addDailyIndexData(String user_id, String user_name,
			String height, String weight, String abdominal_circumference,
			String uterus_height, String fetal_movement, String fetal_heart,
			String systolic_pressure, String diastolic_pressure,
			String blood_sugar) {
		Map<String, Object> paramMap = new HashMap<>();
		// All eleven values go into the body as strings, with no range or format check; a null
		// argument stays as a null map entry.
		paramMap.put("user_id", user_id);
		paramMap.put("user_name", user_name);
		paramMap.put("height", height);
		paramMap.put("weight", weight);
		paramMap.put("abdominal_circumference", abdominal_circumference);
		paramMap.put("uterus_height", uterus_height);
		paramMap.put("fetal_movement", fetal_movement);
		paramMap.put("fetal_heart", fetal_heart);
		paramMap.put("systolic_pressure", systolic_pressure);
		paramMap.put("diastolic_pressure", diastolic_pressure);
		paramMap.put("blood_sugar", blood_sugar);
		LogUtils.i("ADD_DAILY_INDEX_DATA_Method基础参数:" + paramMap.toString());
		HttpUtilClient2.post(mContext, ADD_DAILY_INDEX_DATA_Method,
				paramMap, handlerRequestCallback);
	}

	public void deleteCustomerDailyIndex(String id) {
		Map<String, Object> paramMap = new HashMap<>();
		// Same GET-based deletion as deletePregnantTimeData, with the id in the query string.
		paramMap.put("id", id);
		LogUtils.i("DELETE_CUSTOMER_DAILY_INDEX_Method基础参数:"
				+ paramMap.toString());
		HttpUtilClient2.get(mContext, DELETE_CUSTOMER_DAILY_INDEX_Method, paramMap, handlerRequestCallback);
	}

}
