/*
 * Receives Firebase push messages and turns them into Android notifications, and registers new
 * tokens with PubNub and AppsFlyer. onMessageReceived drops uninstall-tracking messages and hands
 * marketing-cloud ones to the SFMC SDK. Otherwise it may post a screen-link notification and, when
 * the preference allows, pass the payload to handlePayload. handlePayload either stores and
 * broadcasts live-tracking trip data, or posts a typed notification whose group summary
 * updateGroupedNotifications rebuilds from MainApplication.notifications. handlePayload sets
 * currentType, and through createChannel notificationManager, before the grouping step reads them.
 */
package net.galtaro.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.appsflyer.AppsFlyerLib;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.salesforce.marketingcloud.messages.push.PushMessageManager;
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdk;
import com.salesforce.marketingcloud.sfmcsdk.modules.push.PushModuleInterface;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.helpers.StringHelper;
import net.galtaro.model.MyNotification;
import net.galtaro.receivers.NotificationDismissedReceiver;
import net.galtaro.store.AccountStore;
import net.galtaro.store.LiveTrackingStore;
import net.galtaro.ui.landingpage.LandingPageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class PushService extends FirebaseMessagingService implements LifecycleObserver  {

    private NotificationManager notificationManager;

    /**
     * While this is 0, each notification id comes from the clock; a non-zero value would make
     * every notification reuse it.
     */
    public int lastNotificationId = 0;
    /**
     * Id for trip notifications; handlePayload moves to 203 when the generated id happens to equal
     * 202.
     */
    public int fixedNotificationId = 202;
    /**
     * Every notification, summaries included, goes to this one channel, which createChannel
     * creates.
     */
    String channelId               = "galtaro_channel";

    private boolean inForeground = false;

    /**
     * Type of the latest payload, with numeric types prefixed by P. handlePayload sets it, and
     * updateGroupedNotifications and the screenname path read it.
     */
    private String currentType;

    /**
     * Set to true by ON_START or ON_STOP; only ON_DESTROY sets it back to false.
     */
    private boolean appRunning;

    /**
     * Values of the latest trip payload; they are also written to LiveTrackingStore.
     */
    private double latitude;
    private double longitude;

    private int courierId;

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);



        // Messages with this key are dropped before any other handling.
        if (message.getData().containsKey("af-uinstall-tracking"))
            return;

        if (PushMessageManager.isMarketingCloudPush(message)) { // If is SalesForce message then handle it using SDK
            // requestSdk hands the SDK over in a callback, and the message is forwarded from
            // there.
            SFMCSdk.requestSdk(sdk -> {
                sendSdkMessage(message, sdk);
            });
        }else{


            // Screenname and payload are handled independently, so one push carrying both keys
            // yields two notifications. The screenname path is not gated by the
            // notifications_enabled preference.
            String screenName = message.getData().get("screenname");
            if (screenName != null){
                // While lastNotificationId is 0, the id is the clock in milliseconds cast to int,
                // which keeps only the low 32 bits: 5,000,000,000 ms becomes 705,032,704, and
                // larger values can come out negative.
                int notificationId = (lastNotificationId == 0 ? (int) Calendar.getInstance().getTimeInMillis() : lastNotificationId);

                RemoteMessage.Notification notification = message.getNotification();
                if (notification != null){
                    // createChannel must run first, because it also sets the notificationManager
                    // used by notify below.
                    createChannel();

                    // currentType here is whatever the last handlePayload on this instance set, or
                    // null before any, and it names both the group and the dismiss type.
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                            .setAutoCancel(true)
                            .setSmallIcon(R.drawable.ic_galtaro_push)
                            .setColor(ContextCompat.getColor(this.getApplicationContext(), R.color.secondaryColor))
                            .setContentTitle(notification.getTitle())
                            .setContentText(notification.getBody())
                            .setDeleteIntent(createDismissIntent(this, notificationId, currentType, screenName))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(notification.getBody()))
                            .setGroup(currentType)
                            .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);

                    Intent intent = new Intent(this, LandingPageActivity.class);
                    intent.putExtra("screenname", screenName);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    PendingIntent pendingIntent;
                    // The notification id doubles as the request code, so each screenname
                    // notification keeps its own screenname extra.
                    pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
                    );
                    builder.setContentIntent(pendingIntent);
                    // The tag joins body and id, so a notification is addressed by both;
                    // cancelling it needs the same tag.
                    notificationManager.notify(notification.getBody() + " " + notificationId, notificationId, builder.build());

                }
            }

            String payLoad = message.getData().get("payload");

            // A missing preference counts as enabled.
            boolean enabled = getSharedPreferences("preferencesV2", MODE_PRIVATE).getBoolean("notifications_enabled", true);

            if (enabled) {
                if (payLoad != null) {
                    handlePayload(message, payLoad);
                }
            }
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);

        // The PubNub push channel is named by the account's mobile number, so pushes published
        // there reach this device token.
        AccountStore accountStore = new AccountStore(MainApplication.appContainer.getPreferences());
        MainApplication.pubnubClient.addPushChannel(accountStore.getMobileNumber(), token);
        AppsFlyerLib.getInstance().updateServerUninstallToken(getApplicationContext(), token);
    }

    private static void dispatchToPushManager(RemoteMessage message, PushModuleInterface pushModuleInterface) {

        pushModuleInterface.getPushMessageManager().handleMessage(message);
    }

    private static void sendSdkMessage(RemoteMessage message, SFMCSdk sdk) {
        // The lambda given to sdk.mp forwards the message together with the PushModuleInterface it
        // receives.
        sdk.mp(pushModuleInterface -> dispatchToPushManager(message, pushModuleInterface));
    }

    private void handlePayload(RemoteMessage message, String payLoad) {
        try {
            String contents     = message.getData().get("message");
            // getString throws JSONException when identifier or type is missing; the catch below
            // logs it, and nothing is shown.
            String identifier   = new JSONObject(payLoad).getString("identifier");
            String notification = new JSONObject(payLoad).getString("type");
            // Numeric types become enum names: type 4 becomes P4, which matches Types.P4.
            if (StringHelper.isNumeric(notification)) {
                notification = String.format(Locale.US, "P%s", notification);
            }

            int notificationId = (lastNotificationId == 0 ? (int) Calendar.getInstance().getTimeInMillis() : lastNotificationId);

            // Must be set before createDismissIntent and updateGroupedNotifications read it.
            currentType = notification;
            createChannel();
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_galtaro_push)
                    .setColor(ContextCompat.getColor(this.getApplicationContext(), R.color.secondaryColor))
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(contents)
                    .setDeleteIntent(createDismissIntent(this, notificationId, currentType, identifier))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(contents))
                    .setGroup(currentType)
                    .setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_VIBRATE | NotificationCompat.DEFAULT_LIGHTS);


            // Handle LiveTrackingAction
            if (notification.equals("TripId")) {
                int tripNotificationId = fixedNotificationId;
                if (notificationId == tripNotificationId) {
                    // Avoid reusing the id of the generated notification
                    tripNotificationId = notificationId + 1;
                }

                // A missing latitude, longitude or courierId throws JSONException, so the trip is
                // neither stored nor shown.
                latitude = new JSONObject(payLoad).getDouble("latitude");
                longitude = new JSONObject(payLoad).getDouble("longitude");
                courierId = new JSONObject(payLoad).getInt("courierId");

                final SharedPreferences sharedPreferences = getSharedPreferences("preferencesV2", MODE_PRIVATE);
                LiveTrackingStore liveTrackingStore       = new LiveTrackingStore(sharedPreferences);

                liveTrackingStore.setCourierId(courierId);
                // A non-numeric identifier throws NumberFormatException, which is an
                // IllegalArgumentException, so the catch below also handles it.
                liveTrackingStore.setTripId(Integer.parseInt(identifier));
                liveTrackingStore.setLatitude(latitude);
                liveTrackingStore.setLongitude(longitude);

                Intent resultIntent = new Intent(this, LandingPageActivity.class);

                // Need this to avoid re-creation of activity
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // Request code 0 is shared by trip notifications. On Android 12 and later
                // FLAG_UPDATE_CURRENT lets the newer extras replace the older ones.
                PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 0, resultIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(resultPendingIntent);

                // Each trip notification uses id 202 (or 203) with a tag that includes its text.
                // Trips with different text therefore sit side by side, while a trip with the same
                // text replaces the earlier one.
                notificationManager.notify(contents + " " + tripNotificationId, tripNotificationId, builder.build());
                // The entry is recorded for counting, though the trip path never rebuilds a group
                // summary.
                MainApplication.notifications.add(new MyNotification(contents, identifier, notification));

                // The broadcast goes through the application context, so receivers of
                // LiveTrackingBroadcast learn the notification id, the trip id and the type.
                Intent intent = new Intent("LiveTrackingBroadcast");
                intent.putExtra("notification_id", tripNotificationId);
                intent.putExtra("trip_id", Integer.valueOf(identifier));
                intent.putExtra("Type", notification);
                this.getApplicationContext().sendBroadcast(intent);

            } else {
                Intent resultIntent = new Intent(this, LandingPageActivity.class);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                // Types.valueOf throws IllegalArgumentException for a type that is not an enum
                // name; this happens before notify, so such a payload posts nothing.
                builder.setContentIntent(createPendingIntent(Types.valueOf(currentType), identifier));

                notificationManager.notify(contents + " " + notificationId, notificationId, builder.build());
                // The list entry is added before updateGroupedNotifications runs, so the count
                // includes this notification.
                MainApplication.notifications.add(new MyNotification(contents, identifier, notification));

                updateGroupedNotifications();
            }
        } catch (JSONException | IllegalArgumentException ex) {
            Log.e("Error", ex.getMessage());
        }
    }

    /**
     * Every type gets the same landing page intent. P1, P2, P4 and P5 stop there, while all other
     * types also refresh shipments once appRunning is true.
     */
    TaskStackBuilder buildBackStack(Types type, String identifier) {
        TaskStackBuilder builder = TaskStackBuilder.create(this);

        Intent resultIntent = new Intent(this, LandingPageActivity.class);

        switch (type) {
            case P1:
            case P2:
            case P4:
            case P5:
                builder.addNextIntent(resultIntent);
                break;
            default:
                builder.addNextIntent(resultIntent);
                if (appRunning) {
                    ShipmentsRepository.getInstance().refreshShipments(true);
                }
                break;
        }

        return builder;
    }

    private void createChannel() {
        // Sets notificationManager as a side effect, and the notify and cancel calls in this class
        // rely on it.
        notificationManager = (NotificationManager) this.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so this can
            // run on every message.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Default",
                    NotificationManager.IMPORTANCE_DEFAULT);
            channel.enableLights(true);
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * The notification id doubles as the request code, so each notification gets its own dismiss
     * PendingIntent with its own extras. The identifier is the payload's (the screen name for a
     * screenname message); a group summary has none.
     */
    private PendingIntent createDismissIntent(Context context, int id, String type, String identifier) {
        Intent intent = new Intent(context, NotificationDismissedReceiver.class);
        intent.putExtra("notificationId", id);
        intent.putExtra("Type", type);
        intent.putExtra("identifier", identifier);

        return getBroadcastPendingIntent(context.getApplicationContext(), id, intent);
    }

    /**
     * From Android 12, FLAG_UPDATE_CURRENT lets a newer intent's extras replace those stored under
     * the same request code. Below that only FLAG_IMMUTABLE is set, so an existing matching
     * PendingIntent keeps its older extras.
     */
    private static PendingIntent getBroadcastPendingIntent(Context context, int id, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            return PendingIntent.getBroadcast(context.getApplicationContext(), id, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        else
            return PendingIntent.getBroadcast(context.getApplicationContext(), id, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Counts all recorded notifications of a type, trip entries included when the type is TripId.
     */
    private int countNotifications(String type) {
        int count = 0;
        for (MyNotification notification : MainApplication.notifications) {
            if (notification.type.equals(type)) {
                count++;
            }
        }

        return count;
    }


    private PendingIntent createPendingIntent(Types type, String identifier) {
        // The clock in milliseconds, cast to int, is the request code, so each content intent is
        // distinct; FLAG_ONE_SHOT lets it fire only once.
        return buildBackStack(type, identifier).getPendingIntent((int) System.currentTimeMillis(),
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    protected void updateGroupedNotifications() {
        // Example: a third SH005 entry gives count 3, a summary titled "3 new updates" with the
        // summary text "Number of items 3", posted with id 1, which is the SH005 value.
        int count = countNotifications(currentType);
        if (count > 1) {
            StringBuilder contents       = new StringBuilder();
            StringBuilder summaryBuilder = new StringBuilder();

            // A reversed copy lists the newest entries first, since entries are appended in
            // arrival order; the shared list itself stays in order.
            List<MyNotification> temp = new ArrayList<>(MainApplication.notifications);
            Collections.reverse(temp);
            for (MyNotification notification : temp) {
                if (notification.type.equals(currentType)) {
                    contents.append(notification.getMessage());
                    contents.append("\n");

                    // Each message is followed by a comma, the last one too.
                    summaryBuilder.append(notification.getMessage());
                    summaryBuilder.append(",");
                }
            }

            String summaryText = "Number of items " + count;

            // The dismiss intent has a null identifier, which NotificationDismissedReceiver treats
            // as a group dismissal that removes every entry of the type.
            Notification notification = new NotificationCompat.Builder(this, channelId)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_galtaro_push)
                    .setContentTitle(count + " new updates")
                    .setContentText(summaryBuilder.toString())
                    .setColor(ContextCompat.getColor(this.getApplicationContext(), R.color.secondaryColor))
                    .setDeleteIntent(createDismissIntent(this, Types.valueOf(currentType).getValue(), currentType, null))
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(contents.toString()).setSummaryText(summaryText))
                    .setGroup(currentType)
                    .setGroupSummary(true)
                    .build();

            // Posted without a tag, unlike the single notifications, so the summary has its own
            // slot keyed by the type value alone.
            notificationManager.notify(Types.valueOf(currentType).getValue(), notification);
        } else {
            // With one entry or none, the summary is removed; cancel without a tag reaches only
            // the untagged summary.
            notificationManager.cancel(Types.valueOf(currentType).getValue());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The observer is tied to this service instance, so onDestroy removes it again.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForegroundStart() {
        inForeground = true;
        appRunning   = true;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onForegroundStop() {
        // Going to the background keeps appRunning true; only ON_DESTROY clears it.
        inForeground = false;
        appRunning   = true;
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onAppStopped() {
        appRunning = false;
    }

    public interface EnumConverter {
    }

    /**
     * Values 0 to 31 serve as summary notification ids and dismiss request codes. Names must match
     * payload types exactly for valueOf to succeed.
     */
    public enum Types implements PushService.EnumConverter {
        SH013(0),
        SH005(1),
        SH003(2),
        SH073(3),
        SH252(4),
        SH281(5),
        SH033(6),
        SH267(7),
        SH006(8),
        SH503(9),
        SH513(10),
        TripId(11),
        SH499(12),
        SH501(13),
        P1(14),
        P2(15),
        P3(16),
        P4(17),
        P5(18),
        SH494(19),
        SH496(20),
        SH043(21),
        SH004(22),
        SH495(23),
        SH493(24),
        SH492(25),
        SH491(26),
        SH484(27),
        SH022(28),
        SH504(29),
        SH313(30),
        SH596(31);

        private final int value;

        Types(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
