/*
 * Serializable reply to a device-data read. It carries status (resultcode, resultstr), paging
 * counters and a record type, all strings, plus a list of readings. Each InternetOfThingsEntity
 * holds three float measurements, a timestamp, an image URL, and analysis and advice texts. Absent
 * float fields default to 0, so a missing measurement cannot be told apart from a real zero.
 */
package com.ralbedor.fuyou.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 物联网读取数据返回的数据
 */
public class InternetOfThingsReadDataResponse implements Serializable{
    /**
     * resultcode : 0
     * resultstr : 执行成功
     * dcount : 5
     * totalPages : 1
     * RecordType : 7,
     * data : [{"d_low":113,"d_high":77,"d_avg_rate":0,
     * "d_fileurl":"aaaaa",
     * "d_analysis":"analytical",
     * "d_sysadvice":"系统建议",
     * "d_manualadvice":"人工建议","line":1,
     * "d_baseid":"4C0DBF27-254A-4BC6-8FCA-D810FD9F0DFF",
     * "d_datetime":"2016-03-08T00:00:00"}]
     */

    public String resultcode;
    public String resultstr;
    /**
     * dcount and totalPages are strings; parse them before any paging arithmetic.
     */
    public String dcount;
    public String totalPages;
    public String RecordType;
    /**
     * d_low : 113
     * d_high : 77
     * d_avg_rate : 0
     * d_fileurl : aaaaa
     * d_analysis : analytical
     * d_sysadvice : 系统建议
     * d_manualadvice : 人工建议
     * line : 1
     * d_baseid : 4C0DBF27-254A-4BC6-8FCA-D810FD9F0DFF
     * d_datetime : 2016-03-08T00:00:00
     */

    public List<InternetOfThingsEntity> data;

    /**
     * Replaces a missing list with an empty one and stores it, so a loop over getData() on a reply
     * with no records runs zero times.
     */
    public List<InternetOfThingsEntity> getData(){
        if(data==null){
            data=new ArrayList<InternetOfThingsEntity>();
        }
        return data;
    }
    public static class InternetOfThingsEntity implements Serializable{
        public String d_baseid;
        /**
         * Row index as an int; it defaults to 0 when absent.
         */
        public int line;
        public float  d_low;   // 数量1
        public float  d_high;  // 数量2
        public float  d_avg_rate;  // 数量3
        public String d_datetime;  // 上传时间
        public String d_fileurl;    //图片地址
        public String d_analysis;   //文本分析
        public String d_sysadvice; //系统建议
        public String d_manualadvice; //人工建议

        @Override
        public String toString() {
            return "InternetOfThingsEntity{" +
                    "d_baseid='" + d_baseid + '\'' +
                    ", line=" + line +
                    ", d_low=" + d_low +
                    ", d_high=" + d_high +
                    ", d_avg_rate=" + d_avg_rate +
                    ", d_datetime='" + d_datetime + '\'' +
                    ", d_fileurl='" + d_fileurl + '\'' +
                    ", d_analysis='" + d_analysis + '\'' +
                    ", d_sysadvice='" + d_sysadvice + '\'' +
                    ", d_manualadvice='" + d_manualadvice + '\'' +
                    '}';
        }

        public InternetOfThingsEntity() {
        }

        /**
         * Builds a reading locally: d_baseid and the text fields stay null, and line stays 0.
         */
        public InternetOfThingsEntity(float d_low, float d_high, float d_avg_rate, String d_datetime) {
            this.d_low = d_low;
            this.d_high = d_high;
            this.d_avg_rate = d_avg_rate;
            this.d_datetime = d_datetime;
        }
    }
}
