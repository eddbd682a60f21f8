/*
 * An unchangeable pair of code and name, with toString returning the name so that the ArrayAdapter
 * rows in CascadingMenuView display it.
 */
package com.ralbedor.fuyou.common.cityChoose.bean;

/**
 * 省、市、区县中的一项：编码与名称，下级以本项编码为上级编码
 */
public class Area {

    private String mId;
    private String mName;

    public Area(String id, String name) {
        mId = id;
        mName = name;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    /**
     * 列表中显示名称
     */
    @Override
    public String toString() {
        return mName;
    }
}
