/*
 * Describes a failure in one of two ways: by an ErrorCode, optionally with its Throwable, or by an
 * HTTP response code with a raw ResponseBody or a string body. Each constructor fills only its own
 * fields.
 */
package net.galtaro.model;

import javax.annotation.Nullable;

import okhttp3.ResponseBody;

public class ErrorData {

    private ErrorCode errorCode;
    private int responseCode;
    private ResponseBody responseBody;
    private String stringResponse;
    private Throwable throwable;

    public ErrorData(ErrorCode errorCode){
        this.errorCode = errorCode;
    }

    public ErrorData(ErrorCode errorCode, Throwable throwable){
        this.errorCode = errorCode;
        this.throwable = throwable;
    }

    /**
     * Constructors that take a response code leave errorCode null, and those without one leave
     * responseCode at 0, so readers must check which fields are set.
     */
    public ErrorData(int responseCode, ResponseBody responseBody){
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public ErrorData(int responseCode, String stringResponse){
        this.responseCode = responseCode;
        this.stringResponse = stringResponse;
    }

    public ErrorData(Throwable throwable, int responseCode, ResponseBody responseBody){
        this.throwable = throwable;
        this.responseCode = responseCode;
        this.responseBody = responseBody;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public ResponseBody getResponseBody() {
        return responseBody;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Nullable
    public Throwable getThrowable() {
        return throwable;
    }

    public String getStringResponse() {
        return stringResponse;
    }

    /**
     * errorCode and throwable can change after construction; the response fields cannot.
     */
    public void setErrorCode(ErrorCode errorCode) {
        this.errorCode = errorCode;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

}
