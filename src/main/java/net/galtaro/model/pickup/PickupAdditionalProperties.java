/*
 * Holds invoice and tax details as a Gson-mapped bean: each field carries @SerializedName with a
 * capitalized key such as "InvoiceNumber", plus @Expose, so the same keys are used when reading
 * and writing JSON. Callers fill it through the setters and read it back through the getters. No
 * method checks or links the values, so the invoice number, date and tax currency stay plain
 * strings in whatever form the caller passes.
 */
package net.galtaro.model.pickup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PickupAdditionalProperties {

    // Invoice data
    @SerializedName("InvoiceFileName")
    @Expose
    private String InvoiceFileName;

    @SerializedName("InvoiceFileReference")
    @Expose
    private String InvoiceFileReference;

    @SerializedName("InvoiceNumber")
    @Expose
    private String invoiceNumber;

    @SerializedName("InvoiceDate")
    @Expose
    private String invoiceDate;

    @SerializedName("ShipperTaxId")
    @Expose
    private String shipperTaxId;

    @SerializedName("ExporterType")
    @Expose
    private String exporterType;

    /**
     * A primitive, so it reads as false when the "TaxPaid" key is absent or never set; it cannot
     * tell "not given" apart from "not paid".
     */
    @SerializedName("TaxPaid")
    @Expose
    private boolean taxPaid;

    /**
     * Stored as a double with no rounding, and 0.0 when never set; nothing in this class ties it
     * to taxCurrency.
     */
    @SerializedName("TaxAmount")
    @Expose
    private double taxAmount;

    @SerializedName("TaxCurrency")
    @Expose
    private String taxCurrency;

    public String getExporterType() {
        return exporterType;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getInvoiceFileName() {
        return InvoiceFileName;
    }

    public String getInvoiceFileReference() {
        return InvoiceFileReference;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getShipperTaxId() {
        return shipperTaxId;
    }

    public double getTaxAmount() {
        return taxAmount;
    }

    public String getTaxCurrency() {
        return taxCurrency;
    }

    public boolean isTaxPaid() {
        return taxPaid;
    }

    public void setExporterType(String exporterType) {
        this.exporterType = exporterType;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setInvoiceFileName(String invoiceFileName) {
        InvoiceFileName = invoiceFileName;
    }

    public void setInvoiceFileReference(String invoiceFileReference) {
        InvoiceFileReference = invoiceFileReference;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public void setShipperTaxId(String shipperTaxId) {
        this.shipperTaxId = shipperTaxId;
    }

    public void setTaxAmount(double taxAmount) {
        this.taxAmount = taxAmount;
    }

    public void setTaxCurrency(String taxCurrency) {
        this.taxCurrency = taxCurrency;
    }

    public void setTaxPaid(boolean taxPaid) {
        this.taxPaid = taxPaid;
    }
}
