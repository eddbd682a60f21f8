/*
 * Declares the Retrofit GET call that fetches every service organisation as a list of
 * ServiceOrgBean.
 */
package com.ralbedor.fuyou.retrofit;

import com.ralbedor.fuyou.mvp.model.ServiceOrgBean;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

public interface FuyouService {

    /**
     * 获取服务机构列表
     */
    @GET("SC_CenterWeb/MobileAPIs/api/Hygiene/AllOrgs")
    Call<List<ServiceOrgBean>> getServiceOrgs();

}
