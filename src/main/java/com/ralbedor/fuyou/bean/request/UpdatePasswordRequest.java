/*
 * Holds oldPassword, newPassword and IDCard_EndFour as public strings; with no constructor
 * declared, each starts null.
 */
package com.ralbedor.fuyou.bean.request;

import java.io.Serializable;

public class UpdatePasswordRequest implements Serializable {
    public String oldPassword;
    public String newPassword;
    /**
     * No length or digit check is applied to IDCard_EndFour.
     */
    public String IDCard_EndFour;

    @Override
    public String toString() {
        return "UpdatePasswordRequest{" +
                "oldPassword='" + oldPassword + '\'' +
                ", newPassword='" + newPassword + '\'' +
                ", IDCard_EndFour='" + IDCard_EndFour + '\'' +
                '}';
    }
}
