/*
 * Maps each shipment status to three resources, a progress-steps drawable, a color and an icon,
 * and lets callers look them up by an int position. The static getters index values(), so the int
 * is the constant's declaration position. Any position at or past the end falls back to none.
 */
package net.galtaro.model;

import net.galtaro.R;

public enum ShipmentStatus {
    /**
     * none has stepsImage 0, which is not a valid resource id, so a 0 from getStepsImage means
     * there is no steps image.
     */
    none(0,R.color.gray,R.drawable.ic_truck),
    atOrigin(R.drawable.at_origin, R.color.status_waiting,R.drawable.ic_truck),
    inTransit(R.drawable.in_transit, R.color.primary_red_color,R.drawable.ic_shipment_status_scale),
    heldAtCustoms(R.drawable.held_at_customns, R.color.orange,R.drawable.ic_shipment_status_customs),
    onTheWay(R.drawable.on_the_way, R.color.status_green,R.drawable.ic_shipment_status_truck),
    readyForCollection(R.drawable.ready_for_collection, R.color.status_green,R.drawable.ready_for_collection_icon),
    delivered(R.drawable.delivered, R.color.status_green,R.drawable.ic_shipment_status_shopper),
    collected(R.drawable.collected, R.color.status_green,R.drawable.ic_shipment_status_shopper),
    terminated(R.drawable.terminated, R.color.red,R.drawable.ic_shipment_status_syringe),
    returned(R.drawable.terminated, R.color.primary_red_color,R.drawable.ic_shipment_status_syringe),
    attemptedDelivery(R.drawable.on_the_way, R.color.primary_red_color,R.drawable.ic_shipment_status_truck),
    atOriginDom(R.drawable.at_origin_dom, R.color.status_waiting,R.drawable.ic_truck),
    InTransitDom(R.drawable.in_transit_dom, R.color.primary_red_color,R.drawable.ic_shipment_status_truck),
    HeldAtCustomsDom(R.drawable.terminated_dom, R.color.orange,R.drawable.ic_shipment_status_customs),
    OnTheWayDom(R.drawable.on_the_way_dom, R.color.status_green,R.drawable.ic_shipment_status_truck),
    ReadyForCollectionDom(R.drawable.ready_for_collection_dom, R.color.status_green,R.drawable.ready_for_collection_icon),
    DeliveredDom(R.drawable.delivered_dom, R.color.status_green,R.drawable.ic_shipment_status_shopper),
    CollectedDom(R.drawable.collected, R.color.status_green,R.drawable.ic_shipment_status_shopper),
    TerminatedDom(R.drawable.terminated_dom, R.color.red,R.drawable.ic_shipment_status_syringe),
    ReturnedDom(R.drawable.terminated_dom, R.color.red,R.drawable.ic_shipment_status_syringe),
    AttemptedDeliveryDom(R.drawable.on_the_way_dom, R.color.primary_red_color,R.drawable.ic_shipment_status_truck),
    PickupSubmitted(R.drawable.pickup_submitted, R.color.status_waiting,R.drawable.ic_truck),
    PickupAssigned(R.drawable.pickup_assigned, R.color.primary_red_color,R.drawable.ready_for_collection_icon),
    PickupCanceled(R.drawable.pickup_canceled, R.color.red,R.drawable.ic_shipment_status_syringe),
    ShipmentNotReceived(R.drawable.terminated, R.color.gray,R.drawable.ic_shipment_status_notreceived);
    /**
     * Package-private, and set only by the constructor in the order stepsImage, color, icon.
     */
    int stepsImage;
    int color;
    int icon;
    ShipmentStatus(int stepsImage, int color, int icon) {
        this.stepsImage = stepsImage;
        this.color = color;
        this.icon = icon;
    }

    /**
     * With 25 constants, the valid positions are 0 to 24: getColor(3) returns the color of
     * heldAtCustoms and getColor(25) returns the color of none. Inserting or reordering constants
     * shifts what every position returns.
     */
    public static int getColor(int index){
        return (values().length>index)?values()[index].color:none.color;
    }

    /**
     * Uses the same position rule as getColor; a position out of range yields the ic_truck icon of
     * none.
     */
    public static int getStatusIcon(int index){
        return  (values().length>index)?values()[index].icon:none.icon;
    }


    /**
     * Falls back to none, whose stepsImage is 0, so a position out of range also yields 0.
     */
    public static int  getStepsImage(int index){
        return  (values().length>index)?values()[index].stepsImage:none.stepsImage;
    }
}
