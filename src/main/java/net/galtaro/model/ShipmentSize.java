/*
 * Describes a selectable shipment size: an icon, a title string resource, a text value and two
 * description images, one of which is chosen by the device language at call time.
 */
package net.galtaro.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.util.Locale;

public class ShipmentSize {
    @DrawableRes
    private int icon;
    @StringRes
    private int title;
    private String value;
    public static final String BIKE_VALUE="Bike";
    public static final String CAR_VALUE="Car";
    public static final String VAN_VALUE="Van";

    private int descriptionImage;

    private int descriptionImageAR;


    /**
     * The parameter order differs from the field order: three drawables first, then the title
     * string, then the value.
     */
    public ShipmentSize(@DrawableRes int icon, @DrawableRes int descriptionImage,@DrawableRes int descriptionImageAR, @StringRes int title, String value) {
        this.icon = icon;
        this.title = title;
        this.value = value;
        this.descriptionImage=descriptionImage;
        this.descriptionImageAR=descriptionImageAR;

    }

    @DrawableRes
    public int getDescriptionImage() {
        // Reads the default locale on every call. Any language code containing "en" gets
        // descriptionImage and all others get descriptionImageAR: "en" picks the first, while "ar"
        // or "fr" pick the second.
        if(Locale.getDefault().getLanguage().toLowerCase().contains("en"))
            return descriptionImage;
        else
            return descriptionImageAR;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }

    @StringRes
    public int getTitle() {
        return title;

    }

    public String getValue() {
        return value;
    }
}
