/*
 * Persists the signed-in user's account details in SharedPreferences, one key per field, and
 * rebuilds a UserInfoResponse from those keys. saveUserInfo copies a server response into the keys
 * through the individual setters, and loadUserInfo reads them back through the getters, so both
 * paths depend on the same key strings. Each setter commits through its own edit().apply(), so
 * values land one at a time rather than as a single transaction. Missing keys fall back to fixed
 * defaults: empty strings, false, 0, or null for the country code, GCM token, country and mobile
 * number.
 */
package net.galtaro.store;

import android.content.SharedPreferences;

import net.galtaro.model.UserInfoResponse;

/**
 * Data store for storing and retrieving user account related preferences.
 */
public class AccountStore {
    /**
     * Shared by every getter and setter; any other class writing the same preference file with
     * these key names will change what this store reads.
     */
    private final SharedPreferences preferences;


    public AccountStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }


    /**
     * Writes ten fields as ten separate applies, in this order. If the email capture level or the
     * promo agreement on the response is null, the getValue() call throws after the earlier fields
     * are already stored. The mobile number, dummy number, country and GCM token are not touched
     * here.
     */
    public void saveUserInfo(UserInfoResponse response) {
        setEmail(response.getEmail());
        setFirstName(response.getFirstName());
        setLastName(response.getLastName());
        setCountryIso2(response.getCountryCode());
        setNotificationsEnabled(response.getPushNotificationsEnabled());
        setPostalCodeRequired(response.getPostalCodeRequired());
        setEmailVerified(response.getEmailVerified());
        setGuid(response.getGuid());
        // Only the int from getValue() is stored; loadUserInfo later hands that int back, not the
        // original object.
        setEmailCaptureLevel(response.getEmailCaptureLevel().getValue());
        setPromoAgreement(response.getPromoAgreement().getValue());
    }

    /**
     * Builds a fresh response on every call, so callers can change it without affecting storage.
     * Fields never saved come back as their defaults, for example an empty email and emailVerified
     * false.
     */
    public UserInfoResponse loadUserInfo() {
        UserInfoResponse response = new UserInfoResponse();
        response.setEmail(getEmail());
        response.setFirstName(getFirstName());
        response.setLastName(getLastName());
        response.setCountryCode(getCountryIso2());
        response.setEmailVerified(isEmailVerified());
        response.setPostalCodeRequired(isPostalCodeRequired());
        response.setPushNotificationsEnabled(isNotificationsEnabled());
        // The phone number comes from the mobile_number key, which only setMobileNumber writes;
        // saveUserInfo never fills it. It is null until that setter has been called.
        response.setPhoneNumber(getMobileNumber());
        response.setGuid(getGuid());
        response.setEmailCaptureLevel(getEmailCaptureLevel());
        response.setPromoAgreement(getPromoAgreement());
        return response;
    }

    /**
     * apply() updates the in-memory value at once and writes to disk in the background, so a read
     * right after this sees the new value.
     */
    public void setNotificationsEnabled(boolean enabled) {
        preferences.edit().putBoolean("notifications_enabled", enabled).apply();
    }

    public void setPostalCodeRequired(boolean required) {
        preferences.edit().putBoolean("postal_code_required", required).apply();
    }

    public void setPromoAgreement(int promoAgreement) {
        preferences.edit().putInt("promoAgreement", promoAgreement).apply();
    }

    /**
     * Defaults to null, unlike most string getters here, so callers must handle a missing country
     * code.
     */
    public String getCountryIso2() {
        return preferences.getString("country_iso_2", null);
    }

    /**
     * Reads a separate key from getCountryIso2; saveUserInfo writes only the ISO 2 key.
     */
    public String getCountry() {
        return preferences.getString("country", null);
    }

    public String getDummyPhoneNumber() {
        return preferences.getString("dummy_phone_number", "");
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    /**
     * 0 doubles as the value when nothing was stored, so a stored 0 and a missing key read the
     * same; getPromoAgreement behaves the same way.
     */
    public int getEmailCaptureLevel() {
        return preferences.getInt("emailCaptureLevel", 0);
    }

    public String getFirstName() {
        return preferences.getString("first_name", "");
    }

    /**
     * Null until setGcmToken has been called.
     */
    public String getGcmToken() {
        return preferences.getString("gcm_token", null);
    }

    public String getGuid() {
        return preferences.getString("guid", "");
    }

    public boolean isEmailVerified() {
        return preferences.getBoolean("email_verified", false);
    }

    public String getLastName() {
        return preferences.getString("last_name", "");
    }

    public boolean isNotificationsEnabled() {
        return preferences.getBoolean("notifications_enabled", false);
    }

    public String getMobileNumber() {
        return preferences.getString("mobile_number", null);
    }

    public boolean isPostalCodeRequired() {
        return preferences.getBoolean("postal_code_required", false);
    }

    public int getPromoAgreement() {
        return preferences.getInt("promoAgreement", 0);
    }

    public void setCountryIso2(String countryIso2) {
        preferences.edit().putString("country_iso_2", countryIso2).apply();
    }

    public void setCountry(String country) {
        preferences.edit().putString("country", country).apply();
    }

    public void setDummyPhoneNumber(String dummyPhoneNumber) {
        preferences.edit().putString("dummy_phone_number", dummyPhoneNumber).apply();
    }

    public void setEmail(String email) {
        preferences.edit().putString("email", email).apply();
    }

    public void setEmailCaptureLevel(int emailCaptureLevel) {
        preferences.edit().putInt("emailCaptureLevel", emailCaptureLevel).apply();
    }

    public void setEmailVerified(boolean verified) {
        preferences.edit().putBoolean("email_verified", verified).apply();
    }

    public void setFirstName(String firstName) {
        preferences.edit().putString("first_name", firstName).apply();
    }

    public void setGcmToken(String gcmToken) {
        preferences.edit().putString("gcm_token", gcmToken).apply();
    }

    public void setGuid(String guid) {
        preferences.edit().putString("guid", guid).apply();
    }

    public void setLastName(String lastName) {
        preferences.edit().putString("last_name", lastName).apply();
    }

    public void setMobileNumber(String mobileNumber) {
        preferences.edit().putString("mobile_number", mobileNumber).apply();
    }
}
