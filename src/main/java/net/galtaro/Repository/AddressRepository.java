/*
 * Sends address, branch and collection-point requests through AddressesManager and reports each
 * answer through LiveData. Each request method returns a MutableLiveData at once, and the Retrofit
 * callback later posts the response body to it, while unsuccessful responses and network failures
 * go to the single errorLiveData exposed by observeErrors. The address list and one main office
 * are cached in AddressesStore, so getAddresses and getOfficeById can answer without a request.
 * Deleting takes two steps: deleteAddress asks the server whether the address is in use and only
 * then calls addAddress, which performs the deletion.
 */
package net.galtaro.Repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.client.AddressesManager;
import net.galtaro.client.GooglePlacesManager;
import net.galtaro.client.ReverseGeoCodeManager;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.AddressModel;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.InUseModel;
import net.galtaro.model.MainOfficeModel;
import net.galtaro.store.AccountStore;
import net.galtaro.store.AddressesStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressRepository {
    private AddressesManager addressesManager;
    private MainApplication application;
    private AccountStore accountStore;
    /**
     * Each field below carries one kind of result; getAddresses, getMainOffice and getOfficeById
     * swap in a new object on every call, while the others are created once in the constructor and
     * shared by every call.
     */
    private MutableLiveData addressesLiveData;
    /**
     * Shared by every request, so an observer of observeErrors cannot tell which call a failure
     * came from.
     */
    private MutableLiveData errorLiveData;
    private MutableLiveData inUseLiveData;
    private MutableLiveData addAddressLiveData;
    private MutableLiveData emptyLiveData;
    /**
     * Receives the results of both updateAddress and setPrimaryAddress.
     */
    private MutableLiveData setPrimaryLiveData;
    private MutableLiveData extraLiveData;
    private MutableLiveData mainOfficeLiveData;
    private MutableLiveData officeByIdLiveData;
    private AddressesStore addressesStore;
    private ReverseGeoCodeManager reverseGeoCodeManager;
    private GooglePlacesManager googlePlacesManager;

    public AddressRepository(Application application) {
        // The cast requires the Application to be a MainApplication; any other subclass throws
        // ClassCastException here.
        this.application = (MainApplication) application;
        this.addressesManager = AddressesManager.getInstance();
        this.accountStore = new AccountStore(this.application.getPreferences());
        this.reverseGeoCodeManager = ReverseGeoCodeManager.getInstance();
        this.googlePlacesManager = GooglePlacesManager.getInstance(application);
        this.addressesStore = new AddressesStore(MainApplication.instance.getPreferences());
        addressesLiveData = new MutableLiveData();
        errorLiveData = new MutableLiveData();
        inUseLiveData = new MutableLiveData();
        addAddressLiveData = new MutableLiveData();
        emptyLiveData = new MutableLiveData();
        setPrimaryLiveData = new MutableLiveData();
        extraLiveData = new MutableLiveData();
        officeByIdLiveData = new MutableLiveData();
        mainOfficeLiveData = new MutableLiveData();
    }

    public LiveData getAddresses(boolean refresh)
    {
        // A fresh LiveData per call; the callback below reads this field when it runs, not when
        // the call starts, so if getAddresses is called again before the response arrives, the
        // response posts to the newer object.
        addressesLiveData = new MutableLiveData();
        List<AddressModel> list = new ArrayList<>();
        list = addressesStore.loadAddresses(list);
        final List<AddressModel>cached = list;
        // The cache is used only when refresh is false and it holds at least one address; for
        // example refresh=false with an empty cache still fetches from the server.
        if(!refresh&&!list.isEmpty())
        {
            // postValue keeps the value on the LiveData, so an observer that attaches after this
            // method returns still receives the cached list.
            addressesLiveData.postValue(list);
        }else {
            addressesManager.getAddresses(accountStore.getMobileNumber(), new Callback<List<AddressModel>>() {
                @Override
                public void onResponse(Call<List<AddressModel>> call, Response<List<AddressModel>> response) {
                    if (response.isSuccessful()) {
                        List<AddressModel> list = new ArrayList<>();
                        list = response.body();
                        // All three successful branches save the server list to the store and post
                        // it, so on every successful response the cache is replaced by the
                        // response whether or not it matched.
                        if (cached == null || cached.isEmpty()) {
                            addressesStore.saveAddresses(list);
                            addressesLiveData.postValue(list);
                        } else {
                            if (!cached.containsAll(list) || !list.containsAll(cached)) {
                                addressesStore.saveAddresses(list);
                                addressesLiveData.postValue(list);
                            } else {
                                addressesStore.saveAddresses(list);
                                addressesLiveData.postValue(list);
                            }
                        }
                    } else {
                        // An unsuccessful HTTP response carries its status code and error body;
                        // network failures use ErrorCode.NETWORK with the throwable instead.
                        errorLiveData.postValue(new ErrorData(response.code(), response.errorBody()));
                    }
                }

                @Override
                public void onFailure(Call<List<AddressModel>> call, Throwable t) {
                    errorLiveData.postValue(new ErrorData(ErrorCode.NETWORK, t));
                }
            });

        }
        return addressesLiveData;
    }

    public LiveData getMainOffice(String city, String postalCode)
    {
        // As in getAddresses, the callback posts to whatever object this field holds when the
        // response arrives.
        mainOfficeLiveData = new MutableLiveData<>();
        AddressesManager.getInstance().getBranchByCity(city, postalCode, new Callback<List<MainOfficeModel>>() {
            @Override
            public void onResponse(Call<List<MainOfficeModel>> call, Response<List<MainOfficeModel>> response) {
                if(response.isSuccessful())
                {
                    List<MainOfficeModel>list= response.body();
                    if(list!=null){
                        // Only the first office of the list is posted; the rest are ignored.
                        if(list.size()>0) {
                            mainOfficeLiveData.postValue(list.get(0));
                        }else
                        {
                            // A successful but empty or null list is reported as an error carrying
                            // the success status code, for example 200.
                            errorLiveData.postValue(new ErrorData(response.code(),response.errorBody()));
                        }
                    }else
                    {
                        errorLiveData.postValue(new ErrorData(response.code(),response.errorBody()));
                    }
                }else
                {
                    errorLiveData.postValue(new ErrorData(response.code(),response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<List<MainOfficeModel>> call, Throwable t) {
                errorLiveData.postValue(new ErrorData(ErrorCode.NETWORK,t));
            }
        });
        return mainOfficeLiveData;
    }

    public LiveData getOfficeById(int id, boolean save)
    {
        officeByIdLiveData = new MutableLiveData<>();
        // Example: with office 7 stored, getOfficeById(7, false) posts it with no request;
        // getOfficeById(9, true) fetches office 9 and overwrites the store, so a following call
        // for 7 goes to the server.
        MainOfficeModel officeModel = addressesStore.loadMainOffice();
        if(officeModel!=null&&officeModel.getId()==id)
        {
            officeByIdLiveData.postValue(officeModel);
        }else {
            AddressesManager.getInstance().getCollectionPointsById(accountStore.getMobileNumber(), id, new Callback<MainOfficeModel>() {
                @Override
                public void onResponse(Call<MainOfficeModel> call, Response<MainOfficeModel> response) {
                    if (response.isSuccessful()) {
                        // With save false the fetched office is only posted, and the stored office
                        // stays as it was.
                        if (save) {
                            addressesStore.saveMainOffice(response.body());
                        }
                        officeByIdLiveData.postValue(response.body());
                    } else {
                        errorLiveData.postValue(new ErrorData(response.code(), response.errorBody()));
                    }
                }

                @Override
                public void onFailure(Call<MainOfficeModel> call, Throwable t) {
                    errorLiveData.postValue(new ErrorData(ErrorCode.NETWORK, t));
                }
            });
        }

        return officeByIdLiveData;
    }

    public LiveData observeErrors()
    {
        return errorLiveData;
    }

    /** The in-use answer of a refused deleteAddress. */
    public LiveData observeInUse()
    {
        return inUseLiveData;
    }

    /**
     * Deletes the address on the server and posts it once the deletion succeeded.
     */
    public LiveData addAddress(final AddressModel address)
    {
        // The id is sent as its decimal string, for example 42 becomes "42"; an absent
        // mobile_number preference sends an empty string.
        addressesManager.deleteAddress(application.getPreferences().getString("mobile_number", ""), String.valueOf(address.getId()), new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if(response.isSuccessful())
                {
                    // The posted value is the caller's own address object, not a server response;
                    // addAddressLiveData is never replaced, so each success lands on the same
                    // object.
                    addAddressLiveData.postValue(address);
                }else
                {
                    errorLiveData.postValue(new ErrorData(response.code(),response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errorLiveData.postValue(new ErrorData(ErrorCode.NETWORK,t));
            }
        });
        return addAddressLiveData;
    }

    public LiveData updateAddress(final AddressModel address)
    {
        addressesManager.saveAddress(application.getPreferences().getString("mobile_number",""), address, new Callback<AddressModel>() {
            @Override
            public void onResponse(Call<AddressModel> call, Response<AddressModel> response) {
                if(response.isSuccessful())
                {
                    // Posts the address returned by the server rather than the argument.
                    setPrimaryLiveData.postValue(response.body());
                }else
                {
                    errorLiveData.postValue(new ErrorData(response.code(),response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call<AddressModel> call, Throwable t) {
                errorLiveData.postValue(new ErrorData(ErrorCode.NETWORK,t));
            }
        });
        return setPrimaryLiveData;
    }

    public LiveData setPrimaryAddress(AddressModel addressModel)
    {
        // The flag is set on the caller's object before the request, so it stays true there even
        // when the update fails.
        addressModel.setPrimary(true);
        return updateAddress(addressModel);
    }

    public LiveData reverseGeocode(Coordinate coordinate, boolean save)
    {
        // Passes straight through; the returned LiveData and any saving come from
        // ReverseGeoCodeManager.
        return reverseGeoCodeManager.reverseGeocode(coordinate, save);
    }

    public void storeOffice(MainOfficeModel mainOfficeModel)
    {
        // Writes the same slot that getOfficeById checks, so storing an office with id 7 lets
        // getOfficeById(7, ...) answer without a request.
        addressesStore.saveMainOffice(mainOfficeModel);
    }

    public MainOfficeModel getStoredOffice()
    {
        return addressesStore.loadMainOffice();
    }

    /**
     * Removes the address only when the server reports that it is not in use.
     */
    public LiveData deleteAddress(final AddressModel addressModel)
    {
        // Both the repository and the address must be set before the call completes, because the
        // callback dereferences them.
        final AddressRepository repository = this;
        // The in-use check runs first; the deletion itself happens only through addAddress in the
        // not-in-use branch.
        addressesManager.isAddressInUse(application.getPreferences().getString("mobile_number", ""), addressModel.getId(), new Callback<InUseModel>() {
            @Override
            public void onResponse(Call<InUseModel> call, Response<InUseModel> response) {
                if(response.isSuccessful())
                {
                    if(response.body().getInUse())
                    {
                        // An in-use address is kept, and the InUseModel goes to observeInUse
                        // instead of addAddressLiveData.
                        AddressRepository.getInUseLiveData(repository).postValue(response.body());
                    }else
                    {
                        // Starts the deletion request; its success or failure is posted later by
                        // addAddress's own callback.
                        repository.addAddress(addressModel);
                    }
                }else
                {
                    AddressRepository.getErrorLiveData(repository).postValue(new ErrorData(response.code(),response.errorBody()));
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                AddressRepository.getErrorLiveData(repository).postValue(new ErrorData(ErrorCode.NETWORK,t));
            }
        });
        // The deleted address arrives on addAddressLiveData, the same object addAddress returns.
        return addAddressLiveData;
    }

    /**
     * Static accessors give the in-use callback of deleteAddress access to the private LiveData fields.
     */
    static MutableLiveData getErrorLiveData(AddressRepository repository)
    {
        return repository.errorLiveData;
    }

    static MutableLiveData getInUseLiveData(AddressRepository repository)
    {
        return repository.inUseLiveData;
    }
}
