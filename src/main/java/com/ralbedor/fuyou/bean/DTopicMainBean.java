/*
 * Serializable first-level topic entry; its TM_CODE is the field that DTopicSubBean and
 * DSubstanceBean also carry. Status and sort order arrive as strings, so sorting on TM_SORT needs
 * numeric parsing, or "10" sorts before "5".
 */
package com.ralbedor.fuyou.bean;

import java.io.Serializable;

/**
 * 孕期知识
 */
public class DTopicMainBean  implements Serializable {
    /*"TM_CODE":"001985550",
    "TM_NAME":"老父亲说",
    "TM_STATUS":"1",
    "TM_IMAGE":"aaa",
    "TM_DESC":"bbb",
    "TM_SORT":"5"*/
    public String TM_CODE;
    public String TM_NAME;
    public String TM_STATUS;
    public String TM_IMAGE;
    public String TM_DESC;
    public String TM_SORT;

    @Override
    public String toString() {
        return "DTopicMainBean{" +
                "TM_CODE='" + TM_CODE + '\'' +
                ", TM_NAME='" + TM_NAME + '\'' +
                ", TM_STATUS='" + TM_STATUS + '\'' +
                ", TM_IMAGE='" + TM_IMAGE + '\'' +
                ", TM_DESC='" + TM_DESC + '\'' +
                ", TM_SORT='" + TM_SORT + '\'' +
                '}';
    }
}
