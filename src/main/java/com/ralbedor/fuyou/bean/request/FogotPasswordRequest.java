/*
 * Holds a telephone and a code as public strings, filled either one field at a time after the
 * empty constructor or in a single call.
 */
package com.ralbedor.fuyou.bean.request;

import java.io.Serializable;

public class FogotPasswordRequest implements Serializable {

    public String telephone;
    public String code;

    public FogotPasswordRequest() {
    }

    /**
     * Arguments map in order, telephone first and then code.
     */
    public FogotPasswordRequest(String telephone, String code) {
        this.telephone = telephone;
        this.code = code;
    }

    @Override
    public String toString() {
        return "RegisterRequest{" +
                "telephone='" + telephone + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
