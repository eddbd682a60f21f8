/*
 * Carries the nine sign-up values as public strings, each described by its Chinese doc comment.
 * Nothing is validated: mobilePhone, eMail and idcard keep whatever text is set, and unset fields
 * stay null.
 */
package com.ralbedor.fuyou.bean.request;

import java.io.Serializable;

/**
 * 注册请求参数
 */
public class RegisterRequest implements Serializable {

    /**
     * 用户名
     */
    public String userName;
    /**
     * 用户密码
     */
    public String password;
    /**
     * 邮箱
     */
    public String eMail;
    /**
     * 手机号码
     */
    public String mobilePhone;
    /**
     * 注册IP
     */
    public String registerIP;
    /**
     * 手机卡号
     */
    public String PhoneCard;
    /**
     * 手机型号
     */
    public String PhoneType;

    /**
     * 姓名
     */
    public String realname;

    /**
     * 身份证号码
     */
    public String idcard;


    public RegisterRequest() {
    }

    /**
     * Parameter order differs from field order, because realname and idcard come before phoneCard
     * and phoneType; new RegisterRequest(u, p, e, m, ip, "name", "id", card, type) sets realname
     * to "name" and PhoneCard to card.
     */
    public RegisterRequest(String userName, String password, String eMail, String mobilePhone, String registerIP, String realname, String idcard, String phoneCard, String phoneType) {
        this.userName = userName;
        this.password = password;
        this.eMail = eMail;
        this.mobilePhone = mobilePhone;
        this.registerIP = registerIP;
        this.realname = realname;
        this.idcard = idcard;
        PhoneCard = phoneCard;
        PhoneType = phoneType;
    }

    @Override
    public String toString() {
        // Fields print in constructor order, not declaration order, with realname and idcard ahead
        // of PhoneCard.
        return "RegisterRequest{" +
                "userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", eMail='" + eMail + '\'' +
                ", mobilePhone='" + mobilePhone + '\'' +
                ", registerIP='" + registerIP + '\'' +
                ", realname='" + realname + '\'' +
                ", idcard='" + idcard + '\'' +
                ", PhoneCard='" + PhoneCard + '\'' +
                ", PhoneType='" + PhoneType + '\'' +
                '}';
    }
}
