/*
 * Feeds PushService intents shaped like Firebase messaging events and reads the outcome through
 * Robolectric's notification manager shadow. The tests cover grouped notifications with their
 * summary, tap and dismiss intents, and registration of a renewed token on the user's PubNub
 * channel. They also cover a trip push that draws the courier on the shipment map and moves it
 * when heartbeats are published on the trip's channel. BackendServer starts once for the class,
 * and the static MainApplication.notifications is emptied before each test. The helpers push,
 * delivered and shown build and find notifications, and courier builds a PubNub client from the
 * galtaro system properties.
 */
package net.galtaro.service;

import static net.galtaro.StandIn.LAYLA;
import static net.galtaro.StandIn.LAYLA_OTP;
import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.idle;
import static net.galtaro.StandIn.logIn;
import static net.galtaro.StandIn.map;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.pubnub.api.PNConfiguration;
import com.pubnub.api.PubNub;
import com.pubnub.api.PubNubException;
import com.pubnub.api.enums.PNPushType;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.Repository.DeepLinkRepository;
import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.model.LiveTrackingHeartBeat;
import net.galtaro.ui.landingpage.LandingPageActivity;
import net.galtaro.ui.shipments.ActiveShipmentViewModel;
import net.galtaro.ui.shipments.ActiveShipmentsActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

import server.BackendServer;

/** Push notifications and their dismissal, and the live courier position: pushes as the push SDK delivers them. */
@RunWith(RobolectricTestRunner.class)
public class PushJourneyTest {

    /** The stand-in runs before the app is made, so the app's PubNub reads its address and key as it starts. */
    @BeforeClass
    public static void standIn() {
        // Runs once for the whole class, so all four tests share one running server.
        BackendServer.start();
    }

    @Before
    public void noMessagesYet() {
        // Without this, the static collection would keep entries from an earlier test and the size
        // checks below would be off.
        MainApplication.notifications.clear();
    }

    /** Hands a push (data keys and values) to PushService as FCM does. */
    private static void push(String... data) throws InterruptedException {
        Bundle extras = new Bundle();
        // Arguments are read as key/value pairs; an odd count throws
        // ArrayIndexOutOfBoundsException on the last key.
        for (int i = 0; i < data.length; i += 2) {
            extras.putString(data[i], data[i + 1]);
        }
        // The extras become the message data, and startCommand hands the intent to the service as
        // the system would.
        Robolectric.buildService(PushService.class, new Intent("com.google.firebase.MESSAGING_EVENT").putExtras(extras)).create().startCommand(0, 1);
        idle(10);
        Thread.sleep(5); // the service numbers notifications by the clock
    }

    private static void delivered(String shipment, String type) throws Exception {
        // The payload is JSON text carrying the shipment number as identifier plus the type code.
        // The message is the notification text that shown later matches.
        push("message", "Shipment " + shipment + " was delivered", "payload",
                new JSONObject().put("identifier", shipment).put("type", type).toString());
    }

    private static Notification shown(String text) {
        for (Notification n : shadowOf(ApplicationProvider.getApplicationContext().getSystemService(NotificationManager.class)).getAllNotifications()) {
            // && binds tighter than ||, so a notification matches either on its text or on its
            // title when it is a group summary. "2 new updates" is therefore found only on a
            // summary. The first match is returned, and null when none matches.
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))
                    || text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE))) && (n.flags & Notification.FLAG_GROUP_SUMMARY) != 0) {
                return n;
            }
        }
        return null;
    }

    /** The courier's app (or any other PubNub client) on the stand-in, as the app's settings point it. */
    private static PubNub courier() throws PubNubException {
        PNConfiguration configuration = new PNConfiguration().setSubscribeKey(System.getProperty("galtaro.pubnub.subscribeKey"))
                .setPublishKey("pub-c-stand-in").setUuid("courier-31").setSecure(false);
        return new PubNub(configuration.setOrigin(System.getProperty("galtaro.api.host").replace("http://", "")));
    }

    @Test
    public void aPushShowsItsNotificationsGroupedAndATapOpensTheLandingPageOnItsScreen() throws Exception {
        // The gcm.notification keys carry the title and body. screenname is the value later read
        // back from DeepLinkRepository.
        push("screenname", "ratecalculator", "gcm.notification.title", "New rates", "gcm.notification.body", "Lower rates to Jordan");
        Context app = ApplicationProvider.getApplicationContext();
        // Sending the content intent acts as the tap. The activity it started is then taken from
        // the application shadow.
        shown("Lower rates to Jordan").contentIntent.send();
        Intent tap = shadowOf((android.app.Application) app).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), tap.getComponent().getClassName());
        // Building the landing page from the tapped intent is what makes the screen name readable
        // next.
        Robolectric.buildActivity(LandingPageActivity.class, tap).setup();
        assertEquals("ratecalculator", DeepLinkRepository.getInstance().getScreenName());

        delivered("44012345704", "SH013");
        // One delivered update has no summary yet; the second delivery adds a summary counting 2.
        assertNull(shown("1 new updates"));
        delivered("44012345726", "SH013");
        assertNotNull(shown("2 new updates"));
        shown("Shipment 44012345726 was delivered").contentIntent.send();
        assertEquals(LandingPageActivity.class.getName(), shadowOf((android.app.Application) app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDismissedNotificationLeavesTheSummaryCountRight() throws Exception {
        // SH496 has the summary slot 20; the identifiers are the payload's.
        delivered("44012345671", "SH496");
        // Two notifications are shown in one group. Deleting the first through its deleteIntent
        // leaves one tracked entry, so the third delivery makes the summary read 2 rather than 3.
        delivered("44012345682", "SH496");
        shown("Shipment 44012345671 was delivered").deleteIntent.send();
        idle(10);
        assertEquals(1, MainApplication.notifications.size());
        delivered("44012345693", "SH496");
        assertNotNull(shown("2 new updates"));

        // Dismissing the summary clears every tracked notification.
        shown("2 new updates").deleteIntent.send();
        idle(10);
        assertTrue(MainApplication.notifications.isEmpty());
    }

    @Test
    public void aNewTokenIsRegisteredOnTheUsersPushChannel() throws Exception {
        logIn(LAYLA, LAYLA_OTP, "AE");
        // onNewToken is called directly on the created service rather than through an intent,
        // after the login so the token goes to LAYLA's channel.
        Robolectric.buildService(PushService.class).create().get().onNewToken("fcm-renewed");
        PubNub audit = courier();
        await(() -> {
            try {
                // While the channel is missing from the device's FCM provisions, the lambda
                // returns null; it returns true once the channel is listed. A PubNubException
                // fails the test at once.
                return audit.auditPushChannelProvisions().deviceId("fcm-renewed").pushType(PNPushType.FCM).sync().getChannels().contains(LAYLA) ? true : null;
            } catch (PubNubException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aTripPushStartsTrackingAndTheCourierMovesWithItsHeartbeats() throws Exception {
        logIn(LAYLA, LAYLA_OTP, "AE");
        // Incoming shipments are loaded before the screen is built, so its pager has cards to
        // show.
        await(ShipmentsRepository.getInstance().loadIncomingShipments(true));
        ActivityController<ActiveShipmentsActivity> screen = Robolectric.buildActivity(ActiveShipmentsActivity.class).setup();
        idle(1000);

        // startTrip(7001) returns the message and payload of a trip push. 7001 is also the channel
        // the heartbeats are published on below.
        Map<String, String> trip = BackendServer.startTrip(7001);
        push("message", trip.get("message"), "payload", trip.get("payload"));
        assertNotNull(shown(trip.get("message")));
        idle(1000);
        RecyclerView cards = screen.get().findViewById(R.id.shipments_pager);
        cards.smoothScrollToPosition(1); // 44012345682, now with the courier
        idle(2000);
        GoogleMap map = map(screen.get().getSupportFragmentManager());
        idle(100);
        // Coordinates are those of the trip start.
        assertNotNull("the courier is drawn where the trip starts", courierAt(map, 25.0657, 55.1713));

        // The courier's app sends its heartbeat on the trip's channel (again, until the map has one); the marker moves to it.
        LiveData<LiveTrackingHeartBeat> heartbeats = new ViewModelProvider(screen.get()).get(ActiveShipmentViewModel.class).observeHeartBeat();
        PubNub courier = courier();
        // Publishes up to 20 times, each time waiting up to 20 rounds of 50 ms of real sleep plus
        // 50 ms of looper time. It stops once the view model's heartbeat holds a value, so the
        // waiting is capped at about 20 × 20 × 50 ms = 20 s.
        for (int i = 0; i < 20 && heartbeats.getValue() == null; i++) {
            courier.publish().channel("7001").message(Map.of("Latitude", 25.0912, "Longitude", 55.2034, "TripId", 7001, "CourierId", 31)).sync();
            for (int wait = 0; wait < 20 && heartbeats.getValue() == null; wait++) {
                Thread.sleep(50);
                idle(50);
            }
        }
        idle(2500);
        // The marker is expected at the position just published.
        assertNotNull("the courier moved", courierAt(map, 25.0912, 55.2034));
        // The activity is torn down and the courier client destroyed, so neither outlives the
        // test.
        screen.pause().stop().destroy();
        courier.destroy();
    }

    private static Marker courierAt(GoogleMap map, double latitude, double longitude) {
        for (Marker marker : map.getMarkers()) {
            // Coordinates are compared within 1e-6 degrees instead of exactly, as they travel as
            // doubles.
            if (Math.abs(marker.getPosition().latitude - latitude) < 1e-6 && Math.abs(marker.getPosition().longitude - longitude) < 1e-6) {
                return marker;
            }
        }
        return null;
    }
}
