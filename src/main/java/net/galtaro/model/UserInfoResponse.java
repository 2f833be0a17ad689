/*
 * Maps user profile JSON onto fields through Gson @SerializedName keys, with getters and setters
 * for each field. Two nested enums turn the integer codes 0, 1 and 2 into constants, both when
 * Gson reads the annotated names and when the int setters call the enums' static valueOf, which
 * falls back to NONE for any unknown code. getEmail and getLastName swap null for an empty string,
 * while the other getters pass stored values through unchanged. Boolean and boolean setter
 * overloads, and get/is getter pairs, read or write the same primitive fields.
 */
package net.galtaro.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Optional;

public class UserInfoResponse {


    @SerializedName("countryCode")
    @Expose
    private String countryCode;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Starts as NONE, so an instance whose JSON lacks this key, or one built in code, reports NONE
     * rather than null; promoAgreement below behaves the same way.
     */
    @SerializedName("emailCaptureLevel")
    @Expose
    private EmailCaptureLevel emailCaptureLevel = EmailCaptureLevel.NONE;
    @SerializedName("emailVerified")
    @Expose
    private Boolean emailVerified;
    @Expose
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("guid")
    @Expose
    private String guid;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    @SerializedName("phoneNumber")
    @Expose
    private String phoneNumber;
    /**
     * Primitive, so it reads false until JSON or a setter supplies true; pushNotificationsEnabled
     * below works the same way.
     */
    @SerializedName("postalCodeRequired")
    @Expose
    private boolean postalCodeRequired;
    @SerializedName("pushNotificationsEnabled")
    @Expose
    private boolean pushNotificationsEnabled;
    @SerializedName("promoAgreement")
    @Expose
    private PromoAgreementEnum promoAgreement = PromoAgreementEnum.NONE;

    /**
     * The Boolean overload unboxes into the same primitive field as the boolean overload further
     * down.
     */
    public void setPostalCodeRequired(Boolean postalCodeRequired) {
        this.postalCodeRequired = postalCodeRequired;
    }

    public void setPushNotificationsEnabled(Boolean pushNotificationsEnabled) {
        this.pushNotificationsEnabled = pushNotificationsEnabled;
    }

    public void setPostalCodeRequired(boolean postalCodeRequired) {
        this.postalCodeRequired = postalCodeRequired;
    }

    public void setPushNotificationsEnabled(boolean pushNotificationsEnabled) {
        this.pushNotificationsEnabled = pushNotificationsEnabled;
    }

    /**
     * @return The countryCode
     */
    public String getCountryCode() {
        return countryCode;
    }

    /**
     * @return The email
     */
    public String getEmail() {

        // A missing email comes back as "", so callers can use string methods directly, but they
        // cannot tell an absent email from an empty one.
        return email != null ? email : "";
    }

    /**
     * @return The emailCaptureLevel
     */
    public EmailCaptureLevel getEmailCaptureLevel() {
        return emailCaptureLevel;
    }


    /**
     * @return The emailVerified
     */
    public Boolean getEmailVerified() {
        return emailVerified;
    }

    /**
     * @return The firstName
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * @return The guid
     */
    public String getGuid() {
        return guid;
    }

    /**
     * @return The lastName
     */
    public String getLastName() {

        // Same empty-string fallback as getEmail; getFirstName has none and can return null.
        return lastName != null ? lastName : "";
    }

    /**
     * @return The phoneNumber
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * Returns the same field as isPostalCodeRequired, so the two getters are interchangeable.
     */
    @SuppressWarnings("unused")
    public boolean getPostalCodeRequired() {
        return postalCodeRequired;
    }


    public PromoAgreementEnum getPromoAgreement() {
        return promoAgreement;
    }

    @SuppressWarnings("unused")
    public boolean getPushNotificationsEnabled() {
        return pushNotificationsEnabled;
    }

    public boolean isPostalCodeRequired() {
        return postalCodeRequired;
    }

    public boolean isPushNotificationsEnabled() {
        return pushNotificationsEnabled;
    }

    /**
     * @param countryCode The countryCode
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * @param email The email
     */
    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * @param emailCaptureLevel The emailCaptureLevel
     */
    @SuppressWarnings("unused")
    public void setEmailCaptureLevel(int emailCaptureLevel) {
        // Converts the numeric code through EmailCaptureLevel.valueOf; for example, 2 gives
        // FORCE_CAPTURE and 7 gives NONE.
        this.emailCaptureLevel = EmailCaptureLevel.valueOf(emailCaptureLevel);
    }

    /**
     * @param emailVerified The emailVerified
     */
    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    /**
     * @param firstName The firstName
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * @param guid The guid
     */
    public void setGuid(String guid) {
        this.guid = guid;
    }

    /**
     * @param lastName The lastName
     */
    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * @param phoneNumber The phoneNumber
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * @param promoAgreement The promoAgreement
     */
    @SuppressWarnings("unused")
    public void setPromoAgreement(int promoAgreement) {
        // Same conversion through PromoAgreementEnum.valueOf: 1 gives AGREED, 2 gives DISAGREED,
        // and anything else gives NONE.
        this.promoAgreement = PromoAgreementEnum.valueOf(promoAgreement);
    }


    public enum PromoAgreementEnum {
        @SerializedName("0")
        NONE(0),
        @SerializedName("1")
        AGREED(1),
        @SerializedName("2")
        DISAGREED(2);

        int value;

        PromoAgreementEnum(int value) {
            this.value = value;
        }

        /**
         * Scans the constants in declaration order for the first whose value matches and returns
         * NONE when none does, so it never returns null; for example, 0 and 99 both give NONE.
         */
        public static PromoAgreementEnum valueOf(int value) {
            Optional<PromoAgreementEnum> promoAgreementEnum = Arrays.stream(PromoAgreementEnum.values())
                    .filter(p -> p.value == value)
                    .findFirst();
            if (promoAgreementEnum.isPresent()) {
                return promoAgreementEnum.get();
            } else {
                return NONE;
            }
        }

        /**
         * Inverse of valueOf for the three defined codes: AGREED.getValue() is 1 and valueOf(1) is
         * AGREED.
         */
        public int getValue() {
            return value;
        }
    }

    // 0: none, 1: skip_allowed, 2: force_capture
    public enum EmailCaptureLevel {
        @SerializedName("0")
        NONE(0),
        @SerializedName("1")
        SKIP_ALLOWED(1),
        @SerializedName("2")
        FORCE_CAPTURE(2);

        int value;

        EmailCaptureLevel(int value) {
            this.value = value;
        }

        /**
         * Same lookup as PromoAgreementEnum.valueOf: 1 gives SKIP_ALLOWED, and an unmatched code
         * gives NONE, never null.
         */
        public static EmailCaptureLevel valueOf(int value) {
            Optional<EmailCaptureLevel> emailCaptureLevel = Arrays.stream(EmailCaptureLevel.values())
                    .filter(p -> p.value == value)
                    .findFirst();
            if (emailCaptureLevel.isPresent()) {
                return emailCaptureLevel.get();
            } else {
                return NONE;
            }
        }

        public int getValue() {
            return value;
        }
    }

}
