/*
 * Bundles one PerEnteringPregnancyRecordBaseInfoRequest and one PerEnteringPregnantPreFirstRequest
 * so both travel as one object; toString nests each part's own toString.
 */
package com.ralbedor.fuyou.bean.request;

import java.io.Serializable;

public class PerEnteringMessageRequest implements Serializable {

    /**
     * Nothing here keeps BaseInfo.BEEP_SID and PreFirst.BEEP_SID equal, so callers must set each
     * one.
     */
    public PerEnteringPregnancyRecordBaseInfoRequest BaseInfo;
    public PerEnteringPregnantPreFirstRequest PreFirst;

    @Override
    public String toString() {
        return "PerEnteringMessageRequest{" +
                "BaseInfo=" + BaseInfo +
                ", PreFirst=" + PreFirst +
                '}';
    }
}
