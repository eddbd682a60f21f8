/*
 * Holds a second set of 22 public strings: the pPast entries for past conditions, pFHGCAilment,
 * pHeight and pAvoirdupois, and MenstrualCycle, LastBirthDate, the symptom fields and PreWeek.
 * Every value, numeric ones included, is plain text, so no unit, range or date format is enforced
 * here. Unlike the base-info record, the full constructor sets all 22 fields, BEEP_SID among them.
 */
package com.ralbedor.fuyou.bean.request;

import java.io.Serializable;

public class PerEnteringPregnantPreFirstRequest implements Serializable {

    /**
     * Leaves all 22 fields null for field-by-field assignment.
     */
    public PerEnteringPregnantPreFirstRequest() {
    }

    /**
     * BEEP_SID is also a field of PerEnteringPregnancyRecordBaseInfoRequest, and this class does
     * not link the two values.
     */
    public String BEEP_SID;
    public String pPastHeart;
    public String pPastAnemia;
    public String pPastHyper;
    public String pPastMental;
    public String pPastNephritis;
    public String pPastHepatitis;
    public String pPastTB;
    public String pPastDiabetes;
    public String pPastBlood;
    public String pPastSenstive;
    public String pPastOther;
    public String pFHGCAilment;
    /**
     * pHeight is a String, so a value such as "160" or "160cm" is stored unchanged and nothing
     * here parses it.
     */
    public String pHeight;
    public String pAvoirdupois;
    public String MenstrualCycle;
    public String LastBirthDate;
    public String Nausea;
    public String Headache;
    public String Giddiness;
    public String Edema;
    public String PreWeek;

    /**
     * Parameters run in field order, BEEP_SID first and preWeek last; with 22 String arguments, an
     * argument out of place still compiles and lands in the wrong field.
     */
    public PerEnteringPregnantPreFirstRequest(String BEEP_SID, String pPastHeart, String pPastAnemia, String pPastHyper, String pPastMental, String pPastNephritis, String pPastHepatitis, String pPastTB, String pPastDiabetes, String pPastBlood, String pPastSenstive, String pPastOther, String pFHGCAilment, String pHeight, String pAvoirdupois, String menstrualCycle, String lastBirthDate, String nausea, String headache, String giddiness, String edema, String preWeek) {
        this.BEEP_SID = BEEP_SID;
        this.pPastHeart = pPastHeart;
        this.pPastAnemia = pPastAnemia;
        this.pPastHyper = pPastHyper;
        this.pPastMental = pPastMental;
        this.pPastNephritis = pPastNephritis;
        this.pPastHepatitis = pPastHepatitis;
        this.pPastTB = pPastTB;
        this.pPastDiabetes = pPastDiabetes;
        this.pPastBlood = pPastBlood;
        this.pPastSenstive = pPastSenstive;
        this.pPastOther = pPastOther;
        this.pFHGCAilment = pFHGCAilment;
        this.pHeight = pHeight;
        this.pAvoirdupois = pAvoirdupois;
        // Capitalised fields need no this. because the lowercase parameters do not shadow them.
        MenstrualCycle = menstrualCycle;
        LastBirthDate = lastBirthDate;
        Nausea = nausea;
        Headache = headache;
        Giddiness = giddiness;
        Edema = edema;
        PreWeek = preWeek;
    }

    @Override
    public String toString() {
        // Unset fields print as 'null', so a freshly built empty instance shows BEEP_SID='null'
        // through PreWeek='null'.
        return "PerEnteringPregnantPreFirstRequest{" +
                "BEEP_SID='" + BEEP_SID + '\'' +
                ", pPastHeart='" + pPastHeart + '\'' +
                ", pPastAnemia='" + pPastAnemia + '\'' +
                ", pPastHyper='" + pPastHyper + '\'' +
                ", pPastMental='" + pPastMental + '\'' +
                ", pPastNephritis='" + pPastNephritis + '\'' +
                ", pPastHepatitis='" + pPastHepatitis + '\'' +
                ", pPastTB='" + pPastTB + '\'' +
                ", pPastDiabetes='" + pPastDiabetes + '\'' +
                ", pPastBlood='" + pPastBlood + '\'' +
                ", pPastSenstive='" + pPastSenstive + '\'' +
                ", pPastOther='" + pPastOther + '\'' +
                ", pFHGCAilment='" + pFHGCAilment + '\'' +
                ", pHeight='" + pHeight + '\'' +
                ", pAvoirdupois='" + pAvoirdupois + '\'' +
                ", MenstrualCycle='" + MenstrualCycle + '\'' +
                ", LastBirthDate='" + LastBirthDate + '\'' +
                ", Nausea='" + Nausea + '\'' +
                ", Headache='" + Headache + '\'' +
                ", Giddiness='" + Giddiness + '\'' +
                ", Edema='" + Edema + '\'' +
                ", PreWeek='" + PreWeek + '\'' +
                '}';
    }
}
