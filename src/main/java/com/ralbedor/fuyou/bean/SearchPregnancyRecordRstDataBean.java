/*
 * Serializable search-result row. Two booleans, isChecked and isBirthed, default to false when
 * absent. The other six fields are strings kept as received, including LastMensesDate, which needs
 * parsing before any date arithmetic.
 */
package com.ralbedor.fuyou.bean;

import java.io.Serializable;

public class SearchPregnancyRecordRstDataBean implements Serializable {

    public boolean isChecked;
    public String BEEP_SID;
    public String LastMensesDate;
    public String OUT_ID;
    public boolean isBirthed;
    /**
     * Held as a string, not a boolean, so checks compare text values.
     */
    public String IsRegUnitid;
    public String pcCQJCgwpf;
    public String Referral;

    @Override
    public String toString() {
        return "SearchPregnancyRecordRstDataBean{" +
                "isChecked=" + isChecked +
                ", BEEP_SID='" + BEEP_SID + '\'' +
                ", LastMensesDate='" + LastMensesDate + '\'' +
                ", OUT_ID='" + OUT_ID + '\'' +
                ", isBirthed=" + isBirthed +
                ", IsRegUnitid='" + IsRegUnitid + '\'' +
                ", pcCQJCgwpf='" + pcCQJCgwpf + '\'' +
                ", Referral='" + Referral + '\'' +
                '}';
    }
}
