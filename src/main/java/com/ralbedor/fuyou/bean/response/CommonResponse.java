/*
 * Serializable response bean with public fields for a success flag, an error code and message, and
 * result data and message; toString prints all five.
 */
package com.ralbedor.fuyou.bean.response;

import java.io.Serializable;

public class CommonResponse implements Serializable {

    public boolean isOK;
    /**
     * As a Java int field it reads 0 until assigned.
     */
    public int ErrorCode;
    public String ErrorMsg;
    public String RstData;
    public String RstMsg;

    @Override
    public String toString() {
        return "CommonResponse{" +
                "isOK=" + isOK +
                ", ErrorCode=" + ErrorCode +
                ", ErrorMsg='" + ErrorMsg + '\'' +
                ", RstData='" + RstData + '\'' +
                ", RstMsg='" + RstMsg + '\'' +
                '}';
    }
}
