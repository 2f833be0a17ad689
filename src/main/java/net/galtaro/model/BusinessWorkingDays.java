/*
 * Holds one string per weekday from Monday to Sunday, mapped to the JSON keys mon through sun,
 * with a getter and a setter for each. The strings are stored and returned as given and are not
 * interpreted here.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BusinessWorkingDays implements Serializable {

    /**
     * Only the fields carry the m prefix. The getters and setters drop it and the JSON keys are
     * the bare three-letter day names, so the key, the field and the accessors each use a
     * different form.
     */
    @SerializedName("mon")
    private String mMon;

    @SerializedName("tue")
    private String mTue;

    @SerializedName("wed")
    private String mWed;

    @SerializedName("thu")
    private String mThu;

    @SerializedName("fri")
    private String mFri;

    @SerializedName("sat")
    private String mSat;

    @SerializedName("sun")
    private String mSun;

    /**
     * The parameters run Monday to Sunday but are assigned in a different order. This has no
     * effect, because each value goes to its own field.
     */
    public BusinessWorkingDays(String mon, String tue, String wed, String thu, String fri, String sat, String sun) {
        this.mFri = fri;
        this.mMon = mon;
        this.mSat = sat;
        this.mSun = sun;
        this.mThu = thu;
        this.mTue = tue;
        this.mWed = wed;
    }

    public String getFri() {
        return mFri;
    }

    public String getMon() {
        return mMon;
    }

    public String getSat() {
        return mSat;
    }

    public String getSun() {
        return mSun;
    }

    public String getThu() {
        return mThu;
    }

    public String getTue() {
        return mTue;
    }

    public String getWed() {
        return mWed;
    }

    public void setFri(String mFri) {
        this.mFri = mFri;
    }

    public void setMon(String mMon) {
        this.mMon = mMon;
    }

    public void setSat(String mSat) {
        this.mSat = mSat;
    }

    public void setSun(String mSun) {
        this.mSun = mSun;
    }

    public void setThu(String mThu) {
        this.mThu = mThu;
    }

    public void setTue(String mTue) {
        this.mTue = mTue;
    }

    public void setWed(String mWed) {
        this.mWed = mWed;
    }
}
