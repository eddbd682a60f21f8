/*
 * Holds one personal and household record as 24 public strings: identity, name and birth day, the
 * fields hkp, hkc, czp, czc and the three Sanjak fields, street, community, address, phone,
 * education, occupation, marriage and the husband's details. Every value is text, so dates such as
 * pBirthDay and HusbBirthDate follow no format checked here. The full constructor fills 22 fields,
 * leaving U_GUID and BEEP_SID to be assigned directly. toString lists every field in declaration
 * order.
 */
package com.ralbedor.fuyou.bean.request;

import java.io.Serializable;

public class PerEnteringPregnancyRecordBaseInfoRequest implements Serializable {

    /**
     * Leaves every field null, for callers that assign fields one at a time.
     */
    public PerEnteringPregnancyRecordBaseInfoRequest() {
    }

    /**
     * U_GUID and BEEP_SID are not constructor parameters, so they stay null unless set directly.
     */
    public String U_GUID;
    public String BEEP_SID;
    public String pIDCard;
    public String pName;
    public String pBirthDay;
    public String hkp;
    public String hkc;
    public String czp;
    public String czc;
    public String pOccupation;
    public String pEducation;
    public String pSanjak;
    public String bSanjak;
    public String oSanjak;
    public String pStreet;
    public String pCommunity;
    public String pAddress;
    public String pHomeTel;
    public String Marriage;
    public String HusbName;
    public String HusbBirthDate;
    public String HusbEducation;
    public String HusbOccupation;
    public String HusbTel;

    /**
     * The 22 parameters run in field order from pIDCard to husbTel; because every one is a String,
     * swapping two, say hkp and hkc, compiles silently and stores each value under the other's
     * name.
     */
    public PerEnteringPregnancyRecordBaseInfoRequest(String pIDCard, String pName, String pBirthDay, String hkp,
                                                     String hkc, String czp, String czc, String pOccupation,
                                                     String pEducation, String pSanjak, String bSanjak, String oSanjak,
                                                     String pStreet, String pCommunity, String pAddress, String pHomeTel,
                                                     String marriage, String husbName, String husbBirthDate,
                                                     String husbEducation, String husbOccupation, String husbTel) {
        this.pIDCard = pIDCard;
        this.pName = pName;
        this.pBirthDay = pBirthDay;
        this.hkp = hkp;
        this.hkc = hkc;
        this.czp = czp;
        this.czc = czc;
        this.pOccupation = pOccupation;
        this.pEducation = pEducation;
        this.pSanjak = pSanjak;
        this.bSanjak = bSanjak;
        this.oSanjak = oSanjak;
        this.pStreet = pStreet;
        this.pCommunity = pCommunity;
        this.pAddress = pAddress;
        this.pHomeTel = pHomeTel;
        // Fields whose names start with a capital are assigned without this. because their
        // lowercase parameter names do not shadow them.
        Marriage = marriage;
        HusbName = husbName;
        HusbBirthDate = husbBirthDate;
        HusbEducation = husbEducation;
        HusbOccupation = husbOccupation;
        HusbTel = husbTel;
    }


    @Override
    public String toString() {
        // A field that was never set prints as the text null inside quotes, for example
        // U_GUID='null' after the 22-argument constructor.
        return "PerEnteringPregnancyRecordBaseInfoRequest{" +
                "U_GUID='" + U_GUID + '\'' +
                ", BEEP_SID='" + BEEP_SID + '\'' +
                ", pIDCard='" + pIDCard + '\'' +
                ", pName='" + pName + '\'' +
                ", pBirthDay='" + pBirthDay + '\'' +
                ", hkp='" + hkp + '\'' +
                ", hkc='" + hkc + '\'' +
                ", czp='" + czp + '\'' +
                ", czc='" + czc + '\'' +
                ", pOccupation='" + pOccupation + '\'' +
                ", pEducation='" + pEducation + '\'' +
                ", pSanjak='" + pSanjak + '\'' +
                ", bSanjak='" + bSanjak + '\'' +
                ", oSanjak='" + oSanjak + '\'' +
                ", pStreet='" + pStreet + '\'' +
                ", pCommunity='" + pCommunity + '\'' +
                ", pAddress='" + pAddress + '\'' +
                ", pHomeTel='" + pHomeTel + '\'' +
                ", Marriage='" + Marriage + '\'' +
                ", HusbName='" + HusbName + '\'' +
                ", HusbBirthDate='" + HusbBirthDate + '\'' +
                ", HusbEducation='" + HusbEducation + '\'' +
                ", HusbOccupation='" + HusbOccupation + '\'' +
                ", HusbTel='" + HusbTel + '\'' +
                '}';
    }
}
