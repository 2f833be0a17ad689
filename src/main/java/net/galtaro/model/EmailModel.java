/*
 * Wraps a single email address, serialized under "Email", and bases equality and hashing on that
 * address alone.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmailModel implements Serializable {

    @SerializedName("Email")
    private String email;

    public EmailModel(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    /**
     * Two models with null emails are equal, and both hash to 0; String.equals is used, so letter
     * case counts.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EmailModel that = (EmailModel) o;

        return email != null ? email.equals(that.email) : that.email == null;

    }

    @Override
    public int hashCode() {
        return email != null ? email.hashCode() : 0;
    }
}
