/*
 * Gathers the six login values as public strings, each named by its Chinese doc comment; no field
 * is checked or trimmed, so whatever text is set is what the object holds.
 */
package com.ralbedor.fuyou.bean.request;

import java.io.Serializable;

/**
 * 登录请求参数
 */
public class LoginRequest implements Serializable {

    /**
     * 用户账号
     */
    public String UserCode;
    /**
     * 用户密码
     */
    public String Password;
    /**
     * 客户端代码
     */
    public String ClientCode;
    /**
     * 客户端秘钥
     */
    public String ClientSecret;
    /**
     * 手机卡号
     */
    public String PhoneCard;
    /**
     * 手机型号
     */
    public String PhoneType;

    public LoginRequest() {
    }

    /**
     * Parameters follow field order exactly, so new LoginRequest(a, b, c, d, e, f) puts a in
     * UserCode and f in PhoneType; since all six are String, a swapped argument still compiles.
     */
    public LoginRequest(String userCode, String password, String clientCode, String clientSecret, String phoneCard, String phoneType) {
        UserCode = userCode;
        Password = password;
        ClientCode = clientCode;
        ClientSecret = clientSecret;
        PhoneCard = phoneCard;
        PhoneType = phoneType;
    }

    @Override
    public String toString() {
        return "LoginRequest{" +
                "UserCode='" + UserCode + '\'' +
                ", Password='" + Password + '\'' +
                ", ClientCode='" + ClientCode + '\'' +
                ", ClientSecret='" + ClientSecret + '\'' +
                ", PhoneCard='" + PhoneCard + '\'' +
                ", PhoneType='" + PhoneType + '\'' +
                '}';
    }
}
