/*
 * Checked exception exposing a package-visible ApiResponse field through a getter.
 */
package net.galtaro.client.authorized;

public class PaymentInvalidException extends Exception {

    public ApiResponse getApiResponse() {
        return apiResponse;
    }

    ApiResponse apiResponse;
}
