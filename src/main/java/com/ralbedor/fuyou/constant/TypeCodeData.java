/*
 * Builds the dictionary list of record types, pairing string codes "1" to "11" with Chinese
 * labels.
 */
package com.ralbedor.fuyou.constant;

import com.ralbedor.fuyou.bean.TypeCodeBean;

import java.util.ArrayList;
import java.util.List;

public class TypeCodeData {
    /**
     * 获取字典表数据
     */
    public static List<TypeCodeBean> getTypeCodeList() {
        // A new list is built on every call, so a caller that changes it does not affect later
        // calls.
        List<TypeCodeBean> temp = new ArrayList<>();
        temp.add(new TypeCodeBean("1", "初次问询"));
        temp.add(new TypeCodeBean("2", "初次体格检查"));
        temp.add(new TypeCodeBean("3", "产前检查"));
        temp.add(new TypeCodeBean("4", "产前筛查"));
        temp.add(new TypeCodeBean("5", "糖尿病筛查"));
        // Codes "3" and "6" carry the same label, so a lookup by label alone cannot tell them
        // apart.
        temp.add(new TypeCodeBean("6", "产前检查"));
        temp.add(new TypeCodeBean("7", "产后访视记录"));
        temp.add(new TypeCodeBean("8", "产后42天检查记录"));
        temp.add(new TypeCodeBean("9", "B超检查"));
        temp.add(new TypeCodeBean("10", "产前诊疗意见和随访"));
        temp.add(new TypeCodeBean("11", "产后诊疗意见和随访"));
        return temp;
    }
}
