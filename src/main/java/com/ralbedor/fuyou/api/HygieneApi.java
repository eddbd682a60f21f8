/*
 * Wraps each Hygiene endpoint in its own method, which builds a parameter map or a Gson JSON body,
 * logs it, and hands both to HttpUtilClient with the mContext and handlerRequestCallback held by
 * Api. Reads go through HttpUtilClient.get. Login, face update, password change and record entry
 * go through postWithBodyParams, with the JSON as the raw body. Some paths carry a %s slot that
 * String.format fills before sending, while the others pass their values in the map. No method
 * returns a value, so each result comes back only through handlerRequestCallback.
 */
package com.ralbedor.fuyou.api;

import android.content.Context;
import android.net.Uri;

import com.google.gson.Gson;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.bean.request.ChangeCarerPasswordRequest;
import com.ralbedor.fuyou.bean.request.LoginRequest;
import com.ralbedor.fuyou.bean.request.PerEnteringMessageRequest;
import com.ralbedor.fuyou.bean.request.UpdateUserFaceRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 客户端Url 接口
 */
public class HygieneApi extends Api {

	/**
	 * Paths ending in "=%s" are templates with exactly one slot and must pass through
	 * String.format before use; the other paths take their values from the parameter map.
	 */
	public static final String LogOn_Method = "MobileAPIs/api/Hygiene/LogOn";
	public static final String GetUserInfo_Method = "MobileAPIs/api/Hygiene/GetUserInfo";
	public static final String UpdateDSerUserFace_Method = "MobileAPIs/api/Hygiene/UpdateDSerUserFace";
	public static final String ChangeCarerPWD_Method = "MobileAPIs/api/Hygiene/ChangeCarerPWD";
	public static final String LoadServiceSite_Method = "MobileAPIs/api/Hygiene/LoadServiceSite";
	public static final String GetCarerListForCH_Method = "MobileAPIs/api/Hygiene/GetCarerListForCH";
	/**
	 * This template is filled by SearchPregnancyRecord, which URL-encodes the value first.
	 */
	public static final String SearchPregnancyRecord_Method = "MobileAPIs/api/Hygiene/SearchPregnancyRecord?rname=%s";
	public static final String PerEnteringMessage_Method = "MobileAPIs/api/Hygiene/PerEnteringMessage";
	public static final String GetTemBasicCode_Method = "MobileAPIs/api/Hygiene/GetTemBasicCode?rname=%s";
	public static final String GetPerEnteringMessage_Method = "MobileAPIs/api/Hygiene/GetPerEnteringMessage";
	public static final String GetPregnantPre_Method = "MobileAPIs/api/Hygiene/GetPregnantPre";
	/**
	 * These three out_id templates are filled with the raw value, without encoding.
	 */
	public static final String GetPregnantPreFirstList_Method = "MobileAPIs/api/Hygiene/GetPregnantPreFirstList?out_id=%s";
	public static final String GetPregnantPreFCList_Method = "MobileAPIs/api/Hygiene/GetPregnantPreFCList?out_id=%s";
	public static final String GetPregnantPreCheckList_Method = "MobileAPIs/api/Hygiene/GetPregnantPreCheckList?out_id=%s";
	public static final String GetCommonReportList_Method = "MobileAPIs/api/Hygiene/ReadReportWHFY_list";
	public static final String GetPregnancyRecordList_Method = "MobileAPIs/api/Hygiene/PregnancyRecordList";
	public static final String GetSigleDataModelRst_Method = "MobileAPIs/api/Hygiene/GetSigleDataModelRst";

	/**
	 * Every call on one instance reports to mRequestCallBack, so results of overlapping
	 * requests all arrive at that single callback.
	 */
	public HygieneApi(Context context, RequestCallBack<Object> mRequestCallBack) {
		super(context, mRequestCallBack);
	}
	
	public void logon(LoginRequest loginRequest) {
		Map<String, Object> paramMap = new HashMap<>();
		// The JSON holds the password, so it goes only as the raw body and stays out of the
		// parameter map, which is written to the log.
		String reqStr = new Gson().toJson(loginRequest);
		LogUtils.i("LOGIN_Method基础参数:" + paramMap.toString());
		HttpUtilClient.postWithBodyParams(mContext, LogOn_Method, reqStr, paramMap, handlerRequestCallback);
	}

	public void GetUserInfo(String u_guid) {
		Map<String, Object> paramMap = new HashMap<>();
		// u_guid travels in the map, not in the path; a null argument is kept as a null map value.
		paramMap.put("u_guid", u_guid);
		LogUtils.i("GetUserInfo_Method:" + paramMap.toString());
		HttpUtilClient.get(mContext, GetUserInfo_Method, paramMap, handlerRequestCallback);
	}

	public void UpdateDSerUserFace(UpdateUserFaceRequest model) {
		Map<String, Object> paramMap = new HashMap<>();
		// Unlike logon, the JSON is both the body and the "model" parameter.
		String reqStr = new Gson().toJson(model);
		// Because the JSON sits in the map, the whole model is also written out by the log line
		// below.
		paramMap.put("model", reqStr);
		LogUtils.i("UpdateDSerUserFace_Method基础参数:" + paramMap.toString());
		HttpUtilClient.postWithBodyParams(mContext, UpdateDSerUserFace_Method, reqStr, paramMap, handlerRequestCallback);
	}

	public void ChangeCarerPWD(ChangeCarerPasswordRequest model) {
		Map<String, Object> paramMap = new HashMap<>();
		// As in logon, the JSON with the passwords goes only as the body, out of the logged map.
		String reqStr = new Gson().toJson(model);
		LogUtils.i("ChangeCarerPWD_Method:" + paramMap.toString());
		HttpUtilClient.postWithBodyParams(mContext, ChangeCarerPWD_Method, reqStr, paramMap, handlerRequestCallback);
	}

	public void LoadServiceSite() {
		Map<String, Object> paramMap = new HashMap<>();
		// Takes no inputs; the empty map still goes to get, and the request carries only the path.
		LogUtils.i("LoadServiceSite_Method:" + paramMap.toString());
		HttpUtilClient.get(mContext, LoadServiceSite_Method, paramMap, handlerRequestCallback);
	}

	public void GetCarerListForCH(String ch_id) {
		Map<String, Object> paramMap = new HashMap<>();
		// ch_id is passed through the map and is not checked here.
		paramMap.put("ch_id", ch_id);
		LogUtils.i("GetCarerListForCH_Method:" + paramMap.toString());
		HttpUtilClient.get(mContext, GetCarerListForCH_Method, paramMap, handlerRequestCallback);
	}

	public void SearchPregnancyRecord(String rname) {
		Map<String, Object> paramMap = new HashMap<>();
		LogUtils.i("SearchPregnancyRecord_Method:" + paramMap.toString());
		// rname is URL-encoded and put into the path by String.format, and a null becomes the text
		// "null". The map stays empty, so the value is not sent a second time.
		HttpUtilClient.get(mContext, String.format(SearchPregnancyRecord_Method, Uri.encode(rname)), paramMap, handlerRequestCallback);
	}

	public void PerEnteringMessage(PerEnteringMessageRequest model) {
		Map<String, Object> paramMap = new HashMap<>();
		String reqStr = new Gson().toJson(model);
		// As in UpdateDSerUserFace, the JSON is sent both as the body and as the "model"
		// parameter, and so it appears in the log.
		paramMap.put("model", reqStr);
		LogUtils.i("PerEnteringMessage_Method:" + paramMap.toString());
		HttpUtilClient.postWithBodyParams(mContext, PerEnteringMessage_Method, reqStr, paramMap, handlerRequestCallback);
	}

	public void GetTemBasicCode(String rname) {
		Map<String, Object> paramMap = new HashMap<>();
		LogUtils.i("GetTemBasicCode_Method:" + paramMap.toString());
		// Same path filling as SearchPregnancyRecord; for example, rname "a b" is encoded to
		// "a%20b", which gives the path ending "GetTemBasicCode?rname=a%20b".
		HttpUtilClient.get(mContext, String.format(GetTemBasicCode_Method, Uri.encode(rname)), paramMap, handlerRequestCallback);
	}

	public void GetPerEnteringMessage() {
		Map<String, Object> paramMap = new HashMap<>();
		LogUtils.i("GetPerEnteringMessage_Method:" + paramMap.toString());
		// String.format with no arguments returns this path unchanged, because the path has no
		// format specifiers.
		HttpUtilClient.get(mContext, String.format(GetPerEnteringMessage_Method), paramMap, handlerRequestCallback);
	}

	public void GetPregnantPre(String out_id) {
		Map<String, Object> paramMap = new HashMap<>();
		// Here out_id goes in the map, while the next three methods put it into the path.
		paramMap.put("out_id", out_id);
		LogUtils.i("GetPregnantPre_Method:" + paramMap.toString());
		HttpUtilClient.get(mContext, GetPregnantPre_Method, paramMap, handlerRequestCallback);
	}

	public void GetPregnantPreFirstList(String out_id) {
		Map<String, Object> paramMap = new HashMap<>();
		LogUtils.i("GetPregnantPreFirstList_Method:" + paramMap.toString());
		// For example, out_id "42" gives the path ending "?out_id=42", and null gives
		// "?out_id=null"; characters such as a space or & are inserted as they are.
		HttpUtilClient.get(mContext, String.format(GetPregnantPreFirstList_Method, out_id), paramMap, handlerRequestCallback);
	}

	public void GetPregnantPreFCList(String out_id) {
		Map<String, Object> paramMap = new HashMap<>();
		LogUtils.i("GetPregnantPreFCList_Method:" + paramMap.toString());
		HttpUtilClient.get(mContext, String.format(GetPregnantPreFCList_Method, out_id), paramMap, handlerRequestCallback);
	}

	public void GetPregnantPreCheckList(String out_id) {
		Map<String, Object> paramMap = new HashMap<>();
		LogUtils.i("GetPregnantPreCheckList_Method:" + paramMap.toString());
		HttpUtilClient.get(mContext, String.format(GetPregnantPreCheckList_Method, out_id), paramMap, handlerRequestCallback);
	}

	public void GetCommonReportList(String rname, String typecode, String out_id) {
		Map<String, Object> paramMap = new HashMap<>();
		// All three values go in the map, so any of them can be null, and none of them is checked
		// before sending.
		paramMap.put("rname", rname);
		paramMap.put("typecode", typecode);
		paramMap.put("out_id", out_id);
		LogUtils.i("GetPregnantPreCheckList_Method:" + paramMap.toString());
		HttpUtilClient.get(mContext, GetCommonReportList_Method, paramMap, handlerRequestCallback);
	}

	public void GetPregnancyRecordList(String rname) {
		Map<String, Object> paramMap = new HashMap<>();
		// rname is sent through the map here, not inside the path as in SearchPregnancyRecord.
		paramMap.put("rname", rname);
		LogUtils.i("GetPregnancyRecordList_Method:" + paramMap.toString());
		HttpUtilClient.get(mContext, GetPregnancyRecordList_Method, paramMap, handlerRequestCallback);
	}

	public void GetSigleDataModelRst(String Rst_Type) {
		Map<String, Object> paramMap = new HashMap<>();
		// The key keeps the mixed case "Rst_Type" exactly as the method's parameter has it.
		paramMap.put("Rst_Type", Rst_Type);
		LogUtils.i("GetSigleDataModelRst_Method:" + paramMap.toString());
		HttpUtilClient.get(mContext, GetSigleDataModelRst_Method, paramMap, handlerRequestCallback);
	}

}
