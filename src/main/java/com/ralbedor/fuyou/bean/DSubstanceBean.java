/*
 * Serializable record of one content item: title, content, subheadings, author, release time, key
 * and image, all held as strings. TS_CODE and TM_CODE are the same field names used as keys in
 * DTopicSubBean and DTopicMainBean. toString prints every field.
 */
package com.ralbedor.fuyou.bean;

import java.io.Serializable;

public class DSubstanceBean implements Serializable{
    public String SS_GUID;
    public String TS_CODE;
    public String SS_TITLE;
    public String SS_CONTENT;
    public String SS_RELEASE_TIME;
    public String SS_AUTHOR_NAME;
    public String SS_SUBHEADINGS;
    public String SS_KEY;
    public String SS_IMG;
    /**
     * ROWNUM and line are strings, so any numeric row index must be parsed by the caller.
     */
    public String ROWNUM;
    public String line;
    public String TM_CODE;

    @Override
    public String toString() {
        return "DSubstanceBean{" +
                "SS_GUID='" + SS_GUID + '\'' +
                ", TS_CODE='" + TS_CODE + '\'' +
                ", SS_TITLE='" + SS_TITLE + '\'' +
                ", SS_CONTENT='" + SS_CONTENT + '\'' +
                ", SS_RELEASE_TIME='" + SS_RELEASE_TIME + '\'' +
                ", SS_AUTHOR_NAME='" + SS_AUTHOR_NAME + '\'' +
                ", SS_SUBHEADINGS='" + SS_SUBHEADINGS + '\'' +
                ", SS_KEY='" + SS_KEY + '\'' +
                ", SS_IMG='" + SS_IMG + '\'' +
                ", ROWNUM='" + ROWNUM + '\'' +
                ", line='" + line + '\'' +
                ", TM_CODE='" + TM_CODE + '\'' +
                '}';
    }
}
