/*
 * Holds the details of one service point as twelve strings and six lists, with a getter and setter
 * for each plus Parcelable support. Only the twelve strings and two of the lists, hutongka and
 * photo, go through the Parcel, and writeToParcel and the protected constructor handle them in the
 * same order. The four wildcard lists are neither written nor read, so an instance rebuilt through
 * CREATOR holds null in them. Coordinates and other numeric values are kept as strings and never
 * parsed here.
 */
package com.valtafen.etclibrary.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Description :                    查询网点详情
 */
public class AppSdkDotDetailEntity implements Parcelable {

    private String addr;
    private String buss;
    private String code;
    private String juli;
    /**
     * lat and lng are text; any use that needs numbers must parse them and cope with null.
     */
    private String lat;
    private String lng;
    private String quyu;
    private String score;
    private String site;
    private String stype;
    private String teln;
    private String type;
    private List<String> hutongka;
    /**
     * The wildcard lists accept any element type through their setters and come back as List<?>,
     * so readers can only treat the elements as Object.
     */
    private List<?> jiaotongka;
    private List<?> lvyouka;
    private List<String> photo;
    private List<?> shanghu1;
    private List<?> shanghu2;

    /**
     * Reads twelve strings, then two string lists, in the order writeToParcel writes them.
     * Changing one side without the other shifts every later value into the wrong field.
     */
    protected AppSdkDotDetailEntity(Parcel in) {
        addr = in.readString();
        buss = in.readString();
        code = in.readString();
        juli = in.readString();
        lat = in.readString();
        lng = in.readString();
        quyu = in.readString();
        score = in.readString();
        site = in.readString();
        stype = in.readString();
        teln = in.readString();
        type = in.readString();
        // Reads the count that writeStringList wrote, and returns null if the list was null when
        // it was written.
        hutongka = in.createStringArrayList();
        photo = in.createStringArrayList();
    }

    /**
     * Android uses this to rebuild instances; each createFromParcel call makes a new object
     * through the Parcel constructor.
     */
    public static final Creator<AppSdkDotDetailEntity> CREATOR = new Creator<AppSdkDotDetailEntity>() {
        @Override
        public AppSdkDotDetailEntity createFromParcel(Parcel in) {
            return new AppSdkDotDetailEntity(in);
        }

        @Override
        public AppSdkDotDetailEntity[] newArray(int size) {
            return new AppSdkDotDetailEntity[size];
        }
    };

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getBuss() {
        return buss;
    }

    public void setBuss(String buss) {
        this.buss = buss;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getJuli() {
        return juli;
    }

    public void setJuli(String juli) {
        this.juli = juli;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getQuyu() {
        return quyu;
    }

    public void setQuyu(String quyu) {
        this.quyu = quyu;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getSite() {
        return site;
    }

    public void setSite(String site) {
        this.site = site;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getTeln() {
        return teln;
    }

    public void setTeln(String teln) {
        this.teln = teln;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<String> getHutongka() {
        return hutongka;
    }

    public void setHutongka(List<String> hutongka) {
        this.hutongka = hutongka;
    }

    public List<?> getJiaotongka() {
        return jiaotongka;
    }

    public void setJiaotongka(List<?> jiaotongka) {
        this.jiaotongka = jiaotongka;
    }

    public List<?> getLvyouka() {
        return lvyouka;
    }

    public void setLvyouka(List<?> lvyouka) {
        this.lvyouka = lvyouka;
    }

    public List<String> getPhoto() {
        return photo;
    }

    public void setPhoto(List<String> photo) {
        this.photo = photo;
    }

    public List<?> getShanghu1() {
        return shanghu1;
    }

    public void setShanghu1(List<?> shanghu1) {
        this.shanghu1 = shanghu1;
    }

    public List<?> getShanghu2() {
        return shanghu2;
    }

    public void setShanghu2(List<?> shanghu2) {
        this.shanghu2 = shanghu2;
    }

    /**
     * Zero, because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field in the same order the constructor reads it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(addr);
        dest.writeString(buss);
        dest.writeString(code);
        dest.writeString(juli);
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeString(quyu);
        dest.writeString(score);
        dest.writeString(site);
        dest.writeString(stype);
        dest.writeString(teln);
        dest.writeString(type);
        // Written after all twelve strings, with hutongka before photo, to match the reads in the
        // constructor.
        dest.writeStringList(hutongka);
        dest.writeStringList(photo);
    }
}
