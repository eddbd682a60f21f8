/*
 * Serializable payload for one kind of measurement: Rst_Type picks the kind, and Rst_Records holds
 * the readings, each a value with unit, date and analysis text. Use getRst_Records rather than the
 * field, because the getter never returns null.
 */
package com.ralbedor.fuyou.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 指标上传图片与列表用
 */

public class DataModelResultBean implements Serializable {

    /**
     * Rst_Type : 3
     * Rst_Records : [{"D_Unit":"kg","D_Record":1.0,"D_Date":"2016-02-25T11:35:42","D_Analysis":""}]
     * Rst_Date : 2016-02-25T11:35:42
     */

    public String U_Guid;
    //数据类型：1-常规检查；2-化验；3-体重;4-身高；5-血压；6-血糖；7-血氧；8-心率

    public String Rst_Type;

    /**
     * D_Unit : kg     单位
     * D_Record : 1.0   　数量
     * D_Date : 2016-02-25T11:35:42
     * D_Analysis :
     */
    public List<RstRecordsEntity> Rst_Records;
    /**
     * 2016-03-03T14:52:14
     */
    public String Rst_Date;

    /**
     * The first call on an object whose list is missing stores a new empty ArrayList, so the field
     * stays non-null afterwards and callers can add readings straight away.
     */
    public List<RstRecordsEntity> getRst_Records() {
        if (null == Rst_Records) {
            Rst_Records = new ArrayList<RstRecordsEntity>();
        }
        return Rst_Records;
    }

    public static class RstRecordsEntity implements Serializable {
        public String D_Unit;
        //数量
        public double D_Record;
        //日期
        public String D_Date;
        public String D_Analysis;

        public RstRecordsEntity() {
        }

        /**
         * Leaves D_Unit and D_Analysis null; for example, new RstRecordsEntity(1.0, date) is a 1.0
         * reading with no unit.
         */
        public RstRecordsEntity(double d_record, String d_date) {
            this.D_Record = d_record;
            this.D_Date = d_date;
        }

        @Override
        public String toString() {
            return "RstRecordsEntity{" +
                    "D_Unit='" + D_Unit + '\'' +
                    ", D_Record=" + D_Record +
                    ", D_Date='" + D_Date + '\'' +
                    ", D_Analysis='" + D_Analysis + '\'' +
                    '}';
        }
    }
}
