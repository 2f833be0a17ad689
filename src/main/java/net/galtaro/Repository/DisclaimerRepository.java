/*
 * Chooses a shipment disclaimer message for the account's country from a JSON list held in
 * Firebase Remote Config. recordShipment notes which product groups, EXP or DOM, have already been
 * shipped, and getDisclaimer suppresses the message for a group once it is recorded. Each call
 * posts its result on a new LiveData, with null when no message applies.
 */
package net.galtaro.Repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.model.DisclaimerMessageModel;
import net.galtaro.model.DisclaimerModel;
import net.galtaro.model.ShipmentModel;
import net.galtaro.store.AccountStore;

public class DisclaimerRepository {

    private static final DisclaimerRepository instance = new DisclaimerRepository();

    private boolean expressShipment = false;
    private boolean domesticShipment = false;
    private List<DisclaimerModel> disclaimers = new ArrayList<>();

    private DisclaimerRepository() {

    }

    public static DisclaimerRepository getInstance() {
        return instance;
    }

    public void recordShipment(ShipmentModel shipment) {
        // Matching ignores case; groups other than EXP and DOM record nothing.
        if (shipment.getProductGroup().equalsIgnoreCase("EXP")) {
            expressShipment = true;
        } else if (shipment.getProductGroup().equalsIgnoreCase("DOM")) {
            domesticShipment = true;
        }
    }

    public LiveData getDisclaimer(ShipmentModel shipment) {
        MutableLiveData mutableLiveData = new MutableLiveData<DisclaimerMessageModel>();

        // Once both groups are recorded, every request gets null without reading remote config.
        if(domesticShipment && expressShipment){
            mutableLiveData.postValue(null);
            return mutableLiveData;
        }

        String remoteDisclaimer = FirebaseRemoteConfig.getInstance().getString("disclaimer_production");

        if (TextUtils.isEmpty(remoteDisclaimer)) {
            mutableLiveData.postValue(null);
            return mutableLiveData;
        }

        // Parsing runs only while the list is empty, so after a successful parse later remote
        // config values are not read again; a failed parse leaves it empty and the next call
        // retries.
        if(disclaimers.isEmpty()) {
            Type listType = new TypeToken<List<DisclaimerModel>>() {
            }.getType();

            try {
                disclaimers = new Gson().fromJson(remoteDisclaimer, listType);
            } catch (IllegalStateException | JsonSyntaxException exception) {
                FirebaseCrashlytics.getInstance().recordException(exception);
            }
        }

        String countryIso2 = new AccountStore(MainApplication.instance.getPreferences()).getCountryIso2();
        DisclaimerMessageModel message = null;
        // Example: after recordShipment with EXP, an EXP shipment gets null while a DOM shipment
        // gets the dom message of the matching country; if several entries match, the last one
        // that sets a message wins.
        for (DisclaimerModel item : disclaimers) {
            if (item.getCountryCode().equalsIgnoreCase(countryIso2)) {
                if(shipment.getProductGroup().equalsIgnoreCase("EXP") && !expressShipment){
                    message = item.getExp();
                } else if(shipment.getProductGroup().equalsIgnoreCase("DOM") && !domesticShipment){
                    message = item.getDom();
                }
            }
        }

        mutableLiveData.postValue(message);
        return mutableLiveData;
    }
}
