/*
 * Holds the promotions parsed from Firebase Remote Config in one LiveData shared by the whole app.
 * The eager singleton starts a fetch-and-activate when the class loads; on success it parses the
 * promotions JSON, and on failure it posts an empty list. loadPromotions parses whatever values
 * are already active, under a key taken from resources in the saved app language, and returns the
 * same LiveData, so the later of the two writes wins. Malformed JSON is recorded in Crashlytics
 * and replaced by an empty list.
 */
package net.galtaro.Repository;

import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.helpers.LocaleHelper;
import net.galtaro.model.PromotionModel;

public class PromotionRepository {

    /**
     * Built at class load, so MainApplication.remoteConfig and MainApplication.instance must
     * already be set when getInstance is first reached.
     */
    private static final PromotionRepository instance = new PromotionRepository();
    MutableLiveData promotions = new MutableLiveData();

    private PromotionRepository() {
        FirebaseRemoteConfig firebaseRemoteConfig = MainApplication.remoteConfig;
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // A failed fetch posts an empty list, so observers still get a value.
                if (task.isSuccessful()) {
                    Log.d("fireconfig", "Config params updated: " + task.getResult().booleanValue());
                    // This key comes from MainApplication.instance's own resources, not from the
                    // localized context that loadPromotions uses.
                    String mockNewsJsonString = MainApplication.remoteConfig.getString(MainApplication.instance.getString(R.string.key_promotions_production));
                    Type type = new TypeToken<List<PromotionModel>>() {
                    }.getType();

                    try {
                        List<PromotionModel> promotionModels = new Gson().fromJson(mockNewsJsonString, type);
                        promotions.setValue(promotionModels);
                    } catch (IllegalStateException | JsonSyntaxException exception) {

                        FirebaseCrashlytics.getInstance().recordException(exception);
                        promotions.setValue(new ArrayList<PromotionModel>());
                    }
                } else {
                    promotions.setValue(new ArrayList<PromotionModel>());
                }
            }
        });
    }

    public static PromotionRepository getInstance() {
        return instance;
    }

    public LiveData loadPromotions() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        MainApplication mainApplication = MainApplication.instance;
        // The key is read from resources localized to the current app language
        String mockNewsJsonString = firebaseRemoteConfig.getString(mainApplication.createLocalizedContext(mainApplication, LocaleHelper.getSavedLanguage(mainApplication)).getString(R.string.key_promotions_production));
        // An empty value returns promotions as it stands, which may still have no value if the
        // first fetch has not finished.
        if (TextUtils.isEmpty(mockNewsJsonString)) {
            return promotions;
        }

        Type type = new TypeToken<List<PromotionModel>>() {
        }.getType();

        try {
            List<PromotionModel> promotionModels = new Gson().fromJson(mockNewsJsonString, type);
            promotions.setValue(promotionModels);
        } catch (IllegalStateException | JsonSyntaxException exception) {
            promotions.setValue(new ArrayList<PromotionModel>());
            FirebaseCrashlytics.getInstance().recordException(exception);
        }

        return promotions;
    }
}
