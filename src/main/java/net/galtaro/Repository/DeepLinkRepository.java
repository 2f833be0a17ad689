/*
 * Keeps the state of one incoming deep link for the whole app in a single eagerly created
 * instance. handleUri reads from the query string either a screen name, or a shipments list with
 * the consignee's phone and country code; callers then read these back through the getters and
 * mark the link done with setHandled. reset clears the link data but leaves the handled flag
 * unchanged.
 */
package net.galtaro.Repository;

import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.galtaro.MainApplication;
import net.galtaro.client.MobileNumber;
import net.galtaro.store.AccountStore;

public class DeepLinkRepository {

    private static final DeepLinkRepository instance = new DeepLinkRepository();

    private ArrayList<Long> shipmentIds = new ArrayList<Long>();
    private String countryCode = "";
    private String consigneePhone = "";
    private boolean hasShipments = false;
    private boolean handled = false;

    private String screenName;
    private boolean hasScreenName = false;

    private DeepLinkRepository() {

    }

    /**
     * handled is not cleared here; only setHandled changes it.
     */
    public void reset() {
        hasShipments = false;
        shipmentIds = new ArrayList<>();
        countryCode = "";
        consigneePhone = "";
        hasScreenName = false;
        screenName = null;
    }

    public void handleUri(Uri uri) {
        if (uri != null) {
            // A screenname parameter wins: the shipment fields are then left untouched, even if
            // shipments is also present.
            if (uri.getQueryParameter("screenname") != null) {
                setScreenName(uri.getQueryParameter("screenname"));
            } else {
                String shipments = uri.getQueryParameter("shipments");
                // These two are overwritten before shipments is parsed, and even when parsing
                // fails, and become null when their parameters are absent.
                consigneePhone = uri.getQueryParameter("consigneePhone");
                countryCode = uri.getQueryParameter("countryCode");
                ArrayList<Long> shipmentIds = new ArrayList<>();
                if (shipments != null) {
                    try {
                        if (shipments.contains(",")) {
                            // For example, "12,34" gives [12, 34]. Non-numeric or empty segments such
                            // as "1,,2" make parseLong throw, and the shipments parameter is ignored.
                            this.shipmentIds = (ArrayList<Long>) Stream.of(shipments.split(","))
                                    .map(Long::parseLong).collect(Collectors.toList());
                        } else {
                            this.shipmentIds = new ArrayList<>(Collections
                                    .singletonList(Long.valueOf(Long.parseLong(shipments))));
                        }
                        // This flag is set only when the shipments parameter is present and parses;
                        // only reset clears it.
                        hasShipments = true;
                    } catch (NumberFormatException e) {
                        // Shipment ids and the flag keep their earlier values.
                    }
                }
            }
        }
    }

    public void setScreenName(String screenName) {
        hasScreenName = true;
        this.screenName = screenName;
    }

    public boolean isAccountNumber() {
        // A null consigneePhone, left by a link without that parameter, makes this return false.
        return new AccountStore(MainApplication.instance.getPreferences()).getMobileNumber().equals(this.consigneePhone);
    }

    public static DeepLinkRepository getInstance() {
        return instance;
    }

    public MobileNumber getMobileNumber(){
        return new MobileNumber(consigneePhone, countryCode);
    }

    public String getScreenName() {
        // Expects a screen name to be set, as isScreenNameSet reports; before any set or after
        // reset, screenName is null.
        return screenName.toLowerCase();
    }

    public ArrayList<Long> getShipmentIds() {
        // Returns the field itself, not a copy, so changes made by callers show up here.
        return shipmentIds;
    }

    public boolean hasShipments() {
        return hasShipments;
    }

    public boolean isHandled() {
        return handled;
    }

    public boolean isScreenNameSet() {
        return hasScreenName;
    }

    public void setHandled(boolean handled) {
        this.handled = handled;
    }
}
