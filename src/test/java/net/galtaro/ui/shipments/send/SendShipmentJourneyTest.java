/*
 * Drives the send-a-shipment journey end to end under Robolectric, building each screen with
 * Robolectric.buildActivity from the intent the previous screen started. The send helper logs in
 * and gets past the From step. addressBookEntry, pick and what then fill To and What, and rates
 * opens the priced products. Results from picker screens are handed back to their host by hand
 * through receiveResult. Waiting lambdas return null for "not yet" and a value once the screen is
 * ready, so the helpers can poll while background work lands. Each test ends by checking the shown
 * texts and the records that BackendServer kept for the pickup, shipment or address book.
 */
package net.galtaro.ui.shipments.send;

import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.idle;
import static net.galtaro.StandIn.logIn;
import static net.galtaro.StandIn.pay;
import static net.galtaro.StandIn.until;
import static net.galtaro.StandIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.Repository.PaymentRepository;
import net.galtaro.Repository.PickupRepository;
import net.galtaro.databinding.ActivitySelectCityBinding;
import net.galtaro.databinding.ActivitySelectCountryBinding;
import net.galtaro.databinding.ActivitySendShipmentCalculateResultBinding;
import net.galtaro.databinding.ActivitySendShipmentFormBinding;
import net.galtaro.databinding.DialogBottomAvailableServicesBinding;
import net.galtaro.databinding.DialogFragmentGaltaroBinding;
import net.galtaro.databinding.FragmentAddressBookBinding;
import net.galtaro.databinding.FragmentAddressBookFormBinding;
import net.galtaro.databinding.FragmentSendShipmentFromBinding;
import net.galtaro.databinding.FragmentSendShipmentWhatBinding;
import net.galtaro.databinding.RowDeliveryDateBinding;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.model.AddressBookModel;
import net.galtaro.model.PaymentToken;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.dashboard.ui.home.HomeViewModel;
import net.galtaro.ui.dashboard.ui.ratecalculator.SelectCityActivity;
import net.galtaro.ui.dashboard.ui.ratecalculator.SelectCountryActivity;
import net.galtaro.ui.payment.portal.PaymentPortalActivity;
import net.galtaro.ui.shipments.send.cod.CurrencyPickerActivity;
import net.galtaro.ui.shipments.send.form.SendShipmentFormActivity;
import net.galtaro.ui.shipments.send.services.AvailableServicesDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

/**
 * Sending a shipment from the dashboard's send button, against the stand-in: Hamad (Dubai; his address book has Layla in Abu Dhabi and
 * Hani in Aqaba, which the courier does not serve) and Priya (Mumbai, cash only; a parcel abroad needs the invoice form).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-mdpi")
public class SendShipmentJourneyTest {
    /**
     * The phone numbers the two users log in with. Test one also compares PRIYA with the shipper
     * recorded on the created shipment.
     */
    private static final String HAMAD = "+971505559301", PRIYA = "+919820012345";

    /** The texts shown under a view, in order. */
    private static List<String> texts(View view) {
        // Depth-first walk, so a row's texts come out in layout order. For example, a product row
        // yields name, duration, price and currency. Hidden views are skipped together with their
        // whole subtree, and empty TextViews add nothing.
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString().trim());
        }
        for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }


    /**
     * The root of the layout the activity set as its content. Binding classes are bound to it to
     * reach the screen's views.
     */
    private static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The next screen that this one started (for a result or not) of this class. */
    private static Intent started(Activity from, Class<?> screen) {
        // getNextStartedActivityForResult removes the entry it returns, so a start for a different
        // screen is consumed and dropped while polling. The lambda yields null until a start for
        // the wanted class is at the head of the queue.
        return until(() -> {
            IntentForResult next = shadowOf(from).getNextStartedActivityForResult();
            return next == null || next.intent.getComponent() == null || !next.intent.getComponent().getClassName().equals(screen.getName()) ? null : next;
        }).intent;
    }

    /**
     * Uses started, so it fails to find the screen if that start was already consumed by an
     * earlier poll. The activity is built with the exact intent the previous screen sent, extras
     * included.
     */
    private static <T extends Activity> T open(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(from, screen)).setup().get();
    }

    /** A pager page's view (FragmentStateAdapter tags its pages "f" + position). */
    private static View page(androidx.fragment.app.FragmentManager pages, int position) {
        // A pager page's fragment and its view can appear some time after the pager is shown, so
        // both are polled until the view is non-null.
        return until(() -> {
            Fragment page = pages.findFragmentByTag("f" + position);
            return page == null ? null : page.getView();
        });
    }

    /**
     * Taps the tab's own view rather than selecting it in code, so the screen's tab listeners run.
     * The idle lets the page switch settle.
     */
    private static void tab(View customTabLayout, int position) {
        ((TabLayout) customTabLayout.findViewById(R.id.customTabLayoutTabLayout)).getTabAt(position).view.performClick();
        idle(300);
    }

    /**
     * The pager position is the journey step: 0 From, 1 To, 2 What.
     */
    private static int step(SendShipmentActivity send) {
        return ((ViewPager2) send.findViewById(R.id.pager)).getCurrentItem();
    }

    /** The user logs in, taps send on the dashboard and, on From, keeps the saved address, takes the first day and its times. */
    private static SendShipmentActivity send(String phone, String otp, String country) {
        // The dashboard's view with id profile is the button that starts SendShipmentActivity. It
        // is tapped only after HomeViewModel reports a first name, meaning the profile has loaded.
        logIn(phone, otp, country);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        HomeViewModel home = new ViewModelProvider(dashboard).get(HomeViewModel.class);
        await(() -> home.hasFirstName() ? true : null);
        dashboard.findViewById(R.id.profile).performClick();
        SendShipmentActivity send = open(dashboard, SendShipmentActivity.class);
        // Page 0 of the send pager is From. listSecond holds the delivery-date rows, and the
        // helper waits for them before taking the first.
        FragmentSendShipmentFromBinding from = FragmentSendShipmentFromBinding.bind(page(send.getSupportFragmentManager(), 0));
        until(() -> from.listSecond.getChildCount() > 0 ? true : null);
        RowDeliveryDateBinding.bind(from.listSecond.getChildAt(0)).cardView.performClick();
        idle(500);
        from.button.performClick();
        // Returns only once the pager has moved to To, so callers can reach page f1.
        until(() -> step(send) == 1 ? true : null);
        return send;
    }

    /** On To's address book, the row of this contact. */
    private static View addressBookEntry(SendShipmentActivity send, String name) {
        // To has its own pager in its child fragment manager. Its page 0 is the address book.
        Fragment to = send.getSupportFragmentManager().findFragmentByTag("f1");
        RecyclerView book = FragmentAddressBookBinding.bind(page(to.getChildFragmentManager(), 0)).recyclerView;
        return until(() -> {
            // Rows are matched by any visible text equal to the name. Only laid-out children are
            // searched, so an entry scrolled out of view is not found.
            for (int i = 0; i < book.getChildCount(); i++) {
                if (texts(book.getChildAt(i)).contains(name)) {
                    return book.getChildAt(i);
                }
            }
            return null;
        });
    }

    /** A picker (country or city) that the tapped row opened: types the query, taps the row that starts with the item. */
    private static void pick(Activity host, View row, boolean city, String query, String item) {
        row.performClick();
        // The tapped row starts either the city or the country picker. started waits for that
        // screen's intent.
        Class<? extends Activity> screen = city ? SelectCityActivity.class : SelectCountryActivity.class;
        Intent intent = started(host, screen);
        Activity picker = Robolectric.buildActivity(screen, intent).setup().get();
        // The two picker layouts name their list differently: cityList for cities, recyclerView
        // for countries. setQuery with submit false only filters the list.
        RecyclerView list = city ? ActivitySelectCityBinding.bind(content(picker)).cityList : ActivitySelectCountryBinding.bind(content(picker)).recyclerView;
        (city ? ActivitySelectCityBinding.bind(content(picker)).searchView : ActivitySelectCountryBinding.bind(content(picker)).searchView).setQuery(query, false);
        until(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                // A prefix match lets a query such as "Lon" pick a row whose text merely begins
                // with "London".
                if (texts(list.getChildAt(i)).stream().anyMatch(t -> t.startsWith(item))) {
                    return list.getChildAt(i);
                }
            }
            return null;
        }).performClick();
        // The picker and its host are separate Robolectric activities, so the picker's result code
        // and data are delivered to the host by hand.
        shadowOf(host).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        idle(100);
    }

    /** On What: the tab (0 document, 1 parcel) and the weight (in pounds from the unit dialog when asked); for a parcel its value, contents and the car size. */
    private static FragmentSendShipmentWhatBinding what(SendShipmentActivity send, int category, String weight, boolean pounds, String value, String contents) {
        // Waits for step 2 in case To's confirmation is still moving the pager.
        until(() -> step(send) == 2 ? true : null);
        FragmentSendShipmentWhatBinding what = FragmentSendShipmentWhatBinding.bind(page(send.getSupportFragmentManager(), 2));
        tab(what.tabLayout, category);
        what.inputThird.setText(weight);
        if (pounds) {
            // cardSecond opens the unit dialog, a child fragment of the What page (f2) tagged
            // weight_dialog. Its weight_seventy_five_percent option is the one the assertion shows
            // switches the unit to pounds.
            what.cardSecond.performClick();
            idle(100);
            Fragment units = send.getSupportFragmentManager().findFragmentByTag("f2").getChildFragmentManager().findFragmentByTag("weight_dialog");
            units.requireView().findViewById(R.id.weight_seventy_five_percent).performClick();
            idle(100);
            assertEquals(send.getString(R.string.pounds), what.textFifth.getText().toString());
        }
        // Only the parcel tab (1) has the value, contents and size inputs. For a document, value
        // and contents may be null.
        if (category == 1) {
            what.inputSecond.setText(value);
            what.inputFirst.setText(contents);
            what.recyclerView.getChildAt(1).performClick();
        }
        what.button.performClick();
        return what;
    }

    /** The rates screen once its products are shown. */
    private static ActivitySendShipmentCalculateResultBinding rates(Activity from) {
        // The rates screen is opened from whichever activity started it: SendShipmentActivity
        // directly, or the invoice form for a parcel abroad.
        ActivitySendShipmentCalculateResultBinding rates = ActivitySendShipmentCalculateResultBinding.bind(content(open(from, SendShipmentCalculateResultActivity.class)));
        until(() -> rates.recyclerView2.getChildCount() > 0 ? true : null);
        return rates;
    }

    private static DialogFragmentGaltaroBinding dialog(FragmentActivity activity) {
        // The app's message dialog is tagged with the package name. The fragment is awaited first
        // and then its view.
        Fragment dialog = until(() -> activity.getSupportFragmentManager().findFragmentByTag(activity.getPackageName()));
        return DialogFragmentGaltaroBinding.bind(until(dialog::getView));
    }

    @Test
    public void aParcelFromIndiaGoesThroughTheInvoiceFormToACashPickupThatCreatesItsShipment() {
        // A new consignee in the United Kingdom for PRIYA, which the helper text describes as
        // needing the invoice form.
        SendShipmentActivity send = send(PRIYA, "9753", "IN");
        // To: a new consignee, kept in the address book.
        Fragment to = send.getSupportFragmentManager().findFragmentByTag("f1");
        // Tab 1 of To shows the address-book form in To's pager page 1.
        tab(to.requireView().findViewById(R.id.sendShipmentToTabLayout), 1);
        FragmentAddressBookFormBinding form = FragmentAddressBookFormBinding.bind(page(to.getChildFragmentManager(), 1));
        pick(send, form.cardThree, false, "United K", "United Kingdom");
        pick(send, form.cardTwo, true, "Lon", "London");
        // The postcode is checked right after the city pick, before anything is typed.
        assertEquals("EC1A 1BB", form.inputNine.getText().toString());
        form.inputEight.setText("221B Baker Street");
        form.inputSix.setText("James Carter");
        form.inputSeven.setText("+44 7700 900123");
        form.checkBox.setChecked(true);
        form.loadingButton.performClick();
        // 2.4 in pounds, parcel tab, declared value 5000, contents "Silk scarves".
        what(send, 1, "2.4", true, "5000", "Silk scarves");

        // A parcel from India abroad: the invoice form, with the invoice picked from the files.
        SendShipmentFormActivity invoice = open(send, SendShipmentFormActivity.class);
        ActivitySendShipmentFormBinding details = ActivitySendShipmentFormBinding.bind(content(invoice));
        // countryCode is the field that takes the invoice number here.
        details.countryCode.setText("INV-2025-0042");
        // cardView4 opens a DatePickerDialog, and its positive button accepts the date it opens
        // on.
        details.cardView4.performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        details.toCurrency.setSelection(0);
        idle(100);
        // The switch is turned on, its tax number entered, then turned off again. The calculate
        // button is still expected to be enabled.
        details.switch2.setChecked(true);
        details.et6.setText("27AAPFU0939F1ZV");
        details.switch2.setChecked(false);
        assertTrue(details.calculateBtn.isEnabled());
        details.cardView.performClick();
        idle(200);
        // The action sheet's list is the second child of its root. Its item 1 starts the system
        // document picker, as the next assertion checks.
        RecyclerView actions = (RecyclerView) ((ViewGroup) ((DialogFragment) invoice.getSupportFragmentManager().findFragmentByTag("action_sheet")).requireView()).getChildAt(1);
        actions.getChildAt(1).performClick();
        IntentForResult document = until(() -> shadowOf(invoice).getNextStartedActivityForResult());
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, document.intent.getAction());
        // A small file written to the cache directory and returned as a content URI through
        // FileProvider, matching what the document picker would hand back. t10 then shows its file
        // name.
        File pdf = new File(invoice.getCacheDir(), "invoice-0042.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4 invoice INV-2025-0042".getBytes());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        shadowOf(invoice).receiveResult(document.intent, Activity.RESULT_OK, new Intent().setData(FileProvider.getUriForFile(invoice, "net.galtaro.provider", pdf)));
        assertEquals("invoice-0042.pdf", details.t10.getText().toString());
        details.calculateBtn.performClick();

        // Rates in rupees for 2.4 lb (three started half kilos); Priya's country pays cash only, so one pay-later button.
        ActivitySendShipmentCalculateResultBinding rates = rates(invoice);
        assertEquals(List.of("Priority Parcel Express", "2-4 days", "5574.40", "INR", "Economy Parcel Express", "5-8 days", "3411.20", "INR"), texts(rates.recyclerView2));
        // Of the three payment buttons, only the pay-later one is visible.
        assertEquals(List.of(View.GONE, View.GONE, View.VISIBLE), List.of(rates.finalizeBtn.getVisibility(), rates.materialButton.getVisibility(), rates.button.getVisibility()));
        rates.button.performClick();
        // The rates root's context is SendShipmentCalculateResultActivity, which starts the
        // summary screen.
        SendShipmentResultActivity summary = open((Activity) rates.getRoot().getContext(), SendShipmentResultActivity.class);
        String reference = ((TextView) summary.findViewById(R.id.pickupReferenceText)).getText().toString();
        assertEquals(List.of("5574.40", "INR"), List.of(((TextView) summary.findViewById(R.id.amountText)).getText().toString(),
                ((TextView) summary.findViewById(R.id.currencyText)).getText().toString()));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.cashNoteText).getVisibility());

        // The stand-in booked it with the uploaded invoice; its shipment goes from Priya to James, who joined her address book.
        JsonObject pickup = BackendServer.record("pickups", "pickupReference", reference);
        JsonObject shipment = pickup.getAsJsonObject("_request").getAsJsonArray("shipments").get(0).getAsJsonObject();
        // The invoice reference sent with the shipment must equal the reference BackendServer gave
        // the uploaded file.
        assertEquals(BackendServer.record("attachments", "fileName", "invoice-0042.pdf").get("reference"),
                shipment.getAsJsonObject("AdditionalProperties").get("InvoiceFileReference"));
        JsonObject created = BackendServer.record("shipments", "shipmentNumber", pickup.getAsJsonArray("shipmentNumbers").get(0).getAsString());
        assertEquals(List.of(PRIYA, "+447700900123", "Silk scarves", "LB", "Pickup submitted"), List.of(created.get("_shipper").getAsString(),
                created.get("_consignee").getAsString(), created.get("shipmentDescription").getAsString(), created.get("weightUnit").getAsString(),
                created.getAsJsonObject("lastUpdateInfo").get("statusDescription").getAsString()));
        // fetchPickupTypes returns the address book here, as the cast shows. The newly saved
        // consignee is its first entry.
        List<?> book = (List<?>) await(new PickupRepository(MainApplication.instance).fetchPickupTypes()).getData();
        assertEquals("James Carter", ((AddressBookModel) book.get(0)).getContact().getFullName());
        summary.findViewById(R.id.confirmButton).performClick();
        // Confirming the summary starts the dashboard again.
        open(summary, DashboardActivity.class);
    }

    @Test
    public void theRoutesServicesRepriceTheProductCashOnDeliveryTakesAmountAndCurrencyAndTheTotalIsPaidOnline() {
        SendShipmentActivity send = send(HAMAD, "3690", "AE");
        // The payment token is fetched and stored through PaymentsHelper before any screen of the
        // journey needs to pay.
        PaymentsHelper.saveToken((PaymentToken) await(new PaymentRepository(MainApplication.instance).getPaymentToken("hamad.salem@example.com", "Hamad#2024pay", true)));
        addressBookEntry(send, "Layla Haddad").performClick();
        what(send, 0, "1.2", false, null, null);
        ActivitySendShipmentCalculateResultBinding rates = rates(send);
        SendShipmentCalculateResultActivity screen = (SendShipmentCalculateResultActivity) rates.getRoot().getContext();
        // The price without services, used as the base for the repricing below.
        assertEquals("18.36 AED", rates.t4.getText() + " " + rates.t5.getText());

        // The sheet offers the domestic services; adding protection (5 USD) and cash on delivery (3 USD) reprices.
        rates.tableLayout.performClick();
        idle(100);
        DialogBottomAvailableServicesBinding sheet = DialogBottomAvailableServicesBinding.bind(((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("available_services")).requireView());
        until(() -> sheet.recyclerview1.getChildCount() == 3 ? true : null);
        assertEquals(List.of("Cash on delivery", "Shipment protection", "Return shipment"), texts(sheet.recyclerview1));
        // layout2 starts the service details screen, whose text for protection is awaited.
        sheet.layout2.performClick();
        View about = content(open(screen, AvailableServicesDetailsActivity.class));
        until(() -> texts(about).contains("Covers loss and damage up to the declared value") ? true : null);
        // Selections are listed in recyclerview2 in the order chosen: protection (child 1) first,
        // then cash on delivery (child 0). Each tap changes the total in title2.
        sheet.recyclerview1.getChildAt(1).performClick();
        until(() -> "36.73".contentEquals(sheet.title2.getText()) ? true : null);
        sheet.recyclerview1.getChildAt(0).performClick();
        until(() -> "47.74".contentEquals(sheet.title2.getText()) ? true : null);
        assertEquals(List.of("Shipment protection", "Cash on delivery"), texts(sheet.recyclerview2));
        // layout1 holds the cash-on-delivery inputs. It becomes visible once that service is
        // chosen, and confirming with an empty amount sets the field error.
        assertEquals(View.VISIBLE, sheet.layout1.getVisibility());
        sheet.confirmButton.performClick();
        assertEquals(screen.getString(R.string.error_please_fill_field), sheet.searchInput.getError().toString());

        // The amount to collect ("." alone is refused), in dollars from the currency picker; then protection is removed again.
        sheet.firstCard.performClick();
        Intent picker = started(screen, CurrencyPickerActivity.class);
        CurrencyPickerActivity currencies = Robolectric.buildActivity(CurrencyPickerActivity.class, picker).setup().get();
        ((androidx.appcompat.widget.SearchView) currencies.findViewById(R.id.currencyPickerSearchView)).setQuery("usd", false);
        RecyclerView found = currencies.findViewById(R.id.currencyPickerRecyclerView);
        until(() -> found.getChildCount() == 1 && texts(found).equals(List.of("US Dollar - USD")) ? true : null);
        found.getChildAt(0).performClick();
        shadowOf(screen).receiveResult(picker, shadowOf(currencies).getResultCode(), shadowOf(currencies).getResultIntent());
        assertEquals("USD", sheet.title1.getText().toString());
        sheet.searchInput.setText(".");
        sheet.confirmButton.performClick();
        sheet.searchInput.setText("150");
        // Removing protection from the selected list takes the total back to 29.38.
        sheet.recyclerview2.getChildAt(0).findViewById(R.id.deleteIcon).performClick();
        until(() -> "29.38".contentEquals(sheet.title2.getText()) ? true : null);
        sheet.confirmButton.performClick();
        idle(200);
        // After confirming, the rates screen shows the selected count, the service list and the
        // new price.
        assertEquals("1 services selected", rates.t3.getText().toString());
        assertEquals(List.of("Cash on delivery"), texts(rates.recyclerView));
        assertEquals("29.38 AED", rates.t4.getText() + " " + rates.t5.getText());
        // Reopened and confirmed unchanged, the sheet keeps the product.
        rates.t1.performClick();
        idle(100);
        // A fresh binding is needed because reopening the sheet creates a new fragment view.
        DialogBottomAvailableServicesBinding.bind(((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("available_services")).requireView()).confirmButton.performClick();
        idle(200);

        // Pay online: saved and checked by the stand-in, paid in its portal, booked with the cash on delivery.
        rates.finalizeBtn.performClick();
        PaymentPortalActivity portal = open(screen, PaymentPortalActivity.class);
        WebView web = portal.findViewById(R.id.webview);
        // goToConfirmation is called on the JavaScript interface registered as "Android", just as
        // the portal page would call it.
        String answer = pay(shadowOf(web).getLastLoadedUrl());
        ((PaymentPortalActivity.WebPaymentInterface) shadowOf(web).getJavascriptInterface("Android")).goToConfirmation(answer);
        SendShipmentResultActivity summary = open(portal, SendShipmentResultActivity.class);
        String reference = ((TextView) summary.findViewById(R.id.pickupReferenceText)).getText().toString();
        // The pnref from the payment answer is shown as the payment reference.
        assertEquals(JsonParser.parseString(answer).getAsJsonObject().get("pnref").getAsString(), ((TextView) summary.findViewById(R.id.paymentReferenceText)).getText().toString());
        assertEquals("29.38 AED", ((TextView) summary.findViewById(R.id.amountText)).getText() + " " + ((TextView) summary.findViewById(R.id.currencyText)).getText());
        JsonObject details = BackendServer.record("pickups", "pickupReference", reference).getAsJsonObject("_request")
                .getAsJsonArray("shipments").get(0).getAsJsonObject().getAsJsonObject("details");
        // Only CODS remains in services once protection was removed. The amount carries the picked
        // currency and the typed 150.
        assertEquals("[\"CODS\"]", details.get("services").toString());
        assertEquals("{\"currencyCode\":\"USD\",\"value\":150.0}", details.get("CODValueAmount").toString());
    }

    @Test
    public void aWeightThatIsNotANumberIsFlaggedAndNothingIsPriced() {
        SendShipmentActivity send = send(HAMAD, "3690", "AE");
        addressBookEntry(send, "Layla Haddad").performClick();
        // A comma decimal is not taken as a number, so the weight field gets an error.
        FragmentSendShipmentWhatBinding what = what(send, 0, "1,5", false, null, null);
        idle(500);
        assertNotNull(what.inputThird.getError());
        IntentForResult next;
        // Drains every start recorded for the send screen, failing if any of them is the rates
        // screen.
        while ((next = shadowOf(send).getNextStartedActivityForResult()) != null) {
            assertTrue(next.intent.getComponent() == null || !next.intent.getComponent().getClassName().equals(SendShipmentCalculateResultActivity.class.getName()));
        }
    }

    @Test
    public void aDestinationTheCourierDoesNotServeShowsTheStandInsMessageAndStaysOnToWhereTheEntryCanBeDeleted() {
        SendShipmentActivity send = send(HAMAD, "3690", "AE");
        addressBookEntry(send, "Hani Saleh").performClick();
        // Picking the entry in Aqaba brings the app dialog instead of moving on, and the pager
        // stays on To.
        DialogFragmentGaltaroBinding refusal = dialog(send);
        assertEquals("Sorry, we do not deliver to Aqaba, JO yet", refusal.textOne.getText().toString());
        assertEquals(1, step(send));
        withText(refusal.getRoot(), send.getString(R.string.ok)).performClick();
        idle(100);

        // Its options sheet deletes it from the address book, on the stand-in too.
        addressBookEntry(send, "Hani Saleh").findViewById(R.id.secondIcon).performClick();
        idle(100);
        // Tag f0 is To's inner page 0, the address book fragment.
        Fragment book = send.getSupportFragmentManager().findFragmentByTag("f1").getChildFragmentManager().findFragmentByTag("f0");
        ((DialogFragment) book.getChildFragmentManager().findFragmentByTag("address_options")).requireView().findViewById(R.id.deleteTV).performClick();
        // Deleting asks for confirmation in the same app dialog.
        withText(dialog(send).getRoot(), send.getString(R.string.ok)).performClick();
        RecyclerView rows = book.requireView().findViewById(R.id.addressBookRecyclerView);
        // One entry is left in the list, and the backend's address book holds only that one
        // contact.
        until(() -> rows.getAdapter().getItemCount() == 1 ? true : null);
        List<?> kept = (List<?>) await(new PickupRepository(MainApplication.instance).fetchPickupTypes()).getData();
        assertEquals(List.of("Layla Haddad"), kept.stream().map(e -> ((AddressBookModel) e).getContact().getFullName()).toList());
    }
}
