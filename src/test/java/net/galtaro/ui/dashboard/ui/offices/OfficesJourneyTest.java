/*
 * Exercises the offices tab under Robolectric with a fixed screen size. Each test logs in with a
 * stored country and a simulated device fix, opens the dashboard, switches to the offices tab and
 * gets the map page's GoogleMap through the StandIn map helper. Room's disk work runs on one
 * single-thread executor during each test, and the default executor is put back afterwards. Checks
 * cover marker sets, camera target and zoom, the bottom sheet's texts, the list page's rows, and
 * the error dialog when the offices request fails.
 */
package net.galtaro.ui.dashboard.ui.offices;

import static net.galtaro.StandIn.LAYLA;
import static net.galtaro.StandIn.LAYLA_OTP;
import static net.galtaro.StandIn.await;
import static net.galtaro.StandIn.logIn;
import static net.galtaro.StandIn.map;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.DefaultTaskExecutor;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.databinding.DialogFragmentGaltaroBinding;
import net.galtaro.store.AccountStore;
import net.galtaro.ui.dashboard.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import server.BackendServer;

/**
 * The dashboard's offices tab (Layla, AE): the map page at the capital with the stand-in's offices
 * (stored through Room), the office sheet, place search and the device's position; the list page, its city search and
 * a row shown on the map; a failing office service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class OfficesJourneyTest {
    /** Where the device stands: near the Mussafah office, 16 km from the capital. */
    private static final double HERE_LAT = 24.3610, HERE_LNG = 54.4880;
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openOffices. page, markers, assertCamera and sheet read these fields, so each test
     * calls openOffices before using them.
     */
    private DashboardActivity dashboard;
    private Fragment mapPage;
    private GoogleMap map;

    /** Room's queries, one at a time in the order they are asked (the list shows the last result it asked for). */
    private static final ExecutorService DISK = Executors.newSingleThreadExecutor();

    @Before
    public void logInNearMussafah() {
        // Only executeOnDiskIO is overridden, so main-thread posting keeps its default behaviour
        // while disk work is serialised on DISK.
        ArchTaskExecutor.getInstance().setDelegate(new DefaultTaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                DISK.execute(runnable);
            }
        });
        // The login screen stores the account's country as its ISO3 code.
        new AccountStore(logIn(LAYLA, LAYLA_OTP, "AE")).setCountry("ARE");
        // Notifications are granted but location is not, so the first test can answer the location
        // request itself.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(HERE_LAT);
        here.setLongitude(HERE_LNG);
        // The fix is in place before any screen asks for the position.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(here);
    }

    private void openOffices() {
        dashboard = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        dashboard.findViewById(R.id.nav_offices).performClick();
        // ViewPager2's FragmentStateAdapter tags pages "f" plus their position, so f0 is the map
        // page; the lambda yields null until that page has a view.
        mapPage = await(() -> {
            Fragment page = page("f0");
            return page != null && page.getView() != null ? page : null;
        });
        // The map fragment lives in the page's own child fragment manager.
        map = map(mapPage.getChildFragmentManager());
    }

    /** A page of the offices tab's pager; the pages live in the tab fragment's own fragment manager. */
    private Fragment page(String tag) {
        Fragment tab = dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main)
                .getChildFragmentManager().getPrimaryNavigationFragment();
        // A missing tab gives null, so await keeps polling.
        return tab == null ? null : tab.getChildFragmentManager().findFragmentByTag(tag);
    }

    @After
    public void defaultExecutor() {
        // Clearing the delegate returns ArchTaskExecutor to its default, so later test classes do
        // not post to DISK.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private List<Marker> markers(int count) {
        // Returns the markers only when exactly count are on the map; any other count keeps
        // polling.
        return await(() -> map.getMarkers().size() == count ? map.getMarkers() : null);
    }

    private Marker marker(double latitude) {
        // Matches latitude exactly, after waiting for all nine markers, so the seeded coordinate
        // must be passed as stored.
        return markers(9).stream().filter(m -> m.getPosition().latitude == latitude).findFirst().get();
    }

    private void assertCamera(double latitude, double longitude, float zoom) {
        CameraPosition camera = map.getCameraPosition();
        assertEquals(latitude, camera.target.latitude, 1e-6);
        assertEquals(longitude, camera.target.longitude, 1e-6);
        // Zoom is compared with no tolerance, so only an exact level such as 10 or 15 passes.
        assertEquals(zoom, camera.zoom, 0);
    }

    private String sheet(int id) {
        return ((TextView) mapPage.requireView().findViewById(id)).getText().toString();
    }

    private static void idle() {
        // Advances the main looper's clock by 600 ms and runs the work posted or due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void theMapOpensAtTheCapitalWithTheOfficesAndFollowsMarkerTapsSearchAndTheDevicePosition() {
        openOffices();
        markers(9);
        // Before location is allowed, the camera opens on the capital at zoom 10 and the sheet
        // stays hidden until a marker is picked.
        assertCamera(24.4539, 54.3773, 10);
        BottomSheetBehavior<View> sheet = BottomSheetBehavior.from(mapPage.requireView().findViewById(R.id.ll_diraction));
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheet.getState());

        map.performMarkerClick(marker(24.4764));
        idle();
        assertCamera(24.4764, 54.3705, 15);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.getState());
        assertEquals("Abu Dhabi Corniche", sheet(R.id.text10));
        assertEquals("Corniche Road, Tower 3, Abu Dhabi, United Arab Emirates", sheet(R.id.text9));
        // 2.6 km is measured from the capital, since no device position is used yet.
        assertEquals("2.6 km", sheet(R.id.text6));
        assertEquals("8:00 AM - 8:00 PM", sheet(R.id.text1));
        assertEquals("8:00 AM - 12:00 PM", sheet(R.id.officeTitleText));

        // Allowing the location moves the camera to the device and measures the offices from there.
        List<Marker> before = markers(9);
        // Robolectric shows no system dialog, so the dashboard's last request is answered by
        // granting every requested permission and calling onRequestPermissionsResult directly.
        ShadowActivity.PermissionsRequest request = shadowOf(dashboard).getLastRequestedPermission();
        shadowOf(app).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Nine markers, none of them in before, show that the markers were rebuilt after the
        // grant.
        await(() -> map.getMarkers().size() == 9 && Collections.disjoint(map.getMarkers(), before) ? true : null);
        assertCamera(HERE_LAT, HERE_LNG, 10);
        map.performMarkerClick(marker(24.3524));
        idle();
        assertEquals("Abu Dhabi Mussafah", sheet(R.id.text10));
        // Now measured from the device: Mussafah is 1.4 km from HERE_LAT, HERE_LNG, against 16.6
        // km from the capital.
        assertEquals("1.4 km", sheet(R.id.text6));

        SearchView search = mapPage.requireView().findViewById(R.id.search_view_places);
        search.setQuery("Dubai Marina", false);
        SearchView.SearchAutoComplete text = search.findViewById(androidx.appcompat.R.id.search_src_text);
        await(() -> search.getSuggestionsAdapter().getCount() == 1 ? true : null);
        // The popup is not shown, so the first suggestion is picked by calling the item listener
        // directly with position 0.
        text.getOnItemClickListener().onItemClick(null, null, 0, 0);
        await(() -> map.getCameraPosition().zoom == 15 && map.getCameraPosition().target.latitude == 25.08 ? true : null);
        assertCamera(25.08, 55.14, 15);

        // The position button returns the camera to the device fix at zoom 10.
        mapPage.requireView().findViewById(R.id.btn_user_locatio).performClick();
        assertCamera(HERE_LAT, HERE_LNG, 10);
    }

    @Test
    public void theListShowsTheStoredOfficesFindsThemByCityAndShowsARowOnTheMap() {
        openOffices();
        markers(9);
        ((TabLayout) dashboard.findViewById(R.id.customTabLayoutTabLayout)).getTabAt(1).view.performClick();
        Fragment listPage = page("f1");
        RecyclerView list = listPage.requireView().findViewById(R.id.recyclerView);
        // Lets the list page run its query.
        idle();
        // The account's country only, nearest to the capital first.
        assertEquals(7, list.getAdapter().getItemCount());
        // Seven of the nine offices are in the account's country, sorted by distance from the
        // capital: 2.6, 16.6, then 103.5 km.
        assertEquals(Arrays.asList("Abu Dhabi Corniche | 2.6 km", "Abu Dhabi Mussafah | 16.6 km", "Galtaro Locker Dubai Marina Mall | 103.5 km"),
                rows(list).subList(0, 3));

        ((SearchView) listPage.requireView().findViewById(R.id.searchView)).setQuery("abu dhabi", false);
        // The city query leaves the two Abu Dhabi offices; the idle then lets the rows rebind.
        await(() -> list.getAdapter().getItemCount() == 2 ? true : null);
        idle();
        assertEquals(Arrays.asList("Abu Dhabi Corniche | 2.6 km", "Abu Dhabi Mussafah | 16.6 km"), rows(list));

        // Tapping the second row, Mussafah, moves the pager back to the map page and centres that
        // office at zoom 15 with its sheet filled.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        assertEquals(0, ((ViewPager2) dashboard.findViewById(R.id.vp_offices)).getCurrentItem());
        assertCamera(24.3524, 54.4980, 15);
        assertEquals("Abu Dhabi Mussafah", sheet(R.id.text10));
        assertEquals("8:00 AM - 6:00 PM", sheet(R.id.text1));
        assertEquals("Closed", sheet(R.id.officeTitleText));
    }

    @Test
    public void anAccountCountryWithoutACapitalStillShowsTheOfficesOnTheMap() {
        new AccountStore(MainApplication.instance.getPreferences()).setCountry("BHR");
        // The country is overwritten with BHR before the tab opens.
        openOffices();
        // Bahrain has no capital to zoom to: the whole world, where the offices cluster by country (AE, IN, JO).
        markers(3);
    }

    @Test
    public void aFailingOfficeServiceShowsTheServerErrorOverAnEmptyMap() {
        // The supplier is polled until it reports true, so the dialog is looked for only after the
        // refused request.
        BooleanSupplier refused = BackendServer.refuseNext("offices", 500);
        openOffices();
        await(() -> refused.getAsBoolean() ? true : null);
        // The error dialog carries the package-name tag, like the other dialogs of the app.
        Fragment dialog = await(() -> dashboard.getSupportFragmentManager().findFragmentByTag(dashboard.getPackageName()));
        assertEquals("Something went wrong on our side. Please try again later.",
                DialogFragmentGaltaroBinding.bind(await(dialog::getView)).textOne.getText().toString());
        // The map holds no markers after the failure.
        assertEquals(0, map.getMarkers().size());
    }

    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        // Reads attached children rather than adapter positions, so only rows laid out are listed.
        // Each entry pairs the title with phoneText, which in these rows holds the distance.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + " | " + ((TextView) row.findViewById(R.id.phoneText)).getText());
        }
        return rows;
    }
}
