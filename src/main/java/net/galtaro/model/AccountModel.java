/*
 * Holds a first name, last name and integer promotional-agreement value, set once in the
 * constructor, with no accessors.
 */
package net.galtaro.model;

import java.io.Serializable;

public class AccountModel implements Serializable {

    private String firstName;
    private String lastName;
    private int PromoAgreement;

    public AccountModel(String firstName, String lastName, int PromoAgreement) {

        this.firstName = firstName;
        this.lastName = lastName;
        this.PromoAgreement = PromoAgreement;
    }
}
