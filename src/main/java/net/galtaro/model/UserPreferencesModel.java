/*
 * Serializable snapshot of a user's name, email and verified-email flag, plus the postal-code and
 * push-notification flags. equals and hashCode both cover all six fields and treat two null
 * strings as equal, so instances with matching values compare equal and hash alike. Name, email
 * and the verified flag can be changed through setters, while the postal-code and push flags are
 * fixed once the constructor runs. Any setter call changes the hash code.
 */
package net.galtaro.model;

import java.io.Serializable;

public class UserPreferencesModel implements Serializable {

    private String firstName;
    private String lastName;
    private String email;
    private boolean emailVerified;
    private boolean postalCodeRequired;
    private boolean pushNotificationsEnabled;

    /**
     * Argument order differs from field order: the two boolean flags come before email, and
     * emailVerified comes last.
     */
    public UserPreferencesModel(String firstName, String lastName, boolean postalCodeRequired, boolean pushNotificationsEnabled, String email, boolean emailVerified) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.postalCodeRequired = postalCodeRequired;
        this.pushNotificationsEnabled = pushNotificationsEnabled;
        this.email = email;
        this.emailVerified = emailVerified;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserPreferencesModel that = (UserPreferencesModel) o;

        if (postalCodeRequired != that.postalCodeRequired) return false;
        if (pushNotificationsEnabled != that.pushNotificationsEnabled) return false;
        if (emailVerified != that.emailVerified) return false;
        // Null-safe comparison: two null names match, while a null name and a non-null name do
        // not; lastName and email follow the same pattern.
        if (firstName != null ? !firstName.equals(that.firstName) : that.firstName != null)
            return false;
        if (lastName != null ? !lastName.equals(that.lastName) : that.lastName != null)
            return false;
        return email != null ? email.equals(that.email) : that.email == null;

    }

    @Override
    public int hashCode() {
        // Folds the same six fields as equals with the usual multiply-by-31 scheme. Null strings
        // add 0 and booleans add 1 or 0, so an instance with all strings null and all flags false
        // hashes to 0.
        int result = firstName != null ? firstName.hashCode() : 0;
        result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
        result = 31 * result + (postalCodeRequired ? 1 : 0);
        result = 31 * result + (pushNotificationsEnabled ? 1 : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (emailVerified ? 1 : 0);
        return result;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    /**
     * The getter and setter for emailVerified are named hasVerifiedEmail and setHasVerifiedEmail.
     */
    public boolean hasVerifiedEmail() {
        return emailVerified;
    }

    public boolean isPostalCodeRequired() {
        return postalCodeRequired;
    }

    public boolean isPushNotificationsEnabled() {
        return pushNotificationsEnabled;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHasVerifiedEmail(boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }
}
