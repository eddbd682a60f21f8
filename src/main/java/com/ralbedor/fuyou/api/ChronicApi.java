/*
 * Sends chronic-disease readings to the server and reads them back. The two upload methods turn a
 * request bean into JSON with Gson and POST it as the body. They also put the same JSON in the map
 * under "model", which is logged and passed on. ReadData sends its six filters as query parameters
 * of a GET. Every reply goes through the inherited relay callback to the callback given to the
 * constructor.
 */
package com.ralbedor.fuyou.api;

import android.content.Context;

import com.google.gson.Gson;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.ralbedor.fuyou.bean.request.UpLoadBloodPressureRequest;
import com.ralbedor.fuyou.bean.request.UpLoadBloodSugerRequest;

import java.util.HashMap;
import java.util.Map;

/** 
* @ClassName: ChronicApi 
* @Description: 慢病 
*  
*/

public class ChronicApi extends Api{
	
	/**上传血压**/
	public static final String UpLoadBloodPressure_Method="MobileAPIs/api/Chronic/UpLoadBloodPressure";
	/**上传血糖*/
	public static final String UpLoadBloodSuger_Method = "MobileAPIs/api/Chronic/UpLoadBloodSuger";
	/**读取血糖血压数据*/
	public static final String ReadData_Method = "MobileAPIs/api/Chronic/ReadData";
	
	/**
	* @param mRequestCallBack 接口返回回调
	*/
	
	public ChronicApi(Context context,RequestCallBack<Object> mRequestCallBack) {
		super(context,mRequestCallBack);
	}
	
	
	/**
	 * 填写血压
	 */
	public void UpLoadBloodPressure(UpLoadBloodPressureRequest upLoadBloodPressureRequest){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Gson gson = new Gson();
		String model = gson.toJson(upLoadBloodPressureRequest);
		// The same JSON string is both the request body and the "model" entry, so the log line
		// below prints the full reading.
		paramMap.put("model", model);
		LogUtils.i("UpLoadBloodPressure_Method基础参数:"+paramMap.toString());
		HttpUtilClient.postWithBodyParams(mContext, UpLoadBloodPressure_Method,model,paramMap, handlerRequestCallback);
	}
	
	

	/**
	* @Title: UpLoadBloodSuger  
	* @Description: 填写血糖   
	 */
	public void UpLoadBloodSuger(UpLoadBloodSugerRequest upLoadBloodSugerRequest){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		Gson gson = new Gson();
		String model = gson.toJson(upLoadBloodSugerRequest);
		paramMap.put("model", model);
		LogUtils.i("UpLoadBloodSuger_Method基础参数:"+paramMap.toString());
		HttpUtilClient.postWithBodyParams(mContext, UpLoadBloodSuger_Method,model,paramMap, handlerRequestCallback);
	}
	

	/**
	 * @Title: ReadData  
	 * @Description: 读取血糖血压数据   
	 */
	public void ReadData( String rtype, String beginT, String endT,
		String pageSize, String curPage, String gluType){
		// Every value must be a String, because formatParams casts non-file values to String.
		// Dates and paging values are passed as given, with no checks here.
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("rtype", rtype);
		paramMap.put("beginT", beginT);
		paramMap.put("endT", endT);
		paramMap.put("pageSize", pageSize);
		paramMap.put("curPage", curPage);
		paramMap.put("gluType", gluType);
		LogUtils.i("ReadData_Method:"+paramMap.toString());
		HttpUtilClient.get(mContext, ReadData_Method, paramMap, handlerRequestCallback);
	}
}
