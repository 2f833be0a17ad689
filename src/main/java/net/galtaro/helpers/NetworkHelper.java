package net.galtaro.helpers;

import android.content.Context;
import android.util.Log;

import java.security.cert.CertPathValidatorException;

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

        // A certificate validation failure anywhere in the cause replaces ex. Since it matches no
        // branch below, it gets the default network message.
        if (t != null && t.getMessage() != null && t.getMessage().contains("CertPathValidatorException")) {
            ex = new CertPathValidatorException();
        }
        // Default for exceptions not matched below; context must be non-null here.
        String errorMessage = context.getString(2131952286);
        if (ex instanceof ServerException) {
            errorMessage = context.getString(2131952365);
        } else if (ex instanceof TripEndedException) {
            errorMessage = context.getString(2131952045);
        } else if (ex instanceof InvalidCoordinatesException) {
            errorMessage = context.getString(2131952250);
        } else if (ex instanceof AreaNotServiceableException) {
            errorMessage = context.getString(2131951730);
        } else if (ex instanceof InvalidRefreshTokenException) {
            errorMessage = context.getString(2131952046);
        } else if (ex instanceof InvalidLoginException) {
            ApiResponse apiResponse = ((InvalidLoginException) ex).getApiResponse();
            if (apiResponse != null) {
                // The server's own text takes priority over the local login message.
                errorMessage = apiResponse.getMessage();
            } else {
                errorMessage = context.getString(2131952020);
            }
        }
        return errorMessage;
    }

    public static String getErrorMessageForCode(ErrorCode errorCode, Context context, Throwable t) {
        ErrorCode code = errorCode;
        // The certificate override runs before the null-context check, so it applies whenever
        // context is present.
        if (t != null && t.getMessage() != null && t.getMessage().contains("CertPathValidatorException")) {
            Log.d("Login error", "Inside cert path");
            code = ErrorCode.CERTIFICATE;
        }
        if (context == null) return "";
        // A null code throws NullPointerException. CERTIFICATE gets the default network message,
        // as in getErrorMessage.
        switch (code) {
            case CERTIFICATE:
            case NETWORK:
                return context.getString(2131952286);
            case SERVER:
                return context.getString(2131952365);
            case NONE:
                return code.getMessage();
            case TRY_AGAIN_LATER:
                return context.getString(2131952417);
            case MAX_NO_OF_RETRIES_PER_DAY:
                return context.getString(2131952072);
            case WRONG_CODE:
                return context.getString(2131952030);
            case INVALID_NUMBER:
                return context.getString(2131952028);
            default:
                return "";
        }

    }
}
