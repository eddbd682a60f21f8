/*
 * Serializable pair mapping a code to its display text in a lookup dictionary.
 */
package com.ralbedor.fuyou.bean;

import java.io.Serializable;

/**
 * 获取数据的字典
 */

public class TypeCodeBean implements Serializable {
    public String typeStr;
    public String code;


    public TypeCodeBean() {

    }

    /**
     * Takes the code first, then typeStr, the reverse of the field order.
     */
    public TypeCodeBean(String code, String typeStr) {
        this.code = code;
        this.typeStr = typeStr;
    }
}
