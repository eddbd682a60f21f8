/*
 * Serializable login result pairing a session Token with the user's profile in DUserBean. toString
 * nests the profile's own toString, so logging this object prints every profile field.
 */
package com.ralbedor.fuyou.bean;

import java.io.Serializable;

public class LogOnMessageBean implements Serializable{

    /**
     * Null when the response has no UserInfo; toString then prints "null" for it.
     */
    public DUserBean UserInfo;
    public String Token;

    @Override
    public String toString() {
        return "LogOnMessageBean{" +
                "UserInfo=" + UserInfo +
                ", Token='" + Token + '\'' +
                '}';
    }

    /**
     * Profile fields keep the server's upper-case names. Five are ints (Line, U_STATUS,
     * U_EMAILSTATUS, U_TASKCOUNT, Age) and default to 0 when absent; the rest are strings that
     * default to null. U_BIRTHDATE and U_REGDATE are strings and must be parsed before date use.
     */
    public static class DUserBean implements Serializable{

        public int Line;
        public String U_GUID;
        public String U_CODE;
        public String U_PWD;
        public String U_ADDRESS;
        public String U_REALNAME;
        public String U_CELLPHONE;
        public String U_TELLPHONE;
        public String U_IDCARD;
        public String U_FACE;
        public String U_BIRTHDATE;
        public String U_SEX;
        public String U_PROVINCE;
        public String U_CITY;
        public String U_REGION;
        public String U_UHID;
        /**
         * An int, unlike U_IDCARD_STATUS, which is a string; compare each one using its own type.
         */
        public int U_STATUS;
        public String U_EMAIL;
        public int U_EMAILSTATUS;
        public String U_REGDATE;
        public String U_REGIP;
        public String SU_GUID;
        public String CH_GUID;
        public String SUG_GUID;
        public String SUG_NAME;
        public String U_CODE_EX1;
        public int U_TASKCOUNT;
        public String BRANCHEDITEMS_K;
        public String BRANCHEDITEMS_D;
        public String SU_REALNAME;
        /**
         * Stored separately from U_BIRTHDATE; nothing in this class keeps the two consistent.
         */
        public int Age;
        public String U_IDCARD_STATUS;
        public String CH_NAME;

        @Override
        public String toString() {
            return "DUserBean{" +
                    "Line=" + Line +
                    ", U_GUID='" + U_GUID + '\'' +
                    ", U_CODE='" + U_CODE + '\'' +
                    ", U_PWD='" + U_PWD + '\'' +
                    ", U_ADDRESS='" + U_ADDRESS + '\'' +
                    ", U_REALNAME='" + U_REALNAME + '\'' +
                    ", U_CELLPHONE='" + U_CELLPHONE + '\'' +
                    ", U_TELLPHONE='" + U_TELLPHONE + '\'' +
                    ", U_IDCARD='" + U_IDCARD + '\'' +
                    ", U_FACE='" + U_FACE + '\'' +
                    ", U_BIRTHDATE='" + U_BIRTHDATE + '\'' +
                    ", U_SEX='" + U_SEX + '\'' +
                    ", U_PROVINCE='" + U_PROVINCE + '\'' +
                    ", U_CITY='" + U_CITY + '\'' +
                    ", U_REGION='" + U_REGION + '\'' +
                    ", U_UHID='" + U_UHID + '\'' +
                    ", U_STATUS=" + U_STATUS +
                    ", U_EMAIL='" + U_EMAIL + '\'' +
                    ", U_EMAILSTATUS=" + U_EMAILSTATUS +
                    ", U_REGDATE='" + U_REGDATE + '\'' +
                    ", U_REGIP='" + U_REGIP + '\'' +
                    ", SU_GUID='" + SU_GUID + '\'' +
                    ", CH_GUID='" + CH_GUID + '\'' +
                    ", SUG_GUID='" + SUG_GUID + '\'' +
                    ", SUG_NAME='" + SUG_NAME + '\'' +
                    ", U_CODE_EX1='" + U_CODE_EX1 + '\'' +
                    ", U_TASKCOUNT=" + U_TASKCOUNT +
                    ", BRANCHEDITEMS_K='" + BRANCHEDITEMS_K + '\'' +
                    ", BRANCHEDITEMS_D='" + BRANCHEDITEMS_D + '\'' +
                    ", SU_REALNAME='" + SU_REALNAME + '\'' +
                    ", Age=" + Age +
                    ", U_IDCARD_STATUS='" + U_IDCARD_STATUS + '\'' +
                    ", CH_NAME='" + CH_NAME + '\'' +
                    '}';
        }
    }
}
