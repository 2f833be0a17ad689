package net.galtaro.model;

import java.io.Serializable;

/**
 * The merchantSettings of a payment summary. Nothing reads its content, so it declares no fields;
 * Gson skips whatever the JSON object holds.
 */
public class MerchantModel implements Serializable {
}
