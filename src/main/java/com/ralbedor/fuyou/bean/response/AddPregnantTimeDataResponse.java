/*
 * Response bean that adds an image path string to the message_info field it inherits from
 * CommonResponse2.
 */
package com.ralbedor.fuyou.bean.response;

import java.io.Serializable;

public class AddPregnantTimeDataResponse extends CommonResponse2 implements Serializable {
    public String img_path;

    @Override
    public String toString() {
        return "AddPregnantTimeDataResponse{" +
                "img_path='" + img_path + '\'' +
                '}';
    }
}
