/*
 * Version status ranks numbered from 1 (Expired) to 4 (Latest), exposed through getNumber.
 */
package net.galtaro.model;

public enum VersionEnum {

    Expired(1), ExpiringSoon(2), BetterToUpdate(3), Latest(4);

    private int number;

    VersionEnum(int number) {
        this.number = number;

    }

    public int getNumber() {
        return number;
    }
}
