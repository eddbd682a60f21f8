/*
 * Wraps a single face string; with no constructor declared, face is null until assigned.
 */
package com.ralbedor.fuyou.bean.request;

import java.io.Serializable;

public class UpdateUserFaceRequest implements Serializable {
    public String face;

    @Override
    public String toString() {
        return "UpdateUserFaceRequest{" +
                "face='" + face + '\'' +
                '}';
    }
}
