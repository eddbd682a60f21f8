/*
 * Gson-mapped record of one daily body check. Each @SerializedName binds a snake_case JSON key to
 * a camelCase field, for example abdominal_circumference to abdominalCircumference. Every value is
 * a string, including created and the blood-pressure readings, so numeric use needs parsing.
 * Renaming a Java field keeps the mapping; editing an annotation value changes which key is read.
 */
package com.ralbedor.fuyou.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 孕期指标  体格检查  返回结果
 "id":   ID guid0
 "user_id":   用户ID guid0
 "created":   创建时间 int64
 "height":   身高
 "weight":   体重
 "abdominal_circumference":   腹围
 "uterus_height":         子宫高度
 "fetal_movement":         胎动
 "fetal_heart":                 胎心
 "systolic_pressure":           收缩压
 "diastolic_pressure":                    舒张压
 "blood_sugar":"PBG,OGTT:阳性, LONONT/c:阳性;param?"
 */
public class PregnantDailyIndexBean implements Serializable{
    @SerializedName("id")  public String id;
    @SerializedName("user_id")  public String userId;
    /**
     * The class doc lists this as int64, but it is held as a string, so parse it with
     * Long.parseLong before any date use.
     */
    @SerializedName("created")  public String created;
    @SerializedName("height")  public String height;
    @SerializedName("weight")  public String weight;
    @SerializedName("abdominal_circumference")  public String abdominalCircumference;
    @SerializedName("uterus_height")  public String uterusHeight;
    @SerializedName("fetal_movement")  public String fetalMovement;
    @SerializedName("fetal_heart")  public String fetalHeart;
    /**
     * Systolic and diastolic pressure are separate strings; compare them only after parsing.
     */
    @SerializedName("systolic_pressure")  public String systolicPressure;
    @SerializedName("diastolic_pressure")  public String diastolicPressure;
    /**
     * Kept as one string; any structure inside it must be split out by the reader.
     */
    @SerializedName("blood_sugar")    public String bloodSugar;
    /**
     * Mapped from user_name in the same way as the other annotated fields.
     */
    @SerializedName("user_name")    public String userName;

    @Override
    public String toString() {
        return "PregnantDailyIndexBean{" +
                "id='" + id + '\'' +
                ", userId='" + userId + '\'' +
                ", created='" + created + '\'' +
                ", height='" + height + '\'' +
                ", weight='" + weight + '\'' +
                ", abdominalCircumference='" + abdominalCircumference + '\'' +
                ", uterusHeight='" + uterusHeight + '\'' +
                ", fetalMovement='" + fetalMovement + '\'' +
                ", fetalHeart='" + fetalHeart + '\'' +
                ", systolicPressure='" + systolicPressure + '\'' +
                ", diastolicPressure='" + diastolicPressure + '\'' +
                ", bloodSugar='" + bloodSugar + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
