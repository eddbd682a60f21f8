/*
 * Serializable response bean holding only message_info, which AddPregnantTimeDataResponse extends
 * with an image path.
 */
package com.ralbedor.fuyou.bean.response;

import java.io.Serializable;

public class CommonResponse2 implements Serializable {

    public String message_info;

    @Override
    public String toString() {
        return "CommonResponse2{" +
                "message_info='" + message_info + '\'' +
                '}';
    }
}
