/*
 * Serializable timeline entry with a title, content and image name. created is held as a string
 * although the doc lists int64, so ordering entries by time needs parsing. toString prints all six
 * fields.
 */
package com.ralbedor.fuyou.bean;

import java.io.Serializable;

/**
 * 孕期时间轴的数据
 */
public class PregnantTimeItemBean implements Serializable{
    /**
     * id : string
     * user_id : string
     * created : int64
     * content : string
     * img_name : string
     * title : string
     */

    public String id;
    public String user_id;
    public String created;
    public String content;
    public String img_name;
    public String title;

    @Override
    public String toString() {
        return "PregnantTimeItemBean{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", created='" + created + '\'' +
                ", content='" + content + '\'' +
                ", img_name='" + img_name + '\'' +
                ", title='" + title + '\'' +
                '}';
    }
}
