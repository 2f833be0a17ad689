/*
 * Holds a success flag, an error message and an integer order id; with no annotations, Gson maps
 * each field by its own name.
 */
package net.galtaro.model.pickup;

public class ValidateAndSaveResponseModel {


    private String errorMessage;

    /**
     * An int, so it reads 0 when never set.
     */
    private int outboundOrderId;

    private boolean successful;

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getOutboundOrderId() {
        return outboundOrderId;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setOutboundOrderId(int outboundOrderId) {
        this.outboundOrderId = outboundOrderId;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }


}
