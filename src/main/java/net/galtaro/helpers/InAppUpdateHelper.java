/*
 * Checks for a newer app build and prompts for or starts the update, choosing the route by
 * platform. On HMS devices it reads an update model from cached remote config JSON and shows a
 * confirm dialog that can open the store listing. Elsewhere it fetches remote config, asks Play
 * Core for update info and starts an immediate or flexible flow. Thresholds in the model, compared
 * with the fixed build number 5023, decide between forced and optional. Static state is shared by
 * all callers: the current AppUpdateManager plus two flags that stop further checks until reset
 * through their setters.
 */
package net.galtaro.helpers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import net.galtaro.model.AppConfigModel;
import net.galtaro.model.InAppUpdateModel;
import net.galtaro.view.GaltaroDialog;

import org.xms.R;
import org.xms.g.utils.GlobalEnvSetting;

public class InAppUpdateHelper {

    /**
     * Request codes passed to startUpdateFlowForResult, so the activity's result callback can tell
     * an immediate flow from a flexible one; both are public and mutable.
     */
    public static int IMMEDIATE_REQUEST_CODE = 9999;
    public static int FLEXIBLE_REQUEST_CODE = 9998;
    /**
     * Null until a remote config fetch succeeds on the Play route. Each successful check replaces
     * it, and completeFlexibleUpdate uses whichever manager is current.
     */
    private static AppUpdateManager appUpdateManager;
    /**
     * Registered by startFlexibleUpdate and unregistered by completeFlexibleUpdate.
     */
    private static InstallStateUpdatedListener installStateListener = InAppUpdateHelper::onInstallStateChanged;
    /**
     * Set when the user declines the optional HMS dialog; while it is true,
     * checkForUpdatesWithListener returns at once.
     */
    private static boolean updateDialogShown = false;
    /**
     * Cleared when Play reports anything other than an available update; while it is false, checks
     * are skipped.
     */
    private static boolean updateCheckEnabled = true;

    public static void startFlexibleUpdate(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo, Activity activity) {
        // Registered before the flow starts, so install state changes during the download reach
        // the listener.
        appUpdateManager.registerListener(installStateListener);
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    activity,
                    FLEXIBLE_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            // A failed launch is only printed. No update starts and no flag changes, so a later
            // check can try again.
            e.printStackTrace();
        }
    }

    public static void startImmediateUpdate(AppUpdateManager appUpdateManager, AppUpdateInfo appUpdateInfo, Activity activity) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.IMMEDIATE,
                    activity,
                    IMMEDIATE_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the currently activated value for app_config_production. An empty string makes Gson
     * return null, and malformed JSON throws JsonSyntaxException.
     */
    private static InAppUpdateModel readAppUpdateModel() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        String config = firebaseRemoteConfig.getString("app_config_production");

        Gson gson = new Gson();
        AppConfigModel appConfigModel = gson.fromJson(config, AppConfigModel.class);
        if (appConfigModel == null) {
            return null;
        }

        return appConfigModel.getAndroidUpdate();
    }

    private static void showUpdatePrompt(Activity activity) {
        if (activity == null) {
            return;
        }

        InAppUpdateModel model = readAppUpdateModel();
        if (model == null) {
            return;
        }

        // 5023 is this build's version code; the update is forced while it is at or below the minimum
        if (5023 <= model.getMinForceVersion()) {
            // Forced case: declining does nothing, so the dialog can appear again on the next
            // check. If 5023 is above both thresholds, no dialog is shown at all.
            GaltaroDialog.showConfirmDialog(activity, true, new GaltaroDialog.OKListener() {
                @Override
                public void onPositive() {
                    openStoreListing(activity);
                }
                @Override
                public void onNegative() {
                }
            });
        } else if (5023 <= model.getMinOptionalVersion()) {
            // Optional case: declining sets updateDialogShown, which suppresses all later checks.
            GaltaroDialog.showConfirmDialog(activity, false, new GaltaroDialog.OKListener() {
                @Override
                public void onPositive() {
                    openStoreListing(activity);
                }
                @Override
                public void onNegative() {
                    setUpdateDialogShown(true);
                }
            });
        }
    }

    private static void checkPlayStoreUpdate(Activity activity, InstallStateUpdatedListener customListener) {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Only the success path is handled; if the fetch fails, nothing further happens and the
        // flags keep their values.
        firebaseRemoteConfig.fetch().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
                InAppUpdateModel model = getUpdateModel();
                if (model == null) {
                    return;
                }

                // A new manager is created on every successful fetch and stored before the info
                // request, because handleUpdateAvailability and completeFlexibleUpdate read it
                // from the static field.
                setAppUpdateManager(AppUpdateManagerFactory.create(activity));
                getAppUpdateManager().getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> handleUpdateAvailability(model, activity, customListener, appUpdateInfo));
            }
        });
    }

    private static void handleUpdateAvailability(InAppUpdateModel model, Activity activity, InstallStateUpdatedListener customListener, AppUpdateInfo appUpdateInfo) {
        // When an update is available but 5023 is above both thresholds, neither flow starts and
        // updateCheckEnabled stays true, so the next check fetches again. For example, force 5000
        // and optional 5010 leave nothing to do.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && model != null) {
            if (5023 <= model.getMinForceVersion()) {
                startImmediateUpdate(getAppUpdateManager(), appUpdateInfo, activity);
            } else if (5023 <= model.getMinOptionalVersion()) {
                if (customListener != null) {
                    AppUpdateManager manager = getAppUpdateManager();
                    // The custom listener is registered before the flexible flow starts; for an
                    // activity that is not a LifecycleOwner it stays registered.
                    manager.registerListener(customListener);
                    // The listener holds its activity, so it goes when that activity is destroyed.
                    if (activity instanceof LifecycleOwner) {
                        ((LifecycleOwner) activity).getLifecycle().addObserver((LifecycleEventObserver) (owner, event) -> {
                            if (event == Lifecycle.Event.ON_DESTROY) {
                                manager.unregisterListener(customListener);
                            }
                        });
                    }
                }
                // startFlexibleUpdate also registers the shared installStateListener, so both
                // listeners receive install states.
                startFlexibleUpdate(getAppUpdateManager(), appUpdateInfo, activity);
            }
        } else {
            // Set updateCheckEnabled to false if no updates are available
            setUpdateCheckEnabled(false);
        }
    }

    /**
     * The guards run before any network call. customListener is used only on the Play route and is
     * ignored on HMS.
     */
    public static void checkForUpdatesWithListener(Activity activity, InstallStateUpdatedListener customListener) {
        if (updateDialogShown) {
            return;
        }

        if (!updateCheckEnabled) {
            return;
        }

        if (GlobalEnvSetting.isHms()) {
            showUpdatePrompt(activity);
        } else {
            checkPlayStoreUpdate(activity, customListener);
        }
    }

    public static void checkForUpdates(Activity activity) {
        checkForUpdatesWithListener(activity, null);
    }

    private static void onInstallStateChanged(InstallState state) {
        state.installStatus();
    }

    private static void completeFlexibleUpdate(View view) {
        // Does nothing before a manager exists; otherwise it completes the downloaded update and
        // then drops the shared listener.
        if (appUpdateManager != null) {
            appUpdateManager.completeUpdate();
            appUpdateManager.unregisterListener(installStateListener);
        }
    }

    /**
     * Anchors an indefinite snackbar to the activity's content view; its restart action finishes
     * the flexible update through completeFlexibleUpdate.
     */
    public static void showUpdateDownloadedSnackbar(Activity activity) {
        Snackbar snackbar = Snackbar.make(
                activity.findViewById(android.R.id.content),
                activity.getString(net.galtaro.R.string.update_downloaded),
                Snackbar.LENGTH_INDEFINITE
        );

        snackbar.setAction(activity.getString(net.galtaro.R.string.restart), view -> completeFlexibleUpdate(view));

        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.WHITE);

        snackbar.show();
    }

    static void openStoreListing(Activity activity) {
        openStore(activity);
    }

    // Opens the app page in the Huawei AppGallery app, falling back to the web listing
    private static void openStore(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("appmarket://details?id=" + activity.getPackageName()));
        PackageManager packageManager = activity.getPackageManager();
        // Lists every activity that can open the appmarket details link. The loop launches the
        // first one from the store package explicitly, so no chooser appears, and then stops.
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, 0);
        boolean marketFound = false;

        for (ResolveInfo info : resolveInfoList) {
            if (info.activityInfo.applicationInfo.packageName.equals("com.huawei.appmarket")) {
                ComponentName componentName = new ComponentName(info.activityInfo.applicationInfo.packageName,
                        info.activityInfo.name);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                        Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setComponent(componentName);
                activity.startActivity(intent);
                marketFound = true;
                break;
            }
        }

        if (!marketFound) {
            // Reached when no listed activity belongs to the store package; if nothing handles
            // this view intent either, startActivity throws ActivityNotFoundException.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://appgallery.cloud.huawei.com/marketshare/app/C" + "APPGALLERY_APP_ID")));
        }
    }

    static AppUpdateManager getAppUpdateManager() {
        return appUpdateManager;
    }

    static void setAppUpdateManager(AppUpdateManager manager) {
        appUpdateManager = manager;
    }

    static void setUpdateCheckEnabled(boolean enabled) {
        updateCheckEnabled = enabled;
    }

    static InAppUpdateModel getUpdateModel() {
        return readAppUpdateModel();
    }

    public static void setUpdateDialogShown(boolean shown) {
        updateDialogShown = shown;
    }
}
