/*
 * Describes one service by code, name and optional description, with a checked flag for the UI. It
 * maps the code to drawable resources: through the nested enum for available services and through
 * ProductTypeResource for the other image.
 */
package net.galtaro.model;

import java.io.Serializable;
import java.util.Locale;

import net.galtaro.R;

public class AdditionalServicesResponseModel implements Serializable {
    /**
     * transient keeps the selection out of Java serialization and out of Gson's default mapping,
     * so a deserialized copy starts unchecked.
     */
    private transient boolean isChecked;
    private String code;
    private String name;
    private String description;

    public AdditionalServicesResponseModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public int getServiceResource() {
        return ProductTypeResource.fromProductTypeCode(code).getImage();
    }

    public int getAvailableServiceResource() {
        return ServiceImageResource.fromServiceCode(code).getImage();
    }

    public enum ServiceImageResource {
        UNKNOWN(R.drawable.ic_service_default),
        CODS(R.drawable.ic_service_cod),
        FRDM(R.drawable.ic_service_default),
        RTRN(R.drawable.ic_service_return),
        SHIELD(R.drawable.ic_service_shield);

        int image;

        ServiceImageResource(int image) {
            this.image = image;
        }

        public static ServiceImageResource fromServiceCode(String productTypeCode) {
            // Null or empty codes go straight to UNKNOWN, because valueOf would throw on null.
            if (productTypeCode == null || productTypeCode.isEmpty()) {
                return UNKNOWN;
            } else {
                try {
                    // Locale.ROOT keeps the upper-casing independent of the device language, so
                    // "cods" matches CODS everywhere. An unknown code such as "xyz" throws, logs
                    // its stack trace and ends at UNKNOWN.
                    return valueOf(productTypeCode.toUpperCase(Locale.ROOT));
                } catch (IllegalArgumentException exception) {
                    exception.printStackTrace();
                }
            }
            return UNKNOWN;
        }

        public int getImage() {
            return image;
        }
    }
}
