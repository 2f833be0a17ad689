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
import net.galtaro.client.MobileNumber;

public class LoginVerifyPhoneViewModel extends AndroidViewModel {
    private final LoginVerifyPhoneRepository loginRepository;
    private final ShipmentsRepository shipmentsRepository;
    private final MyAccountRepository myAccountRepository;
    private final AddressRepository addressRepository;
    private final ScheduleRepository scheduleRepository;

    public LoginVerifyPhoneViewModel(@NonNull Application application) {
        super(application);
        loginRepository = new LoginVerifyPhoneRepository(application);
        shipmentsRepository = ShipmentsRepository.getInstance();
        addressRepository = new AddressRepository(application);
        scheduleRepository = new ScheduleRepository(application);
        myAccountRepository = new MyAccountRepository(application);
    }

    public LiveData getByKey(String key) {
        return loginRepository.getByKey(key);
    }

    public LiveData getByText(String code) {
        return loginRepository.getByText(code);
    }

    public LiveData updateProfile(String fname, String lname, String mail, String key) {
        return loginRepository.updateProfile(fname, lname, mail, key);
    }

    public LiveData getNumberInfo(MobileNumber mobileNumber) {
        return loginRepository.getNumberInfo(mobileNumber);
    }

    public void verifyCode(MobileNumber mobileNumber, String key) {
        loginRepository.verifyCode(mobileNumber, key);
    }

    public void sendCode(MobileNumber mobileNumber, String key) {
        loginRepository.sendCode(mobileNumber, key);
    }

    public LiveData getVerifyState() {
        return loginRepository.getVerifyState();
    }

    public LiveData getNumberDetails(MobileNumber mobileNumber) {
        return loginRepository.getNumberDetails(mobileNumber);
    }


    public LiveData getNumberStatus(MobileNumber number) {
        return loginRepository.getNumberStatus(number);
    }

    public LiveData getShipments() {
        return shipmentsRepository.getShipments();
    }

    public LiveData getAccount() {
        return myAccountRepository.getAccount(true);
    }

    public boolean isAccountLoaded() {
        return myAccountRepository.isAccountLoaded();
    }

    public LiveData getResult() {
        return loginRepository.getResult();
    }

    public LiveData loadShipments() {
        scheduleRepository.refresh();
        return shipmentsRepository.loadShipments(true);
    }

    public LiveData getSecondState() {
        return loginRepository.getSecondState();
    }

    public LiveData getFirstState() {
        return loginRepository.getFirstState();
    }
}
