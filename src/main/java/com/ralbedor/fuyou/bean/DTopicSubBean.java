/*
 * Serializable second-level topic row. It repeats its parent's TM_ fields, so one record is enough
 * to show both levels; TM_CODE matches DTopicMainBean and TS_CODE matches DSubstanceBean.
 * TS_STATUS and TM_SORT are strings, so checks compare against "1" rather than the int 1, and
 * sorting needs parsing.
 */
package com.ralbedor.fuyou.bean;

import java.io.Serializable;

/**
 * 顾问团的数据
 */
public class DTopicSubBean  implements Serializable{
    /*"TS_CODE":"001986648",
            "TS_NAME":"营养专家",
            "TS_STATUS":"1",
            "TS_IMAGE":"ccc",
            "TS_DESC":"ddd",
            "TM_CODE":"001985650",
            "TS_DEFAULT_SS_IMG":"asdasdads",
            "TM_SORT":"1",
            "TM_NAME":"生命不息，和丰同行",
            "TM_IMAGE":"aaa",
            "TM_DESC":"bbb"}*/
    // 二级类别代码
    public String TS_CODE;
    // 二级类别名称
    public String TS_NAME;
    // 二级类别状态：0-草稿；1-审核通过
    public String TS_STATUS;
    // 二级类别对应图片
    public String TS_IMAGE;
    // 二级类别描述
    public String TS_DESC;
    // 二级类别对应一级类别代码
    public String TM_CODE;
    // 图文推送没有图片时显示的默认图片
    public String TS_DEFAULT_SS_IMG;
    // 排序
    public String TM_SORT;
    // 一级类别名称
    public String TM_NAME;
    // 一级类别图片
    public String TM_IMAGE;
    // 一级类别描述  TM_DESC
    public String TM_DESC;
    /**
     * Prints all eleven fields in declaration order, for logs.
     */
    @Override
    public String toString() {
        return "DTopicSubBean{" +
                "TS_CODE='" + TS_CODE + '\'' +
                ", TS_NAME='" + TS_NAME + '\'' +
                ", TS_STATUS='" + TS_STATUS + '\'' +
                ", TS_IMAGE='" + TS_IMAGE + '\'' +
                ", TS_DESC='" + TS_DESC + '\'' +
                ", TM_CODE='" + TM_CODE + '\'' +
                ", TS_DEFAULT_SS_IMG='" + TS_DEFAULT_SS_IMG + '\'' +
                ", TM_SORT='" + TM_SORT + '\'' +
                ", TM_NAME='" + TM_NAME + '\'' +
                ", TM_IMAGE='" + TM_IMAGE + '\'' +
                ", TM_DESC='" + TM_DESC + '\'' +
                '}';
    }
}
