/*
 * Holds one service organisation's details as plain mutable properties: id, name, address, small
 * face image, description HTML, and lists of images, positions and phone numbers. The retrofit
 * interface returns these as list elements. All fields are Strings or Lists backed by ArrayList at
 * their defaults, so an instance can go through Java serialization.
 */
package com.ralbedor.fuyou.mvp.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServiceOrgBean implements Serializable {

    private String ORG_ID;
    private String ORG_Name;
    private String ORG_Address;
    private String ORG_Face_Small;
    /**
     * The three list fields start as empty ArrayLists, so their getters return a non-null list
     * unless a setter was handed null.
     */
    private List<String> ORG_Imgs = new ArrayList<>();
    private List<String> ORG_Positions = new ArrayList<>();
    private String ORG_DescHtml;
    private List<String> ORG_Tels = new ArrayList<>();

    public void setORG_ID(String ORG_ID) {
        this.ORG_ID = ORG_ID;
    }

    public String getORG_ID() {
        return ORG_ID;
    }

    public void setORG_Name(String ORG_Name) {
        this.ORG_Name = ORG_Name;
    }

    public String getORG_Name() {
        return ORG_Name;
    }

    public void setORG_Address(String ORG_Address) {
        this.ORG_Address = ORG_Address;
    }

    public String getORG_Address() {
        return ORG_Address;
    }

    public void setORG_Face_Small(String ORG_Face_Small) {
        this.ORG_Face_Small = ORG_Face_Small;
    }

    public String getORG_Face_Small() {
        return ORG_Face_Small;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list show through
     * this bean; the other list setters behave the same.
     */
    public void setORG_Imgs(List<String> ORG_Imgs) {
        this.ORG_Imgs = ORG_Imgs;
    }

    public List<String> getORG_Imgs() {
        return ORG_Imgs;
    }

    public void setORG_DescHtml(String ORG_DescHtml) {
        this.ORG_DescHtml = ORG_DescHtml;
    }

    public String getORG_DescHtml() {
        return ORG_DescHtml;
    }

    public void setORG_Positions(List<String> ORG_Positions) {
        this.ORG_Positions = ORG_Positions;
    }

    public List<String> getORG_Positions() {
        return ORG_Positions;
    }

    public void setORG_Tels(List<String> ORG_Tels) {
        this.ORG_Tels = ORG_Tels;
    }

    public List<String> getORG_Tels() {
        return ORG_Tels;
    }


    @Override
    public String toString() {
        // Concatenates every field into a debug string; lists print through their own toString,
        // such as [a, b].
        return "ServiceOrgBean{" +
                "ORG_ID='" + ORG_ID + "'," +
                "ORG_Name='" + ORG_Name + "'," +
                "ORG_Address='" + ORG_Address + "'," +
                "ORG_Face_Small='" + ORG_Face_Small + "'," +
                "ORG_Imgs='" + ORG_Imgs + "'" +
                "ORG_Positions='" + ORG_Positions + "'" +
                "ORG_DescHtml='" + ORG_DescHtml + "'" +
                "ORG_Tels='" + ORG_Tels + "'" +
                "}";
    }
}
