/*
 * Drives the saved-addresses journey end to end under Robolectric. The myAddresses helper logs in,
 * opens the account tab's first row and builds the addresses screen from the intent the dashboard
 * recorded. The tests then use the row options, the new-address form and the place search. A
 * screen started for a result is built by next from the recorded intent, and its outcome goes back
 * with returnResult, so each hop needs both calls in that order. Assertions check the visible rows
 * and also, through a direct HTTP call to BackendServer with the stored access token, what the
 * server holds afterwards.
 */
package net.galtaro.ui.dashboard.ui.account.addresses;

import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.idle;
import static net.galtaro.StandIn.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.databinding.DialogFragmentGaltaroBinding;
import net.galtaro.databinding.NewAddressActivityBinding;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.dashboard.ui.account.MyAccountFragment;
import net.galtaro.ui.dashboard.ui.account.addresses.search.LocationSearchSuggestionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.BackendServer;

/** Saved addresses and a new address with location search, from the account tab, against the stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AddressesJourneyTest {
    /** Seeded users: Karim (Home primary, Office used by a scheduled delivery, Gym), Rana (no address yet). */
    private static final String KARIM = "+971505551234", KARIM_OTP = "3579", RANA = "+971506667788", RANA_OTP = "4680";

    /** Logs in, opens the account tab and its first row, My addresses; returns the screen once its list is loaded. */
    private static MyAddressesActivity myAddresses(String phone, String otp) {
        // Location permissions are granted after login and before any screen is built, so every
        // screen that checks them at start finds them granted.
        logIn(phone, otp, "AE");
        shadowOf(MainApplication.instance).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.nav_my_account).performClick();
        // The lambda yields null until the nav host's primary fragment is a MyAccountFragment, so
        // await keeps receiving null while the tab switch is still pending; the pattern match both
        // tests the type and casts it.
        Fragment tab = await(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof MyAccountFragment account ? account : null);
        tab.requireView().findViewById(R.id.rowOne).performClick();
        // Robolectric records started activities instead of launching them, so the addresses
        // screen is built by hand from the intent that the row click recorded, extras included.
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        MyAddressesActivity screen = Robolectric.buildActivity(MyAddressesActivity.class, intent).setup().get();
        // Waiting for the first load here lets callers read rows straight away.
        loaded(screen);
        return screen;
    }

    private static RecyclerView loaded(MyAddressesActivity screen) {
        // Yields null while the swipe-refresh spinner shows and true once it stops, so the list is
        // read after the refresh has ended.
        await(() -> ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout) screen.findViewById(R.id.swipeRefreshLayout)).isRefreshing() ? null : true);
        return screen.findViewById(R.id.addressesRecyclerView);
    }

    /** Each row as the user reads it: title, then "*" if it carries the primary badge. */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Loops over adapter positions and reads each item from its own view holder, which row
        // waits for.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = row(list, i);
            // Example: the primary row titled Home gives "Home*" and the others give their bare
            // title, which is the form the list assertions compare.
            rows.add(((TextView) row.findViewById(R.id.itemAddressTitleText)).getText()
                    + (row.findViewById(R.id.cardPrimary).getVisibility() == View.VISIBLE ? "*" : ""));
        }
        return rows;
    }

    /** A row of a list, once laid out. */
    private static View row(RecyclerView list, int position) {
        // The holder is looked up twice so the lambda can return null until one exists; both calls
        // run on the same thread and see the same holder.
        return await(() -> list.findViewHolderForAdapterPosition(position) == null ? null : list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** Taps a row's options icon; returns the options sheet's view. */
    private static View options(MyAddressesActivity screen, RecyclerView list, int position) {
        idle(1100); // the icon ignores a tap within a second of the last one
        row(list, position).findViewById(R.id.img_options).performClick();
        // The sheet is found by its tag and counts only once it is added and has a view, because a
        // fragment found before attaching has nothing to click.
        return await(() -> {
            Fragment sheet = screen.getSupportFragmentManager().findFragmentByTag("address_options");
            return sheet == null || !sheet.isAdded() ? null : sheet.getView();
        });
    }

    /** The app's dialog once it shows this message. */
    private static DialogFragmentGaltaroBinding dialog(FragmentActivity activity, String message) {
        return await(() -> {
            // The app tags its dialog with the package name. Matching on textOne lets a test wait
            // while one dialog replaces another, as in the refused delete, where the confirmation
            // is followed by the refusal message.
            Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag(activity.getPackageName());
            DialogFragmentGaltaroBinding binding = dialog == null || dialog.getView() == null ? null : DialogFragmentGaltaroBinding.bind(dialog.getView());
            return binding != null && binding.textOne.getText().toString().equals(message) ? binding : null;
        });
    }

    /** The user's addresses as the stand-in now holds them. */
    private static List<JsonObject> standInAddresses(String phone) {
        // Uses the access token the app stored at login, so the server answers for the same user
        // the screens act as.
        String token = MainApplication.instance.getPreferences().getString("access_token", "");
        Request request = new Request.Builder().url(BackendServer.start() + "/AppApi/v1/users/" + phone + "/addresses")
                .header("Authorization", "Bearer " + token).build();
        // try-with-resources closes the response. An IOException is rethrown unchecked so this
        // helper can run inside the lambdas passed to await, as the primary-flag check does.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonArray list = JsonParser.parseString(response.body().string()).getAsJsonArray();
            // Keeps the server's order, which the tests index by position: get(1) is the second
            // address.
            return list.asList().stream().map(JsonElement::getAsJsonObject).toList();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The screen started for a result by this activity, built and shown. */
    private static <A extends Activity> A next(Activity from, Class<A> type) {
        // Takes the latest activity started for a result by from, checks its class and that the
        // manifest resolves it, then builds it with setup so it is created, started and resumed as
        // in a real launch.
        Intent intent = shadowOf(from).getNextStartedActivityForResult().intent;
        assertEquals(type.getName(), intent.getComponent().getClassName());
        assertNotNull(intent.resolveActivityInfo(from.getPackageManager(), 0)); // declared in the manifest
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static NewAddressActivityBinding form(NewAddressActivity activity) {
        // The first child of the content frame is the layout root, so binding it gives typed
        // access to the form's views.
        return NewAddressActivityBinding.bind(((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
    }

    private static TextView field(NewAddressActivityBinding form, int id) {
        // The input fields sit inside the nested addressForm view and are found by id there.
        return form.form.addressForm.findViewById(id);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void returnResult(Activity to, Activity from) {
        // Asserting the finish first makes a screen that never finished fail here, rather than
        // later as a missing result.
        assertTrue(from.isFinishing());
        // Delivers the finished screen's result code and data to the starter's onActivityResult,
        // using the original intent to match the request.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The device's position, as its location service reports it. */
    private static void standAt(double latitude, double longitude) {
        // Enables the GPS provider and posts one fix at the given coordinates; a later call posts
        // a new fix.
        LocationManager location = (LocationManager) MainApplication.instance.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        shadowOf(location).simulateLocation(here);
    }

    @Test
    public void theListShowsThePrimaryAndTheOptionsEditRefuseDeleteAndSetPrimary() {
        // The first seeded user starts with three addresses and Home is the primary, so the rows
        // read Home*, Office, Gym.
        MyAddressesActivity screen = myAddresses(KARIM, KARIM_OTP);
        RecyclerView list = loaded(screen);
        assertEquals(List.of("Home*", "Office", "Gym"), rows(list));

        // Edit the office's floor.
        options(screen, list, 1).findViewById(R.id.editTV).performClick();
        NewAddressActivity editor = next(screen, NewAddressActivity.class);
        NewAddressActivityBinding form = form(editor);
        // Runs pending main-thread work so the form has been filled from the edited address before
        // the street is read.
        idle(100);
        assertEquals("Marasi Drive", field(form, R.id.streetInput).getText().toString());
        field(form, R.id.floorInput).setText("6");
        form.submitButton.performClick();
        // The lambda yields null until the editor finishes after submit; the result is then handed
        // back, and the later loaded call waits for the list to settle.
        await(() -> editor.isFinishing() ? true : null);
        returnResult(screen, editor);
        // get(1) is the second address in server order, the edited office, whose floor must now
        // read 6.
        assertEquals("6", standInAddresses(KARIM).get(1).get("floor").getAsString());
        assertEquals(List.of("Home*", "Office", "Gym"), rows(loaded(screen)));

        // The office is used by a scheduled delivery: the delete is refused.
        options(screen, list, 1).findViewById(R.id.deleteTV).performClick();
        // textThree confirms the delete; the second dialog call waits for the refusal message and
        // closes it with the same button.
        dialog(screen, "Delete address").textThree.performClick();
        dialog(screen, "This address is used by a scheduled delivery, so it cannot be deleted now.").textThree.performClick();
        // The count staying at three shows that the server removed nothing.
        assertEquals(3, standInAddresses(KARIM).size());

        // The gym is deleted (the delete call carries no token: the app refreshes it and sends it again).
        options(screen, list, 2).findViewById(R.id.deleteTV).performClick();
        dialog(screen, "Delete address").textThree.performClick();
        // Waiting on the adapter count proves that the screen itself dropped the row; the toast
        // and the remaining ids 531 and 532 then confirm the server side.
        await(() -> list.getAdapter().getItemCount() == 2 ? true : null);
        assertEquals("The address was removed.", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(531, 532), standInAddresses(KARIM).stream().map(a -> a.get("id").getAsInt()).toList());

        // The office becomes the primary address.
        options(screen, list, 1).findViewById(R.id.mapTV).performClick();
        // Re-fetches from the server on each poll until the second address reports isPrimary.
        await(() -> standInAddresses(KARIM).get(1).get("isPrimary").getAsBoolean() ? true : null);
        await(() -> rows(list).equals(List.of("Home", "Office*")) ? true : null); // the app's answer may come after the stand-in's change
        // The old primary must lose its flag, so the flag moved rather than being added to a
        // second address.
        assertFalse(standInAddresses(KARIM).get(0).get("isPrimary").getAsBoolean());

        // The primary address is not deleted.
        options(screen, list, 1).findViewById(R.id.deleteTV).performClick();
        // Only waits for the message: the dialog that shows is the refusal, not the delete
        // confirmation, and the count stays at two.
        dialog(screen, "The primary address cannot be deleted.");
        assertEquals(2, standInAddresses(KARIM).size());
    }

    @Test
    public void theFormStartsAtTheDevicePositionASearchedPlaceIsPickedAndSaved() throws Exception {
        standAt(25.0812, 55.1391); // at Dubai Marina
        MyAddressesActivity screen = myAddresses(RANA, RANA_OTP);
        // The second seeded user has no addresses, so the list is empty and the list container
        // opens the add form.
        assertEquals(0, loaded(screen).getAdapter().getItemCount());
        screen.findViewById(R.id.list_container).performClick();
        NewAddressActivity editor = next(screen, NewAddressActivity.class);
        NewAddressActivityBinding form = form(editor);
        // The street is filled from the device fix set above; waiting for Dubai Marina Walk shows
        // that the position lookup ran.
        await(() -> field(form, R.id.streetInput).getText().toString().equals("Dubai Marina Walk") ? true : null);

        // Search a place by name and pick it.
        form.card.performClick();
        LocationSearchSuggestionActivity search = next(editor, LocationSearchSuggestionActivity.class);
        ((SearchView) search.findViewById(R.id.currencyPickerSearchView)).setQuery("corniche", false);
        // Setting the query without submitting is enough to get suggestions; row waits for the
        // first one to be laid out before the count is checked.
        RecyclerView places = search.findViewById(R.id.suggestionsRecyclerView);
        View place = row(places, 0);
        assertEquals(1, places.getAdapter().getItemCount());
        assertEquals("Corniche Road, Abu Dhabi, United Arab Emirates", ((TextView) place.findViewById(R.id.text)).getText().toString());
        place.performClick();
        // The pick finishes the search screen, and its result is handed to the editor, which then
        // fills the street from the chosen place.
        await(() -> search.isFinishing() ? true : null);
        returnResult(editor, search);
        await(() -> field(form, R.id.streetInput).getText().toString().equals("Corniche Road") ? true : null);
        // A later position of the device leaves the map where the search put it: the form uses the first one only.
        standAt(25.0812, 55.1391);
        // The first idle delivers the new fix, the sleep leaves time for work off the main thread,
        // and the second idle runs whatever it posted back; an unchanged street then shows the
        // later fix was ignored.
        idle(100);
        Thread.sleep(500); // time for the address lookup that a move of the map makes
        idle(100);
        assertEquals("Corniche Road", field(form, R.id.streetInput).getText().toString());

        // The form asks for the building and the floor before saving.
        form.submitButton.performClick();
        // With building and floor empty, submit sets an error on each field and leaves the editor
        // open.
        idle(100);
        assertEquals("Please enter a value", field(form, R.id.buildingInput).getError().toString());
        assertEquals("Please select a value", field(form, R.id.floorInput).getError().toString());
        assertFalse(editor.isFinishing());

        field(form, R.id.buildingInput).setText("Corniche Tower");
        field(form, R.id.floorInput).setText("12");
        field(form, R.id.aliasInput).setText("Parents");
        form.submitButton.performClick();
        await(() -> editor.isFinishing() ? true : null);
        returnResult(screen, editor);
        // The alias, not the street, titles the row, and no primary badge is shown.
        assertEquals(List.of("Parents"), rows(loaded(screen)));
        JsonObject saved = standInAddresses(RANA).get(0);
        // Joins four saved fields so one assertion checks street, city, country code and floor
        // together; AE matches the country passed at login.
        assertEquals("Corniche Road, Abu Dhabi, AE, 12", saved.get("street").getAsString() + ", " + saved.get("city").getAsString()
                + ", " + saved.get("countryCode").getAsString() + ", " + saved.get("floor").getAsString());
    }

    @Test
    public void aThreeWordAddressIsSuggestedAroundTheMapCentreAndPicked() {
        // Logs in without the addresses screen.
        logIn(KARIM, KARIM_OTP, "AE");
        standAt(24.47, 54.37); // in Abu Dhabi
        // Built directly from an empty intent, so the editor runs in add mode, as the title check
        // confirms.
        NewAddressActivity editor = Robolectric.buildActivity(NewAddressActivity.class, new Intent()).setup().get();
        NewAddressActivityBinding form = form(editor);
        await(() -> field(form, R.id.streetInput).getText().toString().equals("Corniche Road") ? true : null);
        assertEquals("Add a new address", form.titleText.getText().toString());

        form.card.performClick();
        LocationSearchSuggestionActivity search = next(editor, LocationSearchSuggestionActivity.class);
        ((SearchView) search.findViewById(R.id.currencyPickerSearchView)).setQuery("dubai.marina.w", false);
        // A dotted query comes back as one completed three-word address, which the editor turns
        // into a street.
        RecyclerView suggestions = search.findViewById(R.id.suggestionsRecyclerView);
        View suggestion = row(suggestions, 0);
        assertEquals(1, suggestions.getAdapter().getItemCount());
        assertEquals("dubai.marina.walk", ((TextView) suggestion.findViewById(R.id.text)).getText().toString());
        suggestion.performClick();
        // There is no finishing wait here, because returnResult asserts that the search is
        // finishing.
        returnResult(editor, search);
        await(() -> field(form, R.id.streetInput).getText().toString().equals("Dubai Marina Walk") ? true : null);

        // A place the search does not know is used as typed.
        form.card.performClick();
        search = next(editor, LocationSearchSuggestionActivity.class);
        ((SearchView) search.findViewById(R.id.currencyPickerSearchView)).setQuery("Marina Gate 2", false);
        // Tapping the free-text row returns the typed query. The street is checked without
        // waiting, so it is set while the result is handled.
        search.findViewById(R.id.locationSearchSuggestionTextView).performClick();
        returnResult(editor, search);
        assertEquals("Marina Gate 2", field(form, R.id.streetInput).getText().toString());
    }
}
