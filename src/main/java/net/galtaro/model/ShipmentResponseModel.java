/*
 * Holds a shipment response as active and historical lists, plus an optional dummy bundle, and
 * derives filtered views from them. After Gson fills it, combineDummyShipments appends the dummy
 * entries onto the two real lists. Each filtering getter copies the matching entries into a new
 * ArrayList, so callers can change the result without touching the stored lists. Incoming and
 * outgoing are told apart only by ShipmentModel.isOutgoing, and every filter drops null entries.
 */
package net.galtaro.model;

import com.google.common.collect.Collections2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShipmentResponseModel {


    /**
     * Dummy entries stay separate until combineDummyShipments merges them, so no filter sees them
     * before that call.
     */
    @SerializedName("dummyShipments")
    @Expose
    private DummyShipmentModel dummyShipments;
    @SerializedName("activeShipmentsList")
    @Expose
    private List<ShipmentModel> activeShipmentsList;
    @SerializedName("historicalShipmentsList")
    @Expose
    private List<ShipmentModel> historicalShipmentsList;

    /**
     * Gson runs this no-arg constructor, so a list missing from the JSON stays empty instead of
     * null.
     */
    public ShipmentResponseModel(){
        activeShipmentsList=new ArrayList<>();
        historicalShipmentsList=new ArrayList<>();
    }

    /**
     * Appends and never replaces, with no check for repeats: calling it twice adds each dummy
     * shipment twice. Both real lists must be non-null, which the constructor ensures unless a
     * setter later stored null.
     */
    public void combineDummyShipments(){
        if(dummyShipments!=null){
            if(dummyShipments.getActiveShipmentsList()!=null&&
                    !dummyShipments.getActiveShipmentsList().isEmpty()) {
                activeShipmentsList.addAll(
                        dummyShipments.getActiveShipmentsList());
            }
            if(dummyShipments.getHistoricalShipmentsList()!=null&&
                    !dummyShipments.getHistoricalShipmentsList().isEmpty()) {
                historicalShipmentsList.addAll(
                        dummyShipments.getHistoricalShipmentsList());
            }

        }
    }

    /**
     * Active outgoing shipments come first, then historical ones. Example: active [A out, B in]
     * and historical [C out] give [A, C]. A null historical list counts as empty. The addAll is
     * safe because getOutGoingShipments returns a new list.
     */
    public List<ShipmentModel> getHistoryOutGoingShipments(){
        List<ShipmentModel> historyOutGoingShipments=
                new ArrayList<>(Collections2.filter(historicalShipmentsList == null ? new ArrayList<ShipmentModel>() : historicalShipmentsList, model -> model!=null&&model.isOutgoing()));
        List<ShipmentModel> outGoingShipments=
                getOutGoingShipments();
        outGoingShipments.addAll(historyOutGoingShipments);
        return outGoingShipments;
    }


    public List<ShipmentModel> getHistroyIncomingShipments(){
        List<ShipmentModel> histroyIncomingShipments=
                new ArrayList<>(Collections2.filter(historicalShipmentsList == null ? new ArrayList<ShipmentModel>() : historicalShipmentsList, model -> model!=null&&!model.isOutgoing()));
        List<ShipmentModel> incomingShipments=
                getIncomingShipments();
        incomingShipments.addAll(histroyIncomingShipments);
        return incomingShipments;
    }



    /**
     * Returns the outletId of the first active incoming shipment whose scheduling info has a
     * non-zero one. It returns 0 when none has one, so 0 means no outlet was found.
     */
    public int getOutlitId() {
        for (ShipmentModel shipment:getIncomingShipments()){
            if (shipment.getSchedulingInfo()!=null&&shipment.getSchedulingInfo().getOutletId()!=0){
                return shipment.getSchedulingInfo().getOutletId();
            }
        }
        return 0;
    }
    /**
     * Returns the stored list itself, so a caller's edits change this model.
     */
    public List<ShipmentModel> getActiveShipmentsList() {
        return activeShipmentsList;
    }

    public List<ShipmentModel> getHistoricalShipmentsList() {
        return historicalShipmentsList;
    }

    /**
     * activeShipmentsList must be non-null here, because Collections2.filter rejects a null
     * collection.
     */
    public List<ShipmentModel> getIncomingShipments(){
        return new ArrayList<>(Collections2.filter(activeShipmentsList, model -> model!=null&&!model.isOutgoing()));
    }



    public List<ShipmentModel> getOutGoingShipments (){
        return new ArrayList<>(Collections2.filter(activeShipmentsList, model -> model!=null&&model.isOutgoing()));
    }
    /**
     * A shipment is payable when it is incoming and has charges info that is not settled and whose
     * online payable total is not zero.
     */
    public List<ShipmentModel> getPayableShipment(){
        return new ArrayList<>(Collections2.filter(activeShipmentsList, model -> model!=null&&!model.isOutgoing()&&model.getChargesInfo()!=null&&!model.getChargesInfo().isSettled()&&model.getChargesInfo().getPayableOnlineTotal()!=0));
    }

    public List<ShipmentModel> getSchedulableShipments(){
        return new ArrayList<>(Collections2.filter(activeShipmentsList, model -> model!=null&&!model.isOutgoing()&&model.getSchedulingInfo()!=null&&model.getSchedulingInfo().isSchedulable()));
    }
    public void setActiveShipmentsList(List<ShipmentModel> activeShippmentsList) {
        this.activeShipmentsList = activeShippmentsList;
    }

    public void setHistoricalShipmentsList(List<ShipmentModel> historicalShipmentsList) {
        this.historicalShipmentsList = historicalShipmentsList;
    }




}
