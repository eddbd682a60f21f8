/*
 * Covers account and lookup endpoints: login, registration, password reset, lookup and change,
 * avatar update, a QR-code step, and several report and topic queries. Methods taking a request
 * bean turn it into JSON with Gson and POST it as the body. login, register, ResetPassword,
 * readPassword and updatePassword leave the parameter map empty, so only "{}" is logged.
 * UpdateUserFace and QRCodeLoginIOT also put the JSON in the map under "model". The remaining
 * methods issue GETs, with any String arguments as query parameters. Replies reach the
 * constructor's callback through the inherited relay.
 */
package com.ralbedor.fuyou.api;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.bean.request.DataWatchRequest;
import com.ralbedor.fuyou.bean.request.FogotPasswordRequest;
import com.ralbedor.fuyou.bean.request.LoginRequest;
import com.ralbedor.fuyou.bean.request.RegisterRequest;
import com.ralbedor.fuyou.bean.request.ResetPasswordRequest;
import com.ralbedor.fuyou.bean.request.UpdatePasswordRequest;
import com.ralbedor.fuyou.bean.request.UpdateUserFaceRequest;

import java.util.HashMap;
import java.util.Map;

/** 
* @ClassName: CommonApi 
* @Description: 公共模块 
*/

public class CommonApi extends Api{
	
	/**登陆**/
	public static final String LOGIN_Method="MobileAPIs/api/Common/LogOn";
	/**注册**/
	public static final String REGISTER_Method = "MobileAPIs/api/Common/UserRegister";
	/**重置密码**/
	public static final String RESERTPASSWORD_Method = "MobileAPIs/api/Common/ResetPassword";
	/**读取密码**/
	public static final String READPASSWORD_Method = "MobileAPIs/api/Common/TelephoneSSL";
	/**修改密码*/
	public static final String UpdatePassword_Method = "MobileAPIs/api/Common/UpdatePassword";
	/**更新用户头像*/
	public static final String UpdateUserFace_Method = "MobileAPIs/api/Common/UpdateUserFace";
	/**点位上传*/
	public static final String QRCodeLoginIOT = "MobileAPIs/api/Hygiene/QRCodeLoginIOT";
	/**取得UMIDS*/
	public static final String GetNavUMIDS_Method = "MobileAPIs/api/Common/GetNavUMIDS";
	/**取得报告信息*/
	public static final String GetNavBizResult_Method = "MobileAPIs/api/Common/GetNavBizResult";
	/**获取评估记录*/
	public static final String GetNavRecord_Lis_Method = "MobileAPIs/api/Common/GetNavRecord_Lis";
	/** 获取主题主体 */
	public static final String GetEnableTopicMains_Method = "MobileAPIs/api/Common/GetEnableTopicMains";
	/** 获取主题子体*/
	public static final String GetAllTopicSubByTM_CODE_Method = "MobileAPIs/api/Common/GetAllTopicSubByTM_CODE";
	/** 获取主题子体对应问题*/
	public static final String GetSubstances_Method = "MobileAPIs/api/Common/GetSubstances";

	/**
	* @param mRequestCallBack 接口返回回调
	*/
	
	public CommonApi(Context context,RequestCallBack<Object> mRequestCallBack) {
		super(context,mRequestCallBack);
	}
	
	
	/**
	 * 登陆
	 */
	public void login(LoginRequest loginRequest){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Gson gson = new Gson();
		String model = gson.toJson(loginRequest);
		// 含密码或验证码，只作请求体发送，不放进会写入日志的参数表
		LogUtils.i("LOGIN_Method基础参数:"+paramMap.toString());
		// With an empty map, formatParams adds no body parameters. The request therefore carries
		// only the token header, when one is stored, and the JSON body.
		HttpUtilClient.postWithBodyParams(mContext, LOGIN_Method,model,paramMap, handlerRequestCallback);
	}
	
	
	/**
	* @Title: register 
	* @Description: 注册 
	 */
	public void register(RegisterRequest registerRequest){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Gson gson = new Gson();
		String model = gson.toJson(registerRequest);
		// 含密码或验证码，只作请求体发送，不放进会写入日志的参数表
	   LogUtils.i("REGISTER_Method:"+paramMap.toString());
		// Same postWithBodyParams path as login; only the method path and the bean differ.
		HttpUtilClient.postWithBodyParams(mContext, REGISTER_Method,model,paramMap, handlerRequestCallback);
	}


	/**
	 * @Title: ResetPassword
	 * @Description: 重置密码
	 */
	public void ResetPassword(ResetPasswordRequest resetPasswordRequest){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Gson gson = new Gson();
		String model = gson.toJson(resetPasswordRequest);
		// 含密码或验证码，只作请求体发送，不放进会写入日志的参数表
		LogUtils.i("REGISTER_Method:"+paramMap.toString());
		// postWithBodyParams1 takes the same steps as postWithBodyParams, so this request is built
		// exactly like login's apart from the method path.
		HttpUtilClient.postWithBodyParams1(mContext, RESERTPASSWORD_Method,model,paramMap, handlerRequestCallback);
	}
	
	/**
	* @Title: readPassword  
	* @Description: 读取密码   
	 */
	public void readPassword(FogotPasswordRequest fogotPasswordRequest){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Gson gson = new Gson();
		String model = gson.toJson(fogotPasswordRequest);
		// 含密码或验证码，只作请求体发送，不放进会写入日志的参数表
		LogUtils.i("REGISTER_Method:"+paramMap.toString());
		// Same flow as ResetPassword, aimed at the TelephoneSSL path with the forgot-password bean
		// as the body.
		HttpUtilClient.postWithBodyParams1(mContext, READPASSWORD_Method,model,paramMap, handlerRequestCallback);
	}
	
	/**
	* @Title: updatePassword  
	* @Description: 修改密码   
	 */
	public void updatePassword(UpdatePasswordRequest updatePasswordRequest){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Gson gson = new Gson();
		String model = gson.toJson(updatePasswordRequest);
		// 含密码或验证码，只作请求体发送，不放进会写入日志的参数表
		LogUtils.i("UpdatePassword_Method:"+paramMap.toString());
		// The bean's JSON, with whatever password fields it holds, travels only in the body; the
		// map logged above is empty.
		HttpUtilClient.postWithBodyParams(mContext, UpdatePassword_Method,model,paramMap, handlerRequestCallback);
	}


	/**
	 * @Title: UpdateUserFace
	 * @Description: 修改用户头像
	 */
	public void UpdateUserFace(UpdateUserFaceRequest updateUserFaceRequest){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Gson gson = new Gson();
		String model = gson.toJson(updateUserFaceRequest);
		// Unlike the account calls, the JSON also goes into the map. The log below and the loop in
		// formatParams print it in full, and it is added as a body parameter as well.
		paramMap.put("model", model);
		LogUtils.i("UpdateUserFace_Method:"+paramMap.toString());
		HttpUtilClient.postWithBodyParams(mContext, UpdateUserFace_Method,model,paramMap, handlerRequestCallback);
	}

	public void QRCodeLoginIOT(DataWatchRequest dataWatchRequest){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Gson gson = new Gson();
		String model = gson.toJson(dataWatchRequest);
		// Same double use as UpdateUserFace: the JSON is both the body and the "model" entry, sent
		// through postWithBodyParams1 to the Hygiene path.
		paramMap.put("model", model);
		LogUtils.i("DataWatchRequest:"+paramMap.toString());
		HttpUtilClient.postWithBodyParams1(mContext, QRCodeLoginIOT,model,paramMap, handlerRequestCallback);
	}

	/**
	 * No parameters, so the GET has an empty query string and printRequest logs the URL ending in
	 * "?".
	 */
	public void GetNavUMIDS(){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		LogUtils.i("GetNavUMIDS_Method:"+paramMap.toString());
		HttpUtilClient.get(mContext, GetNavUMIDS_Method, paramMap, handlerRequestCallback);
	}

	/**
	 * Each argument becomes a query parameter under the exact key shown. The keys mix upper and
	 * lower case, so renaming one changes the request the server receives.
	 */
	public void GetNavBizResult( String UHID, String date_validated, String DATESPAN, String SPNAME){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("UHID", UHID);
		paramMap.put("date_validated", date_validated);
		paramMap.put("DATESPAN", DATESPAN);
		paramMap.put("SPNAME", SPNAME);
		LogUtils.i("GetNavBizResult_Method:"+paramMap.toString());
		HttpUtilClient.get(mContext, GetNavBizResult_Method, paramMap, handlerRequestCallback);
	}

	/**
	 * Same as GetNavBizResult without the DATESPAN parameter.
	 */
	public void GetNavRecordList( String UHID, String date_validated, String SPNAME){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("UHID", UHID);
		paramMap.put("date_validated", date_validated);
		paramMap.put("SPNAME", SPNAME);
		LogUtils.i("GetNavRecord_Lis_Method:"+paramMap.toString());
		HttpUtilClient.get(mContext, GetNavRecord_Lis_Method, paramMap, handlerRequestCallback);
	}

	/**
	 * Same parameter-less GET as GetNavUMIDS, on the topic-main path.
	 */
	public void GetEnableTopicMains( ){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		LogUtils.i("GetEnableTopicMains_Method:"+paramMap.toString());
		HttpUtilClient.get(mContext, GetEnableTopicMains_Method, paramMap, handlerRequestCallback);
	}

	/**
	 * Sends tm_code as the only query parameter; the key is lower case, unlike the TM_CODE in the
	 * method path.
	 */
	public void GetAllTopicSubByTM_CODE(String tm_code){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("tm_code", tm_code);
		LogUtils.i("GetAllTopicSubByTM_CODE_Method:"+paramMap.toString());
		HttpUtilClient.get(mContext, GetAllTopicSubByTM_CODE_Method, paramMap, handlerRequestCallback);
	}

	/**
	 * Page number and size go as Strings, for example "1" and "20". formatParams casts every
	 * non-file value to String and would throw ClassCastException on an Integer.
	 */
	public void GetSubstances(String ts_code, String cur_page, String page_size){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("ts_code", ts_code);
		paramMap.put("cur_page", cur_page);
		paramMap.put("page_size", page_size);
		LogUtils.i("GetSubstances:"+paramMap.toString());
		HttpUtilClient.get(mContext, GetSubstances_Method, paramMap, handlerRequestCallback);
	}
}
