/*
 * Pairs a pregnancy week label with its content text as a serializable value; the no-argument
 * constructor leaves both public fields null for later assignment.
 */
package com.ralbedor.fuyou.test;

import java.io.Serializable;

public class HealthDetailBean implements Serializable {

    public String pregnantWeek;
    public String content;

    public HealthDetailBean() {
    }

    public HealthDetailBean(String pregnantWeek, String content) {
        this.pregnantWeek = pregnantWeek;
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
