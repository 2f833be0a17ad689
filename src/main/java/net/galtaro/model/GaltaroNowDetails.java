/*
 * Pairs a collection identifier string with an integer collection status. The constructor sets
 * both together and the setters can replace each one separately; the status values are not given
 * any meaning here.
 */
package net.galtaro.model;

import java.io.Serializable;

public class GaltaroNowDetails implements Serializable {
    private String collectionGuid;
    private int collectionStatus;

    public GaltaroNowDetails(String collectionGuid, int collectionStatus) {
        this.collectionGuid = collectionGuid;
        this.collectionStatus = collectionStatus;
    }

    public String getCollectionGuid() {
        return collectionGuid;
    }

    public int getCollectionStatus() {
        return collectionStatus;
    }

    public void setCollectionGuid(String collectionGuid) {
        this.collectionGuid = collectionGuid;
    }

    public void setCollectionStatus(int collectionStatus) {
        this.collectionStatus = collectionStatus;
    }
}
