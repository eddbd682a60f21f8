/*
 * Serializable row of a generic lab report holding a key, value and type as strings; toString
 * prints all three for logs.
 */
package com.ralbedor.fuyou.bean;

import java.io.Serializable;

/**
 * 通用化验检测单
 */

public class CommonReportBean implements Serializable {
    public String Key;
    public String Value;
    public String Type;

    @Override
    public String toString() {
        return "CommonReportBean{" +
                "Key='" + Key + '\'' +
                ", Value='" + Value + '\'' +
                ", Type='" + Type + '\'' +
                '}';
    }
}
