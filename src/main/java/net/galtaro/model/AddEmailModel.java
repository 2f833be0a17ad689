package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of AddEmail / AddEmailAndActivate. promoAgreement is boxed so that it stays out of the JSON
 * until setPromoAgreement is called (1 agreed, 2 declined).
 */
public class AddEmailModel implements Serializable {

    @SerializedName("Password")
    private String password;
    @SerializedName("ConfirmPassword")
    private String confirmPassword;
    @SerializedName("Email")
    private String email;
    @SerializedName("PromoAgreement")
    private Integer promoAgreement;

    public AddEmailModel(String email, String password, String confirmPassword) {
        this.email = email;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    public String getEmail() {
        return email;
    }

    public void setPromoAgreement(int promoAgreement) {
        this.promoAgreement = promoAgreement;
    }
}
