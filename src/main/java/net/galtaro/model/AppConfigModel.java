/*
 * Holds app configuration: a list of country strings named modifyBillingCityCountries and an
 * InAppUpdateModel for Android updates. The getter returns the stored list itself, so changes a
 * caller makes to it are seen here.
 */
package net.galtaro.model;

import java.util.ArrayList;

public class AppConfigModel {
    ArrayList<String> modifyBillingCityCountries;
    private InAppUpdateModel androidUpdate;

    public InAppUpdateModel getAndroidUpdate() {
        return androidUpdate;
    }

    public ArrayList<String> getModifyBillingCityCountries() {
        return modifyBillingCityCountries;
    }

    public void setAndroidUpdate(InAppUpdateModel androidUpdate) {
        this.androidUpdate = androidUpdate;
    }

    public void setModifyBillingCityCountries(ArrayList<String> modifyBillingCityCountries) {
        this.modifyBillingCityCountries = modifyBillingCityCountries;
    }
}
