/*
 * Builds display strings for addresses: joinNonNull joins its arguments with ", ", and
 * formatAddress assembles an AddressModel's parts in a fixed order.
 */
package net.galtaro.helpers;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.model.AddressModel;

public class AddressHelper {
    /**
     * Only nulls are dropped and empty strings stay, so ("a", null, "b") gives "a, b" but ("",
     * "x") gives ", x"; no arguments, or all null, give "".
     */
    public static String joinNonNull(String... values) {
        List<String> result = new ArrayList<>();
        for (String item : values) {
            if (item != null) {
                result.add(item);
            }
        }
        if (!result.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            // Appends a separator after each kept item except the last, which is added alone
            // below.
            for (int i = 0; i < result.size() - 1; i++) {
                sb.append(result.get(i)).append(", ");
            }
            sb.append(result.get(result.size() - 1));
            return sb.toString();
        }
        return "";
    }

    /**
     * Returns "" for a null address; empty optional parts are skipped. Example: flat "4", floor
     * "2", building number "12", street "S", city "C", postal code "P" give "Flat 4, Floor 2, 12
     * S, C, P".
     */
    public static String formatAddress(AddressModel address) {
        StringBuilder stringBuilder  = new StringBuilder();
        if (address != null) {
            if (!TextUtils.isEmpty(address.getFlatNumber())) {
                stringBuilder.append("Flat ").append(address
                        .getFlatNumber()).append(", ");
            }
            if (!TextUtils.isEmpty(address.getFloor())) {
                stringBuilder.append("Floor ")
                        .append(address.getFloor()).append(", ");
            }
            if (!TextUtils.isEmpty(address.getBuildingName())) {
                stringBuilder.append(address
                        .getBuildingName()).append(", ");
            }

            // Followed by a space rather than a comma, so the number reads as a prefix of the
            // street.
            if (!TextUtils.isEmpty(address.getBuildingNumber())) {
                stringBuilder.append(address
                        .getBuildingNumber()).append(" ");
            }

            if (!TextUtils.isEmpty(address.getStreet())) {
                stringBuilder.append(address
                        .getStreet()).append(", ");
            }
            if (!TextUtils.isEmpty(address.getDistrict())) {
                stringBuilder.append(address
                        .getDistrict()).append(", ");
            }
            // Appended with no emptiness check, so the city is the one part always written.
            stringBuilder.append(address.getCity());
            if (!TextUtils.isEmpty(address.getPostalCode())) {
                stringBuilder.append(", ").append(address
                        .getPostalCode());
            }
        }
        return stringBuilder.toString();
    }
}
