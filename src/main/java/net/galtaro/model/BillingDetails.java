package net.galtaro.model;

/**
 * The "BillingDetails" part of a PreparePaymentRequest. Nothing builds or reads one with content,
 * so it declares no fields.
 */
public class BillingDetails {
}
