/*
 * Wraps the scheduling endpoints in LiveData. Each method reads the account's mobile number from
 * AccountStore, starts a retrofit request and returns a holder that the callback fills later
 * through postValue. Delivery slots, delivery type and last preferences get a new holder per call.
 * Available services and schedule results go to fields shared by every call on the same instance,
 * so a later response replaces an earlier one for all observers. Failures of most requests go to
 * one errors holder per instance, and two results are also written to ScheduleStore.
 */
package net.galtaro.Repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.client.DeliverySlotsManager;
import net.galtaro.client.ScheduleShipmentsManager;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.AvailableDeliveryDate;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.LastPreferencesResponse;
import net.galtaro.model.ScheduleAvailableServiceEnum;
import net.galtaro.model.ScheduleDeliveryTypeRequest;
import net.galtaro.model.ScheduleRequest;
import net.galtaro.store.AccountStore;
import net.galtaro.store.ScheduleStore;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScheduleRepository {
    private MainApplication app;
    private AccountStore accountStore;
    private ScheduleStore scheduleStore;

    /**
     * One error sink for all requests of this instance; each failure posts an ErrorData with
     * either the HTTP status and error body or ErrorCode.NETWORK.
     */
    private MutableLiveData errors = new MutableLiveData();

    private MutableLiveData scheduleResult = new MutableLiveData();

    private MutableLiveData services = new MutableLiveData();


    /**
     * The application must be a MainApplication, or the cast throws ClassCastException; both
     * stores are built on the same preferences object.
     */
    public ScheduleRepository(Application application) {
        this.app = (MainApplication) application;
        this.accountStore = new AccountStore(app.getPreferences());
        this.scheduleStore = new ScheduleStore(app.getPreferences());
    }
     /**
      * A new holder per call, so each slot lookup is observed on its own; the coordinate goes to
      * DeliverySlotsManager together with the mobile number.
      */
     public LiveData loadDeliverySlots(Coordinate coordinate) {
        MutableLiveData result = new MutableLiveData<List<AvailableDeliveryDate>>();
        DeliverySlotsManager.getInstance().getDeliveryTimeFrames(accountStore.getMobileNumber(), coordinate, new Callback<List<AvailableDeliveryDate>>() {
            @Override
            public void onResponse(Call<List<AvailableDeliveryDate>> call, Response<List<AvailableDeliveryDate>> response) {
                if (response.isSuccessful()) {
                    result.postValue(response.body());
                }else
                    errors.postValue(new ErrorData(response.code(), response.errorBody()));

            }

            @Override
            public void onFailure(Call<List<AvailableDeliveryDate>> call, Throwable t) {
                // Retrofit also calls onFailure for a cancelled call, and that case is skipped
                // here so a cancel is not posted as a network error; the other failure handlers in
                // this class post in that case too.
                if (!call.isCanceled())
                    errors.postValue(new ErrorData(ErrorCode.NETWORK));
            }
        });
        return result;
     }

    /**
     * Returns the shared services holder, so every caller of this method observes the latest list;
     * the same list is saved in ScheduleStore right after it is posted.
     */
    public LiveData loadAvailableServices() {
        ScheduleShipmentsManager.getInstance().fetchAvailableServices(accountStore.getMobileNumber(), new Callback<List<ScheduleAvailableServiceEnum>>() {
            @Override
            public void onResponse(Call<List<ScheduleAvailableServiceEnum>> call, Response<List<ScheduleAvailableServiceEnum>> response) {
                if (response.isSuccessful()) {
                    List<ScheduleAvailableServiceEnum> list = response.body();
                    services.postValue(list);
                    scheduleStore.saveScheduleAvailableServices(list);
                }
                else
                    errors.postValue(new ErrorData(response.code(), response.errorBody()));
            }

            @Override
            public void onFailure(Call<List<ScheduleAvailableServiceEnum>> call, Throwable t) {
                    errors.postValue(new ErrorData(ErrorCode.NETWORK));
            }
        });
        return services;
    }

    /**
     * A Void response has a null body, so success shows up as a null value posted to the new
     * holder; observers have to treat any emitted value, null included, as completion.
     */
    public LiveData updateDeliveryType(ScheduleDeliveryTypeRequest request) {
        MutableLiveData result = new MutableLiveData<Void>();
        ScheduleShipmentsManager.getInstance().requestDeliveryType(accountStore.getMobileNumber(), request, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    result.postValue(response.body());
                }
                else
                    errors.postValue(new ErrorData(response.code(), response.errorBody()));

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errors.postValue(new ErrorData(ErrorCode.NETWORK));
            }
        });
        return result;
    }
    /**
     * On success the address id and collection point id are saved in ScheduleStore before the
     * model is posted; a null body skips the saving but null is still posted.
     */
    public LiveData loadLastPreferences() {
        MutableLiveData result = new MutableLiveData<LastPreferencesResponse>();
        ScheduleShipmentsManager.getInstance().fetchLastPreferences(accountStore.getMobileNumber(), new Callback<LastPreferencesResponse>() {
            @Override
            public void onResponse(Call<LastPreferencesResponse> call, Response<LastPreferencesResponse> response) {
                if (response.isSuccessful()) {
                    LastPreferencesResponse model = response.body();
                    if (model != null) {
                        scheduleStore.setLastAddressId(model.getAddressId());
                        scheduleStore.setLastCollectionPoint(model.getCollectionPointId());
                    }
                    result.postValue(model);
                }
            }

            @Override
            public void onFailure(Call<LastPreferencesResponse> call, Throwable t) {
            }
        });
        return result;
    }

    /**
     * Posts to the shared scheduleResult holder, the same one getScheduleResult returns, so the
     * success value (null, from the Void body) reaches observers registered through either method.
     */
    public LiveData scheduleShipments(ScheduleRequest request) {
        ScheduleShipmentsManager.getInstance().scheduleShipments(accountStore.getMobileNumber(), request, new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    scheduleResult.postValue(response.body());
                }
                else
                    errors.postValue(new ErrorData(response.code(), response.errorBody()));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                errors.postValue(new ErrorData(ErrorCode.NETWORK));
            }
        });
        return scheduleResult;
    }

    public LiveData getErrors() {
        return errors;
    }

    public LiveData getScheduleResult() {
        return scheduleResult;
    }
}
