/*
 * Holds a telephone, a NewPassword and a key as public strings, set either directly or through the
 * three-argument constructor.
 */
package com.ralbedor.fuyou.bean.request;

import java.io.Serializable;

public class ResetPasswordRequest implements Serializable {

    public String telephone;
    public String NewPassword;
    public String key;

    public ResetPasswordRequest() {
    }

    /**
     * Arguments map in order to telephone, NewPassword and key, all unchecked.
     */
    public ResetPasswordRequest(String telephone, String NewPassword, String key) {
        this.telephone = telephone;
        this.NewPassword = NewPassword;
        this.key = key;
    }


    @Override
    public String toString() {
        return "RegisterRequest{" +
                "telephone='" + telephone + '\'' +
                ", NewPassword='" + NewPassword + '\'' +
                ", key='" + key + '\'' +
                '}';
    }
}
