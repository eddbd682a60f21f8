package com.ralbedor.fuyou.utils;

import com.google.gson.Gson;

/**
 * JSON 解析工具
 */
public class JSONUtils {

    /**
     * A single Gson serves every call, and a Gson instance can be used from several threads.
     */
    private static final Gson mGson = new Gson();

    /**
     * 解析失败或内容为空时返回 null
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return mGson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }
}
