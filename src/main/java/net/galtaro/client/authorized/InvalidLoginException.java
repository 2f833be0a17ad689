/*
 * Checked exception that exposes an ApiResponse field through getApiResponse.
 */
package net.galtaro.client.authorized;

public class InvalidLoginException extends Exception {

    private ApiResponse apiResponse;

    public ApiResponse getApiResponse() {
        return apiResponse;
    }
}
