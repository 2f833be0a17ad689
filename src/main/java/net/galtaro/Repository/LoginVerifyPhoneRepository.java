/*
 * Runs phone-number login: it fetches an encrypted verify token from the server and decrypts it.
 * It then either hands the token to the UI for a bot check or goes straight on to request or
 * resend the phone verification, after which the received code is exchanged for an Access and a
 * final login is made. Results reach callers only through LiveData fields. Successful numbers go
 * to numberLiveData, and errors go to errorLiveData or, for the code check, accessErrorLiveData.
 * Several methods swap those fields for fresh instances, so observers must follow the object each
 * reset or start method returns.
 */
package net.galtaro.Repository;

import android.app.Application;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.client.Access;
import net.galtaro.client.AccessTokenManager;
import net.galtaro.client.MobileNumber;
import net.galtaro.client.UsersManager;
import net.galtaro.client.authorized.ApiResponse;
import net.galtaro.client.localization.AuthenticationManager;
import net.galtaro.client.localization.TelephoneManager;
import net.galtaro.helpers.CryptoHelper;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.localization.authentication.LocalizationAuthLoginRequest;
import net.galtaro.model.security.EncryptedModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginVerifyPhoneRepository {
    private static final String TAG = LoginVerifyPhoneRepository.class.getSimpleName();

    private final MainApplication app;

    private final TelephoneManager telephoneManager;
    /**
     * Receives the MobileNumber from a successful request or resend; registerNumber,
     * checkVerifyBot and checkBotThenVerify replace it, so a result lands in whichever instance
     * was created last.
     */
    private MutableLiveData numberLiveData;
    /**
     * Shared error channel for the request, resend, register and bot-check flows; only
     * verifyAccessCode reports elsewhere.
     */
    private MutableLiveData errorLiveData;
    private MutableLiveData accessErrorLiveData;
    private MutableLiveData accessLiveData;
    /**
     * Gets the decrypted verify token when the server asks for a bot check during a first request
     * (checkVerifyBot).
     */
    private MutableLiveData botTokenLiveData;
    /**
     * Same as botTokenLiveData but for the resend flow started by checkBotThenVerify.
     */
    private MutableLiveData botRetryLiveData;
    private final UsersManager usersManager;
    private final AuthenticationManager authenticationManager;
    private final SharedPreferences prefs;
    private final AccessTokenManager accessTokenManager;

    /**
     * The cast requires the Application to be a MainApplication, otherwise construction throws
     * ClassCastException; all managers are shared singletons, not owned by this repository.
     */
    public LoginVerifyPhoneRepository(Application application) {
        app = (MainApplication) application;
        prefs = app.getPreferences();
        usersManager = UsersManager.getInstance();
        accessTokenManager = AccessTokenManager.getInstance();
        authenticationManager = AuthenticationManager.Companion.getInstance();
        telephoneManager = TelephoneManager.Companion.getInstance();

        errorLiveData = new MutableLiveData<>();
        numberLiveData = new MutableLiveData<>();
        accessErrorLiveData = new MutableLiveData<>();
        accessLiveData = new MutableLiveData<>();
        botTokenLiveData = new MutableLiveData<>();
        botRetryLiveData = new MutableLiveData<>();
    }

    /**
     * Returns TelephoneManager's LiveData directly; this repository keeps no copy of the result.
     */
    public LiveData getTelephoneData(String search) {
        return telephoneManager.getDummyTelephone(search);
    }

    /**
     * Resends the verification to the number using a token from checkBotThenVerify; unlike
     * requestVerificationCode it turns the error body into a specific ErrorCode here.
     */
    public void verifyPhoneNumber(MobileNumber number, String verifyToken) {
        String android_id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            usersManager.resendPhoneCall(number, verifyToken, android_id, new Callback<MobileNumber>() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        numberLiveData.setValue(response.body());
                    } else {
                        ErrorCode errorCode = ErrorCode.NONE;
                        int code = response.code();
                        // Rate-limit (429) and server (500) responses are mapped to SERVER without
                        // reading the body.
                        if (code == 429 || code == 500) {
                            errorCode = ErrorCode.SERVER;
                        } else {
                            try {
                                String errorBody = response.errorBody().string();
                                ApiResponse apiResponse = new Gson().fromJson(errorBody, ApiResponse.class);
                                // Gson returns null for an empty body, so an empty error response
                                // also counts as SERVER.
                                if (apiResponse == null) {
                                    errorCode = ErrorCode.SERVER;
                                } else {
                                    // Server codes 1 to 3 map to specific errors, e.g. code 2
                                    // gives TRY_AGAIN_LATER; any other code keeps NONE.
                                    switch (apiResponse.getCode()) {
                                        case 1:
                                            errorCode = ErrorCode.INVALID_NUMBER;
                                            break;
                                        case 2:
                                            errorCode = ErrorCode.TRY_AGAIN_LATER;
                                            break;
                                        case 3:
                                            errorCode = ErrorCode.MAX_NO_OF_RETRIES_PER_DAY;
                                            break;
                                        default:
                                            // Unknown codes keep NONE but carry the server's
                                            // message so the UI can show it as is.
                                            errorCode.setMessage(apiResponse.getMessage());
                                    }
                                }
                            } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                                errorCode = ErrorCode.INVALID_NUMBER;
                                Log.e(app.getString(R.string.log_tag), e.getMessage());
                            }
                        }
                        errorLiveData.setValue(new ErrorData(errorCode));
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, e));
        }
    }


    /**
     * Sends the first verification request; on failure the raw status and error body go to
     * ErrorData, which does the decoding itself.
     */
    public void requestVerificationCode(MobileNumber number, String verifyToken) {
        String android_id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        try {
            usersManager.loginWithPhoneNumber(number, verifyToken, android_id, new Callback<MobileNumber>() {
                @Override
                public void onResponse(Call call, Response response) {
                    if (response.isSuccessful()) {
                        numberLiveData.setValue(response.body());
                    } else {
                        errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                    }
                }

                @Override
                public void onFailure(Call call, Throwable t) {
                    errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
                }
            });
        } catch (Exception e) {
            Log.e(TAG, e.getLocalizedMessage());
            errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, e));
        }
    }

    /**
     * The returned LiveData only ever gets a successful Access; failures go to
     * accessErrorLiveData, which callers reach through resetAccessErrorLiveData.
     */
    public LiveData verifyAccessCode(String guid, String token, String clientId, String clientSecret) {
        String android_id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        accessTokenManager.login(guid, token, android_id, clientId, clientSecret, new Callback<Access>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    Access access = (Access) response.body();
                    accessLiveData.setValue(access);
                } else {
                    // Only 500 counts as a server fault; every other unsuccessful status, e.g. 400
                    // or 401, is shown as a wrong code.
                    ErrorCode errorCode = response.code() == 500 ? ErrorCode.SERVER : ErrorCode.WRONG_CODE;
                    accessErrorLiveData.setValue(new ErrorData(errorCode));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                accessErrorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return accessLiveData;
    }

    /**
     * Builds the login request with the token as username and the stored refresh_token as
     * password, falling back to an empty string when none is stored; the result comes from
     * AuthenticationManager's LiveData.
     */
    public LiveData login(String token) {
        String android_id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        LocalizationAuthLoginRequest authModel = new LocalizationAuthLoginRequest();
        authModel.setUsername(token);
        authModel.setPassword(prefs.getString("refresh_token", ""));
        authModel.setClientId(MainApplication.instance.getString(R.string.client_id_value));
        authModel.setDeviceId(android_id);
        return authenticationManager.login(authModel);
    }

    /**
     * Each reset drops the old instance, so anything posted later reaches only observers of the
     * returned one; call it before starting a flow.
     */
    public LiveData resetErrorLiveData() {
        errorLiveData = new MutableLiveData<>();
        return errorLiveData;
    }

    public LiveData resetBotTokenLiveData() {
        botTokenLiveData = new MutableLiveData<>();
        return botTokenLiveData;
    }

    public LiveData resetBotRetryLiveData() {
        botRetryLiveData = new MutableLiveData<>();
        return botRetryLiveData;
    }

    public LiveData resetAccessErrorLiveData() {
        accessErrorLiveData = new MutableLiveData<>();
        return accessErrorLiveData;
    }

    /**
     * Creates a fresh numberLiveData before calling resendEmail, so a success posts only to the
     * instance returned here.
     */
    public LiveData registerNumber(MobileNumber number) {
        numberLiveData = new MutableLiveData<>();

        String android_id = Settings.Secure.getString(app.getContentResolver(), Settings.Secure.ANDROID_ID);
        usersManager.resendEmail(number, android_id, new Callback<MobileNumber>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    numberLiveData.setValue(response.body());
                } else {
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return numberLiveData;
    }

    /**
     * Starts the first-request flow: the encrypted server response is decrypted with its q value
     * into a verify token. If the server flags a bot check, the token goes to botTokenLiveData for
     * the UI. Otherwise requestVerificationCode runs at once and its number lands in the
     * numberLiveData returned here.
     */
    public LiveData checkVerifyBot(MobileNumber mobileNumber) {
        numberLiveData = new MutableLiveData<>();
        usersManager.getServerTime(new Callback<EncryptedModel>() {
            @Override
            public void onResponse(Call call, Response response) {
                EncryptedModel encryptedModel = (EncryptedModel) response.body();
                // A successful response with no body is not decrypted; it goes to the error branch
                // with its status code.
                if (response.isSuccessful() && encryptedModel != null) {
                    try {
                        String verifyToken = CryptoHelper.decrypt(encryptedModel.getData(), encryptedModel.getQ());
                        if (encryptedModel.isVerifyBot()) {
                            botTokenLiveData.setValue(verifyToken);
                        } else {
                            requestVerificationCode(mobileNumber, verifyToken);
                        }
                    } catch (Exception | LinkageError e) { // LinkageError: CryptoHelper's native keys are missing
                        errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, e));
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                } else {
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return numberLiveData;
    }

    /**
     * Resend counterpart of checkVerifyBot: a bot check sends the token to botRetryLiveData,
     * otherwise verifyPhoneNumber runs with it and fills the numberLiveData returned here.
     */
    public LiveData checkBotThenVerify(MobileNumber mobileNumber) {
        numberLiveData = new MutableLiveData<>();
        usersManager.getServerTime(new Callback<EncryptedModel>() {
            @Override
            public void onResponse(Call call, Response response) {
                EncryptedModel encryptedModel = (EncryptedModel) response.body();
                if (response.isSuccessful() && encryptedModel != null) {
                    try {
                        String verifyToken = CryptoHelper.decrypt(encryptedModel.getData(), encryptedModel.getQ());
                        if (encryptedModel.isVerifyBot()) {
                            botRetryLiveData.setValue(verifyToken);
                        } else {
                            verifyPhoneNumber(mobileNumber, verifyToken);
                        }
                    } catch (Exception | LinkageError e) { // LinkageError: CryptoHelper's native keys are missing
                        errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, e));
                        Log.e(TAG, e.getLocalizedMessage());
                    }
                } else {
                    // Same status and error-body mapping as verifyPhoneNumber, so both resend
                    // steps report errors the same way.
                    ErrorCode errorCode = ErrorCode.NONE;
                    int code = response.code();
                    if (code == 429 || code == 500) {
                        errorCode = ErrorCode.SERVER;
                    } else {
                        try {
                            String errorBody = response.errorBody().string();
                            ApiResponse apiResponse = new Gson().fromJson(errorBody, ApiResponse.class);
                            if (apiResponse == null) {
                                errorCode = ErrorCode.SERVER;
                            } else {
                                switch (apiResponse.getCode()) {
                                    case 1:
                                        errorCode = ErrorCode.INVALID_NUMBER;
                                        break;
                                    case 2:
                                        errorCode = ErrorCode.TRY_AGAIN_LATER;
                                        break;
                                    case 3:
                                        errorCode = ErrorCode.MAX_NO_OF_RETRIES_PER_DAY;
                                        break;
                                    default:
                                        errorCode.setMessage(apiResponse.getMessage());
                                }
                            }
                        } catch (IOException | IllegalStateException | JsonSyntaxException e) {
                            errorCode = ErrorCode.INVALID_NUMBER;
                            Log.e(app.getString(R.string.log_tag), e.getMessage());
                        }
                    }
                    errorLiveData.setValue(new ErrorData(errorCode));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return numberLiveData;
    }
}
