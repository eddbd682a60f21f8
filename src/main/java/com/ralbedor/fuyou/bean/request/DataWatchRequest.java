/*
 * Wraps a single QRCode string for sending; with no constructor declared, QRCode stays null until
 * assigned.
 */
package com.ralbedor.fuyou.bean.request;

import java.io.Serializable;

public class DataWatchRequest implements Serializable {
    public String QRCode;

    @Override
    public String toString() {
        return "UpdateUserFaceRequest{" +
                "QRCode='" + QRCode + '\'' +
                '}';
    }
}
