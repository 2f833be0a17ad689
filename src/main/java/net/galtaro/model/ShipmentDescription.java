/*
 * Maps a shipment's type text to a fixed category, each bound to a drawable resource id used as
 * its icon; fromType does the lookup and falls back to OTHERS.
 */
package net.galtaro.model;

import net.galtaro.R;

import java.util.Locale;

public enum ShipmentDescription {

    /**
     * OTHERS and PARCELS share the same parcels icon.
     */
    OTHERS(R.drawable.ic_parcels),
    APPAREL(R.drawable.ic_apparel),
    APPAREL_ACCESSORIES(R.drawable.ic_apparel_accessories),
    DOCUMENTS(R.drawable.ic_documents),
    PARCELS(R.drawable.ic_parcels),
    BABY_PRODUCTS(R.drawable.ic_baby_products),
    BEAUTY_SUPPLIES(R.drawable.ic_beauty_supplies),
    HEALTH_PRODUCTS(R.drawable.ic_health_products),
    PET_PRODUCTS(R.drawable.ic_pet_products),
    ELECTRONICS(R.drawable.ic_electronics),
    ELECTRONICS_ACCESSORIES(R.drawable.ic_electronics_accessories),
    PARTS(R.drawable.ic_parts),
    HOMEWARE(R.drawable.ic_homeware),
    GIFTS(R.drawable.ic_gifts),
    GAMES(R.drawable.ic_games),
    FOODS(R.drawable.ic_food),
    RETURNS(R.drawable.ic_returns),
    BOOKS(R.drawable.ic_books),
    CRAFTS(R.drawable.ic_crafts);

    int icon;

    ShipmentDescription(int icon) {
        this.icon = icon;
    }

    public static ShipmentDescription fromType(String type) {

        if(type == null || type.isEmpty()) {
            return OTHERS;
        }
        try {
            // Upper-casing with Locale.ROOT lets "apparel_accessories" match APPAREL_ACCESSORIES
            // on any device locale, but text containing spaces or hyphens still fails to match.
            return valueOf(type.toUpperCase(Locale.ROOT));
        } catch (IllegalArgumentException e) {
            // An unknown name prints a stack trace and falls through to OTHERS instead of
            // throwing.
            e.printStackTrace();
        }

        return OTHERS;
    }

    public int getIcon() {
        return icon;
    }
}
