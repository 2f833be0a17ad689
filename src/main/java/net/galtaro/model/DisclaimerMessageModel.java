/*
 * Holds a disclaimer title and message in both Arabic and English, and picks one of each by the
 * language that LocaleHelper reports as saved for the given Context.
 */
package net.galtaro.model;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import net.galtaro.helpers.LocaleHelper;

public class DisclaimerMessageModel {
    @SerializedName("messageAR")
    @Expose
    private String messageAR;
    @SerializedName("messageEN")
    @Expose
    private String messageEN;
    @SerializedName("titleAR")
    @Expose
    private String titleAR;
    @SerializedName("titleEN")
    @Expose
    private String titleEN;

    /**
     * The saved language is lowercased and checked for "ar" anywhere in it, so "AR" becomes "ar"
     * and returns messageAR, while "en" returns messageEN; getTitle uses the same check.
     */
    public String getMessage(Context mContext) {

        if (!LocaleHelper.getSavedLanguage(mContext).toLowerCase().contains("ar")) {
            return messageEN;
        } else {
            return messageAR;
        }
    }

    public String getTitle(Context mContext) {

        if (!LocaleHelper.getSavedLanguage(mContext).toLowerCase().contains("ar")) {
            return titleEN;
        } else {
            return titleAR;
        }
    }
}
