/*
 * Keeps the signed-in account's profile and email in step between the server and the local
 * AccountStore. Each update goes through AccountManager keyed by the stored mobile number, writes
 * the accepted values into AccountStore on success and reports through a LiveData. Failures of the
 * profile and email calls share errorLiveData. loadUserInfo shows cached info first and then
 * refreshes it from UsersManager, saving the server copy back to the store.
 */
package net.galtaro.Repository;

import android.app.Application;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Calendar;

import net.galtaro.MainApplication;
import net.galtaro.client.AccountManager;
import net.galtaro.client.UsersManager;
import net.galtaro.helpers.DateHelper;
import net.galtaro.model.AddEmailModel;
import net.galtaro.model.ChangeEmailModel;
import net.galtaro.model.EmailModel;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.PaymentToken;
import net.galtaro.model.UserInfoResponse;
import net.galtaro.store.AccountStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccountRepository {

    SharedPreferences preferences;
    AccountStore accountStore;
    /**
     * Starts out holding an empty UserInfoResponse, so observers get a non-null value before the
     * first load.
     */
    MutableLiveData userInfoLiveData;
    MutableLiveData emailAddedLiveData = new MutableLiveData();
    MutableLiveData emailUpdatedLiveData = new MutableLiveData();
    MutableLiveData emailChangeLiveData;
    MutableLiveData profileUpdatedLiveData = new MutableLiveData();
    /**
     * Shared by updateProfile, addEmail, updateEmail and changeEmail; resetErrorLiveData replaces
     * it.
     */
    MutableLiveData errorLiveData = new MutableLiveData();

    public MyAccountRepository(Application application) {
        preferences = ((MainApplication) application).getPreferences();
        this.accountStore = new AccountStore(preferences);
        userInfoLiveData = new MutableLiveData(new UserInfoResponse());
        emailChangeLiveData = new MutableLiveData<>();

    }

    /**
     * On success the names are saved locally first, then loadUserInfo(false) republishes cached
     * info at once and the server copy later. The body of a Void call is null, so observers of the
     * returned LiveData get a null value as the success signal.
     */
    public LiveData updateProfile(String firstName, String lastName, int profileType) {

        AccountManager.getInstance().saveProfile(accountStore.getMobileNumber(), firstName, lastName, profileType, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    accountStore.setFirstName(firstName);
                    accountStore.setLastName(lastName);
                    loadUserInfo(false);
                    profileUpdatedLiveData.setValue(response.body());
                } else {
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });

        return profileUpdatedLiveData;
    }

    /**
     * A new LiveData is made for each call, so each caller sees only its own result; on success
     * the stored email is also marked verified.
     */
    public LiveData addEmail(AddEmailModel addEmailModel) {
        MutableLiveData emailAddedLiveData = new MutableLiveData();

        AccountManager.getInstance().addEmail(accountStore.getMobileNumber(), addEmailModel, new Callback<PaymentToken>() {
            @Override
            public void onResponse(Call<PaymentToken> call, Response<PaymentToken> response) {
                if (response.isSuccessful()) {
                    accountStore.setEmail(addEmailModel.getEmail());
                    accountStore.setEmailVerified(true);
                    emailAddedLiveData.setValue(response.body());
                } else {
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<PaymentToken> call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return emailAddedLiveData;
    }

    /**
     * Without forceRefresh the cached copy is published at once into the existing instance. With
     * forceRefresh a new empty instance is made, so observers see only server data. An
     * unsuccessful response or a failure leaves the value unchanged and reports nothing.
     */
    public LiveData loadUserInfo(boolean forceRefresh) {

        if (!forceRefresh)
            userInfoLiveData.setValue(accountStore.loadUserInfo());
        else
            userInfoLiveData = new MutableLiveData();
        // Captures the instance current at call time, so a later forced call that replaces the
        // field does not redirect this response.
        final MutableLiveData resultLiveData = userInfoLiveData;

        UsersManager.getInstance().getInfo(accountStore.getMobileNumber(), new Callback<UserInfoResponse>() {
            @Override
            public void onResponse(Call<UserInfoResponse> call, Response<UserInfoResponse> response) {
                if (response.isSuccessful()) {
                    UserInfoResponse userInfo = response.body();
                    if (userInfo != null) {
                        // Tags crash reports with the user's guid, or an empty id when the server
                        // sends none.
                        FirebaseCrashlytics.getInstance().setUserId(userInfo.getGuid() != null ? userInfo.getGuid() : "");
                        accountStore.saveUserInfo(userInfo);
                    }
                    resultLiveData.setValue(userInfo);
                }
            }

            @Override
            public void onFailure(Call<UserInfoResponse> call, Throwable t) {

            }
        });

        return userInfoLiveData;
    }

    /**
     * Compares the stored skip time (0 when never stored) with now; only a gap above 72 hours
     * counts, so 73 is expired but exactly 72 is not.
     */
    public boolean isEmailSkipExpired() {
        long diff = DateHelper.hoursBetween(MainApplication.instance.getPreferences().getLong("email_skip_time", 0), Calendar.getInstance().getTimeInMillis());
        return diff > 72;
    }

    /**
     * Only asks the server to send a verification email; nothing is stored locally, and the result
     * goes to the shared emailUpdatedLiveData.
     */
    public LiveData updateEmail(EmailModel emailModel) {

        AccountManager.getInstance().sendVerificationEmail(accountStore.getMobileNumber(), emailModel, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    emailUpdatedLiveData.setValue(response.body());
                } else {
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });
        return emailUpdatedLiveData;
    }

    /**
     * Each call gets its own LiveData; on success only the stored address changes and the verified
     * flag is left as it was.
     */
    public LiveData changeEmail(ChangeEmailModel changeEmailRequestModel) {
        emailChangeLiveData = new MutableLiveData<>();

        AccountManager.getInstance().updateEmail(accountStore.getMobileNumber(), changeEmailRequestModel, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    accountStore.setEmail(changeEmailRequestModel.getNewEmailAddress());
                    emailChangeLiveData.setValue(response.body());
                } else {
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, t));
            }
        });

        return emailChangeLiveData;
    }

    /**
     * Observers of the old error instance stop receiving errors; callers must observe the returned
     * one.
     */
    public LiveData resetErrorLiveData() {
        errorLiveData = new MutableLiveData();
        return errorLiveData;
    }

    /**
     * Fire-and-forget: both callbacks are empty, so neither success nor failure reaches the
     * caller.
     */
    public void deleteAccount() {
        AccountManager.getInstance().updateLanguageSetting(accountStore.getMobileNumber(), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the push notification setting without reporting the outcome; the local store is not
     * updated.
     */
    public void setAccountFlag(boolean isEnabled) {
        AccountManager.getInstance().updatePushNotificationSetting(accountStore.getMobileNumber(), isEnabled, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {

            }
        });
    }
}
