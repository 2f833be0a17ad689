/*
 * Keeps a local Room table of offices in step with the server and hands out LiveData views of it.
 * The constructor queues a wipe of the table on a single-thread executor and takes the DAO's
 * office LiveData. fetchOfficesNearby then downloads offices, and storeOffices refills the table
 * on that same executor, sorted nearest first when a coordinate is given. updateOfficeDistances
 * re-sorts what is already stored. Because callers observe DAO LiveData, each refill reaches them
 * through Room rather than through a setValue here, while errors go to errorLiveData.
 */
package net.galtaro.Repository;

import android.app.Application;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.common.base.Function;
import com.google.common.base.Joiner;
import com.google.common.collect.Collections2;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.galtaro.MainApplication;
import net.galtaro.client.AddressesManager;
import net.galtaro.client.CustomerInitReturnManager;
import net.galtaro.client.ServerException;
import net.galtaro.database.GaltaroRoomDatabase;
import net.galtaro.database.dao.IOfficeDaoI;
import net.galtaro.helpers.DistanceHelper;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ErrorData;
import net.galtaro.model.MainOfficeModel;
import net.galtaro.model.ScheduleAvailableServiceEnum;
import net.galtaro.store.AccountStore;
import net.galtaro.store.ScheduleStore;

import org.xms.g.maps.model.LatLng;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OfficeRepository {
    /**
     * One thread for all table work. The clear queued by the constructor runs before any later
     * refill or re-sort, and Room work stays off the main thread.
     */
    private static final ExecutorService dbExecutor = Executors.newSingleThreadExecutor();
    /**
     * Replaced by the DAO's LiveData in the constructor and again by loadOfficesByCountry.
     * fetchOfficesNearby returns whichever one is current at that moment.
     */
    private LiveData offices = new MutableLiveData<>();
    private MutableLiveData errorLiveData = new MutableLiveData();
    private MutableLiveData pendingLiveData = new MutableLiveData();
    private IOfficeDaoI officeDao;
    private AccountStore accountStore;
    private ScheduleStore scheduleStore;

    public OfficeRepository(Application application) {
        MainApplication mainApplication = ((MainApplication) application);
        officeDao = GaltaroRoomDatabase.getInstance(application).getOfficeDao();
        // Queued before any fetch can queue a store, so the wipe cannot land after fresh data from
        // this instance.
        clearOfficesInBackground();
        offices = officeDao.getOffices();
        accountStore = new AccountStore(mainApplication.getPreferences());
        scheduleStore = new ScheduleStore(mainApplication.getPreferences());
    }

    public LiveData getOfficesForServices() {
        // Sends the ordinals of the saved available services as one comma-joined string, so
        // services at ordinals 0 and 3 become "0,3". The answer comes from AddressesManager, not
        // from the local table.
        List<ScheduleAvailableServiceEnum> serviceEnumList = scheduleStore.loadScheduleAvailableServices();
        List<Integer> services = new ArrayList<>(Collections2.transform(serviceEnumList, new Function<ScheduleAvailableServiceEnum, Integer>() {
            @Override
            public Integer apply(ScheduleAvailableServiceEnum input) {
                return input.ordinal();
            }
        }));
        String pArr = Joiner.on(",").join(services);
        return AddressesManager.getInstance().getCollectionPoints(accountStore.getMobileNumber(), pArr);
    }

    public LiveData fetchOfficesNearby(LatLng coordinate) {
        AddressesManager.getInstance().getOffices(new Callback<List<MainOfficeModel>>() {
            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // The store is pushed to dbExecutor, and the response is passed along so its
                    // body is read on that thread.
                    dbExecutor.execute(() -> storeOffices(response, coordinate));
                } else {
                    // The error body goes to ErrorData together with the HTTP code, and the table
                    // is left as it was.
                    errorLiveData.setValue(new ErrorData(response.code(), response.errorBody()));
                }
            }

            private void storeOffices(Response response, LatLng coordinate) {
                // An empty list leaves the stored offices untouched, so a blank answer never wipes
                // the table.
                if (((List) response.body()).size() != 0) {
                    officeDao.deleteAll();
                    List<MainOfficeModel> officesList = (List<MainOfficeModel>) response.body();
                    // Without a coordinate, each office keeps the distance it arrived with, and
                    // the sort below uses that value.
                    if (coordinate != null) {
                        for (MainOfficeModel mainOfficeModel : officesList) {
                            mainOfficeModel.setDistance(DistanceHelper.distanceBetween(coordinate, mainOfficeModel.getCoordinate()));
                        }
                    }
                    // response.body() and officesList are the same list, so this sorts
                    // officesList. The comparator puts the largest distance first and the reverse
                    // then puts the nearest first: distances 5, 2, 9 sort to 9, 5, 2 and reverse
                    // to 2, 5, 9. Rows are inserted in that order.
                    java.util.Collections.sort((List) response.body(), new Comparator<MainOfficeModel>() {
                        @Override
                        public int compare(MainOfficeModel o1, MainOfficeModel o2) {
                            return Double.compare(o2.getDistance(), o1.getDistance());
                        }
                    });
                    java.util.Collections.reverse(officesList);
                    officeDao.insertAll(officesList);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // The Throwable is not passed on. Observers see a NETWORK code with a new
                // ServerException.
                errorLiveData.setValue(new ErrorData(ErrorCode.NETWORK, new ServerException()));
            }
        });

        // Returns at once. The refill shows up later in this LiveData through Room.
        return offices;
    }

    private void clearOfficesInBackground() {
        dbExecutor.execute(this::clearOffices);
    }

    private void clearOffices() {
        officeDao.deleteAll();
    }


    /**
     * errorLiveData is never replaced in this class, so one observer sees every fetch error.
     */
    public MutableLiveData getErrorLiveData() {
        return errorLiveData;
    }

    public LiveData getCustomerInitOffices() {
        CustomerInitReturnManager customerInitReturnManager = CustomerInitReturnManager.Companion.getInstance();
        return customerInitReturnManager.getOfficesByCountry(accountStore.getCountryIso2());
    }

    public LiveData loadOfficesByCountry() {
        // Replaces offices, so later fetchOfficesNearby calls return this country-filtered view.
        offices = officeDao.getOfficesByCountry(accountStore.getCountryIso2());
        return offices;
    }

    public LiveData searchOffices(String query) {
        // Builds a new DAO query on each call and leaves offices unchanged. The search text is the
        // first argument and the country code the second.
        return officeDao.getOfficesByCountryAndCity(query, accountStore.getCountryIso2());
    }

    public void updateOfficeDistances(LatLng latLng) {
        // All table writes share one executor, so runs from separate calls are ordered against
        // each other.
        dbExecutor.execute(() -> sortOfficesByDistance(latLng));

    }

    private void sortOfficesByDistance(LatLng latLng) {
        // Read on the executor thread, where the DAO may block.
        List<MainOfficeModel> officeModels = officeDao.getOfficesList();
        // With nothing stored there is nothing to re-sort, and the table is not touched.
        if (officeModels.size() == 0) {
            return;
        }
        // The table is emptied and refilled with the same rows in distance order, nearest first,
        // using the same sort-then-reverse as storeOffices.
        officeDao.deleteAll();
        if (latLng != null) {
            for (MainOfficeModel model : officeModels) {
                model.setDistance(DistanceHelper.distanceBetween(latLng, model.getCoordinate()));
            }
        }

        Collections.sort(officeModels, new Comparator<MainOfficeModel>() {
            @Override
            public int compare(MainOfficeModel o1, MainOfficeModel o2) {
                return Double.compare(o2.getDistance(), o1.getDistance());
            }
        });
        java.util.Collections.reverse(officeModels);
        officeDao.insertAll(officeModels);
    }
}
