/*
 * Drives the scheduling of incoming shipments on the map screen under Robolectric. `map` logs a
 * seeded user in and loads the scheduling services and shipments as the login screen would. It
 * then builds `ActiveShipmentsActivity`, and tests click its cards and sheets. Results are checked
 * both on screen and by reloading shipments from the backend. Sheets are searched in the map's
 * navigation host and in the activity, and `dialog` finds the app's dialog by its package-name
 * tag. Scheduling follows the sheets in order: `deliverTo` opens the address sheet, `pickDay` the
 * date sheet, then `pickTime` the time sheet. Lookups are wrapped in `until` and steps separated
 * by `idle`, because the screens update after asynchronous loads.
 */
package net.galtaro.ui.shipments.schedule;

import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.idle;
import static net.galtaro.StandIn.logIn;
import static net.galtaro.StandIn.until;
import static net.galtaro.StandIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;

import net.galtaro.MainApplication;
import net.galtaro.StandIn;
import net.galtaro.R;
import net.galtaro.Repository.MyAccountRepository;
import net.galtaro.Repository.ScheduleRepository;
import net.galtaro.Repository.ShipmentsRepository;
import net.galtaro.client.Format;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.model.AvailableDeliveryDate;
import net.galtaro.model.PaymentToken;
import net.galtaro.model.ShipmentModel;
import net.galtaro.store.ScheduleStore;
import net.galtaro.store.ShipmentsStore;
import net.galtaro.ui.dashboard.ui.account.addresses.NewAddressActivity;
import net.galtaro.ui.payment.shipments.PayableShipmentsActivity;
import net.galtaro.ui.shipments.ActiveShipmentsActivity;
import net.galtaro.ui.shipments.pickup.NewPickupLocationActivity;
import net.galtaro.ui.shipments.schedule.address.ScheduleAddressFragment;
import net.galtaro.view.adapter.ActiveShipmentsAdapter;
import net.galtaro.view.adapter.ScheduleDeliveryDateAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** Scheduling active shipments from the map, against the backend stand-in (its seeded users Nadia, Rami, Huda). */
@RunWith(RobolectricTestRunner.class)
public class ScheduleJourneyTest {
    /**
     * Phone numbers of three seeded users. Each test passes the matching OTP.
     */
    private static final String NADIA = "+971502345678", RAMI = "+971503456789", HUDA = "+971504567890";

    /** The list row that holds this view. */
    private static View row(View view) {
        // Climbs to the direct child of a `RecyclerView`, the item view whose click the adapter
        // handles. A view outside any list makes the cast or the next `getParent` call throw.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The user logs in; as the login screen does, the scheduling services and the shipments are fetched (and kept). */
    private static ActiveShipmentsActivity map(String phone, String otp) {
        logIn(phone, otp, "AE");
        shadowOf(MainApplication.instance).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        await(new ScheduleRepository(MainApplication.instance).loadAvailableServices());
        await(ShipmentsRepository.getInstance().loadIncomingShipments(true));
        ShipmentsStore store = new ShipmentsStore(MainApplication.instance.getPreferences());
        // Waits until the store holds at least one active shipment, so the activity is built only
        // after the kept shipments exist.
        await(() -> store.loadStoredActiveShipments(new ArrayList<>()).isEmpty() ? null : true);
        ActiveShipmentsActivity activity = Robolectric.buildActivity(ActiveShipmentsActivity.class).setup().get();
        idle(1500);
        return activity;
    }

    private static List<ShipmentModel> cards(Activity activity) {
        // The pager's adapter items in card order. Index 0 is the first card shown.
        return ((ActiveShipmentsAdapter) ((RecyclerView) activity.findViewById(R.id.shipments_pager)).getAdapter()).getItems();
    }

    private static void showCard(Activity activity, int position) {
        ((RecyclerView) activity.findViewById(R.id.shipments_pager)).smoothScrollToPosition(position);
        idle(2000);
    }

    /** The scheduling sheet on screen: the graph's (in the map's NavHost) or one shown by the activity. */
    private static <T extends Fragment> T sheet(FragmentActivity activity, Class<T> type) {
        // The navigation host fragment. Its child manager holds the sheets opened through the
        // graph.
        Fragment host = activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_active_shipments);
        // The graph's fragments are checked before the activity's, so a showing sheet in the graph
        // wins.
        for (List<Fragment> shown : List.of(host.getChildFragmentManager().getFragments(), activity.getSupportFragmentManager().getFragments())) {
            for (Fragment fragment : shown) {
                // Only a sheet whose dialog is showing counts, so a dismissed one gives null, as
                // the `assertNull` checks after each choice rely on. Every type passed here is
                // cast to `DialogFragment`.
                if (type.isInstance(fragment) && ((DialogFragment) fragment).getDialog() != null && ((DialogFragment) fragment).getDialog().isShowing()) {
                    return type.cast(fragment);
                }
            }
        }
        return null;
    }

    private static RecyclerView list(Fragment sheet, int id) {
        RecyclerView list = sheet.requireView().findViewById(id);
        // Waits until rows are laid out, so callers can search and click them.
        until(() -> list.getChildCount() > 0 ? true : null);
        return list;
    }


    /** The app's dialog on screen (GaltaroDialog), or null. */
    private static View dialog(FragmentActivity activity) {
        // Lets pending work run before each lookup, since this is polled.
        idle(100);
        DialogFragment d = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(activity.getPackageName());
        return d == null || d.getDialog() == null || !d.getDialog().isShowing() ? null : d.requireView();
    }

    /** Picks, in the date sheet, the first (or last) day that the stand-in does (or does not) deliver on; returns it. */
    private static AvailableDeliveryDate pickDay(Fragment dates, boolean allowed, boolean last) {
        RecyclerView grid = list(dates, R.id.rv_dates);
        List<AvailableDeliveryDate> days = ((ScheduleDeliveryDateAdapter) grid.getAdapter()).getItems();
        for (int n = 0; n < days.size(); n++) {
            // `n` counts steps and `i` walks from the start or, when `last` is set, from the end.
            // With 7 days and `last` set, n=0 gives i=6 and n=1 gives i=5.
            int i = last ? days.size() - 1 - n : n;
            // The day flag is a string. `parseBoolean` gives true only for "true" in any case, and
            // false for anything else, null included.
            if (Boolean.parseBoolean(days.get(i).getDayIsAllowed()) == allowed) {
                grid.scrollToPosition(i);
                idle(100);
                grid.findViewHolderForAdapterPosition(i).itemView.performClick();
                idle(500);
                return days.get(i);
            }
        }
        // Reached only when no day has the wanted flag.
        throw new AssertionError("no such day");
    }

    private static void pickTime(FragmentActivity activity, String frame) {
        ScheduleTimeDeliveryDialog times = sheet(activity, ScheduleTimeDeliveryDialog.class);
        // Time rows show a frame across two lines, so "13:00 - 17:00" is searched as
        // "13:00\n17:00".
        row(withText(list(times, R.id.rv_times), frame.replace(" - ", "\n"))).performClick();
        idle(500);
    }

    /** Delivery to the named saved address: the card's delivery choice opens the graph's address sheet. */
    private static ScheduleDeliveryDateDialog deliverTo(ActiveShipmentsActivity activity, String alias) {
        activity.findViewById(R.id.deliveryCard).performClick();
        idle(100);
        // Waits for the address rows, then clicks the row holding the alias.
        row(withText(list(sheet(activity, ScheduleAddressFragment.class), R.id.addressesRecyclerView), alias)).performClick();
        ScheduleDeliveryDateDialog dates = until(() -> sheet(activity, ScheduleDeliveryDateDialog.class));
        // Choosing an address must close the address sheet as the date sheet opens.
        assertNull(sheet(activity, ScheduleAddressFragment.class));
        return dates;
    }

    private static String shown(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void deliveryToASavedAddressOnAnOfferedDayThenAgainFromTheScheduledDate() throws Exception {
        ActiveShipmentsActivity activity = map(NADIA, "2468");
        // The first card holds this user's first shipment, the one scheduled below.
        assertEquals("44012350011", cards(activity).get(0).getShipmentNumber());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.schedulingTypeView).getVisibility());

        // The address sheet lists the saved addresses; a new one is added on the address screen.
        activity.findViewById(R.id.deliveryCard).performClick();
        ScheduleAddressFragment addresses = until(() -> sheet(activity, ScheduleAddressFragment.class));
        RecyclerView rows = list(addresses, R.id.addressesRecyclerView);
        assertEquals(2, rows.getAdapter().getItemCount());
        addresses.requireView().findViewById(R.id.actionButton).performClick();
        // Consumes the intent the action button started, so it does not linger in the activity's
        // queue.
        assertEquals(NewAddressActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The sheet is dismissed so `deliverTo` opens it again from the card.
        addresses.dismiss();
        idle(500);

        ScheduleDeliveryDateDialog dates = deliverTo(activity, "Home");
        AvailableDeliveryDate day = pickDay(dates, true, false);
        // Choosing a day closes the date sheet before the time sheet is used.
        assertNull(sheet(activity, ScheduleDeliveryDateDialog.class));
        pickTime(activity, "13:00 - 17:00");
        View success = until(() -> dialog(activity));
        assertNotNull(withText(success, "Delivery scheduled"));
        // The expected label comes from the same `Format.shortDayMonth` formatter applied to the
        // chosen day, so the test holds on any date.
        assertEquals(Format.shortDayMonth.format(day.getDateObject()), shown(success, R.id.label_1));
        assertEquals("13:00 - 17:00", shown(success, R.id.value_2));
        withText(success, "Schedule shipment").performClick();

        // Reloaded from the stand-in, the card's sheet shows the delivery.
        View scheduleSheet = activity.findViewById(R.id.address_bottom_sheet_card);
        until(() -> shown(scheduleSheet, R.id.address_title).equals("Delivering to Home") ? true : null);
        assertEquals(Format.shortDayMonth.format(day.getDateObject()), shown(scheduleSheet, R.id.label_1));
        // The scheduling-type view is hidden once the card shows a scheduled delivery.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.schedulingTypeView).getVisibility());

        // A tap on the scheduled date lists the shipments and schedules them again, to the same address.
        activity.findViewById(R.id.delivery_date_view).performClick();
        ScheduleMultipleShipmentDialog shipments = until(() -> sheet(activity, ScheduleMultipleShipmentDialog.class));
        assertNotNull(withText(list(shipments, R.id.rv_schedule_shipments), "44012350011"));
        // Next goes straight to the date sheet without an address step.
        shipments.requireView().findViewById(R.id.btn_next).performClick();
        dates = until(() -> sheet(activity, ScheduleDeliveryDateDialog.class));
        // The last allowed day is chosen this time, so the reloaded date differs from the first
        // booking whenever more than one day is offered.
        AvailableDeliveryDate last = pickDay(dates, true, true);
        assertNull(sheet(activity, ScheduleDeliveryDateDialog.class));
        pickTime(activity, "09:00 - 13:00");
        // Waits for the reload to show the new frame before checking its date.
        until(() -> shown(scheduleSheet, R.id.value_2).equals("09:00 - 13:00") ? true : null);
        assertEquals(Format.shortDayMonth.format(last.getDateObject()), shown(scheduleSheet, R.id.label_1));
    }

    @Test
    public void aDayWithoutDeliveriesIsRefusedAndNothingIsScheduled() {
        ActiveShipmentsActivity activity = map(RAMI, "1357");
        // Takes the first day the backend marks as not allowed.
        AvailableDeliveryDate friday = pickDay(deliverTo(activity, "Home"), false, false);
        assertEquals("Friday", friday.getDayOfWeek());
        pickTime(activity, "09:00 - 13:00");

        View refusal = until(() -> dialog(activity));
        // The dialog shown is not the success one but carries the app's message string.
        assertNull(withText(refusal, "Delivery scheduled"));
        assertNotNull(withText(refusal, activity.getString(R.string.message)));
        // Reloaded from the backend, the first shipment is still unscheduled.
        ShipmentModel shipment = await(ShipmentsRepository.getInstance().loadIncomingShipments(true)).get(0);
        assertEquals("44012350044", shipment.getShipmentNumber());
        assertFalse(shipment.getSchedulingInfo().isScheduled());
    }

    @Test
    public void pickUpOffersTheLastCollectionPointElseTheMapAndSchedulesTheChosenOne() {
        ActiveShipmentsActivity activity = map(HUDA, "8642");
        ScheduleStore store = new ScheduleStore(MainApplication.instance.getPreferences());
        // Waits for the store to hold this user's last collection point before the pickup card is
        // used.
        until(() -> store.getLastCollectionPoint() == 303 ? true : null);

        activity.findViewById(R.id.pickupCard).performClick();
        View previous = until(() -> dialog(activity));
        assertNotNull(withText(previous, "Galtaro Service Point Deira"));
        // Declining the previous point leads to the offices screen, started for a result.
        withText(previous, "No").performClick();
        idle(200);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(NewPickupLocationActivity.class.getName(), pick.getComponent().getClassName());

        // The map offers the offices with a collection service of the user's country, the nearest selected; a tap on another's marker selects it.
        NewPickupLocationActivity points = Robolectric.buildActivity(NewPickupLocationActivity.class, pick).setup().get();
        View office = points.findViewById(R.id.pickupOfficesLayout);
        until(() -> withText(office, "Galtaro Al Quoz Service Centre"));
        GoogleMap map = StandIn.map(points.getSupportFragmentManager());
        // Selects the marker by exact latitude. `==` on doubles works here because both come from
        // the same literal value.
        map.performMarkerClick(map.getMarkers().stream().filter(m -> m.getPosition().latitude == 25.0762).findFirst().get());
        until(() -> withText(office, "Galtaro Locker Dubai Marina Mall"));
        office.findViewById(R.id.button).performClick();
        // Choosing the office finishes the screen with `RESULT_OK`.
        assertTrue(points.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(points).getResultCode());

        // Hands the result back to the map screen as the system would, which triggers the pickup
        // scheduling.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, shadowOf(points).getResultIntent());
        View success = until(() -> dialog(activity));
        assertNotNull(withText(success, "Pickup scheduled"));
        assertNotNull(withText(success, "Galtaro Locker Dubai Marina Mall"));
        // Reloaded from the stand-in, the card's pickup sheet shows the office, and it is now the last one.
        until(() -> cards(activity).get(0).getSchedulingInfo().getOutletId() == 302 ? true : null);
        idle(1000);
        assertNotNull(withText(activity.findViewById(R.id.pickup_office_details_card), "Galtaro Locker Dubai Marina Mall"));
        // After scheduling, the store's last collection point follows the chosen office.
        until(() -> store.getLastCollectionPoint() == 302 ? true : null);
    }

    @Test
    public void theContactlessSwitchSetsTheDeliveryTypeOrLeadsToPayment() throws Exception {
        ActiveShipmentsActivity activity = map(NADIA, "2468");
        Switch contactless = activity.findViewById(R.id.contactlessSwitch);
        // Moves to the second card, whose switch starts unchecked.
        showCard(activity, 1);
        assertEquals("44012350022", cards(activity).get(1).getShipmentNumber());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contactless_view).getVisibility());
        assertFalse(contactless.isChecked());

        activity.findViewById(R.id.switchArea).performClick();
        until(() -> contactless.isChecked() ? true : null);
        // Reloaded from the backend, the second shipment has contactless toggled.
        ShipmentModel served = await(ShipmentsRepository.getInstance().loadIncomingShipments(true)).get(1);
        assertTrue(served.getSchedulingInfo().isContactlessToggled());

        // Where contactless delivery must be paid first, the switch leads to the payment of the shipments.
        await(new MyAccountRepository(MainApplication.instance).loadUserInfo(true));
        PaymentsHelper.saveToken(new PaymentToken("nadia.saleh@example.com", "token", 3600, null, null));
        showCard(activity, 2);
        activity.findViewById(R.id.switchArea).performClick();
        withText(until(() -> dialog(activity)), "Pay").performClick();
        Intent payment = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayableShipmentsActivity.class.getName(), payment.getComponent().getClassName());
        // The payment screen is opened in contactless mode through the `payments_mode` extra.
        assertEquals(PaymentsHelper.PaymentsEnum.CONTACTLESS, payment.getSerializableExtra("payments_mode"));
    }
}
