package com.ralbedor.fuyou.test;

import java.io.Serializable;

public class HealthDetailBean implements Serializable {

    public String pregnantWeek;
    public String content;

    public HealthDetailBean() {
    }

    /**
     * The first argument, though named title, is stored as pregnantWeek.
     */
    public HealthDetailBean(String title, String content) {
        this.pregnantWeek = title;
        this.content = content;
    }

    @Override
    public String toString() {
        return "ExtendServiceInfoBean{" +
                "title='" + pregnantWeek + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
