/*
 * Sends account changes through the shared main API: adding, verifying and updating an email,
 * saving the profile, and the language and push-notification settings. Each method passes the
 * caller's access token unchanged and builds a request body where one is needed. It then queues
 * the call and returns at once, so results reach only the given callback.
 */
package net.galtaro.client;

import java.net.MalformedURLException;

import net.galtaro.model.AccountModel;
import net.galtaro.model.AddEmailModel;
import net.galtaro.model.ChangeEmailModel;
import net.galtaro.model.EmailModel;
import net.galtaro.model.NotificationSettingsRequest;

import retrofit2.Call;
import retrofit2.Callback;

public class AccountManager extends GaltaroApiManager {
    /**
     * Holds only the most recently queued request; each method overwrites it.
     */
    private Call call;
    private static AccountManager instance;

    public static AccountManager getInstance() {
        if (instance == null) {
            try {
                instance = new AccountManager();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
        }
        return instance;
    }

    /**
     * The implicit super() call builds the base URL and the shared API clients, which is where
     * MalformedURLException can arise.
     */
    private AccountManager() throws MalformedURLException {
    }

    public void addEmail(String accessToken, AddEmailModel addEmailModel, Callback callback) {
        call = mainApi.addEmailAndActivate(accessToken, addEmailModel);
        call.enqueue(callback);
    }

    public void saveProfile(String accessToken, String firstName, String lastName, int isCompanyBranch, Callback callback) {
        // The company-branch flag travels as an int, which is the type AccountModel's constructor
        // takes.
        AccountModel accountModel = new AccountModel(firstName, lastName, isCompanyBranch);
        call = mainApi.saveProfile(accessToken, accountModel);
        call.enqueue(callback);
    }

    public void sendVerificationEmail(String accessToken, EmailModel email, Callback callback) {
        call = mainApi.sendVerificationEmail(accessToken, email);
        call.enqueue(callback);
    }

    public void updateEmail(String accessToken, ChangeEmailModel emailModel, Callback callback) {
        call = mainApi.updateEmail(accessToken, emailModel);
        call.enqueue(callback);
    }

    /**
     * Sends only the token; no language value is passed from here.
     */
    public void updateLanguageSetting(String accessToken, Callback callback) {
        call = mainApi.updateLanguageSetting(accessToken);
        call.enqueue(callback);
    }

    public void updatePushNotificationSetting(String accessToken, boolean pushEnabled, Callback callback) {
        NotificationSettingsRequest settings = new NotificationSettingsRequest(pushEnabled);
        call = mainApi.updatePushNotificationSetting(accessToken, settings);
        call.enqueue(callback);
    }
}
