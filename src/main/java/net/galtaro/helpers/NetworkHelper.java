/*
 * Turns a failure into a user-facing message, either from the type of a thrown exception or from
 * an ErrorCode. Both methods first look at the accompanying throwable. A message mentioning
 * CertPathValidatorException counts as a certificate failure, which gets the same
 * connection-problem text as a plain network failure.
 */
package net.galtaro.helpers;

import android.content.Context;
import android.util.Log;

import java.security.cert.CertPathValidatorException;

import net.galtaro.R;
import net.galtaro.client.ServerException;
import net.galtaro.client.authorized.ApiResponse;
import net.galtaro.client.authorized.AreaNotServiceableException;
import net.galtaro.client.authorized.InvalidCoordinatesException;
import net.galtaro.client.authorized.InvalidLoginException;
import net.galtaro.client.authorized.InvalidRefreshTokenException;
import net.galtaro.client.authorized.TripEndedException;
import net.galtaro.model.ErrorCode;

public class NetworkHelper {
    // The numbers are string resource ids of the error messages
    public static String getErrorMessage(Exception ex, Context context, Throwable t) {

        if (t != null && t.getMessage() != null && t.getMessage().contains("CertPathValidatorException")) {
            // The replacement matches none of the branches below, so the default
            // problem_connecting text is returned.
            ex = new CertPathValidatorException();
        }
        String errorMessage = context.getString(R.string.problem_connecting);
        // The first matching branch wins; an unlisted exception type, or a null ex, keeps the
        // default message.
        if (ex instanceof ServerException) {
            errorMessage = context.getString(R.string.server_error);
        } else if (ex instanceof TripEndedException) {
            errorMessage = context.getString(R.string.live_tracking_ended);
        } else if (ex instanceof InvalidCoordinatesException) {
            errorMessage = context.getString(R.string.pick_valid_location);
        } else if (ex instanceof AreaNotServiceableException) {
            errorMessage = context.getString(R.string.area_not_serviceable);
        } else if (ex instanceof InvalidRefreshTokenException) {
            errorMessage = context.getString(R.string.login_expired);
        } else if (ex instanceof InvalidLoginException) {
            ApiResponse apiResponse = ((InvalidLoginException) ex).getApiResponse();
            if (apiResponse != null) {
                // Shows the server's own message when the exception carries a response.
                errorMessage = apiResponse.getMessage();
            } else {
                errorMessage = context.getString(R.string.invalid_login);
            }
        }
        return errorMessage;
    }

    public static String getErrorMessageForCode(ErrorCode errorCode, Context context, Throwable t) {
        ErrorCode code = errorCode;
        if (t != null && t.getMessage() != null && t.getMessage().contains("CertPathValidatorException")) {
            Log.d("Login error", "Inside cert path");
            code = ErrorCode.CERTIFICATE;
        }
        // Checked after the certificate test, so a null context always yields an empty string.
        if (context == null) return "";
        // A null code throws NullPointerException. CERTIFICATE gets the default network message,
        // as in getErrorMessage.
        switch (code) {
            case CERTIFICATE:
            case NETWORK:
                return context.getString(R.string.problem_connecting);
            case SERVER:
                return context.getString(R.string.server_error);
            // NONE returns the message held by the enum constant itself rather than a string
            // resource.
            case NONE:
                return code.getMessage();
            case TRY_AGAIN_LATER:
                return context.getString(R.string.try_again_later);
            case MAX_NO_OF_RETRIES_PER_DAY:
                return context.getString(R.string.max_retries_per_day);
            case WRONG_CODE:
                return context.getString(R.string.invalid_otp_code);
            case INVALID_NUMBER:
                return context.getString(R.string.invalid_number);
            // Any other ErrorCode value gets an empty string.
            default:
                return "";
        }

    }
}
