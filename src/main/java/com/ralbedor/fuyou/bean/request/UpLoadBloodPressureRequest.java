/*
 * Carries one blood-pressure upload made of u_guid, su_guid and three readings, all as public text
 * fields.
 */
package com.ralbedor.fuyou.bean.request;

import java.io.Serializable;

/**
 * 上传血压
 */
public class UpLoadBloodPressureRequest implements Serializable {
    public String u_guid;
    public String su_guid;
    /**
     * d_low, d_high and d_avg_rate are strings, so nothing here checks that the values are numeric
     * or that the low reading is at most the high one.
     */
    public String d_low;
    public String d_high;
    public String d_avg_rate;

    @Override
    public String toString() {
        return "UpLoadBloodPressureRequest{" +
                "u_guid='" + u_guid + '\'' +
                ", su_guid='" + su_guid + '\'' +
                ", d_low='" + d_low + '\'' +
                ", d_high='" + d_high + '\'' +
                ", d_avg_rate='" + d_avg_rate + '\'' +
                '}';
    }
}
