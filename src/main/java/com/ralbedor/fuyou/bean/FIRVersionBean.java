/*
 * Serializable version-check response holding name, version strings, changelog, several install
 * and update URLs, and a nested binary-size object. Every value is a string, so comparing builds
 * or sizes needs parsing: as text, build "10" sorts below "9".
 */
package com.ralbedor.fuyou.bean;

import java.io.Serializable;

public class FIRVersionBean implements Serializable {
    /**
     * name : 与孕栖
     * version : 1.0.0
     * changelog : 更新问题
     * updated_at : 1457404501
     * versionShort : 1.0.0
     * build : 1
     * installUrl : http://download.fir.im/v2/app/install/APP_ID?download_token=DOWNLOAD_TOKEN
     * install_url : http://download.fir.im/v2/app/install/APP_ID?download_token=DOWNLOAD_TOKEN
     * direct_install_url : http://download.fir.im/apps/APP_ID/install?download_token=DOWNLOAD_TOKEN&source=update
     * update_url : http://fir.im/u/SHORT_ID
     * binary : {"fsize":62409963}
     */

    public String name;
    public String version;
    public String changelog;
    public String updated_at;
    public String versionShort;
    /**
     * A string, so parse it before any numeric version comparison.
     */
    public String build;
    public String installUrl;
    public String install_url;
    public String direct_install_url;
    public String update_url;
    /**
     * fsize : 62409963
     */

    public BinaryEntity binary;

    @Override
    public String toString() {
        // updated_at is printed without quotes, unlike the other string fields.
        return "FIRVersionBean{" +
                "name='" + name + '\'' +
                ", version='" + version + '\'' +
                ", changelog='" + changelog + '\'' +
                ", updated_at=" + updated_at +
                ", versionShort='" + versionShort + '\'' +
                ", build='" + build + '\'' +
                ", installUrl='" + installUrl + '\'' +
                ", install_url='" + install_url + '\'' +
                ", direct_install_url='" + direct_install_url + '\'' +
                ", update_url='" + update_url + '\'' +
                ", binary=" + binary +
                '}';
    }

    /**
     * Mapped from the nested binary object. fsize stays a string and must be parsed before use as
     * a number, and binary is null when that key is absent.
     */
    public static class BinaryEntity implements Serializable {
        public String fsize;
    }
}
