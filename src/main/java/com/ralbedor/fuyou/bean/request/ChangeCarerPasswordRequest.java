/*
 * Carries a new value in pwd and a previous value in oldpwd as public, unchecked strings; with no
 * constructor declared, both start null.
 */
package com.ralbedor.fuyou.bean.request;

import java.io.Serializable;

public class ChangeCarerPasswordRequest implements Serializable {
    public String pwd;
    public String oldpwd;

    @Override
    public String toString() {
        return "ChangeCarerPasswordRequest{" +
                "pwd='" + pwd + '\'' +
                ", oldpwd='" + oldpwd + '\'' +
                '}';
    }
}
