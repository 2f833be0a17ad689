/*
 * Builds a card update payload from an ExistingCardModel's details and carries the edited name and
 * expiry date beside the originals. The originals are sent under explicit JSON names. newName and
 * newExpiryDate have no @SerializedName, so Gson uses their field names.
 */
package net.galtaro.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateCardRequest implements Serializable {


    @SerializedName("guid")
    private String guid;

    @SerializedName("name")
    private String name;
    @SerializedName("typeId")
    private int typeId;
    @SerializedName("type")
    private String type;
    @SerializedName("first6Digits")
    private String firstSixDigits;
    @SerializedName("last4Digits")
    private String lastFourDigits;
    @SerializedName("expiryDate")

    private String expiryDate;

    @SerializedName("cardBin")
    private String cardBin;
    /**
     * Null after either constructor until setNewName or setNewExpiryDate is called.
     */
    private String newName,newExpiryDate;



    public UpdateCardRequest(String guid, String name, int typeId, String type, String firstSixDigits, String lastFourDigits, String expiryDate, String cardBin) {
        this.guid = guid;
        this.name = name;
        this.typeId = typeId;
        this.type = type;
        this.firstSixDigits = firstSixDigits;
        this.lastFourDigits = lastFourDigits;
        this.expiryDate = expiryDate;
        this.cardBin = cardBin;
    }

    /**
     * cardModel must be non-null. Each original field is copied through its getter, and the new
     * values stay null.
     */
    public UpdateCardRequest(ExistingCardModel cardModel){
        this.guid=cardModel.getGuid();
        this.name=cardModel.getName();
        this.typeId=cardModel.getTypeId();
        this.type=cardModel.getType();

        this.firstSixDigits=cardModel.getFirstSixDigits();
        this.lastFourDigits=cardModel.getLastFourDigits();
        this.expiryDate=cardModel.getExpiryDate();
       this.cardBin=cardModel.getCardBin();
    }
    public String getCardBin() {
        return cardBin;
    }

    /**
     * Rebuilds a card from the eight original fields in the order of this class's eight-argument
     * constructor. newName and newExpiryDate are left out, so edits made through the setters never
     * appear in it.
     */
    public ExistingCardModel getExistingCardModel(){

      return new ExistingCardModel(guid,name,typeId,type,firstSixDigits,lastFourDigits,expiryDate,cardBin);
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getFirstSixDigits() {
        return firstSixDigits;
    }

    public String getLastFourDigits() {
        return lastFourDigits;
    }

    public String getName() {
        return name;
    }

    public String getNewExpiryDate() {
        return newExpiryDate;
    }

    public String getNewName() {
        return newName;
    }

    public String getType() {
        return type;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setNewExpiryDate(String newExpiryDate) {
        this.newExpiryDate = newExpiryDate;
    }

    public void setNewName(String newName) {
        this.newName = newName;
    }
}
