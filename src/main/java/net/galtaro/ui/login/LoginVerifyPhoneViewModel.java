/*
 * Gathers the calls the phone-verification screen makes into five repositories and returns their
 * LiveData for the screen to observe. The login repository is created per view model and the
 * shipments repository is the shared getInstance object. The address, schedule and account
 * repositories are built from the application. Most methods forward one call unchanged;
 * loadShipments chains two.
 */
package net.galtaro.ui.login;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import net.galtaro.Repository.AddressRepository;
import net.galtaro.Repository.LoginVerifyPhoneRepository;
import net.galtaro.Repository.MyAccountRepository;
import net.galtaro.Repository.ScheduleRepository;
import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.client.Access;
import net.galtaro.client.MobileNumber;
import net.galtaro.model.ErrorData;
import net.galtaro.model.UserInfoResponse;

public class LoginVerifyPhoneViewModel extends AndroidViewModel {
    private final LoginVerifyPhoneRepository loginRepository;
    private final ShipmentsRepository shipmentsRepository;
    private final MyAccountRepository myAccountRepository;
    private final AddressRepository addressRepository;
    private final ScheduleRepository scheduleRepository;

    public LoginVerifyPhoneViewModel(@NonNull Application application) {
        super(application);
        loginRepository = new LoginVerifyPhoneRepository(application);
        // Unlike the others, this repository is not created here, so its state is shared with
        // every other caller of getInstance.
        shipmentsRepository = ShipmentsRepository.getInstance();
        addressRepository = new AddressRepository(application);
        scheduleRepository = new ScheduleRepository(application);
        myAccountRepository = new MyAccountRepository(application);
    }

    /**
     * Returns raw LiveData, so observers must cast the emitted values themselves.
     */
    public LiveData getByKey(String key) {
        return loginRepository.getTelephoneData(key);
    }

    public LiveData getByText(String code) {
        return loginRepository.login(code);
    }

    public LiveData<Access> updateProfile(String fname, String lname, String mail, String key) {
        return loginRepository.verifyAccessCode(fname, lname, mail, key);
    }

    public LiveData<MobileNumber> getNumberInfo(MobileNumber mobileNumber) {
        return loginRepository.checkVerifyBot(mobileNumber);
    }

    /**
     * Both this method and sendCode return nothing; they start requestVerificationCode and
     * verifyPhoneNumber respectively on the login repository.
     */
    public void verifyCode(MobileNumber mobileNumber, String key) {
        loginRepository.requestVerificationCode(mobileNumber, key);
    }

    public void sendCode(MobileNumber mobileNumber, String key) {
        loginRepository.verifyPhoneNumber(mobileNumber, key);
    }

    public LiveData<ErrorData> getVerifyState() {
        return loginRepository.resetErrorLiveData();
    }

    /**
     * Registers the number through the login repository and returns its LiveData, unlike
     * verifyCode and sendCode, which return nothing.
     */
    public LiveData<MobileNumber> getNumberDetails(MobileNumber mobileNumber) {
        return loginRepository.registerNumber(mobileNumber);
    }


    public LiveData<MobileNumber> getNumberStatus(MobileNumber number) {
        return loginRepository.checkBotThenVerify(number);
    }

    public LiveData getShipments() {
        return shipmentsRepository.resetErrors();
    }

    public LiveData<UserInfoResponse> getAccount() {
        return myAccountRepository.loadUserInfo(true);
    }

    /**
     * Answers with the account repository's isEmailSkipExpired value as it is.
     */
    public boolean isAccountLoaded() {
        return myAccountRepository.isEmailSkipExpired();
    }

    public LiveData<ErrorData> getResult() {
        return loginRepository.resetAccessErrorLiveData();
    }

    public LiveData loadShipments() {
        // Triggers loadAvailableServices first and then returns only the incoming-shipments
        // LiveData, so nothing here observes the services load.
        scheduleRepository.loadAvailableServices();
        return shipmentsRepository.loadIncomingShipments(true);
    }

    public LiveData<String> getSecondState() {
        return loginRepository.resetBotTokenLiveData();
    }

    public LiveData<String> getFirstState() {
        return loginRepository.resetBotRetryLiveData();
    }
}
