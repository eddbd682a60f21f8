/*
 * Uploads a local file and requests one by its server path. UpLoadFile wraps the path in a File,
 * which formatParams adds as a file body parameter of a POST. DownloadFile sends the path as a GET
 * query parameter. Its reply reaches the caller's callback, and nothing is written to disk here.
 */
package com.ralbedor.fuyou.api;

import android.content.Context;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** 
* @ClassName: FileApi 
* @Description: 文件
*/

public class FileApi extends Api{
	
	/**上传文件**/
	public static final String UpLoadFile_Method="MobileAPIs/api/File/UpLoadFile";
	/**下载文件**/
	public static final String DownloadFile_Method="MobileAPIs/api/File/DownloadFile";


	/**
	* @param mRequestCallBack 接口返回回调
	*/
	
	public FileApi(Context context,RequestCallBack<Object> mRequestCallBack) {
		super(context,mRequestCallBack);
	}
	
	

	public void UpLoadFile(String filePath){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		// new File does not check the path, so a wrong path is not caught before the request is
		// built.
		File file = new File(filePath);
		paramMap.put("file", file);
		LogUtils.i("UpLoadFile_Method基础参数:"+paramMap.toString());
		HttpUtilClient.post(mContext, UpLoadFile_Method,paramMap, handlerRequestCallback);
	}

	public void DownloadFile(String filepath){
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("filepath", filepath);
		LogUtils.i("DownloadFile_Method基础参数:"+paramMap.toString());
		HttpUtilClient.get(mContext, DownloadFile_Method,paramMap, handlerRequestCallback);
	}


}
