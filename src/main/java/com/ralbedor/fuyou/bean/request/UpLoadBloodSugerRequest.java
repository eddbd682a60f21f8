/*
 * Carries one blood-sugar upload as four public strings: u_guid, su_guid, glutype and glut.
 */
package com.ralbedor.fuyou.bean.request;

import java.io.Serializable;

/**
 * 血糖
 */
public class UpLoadBloodSugerRequest implements Serializable {
    public String u_guid;
    public String su_guid;
    /**
     * glutype and glut are free text, with no allowed set of types and no numeric range enforced
     * here.
     */
    public String glutype;
    public String glut;

    @Override
    public String toString() {
        return "UpLoadBloodSugerRequest{" +
                "u_guid='" + u_guid + '\'' +
                ", su_guid='" + su_guid + '\'' +
                ", glutype='" + glutype + '\'' +
                ", glut='" + glut + '\'' +
                '}';
    }
}
