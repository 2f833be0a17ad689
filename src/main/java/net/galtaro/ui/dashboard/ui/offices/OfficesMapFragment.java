/*
 * Shows offices on a map that runs on Google or Huawei map services, chosen at runtime by
 * GlobalEnvSetting.isHms(), and lets the user search places and open an office's details in a
 * bottom sheet. onViewCreated wires the views and observers and asks for the map asynchronously.
 * onMapReady then centres on the account country's capital, fetches offices around it through
 * OfficesMapViewModel, and draws them as cluster items (Google) or as tagged markers (Huawei).
 * Marker clicks and offices chosen elsewhere through the activity-scoped OfficesMainViewModel all
 * end in selectOfficeMarker, which highlights the marker, fills the OfficeView and opens the
 * sheet.
 */
package net.galtaro.ui.dashboard.ui.offices;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.maps.android.clustering.ClusterManager;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.helpers.CoordinateHelper;
import net.galtaro.helpers.CountryHelper;
import net.galtaro.helpers.NetworkHelper;
import net.galtaro.helpers.PermissionsHelper;
import net.galtaro.helpers.ShipmentMapHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.CountryModel;
import net.galtaro.model.ErrorData;
import net.galtaro.model.MainOfficeModel;
import net.galtaro.service.LocationProvider;
import net.galtaro.store.AccountStore;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.OfficeView;

import org.xms.g.maps.CameraUpdateFactory;
import org.xms.g.maps.ExtensionMap;
import org.xms.g.maps.OnMapReadyCallback;
import org.xms.g.maps.SupportMapFragment;
import org.xms.g.maps.model.LatLng;
import org.xms.g.utils.GlobalEnvSetting;

public class OfficesMapFragment extends Fragment implements OnMapReadyCallback, SearchView.OnQueryTextListener {

    /**
     * Zoom for centring on the user's position or the capital city; the closer place zoom below is
     * used for a chosen search result or office.
     */
    private static final float DEFAULT_ZOOM_LEVEL = 10f;
    private static final float PLACE_ZOOM_LEVEL = 15f;
    private GooglePlacesSearchAdapter adapter;
    private SearchView svSearch;
    private BottomSheetBehavior mBottomSheetBehavior;
    private ImageButton btnUserLocation;
    private OfficeView officeView;
    /**
     * Last known position, used for office distances and recentring; holds either the device fix
     * or the capital city coordinate, and onMapReady overwrites it with the capital.
     */
    private Coordinate userPosition = null;
    private ClusterManager<MainOfficeModel> mClusterManager;
    private OfficeItemsRenderer officeItemsRenderer;
    /**
     * Google path only: the office currently drawn as selected, kept so the next selection can
     * revert it.
     */
    private MainOfficeModel previouslySelectedOffice;
    /**
     * The one sheet callback registered at a time; it is replaced on each selection so an earlier
     * office stops pulling the camera.
     */
    private BottomSheetBehavior.BottomSheetCallback officeSheetCallback;
    /**
     * Huawei path only: office to marker, filled by setMarkersHMS and searched by description when
     * an office is selected.
     */
    private HashMap<MainOfficeModel, Marker> hmsMarkersMap = new HashMap<>();
    /**
     * Huawei marker that currently shows the selected icon, reset to the default icon on the next
     * selection.
     */
    private Marker prevMarkerHMS;
    private ExtensionMap mMap;
    private AccountStore accountStore;
    private CountryModel loggedInUserCountry;
    private OfficesMainViewModel officesMainViewModel;

    private OfficesMapViewModel mViewModel;

    public static OfficesMapFragment newInstance() {
        return new OfficesMapFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offices_map, container, false);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map view model is scoped to this fragment while OfficesMainViewModel is shared with
        // the activity, which is how a selected office arrives from outside this screen.
        mViewModel = new ViewModelProvider(this).get(OfficesMapViewModel.class);
        officesMainViewModel = new ViewModelProvider(requireActivity()).get(OfficesMainViewModel.class);
        initMap();
        initViews(view);
        initSearch(view);
        // The sheet starts hidden and is only shown once an office is selected.
        mBottomSheetBehavior = BottomSheetBehavior.from(view.findViewById(R.id.ll_diraction));
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        checkMapPermission();
        getLoginUserCountry();
        getErrorResponse();
        getAllOffices();
    }

    private void checkMapPermission() {
        // Request code 1001 must match the check in onRequestPermissionsResult, which starts
        // location updates once permission is granted.
        if (PermissionsHelper.hasLocationPermissions(requireContext())) {
            mViewModel.getDeviceLocation().observe(getViewLifecycleOwner(), this::onDeviceLocationCallBack);
        } else{
            PermissionsHelper.requestFragmentLocationPermissions(this, 1001);
        }
    }

    private void getAllOffices(){
        // Acting on the shared selection needs the map and, on Google, the cluster manager; a
        // selection that arrives before they exist is not cleared and stays in the shared model.
        officesMainViewModel.getSelectedOffice().observe(getViewLifecycleOwner(), new Observer<MainOfficeModel>() {
            @Override
            public void onChanged(MainOfficeModel selectedOffice) {
                if(mMap != null && selectedOffice != null && (GlobalEnvSetting.isHms() || mClusterManager != null)){
                    if(!GlobalEnvSetting.isHms()) {
                        // Maps the selected office to the instance held by the cluster manager by
                        // equal description, so that instance's selected flag and marker are the
                        // ones updated.
                        mClusterManager.getAlgorithm().getItems().stream()
                                .filter(officeMarker -> isSameDescription(selectedOffice, officeMarker))
                                .findFirst()
                                .ifPresent(this::selectMatchingOffice);
                    } else {
                        OfficesMapFragment.this.selectOfficeMarker(selectedOffice);
                    }
                   // Clearing the selection makes it apply once rather than on every later
                   // delivery of the same value.
                   officesMainViewModel.clearSelection();
                }
            }
            private boolean isSameDescription(MainOfficeModel selectedOffice, MainOfficeModel officeMarker) {
                return officeMarker.getDescription().equals(selectedOffice.getDescription());
            }
            private void selectMatchingOffice(MainOfficeModel officeMarker) {
                OfficesMapFragment.this.selectOfficeMarker(officeMarker);
            }
        });

    }

    private void getLoginUserCountry() {
        // The stored country is tried as an ISO3 code and then as an ISO2 code; if both lookups
        // fail, loggedInUserCountry stays null and every capital-city fallback in this class is
        // skipped.
        this.accountStore = new AccountStore(MainApplication.instance.getPreferences());
        try {
            loggedInUserCountry = MainApplication.countryHelper.findByIso3Code(accountStore.getCountry());
        } catch (CountryHelper.CountryNotFoundException e) {
            e.printStackTrace();
        }
        if (loggedInUserCountry == null) {
            try {
                loggedInUserCountry = MainApplication.countryHelper.findByIso2Code(accountStore.getCountry());
            } catch (CountryHelper.CountryNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void initMap() {
        // onMapReady is called once the child map fragment has its map; until then mMap stays
        // null.
        SupportMapFragment mapFragment = SupportMapFragment.dynamicCast(getChildFragmentManager().findFragmentById(R.id.map));
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }
    }

    private void initSearch(View root) {
        svSearch = root.findViewById(R.id.search_view_places);
        // Lets the search field span the full available width instead of its default maximum.
        svSearch.setMaxWidth(Integer.MAX_VALUE);
        svSearch.setOnQueryTextListener(this);
        // The adapter starts with no predictions; search fills it as the user types.
        adapter = new GooglePlacesSearchAdapter(requireContext(), new ArrayList<>(), svSearch);
        svSearch.setSuggestionsAdapter(adapter);
        svSearch.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // Reads the address and place id columns of the tapped suggestion;
                // getColumnIndexOrThrow throws if either column is absent.
                Cursor cursor = (Cursor) svSearch.getSuggestionsAdapter().getItem(position);
                @SuppressLint("Range") String placeName = cursor.getString(cursor.getColumnIndexOrThrow("address_col"));
                @SuppressLint("Range") String googlePlaceId = cursor.getString(cursor.getColumnIndexOrThrow("place_id_col"));
                svSearch.clearFocus();
                // Submitting the address also runs onQueryTextSubmit, which starts a fresh
                // prediction search for it.
                svSearch.setQuery(placeName, true);
                // Place details arrive asynchronously; the camera then moves to the place's
                // coordinate at the place zoom.
                mViewModel.fetchPlace(googlePlaceId)
                        .observe(getViewLifecycleOwner(), this::moveToPlace);
                // Returning false leaves the SearchView's default suggestion-click handling in
                // place.
                return false;
            }

            private void moveToPlace(Object place) {
                // Converts the Places LatLng into the cross-platform LatLng that the map camera
                // takes.
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
                        CoordinateHelper.toXmsLatLng(((Place) place).getLatLng()),
                        PLACE_ZOOM_LEVEL));
            }
        });
    }

    private void initViews(View root) {
        btnUserLocation = root.findViewById(R.id.btn_user_locatio);
        officeView = root.findViewById(R.id.officeView);
        officeView.setPickupButtonVisibility(false);
        btnUserLocation.setOnClickListener(view -> {
            userCurrentLocationOrCapitalCity(view);
        });

    }

    /**
     * A device fix is stored and passed to the repository so office distances are measured from
     * it; a null fix falls back to the capital city. Either way the camera is recentred.
     */
    private void onDeviceLocationCallBack(Coordinate location) {
        if (location != null) {
            userPosition = location;
            mViewModel.setUserLocation(new LatLng(userPosition.getLatitude(), userPosition.getLongitude()));
        } else if (loggedInUserCountry != null) {
            userPosition = loggedInUserCountry.getCapitalCityCoordinate();
        }
        userCurrentLocationOrCapitalCity(null);
    }

    /**
     * Shared selection path for marker clicks on both map services and for selections from
     * OfficesMainViewModel. It zooms to the office, highlights its marker, fills the office card
     * (with distance only when a position is known) and collapses the sheet into view.
     */
    private boolean selectOfficeMarker(MainOfficeModel office) {
        mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(office.getCoordinate(), PLACE_ZOOM_LEVEL));

        // Highlighting failures are only logged, so the office details and sheet still appear.
        try {
            setMarkerSelector(office);
        }catch (Exception e){
            e.printStackTrace();
        }
        if (userPosition != null) officeView.updateDistance(office, userPosition.toLatLng()); //To update the distance to the office
        officeView.setOfficeDetails(office);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        // Removing the old callback first keeps exactly one registered; otherwise every previously
        // selected office would keep recentring the camera while the sheet moves.
        if (officeSheetCallback != null) mBottomSheetBehavior.removeBottomSheetCallback(officeSheetCallback);
        officeSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {


                // Map bottom padding follows how far the sheet is raised, e.g. a 600 px sheet at
                // offset 0.5 gives 300 px, keeping the office above the sheet.
                float paddingBottom = bottomSheet.getHeight() * slideOffset;
                if (mMap == null) {
                    return;
                }

                // Keep the selected office in view while the sheet moves
                int state = mBottomSheetBehavior.getState();
                // Only while the user drags or the sheet settles; the camera then re-centres on
                // the office over a 1000 ms animation.
                if (state == BottomSheetBehavior.STATE_DRAGGING || state == BottomSheetBehavior.STATE_SETTLING) {
                    ShipmentMapHelper.setMapBottomPadding(mMap, paddingBottom);
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(office.getCoordinate(), PLACE_ZOOM_LEVEL), 1000, null);
                }
            }
        };
        mBottomSheetBehavior.addBottomSheetCallback(officeSheetCallback);
        // As the cluster item click listener, returning false leaves the click unconsumed.
        return false;
    }

    /**
     * Google path, taken only when the renderer exists: clears the previous office's selected flag
     * and redraws its marker, then flags and redraws the new office, reclustering after each. Any
     * other case takes the Huawei path, which finds the marker by description and swaps icons.
     */
    private void setMarkerSelector(MainOfficeModel office) {
        if (!GlobalEnvSetting.isHms() && officeItemsRenderer != null) {
            if(previouslySelectedOffice != null) {
                previouslySelectedOffice.setSelected(false);
                mClusterManager.updateItem(previouslySelectedOffice);
                com.google.android.gms.maps.model.Marker previousMarker = officeItemsRenderer.getMarker(previouslySelectedOffice);
                if(previousMarker != null) officeItemsRenderer.onClusterItemUpdated(previouslySelectedOffice, previousMarker);
                mClusterManager.cluster();
            }
            office.setSelected(true);
            mClusterManager.updateItem(office);
            com.google.android.gms.maps.model.Marker marker = officeItemsRenderer.getMarker(office);
            if(marker != null) officeItemsRenderer.onClusterItemUpdated(office, marker);
            mClusterManager.cluster();
            // Remembered so the next selection can deselect it.
            previouslySelectedOffice  = office;
        }else{
            // Matched by description rather than by key, because a selection from the shared model
            // can be a different object from the office stored in the map.
            Optional<Map.Entry<MainOfficeModel, Marker>> marker = hmsMarkersMap.entrySet().stream()
                    .filter(officeMarker -> officeMarker.getKey().getDescription().equals(office.getDescription())).findFirst();
                if(marker.isPresent()){
                    Marker hmsMarker = marker.get().getValue();
                    // The previous marker goes back to the default icon before the new one is
                    // highlighted.
                    if(prevMarkerHMS != null) OfficeMarkerHelper.setDefaultHmsIcon(requireContext(), prevMarkerHMS);
                    if (hmsMarker != null)
                        OfficeMarkerHelper.setSelectedHmsIcon(requireContext(), hmsMarker);
                    prevMarkerHMS = hmsMarker;
                }
        }
    }

    /**
     * Dispatches on the runtime map service; the Google and Huawei map objects are reached through
     * getGInstance and getHInstance.
     */
    private void setMarkers(List<MainOfficeModel> offices) {
        if(GlobalEnvSetting.isHms()){
            setMarkersHMS(offices);
        }else{
            setMarkersGMS(offices);
        }
    }

    private void setMarkersGMS(List<MainOfficeModel> offices) {
        // Each office load builds a new cluster manager on the underlying Google map.
        mClusterManager = new ClusterManager<>(requireContext(), (GoogleMap) mMap.getGInstance());
        if(!mClusterManager.getMarkerCollection().getMarkers().isEmpty()){
            return;
        }
        mClusterManager.setAnimation(false);
        officeItemsRenderer = new OfficeItemsRenderer(
                requireContext(),
                (GoogleMap) mMap.getGInstance(),
                mClusterManager
        );
        // The renderer draws the office items; cluster() renders the items just added.
        mClusterManager.setRenderer(officeItemsRenderer);
        mClusterManager.addItems(offices);
        mClusterManager.cluster();

        ((GoogleMap) mMap.getGInstance()).setOnCameraIdleListener(mClusterManager);
        ((GoogleMap) mMap.getGInstance()).setOnMarkerClickListener(mClusterManager);
        // The cluster manager receives the map's camera-idle and marker-click events set just
        // above, so it reclusters after camera moves and reports single-office clicks to
        // selectOfficeMarker.
        mClusterManager.setOnClusterItemClickListener(this::selectOfficeMarker);
    }
    private void setMarkersHMS(List<MainOfficeModel> offices) {
        // Does nothing for an empty list or before the map exists.
        if (mMap != null && !offices.isEmpty()) {
            // Old entries are dropped because the caller's mMap.clear() has already removed their
            // markers.
            hmsMarkersMap.clear();
            for(MainOfficeModel office : offices) {
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(office.getHMSPosition())
                        .title(null)
                        .clusterable(true);
                OfficeMarkerHelper.applyDefaultHmsIcon(requireContext(), markerOptions);
                Marker marker = ((HuaweiMap) mMap.getHInstance()).addMarker(markerOptions);
                // The office is stored as the marker tag so the click listener can recover it.
                marker.setTag(office);
                hmsMarkersMap.put(office, marker);
            }
            ((HuaweiMap) mMap.getHInstance()).setMarkersClustering(true);
            ((HuaweiMap) mMap.getHInstance()).setOnMarkerClickListener(marker -> {
                // Markers without an office tag are ignored; returning false keeps the map's
                // default click behaviour.
                if(marker.getTag() != null && marker.getTag() instanceof MainOfficeModel) {
                    OfficesMapFragment.this.selectOfficeMarker((MainOfficeModel) marker.getTag());
                }
                return false;
            });
        }
    }

    /**
     * With GPS off, a dialog offers the location settings, but recentring below still runs;
     * without permission, the position becomes the capital. The camera then animates to
     * userPosition, or else to the capital, at the default zoom, and stays put if neither exists
     * or the map is not ready.
     */
    private void userCurrentLocationOrCapitalCity(View view) {
        if (!LocationProvider.isGpsEnabled(requireContext())) {
            // The activity is captured now so the dialog's positive button can open the location
            // settings later.
            Context activity = requireActivity();
            GaltaroDialog.showOkCancelDialog(requireContext(),
                    getString(R.string.enable_location),
                    getString(R.string.enable_location_message),
                    getString(R.string.settings),
                    getString(R.string.cancel),
                    new GaltaroDialog.OKListener() {
                        @Override
                        public void onPositive() {
                            Intent i = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);
                        }

                        @Override
                        public void onNegative() {

                        }
                    });
        } else if (!PermissionsHelper.hasLocationPermissions(requireContext())) {
            if (loggedInUserCountry != null) {
                userPosition = loggedInUserCountry.getCapitalCityCoordinate();
            }
        }
        if (mMap != null) {
            if (userPosition != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(userPosition.getLatitude(),
                        userPosition.getLongitude()), DEFAULT_ZOOM_LEVEL));
            } else if (loggedInUserCountry != null && loggedInUserCountry.getCapitalCityCoordinate() != null) {
                mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loggedInUserCountry.getCapitalCityCoordinate()
                                .getLatitude(),
                        loggedInUserCountry.getCapitalCityCoordinate().getLongitude()), DEFAULT_ZOOM_LEVEL));
            }
        }
    }

    @Override
    public void onMapReady(ExtensionMap map) {
        mMap = map;
        ShipmentMapHelper.disableMapControls(mMap, requireContext());
        // Compass and zoom buttons are disabled after the helper's control setup.
        this.mMap.getUiSettings().setCompassEnabled(false);
        this.mMap.getUiSettings().setZoomControlsEnabled(false);
        // moveCamera jumps to the capital without animation as the initial view.
        if (loggedInUserCountry != null && loggedInUserCountry.getCapitalCityCoordinate() != null) {
            this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(loggedInUserCountry.getCapitalCityCoordinate().getLatitude(),
                    loggedInUserCountry.getCapitalCityCoordinate().getLongitude()), DEFAULT_ZOOM_LEVEL));

        }
        // May then animate to a stored device position or show the GPS dialog.
        userCurrentLocationOrCapitalCity(null);
        if (loggedInUserCountry != null) {
            // Offices are fetched around the capital coordinate, and only when the country was
            // resolved. A country without a capital in the list fetches them without a position.
            userPosition = loggedInUserCountry.getCapitalCityCoordinate();
            // A null coordinate is passed through to getOffices unchanged.
            getOffices(userPosition != null ? new LatLng(userPosition.getLatitude(), userPosition.getLongitude()) : null);
        }

        //Setup enhanced functionality if user has granted location permission.
        if (PermissionsHelper.hasLocationPermissions(requireContext())) {
            // With permission, the my-location layer is shown but its built-in button hidden,
            // while btnUserLocation does the recentring. Device fixes here are observed with the
            // fragment itself as owner, not the view lifecycle.
            this.mMap.setMyLocationEnabled(true);
            this.mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mViewModel.getDeviceLocation().observe(this, this::onDeviceLocationCallBack);
        }

    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Searching starts at two characters; one character or an empty query clears the
        // suggestions, e.g. "a" clears and "ab" queries.
        if (newText.length() > 1) {
            search(newText);
        } else {
            adapter.setPredictions(new ArrayList<>());
        }
        // Returning false lets the SearchView keep its default handling.
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Same two-character minimum; a shorter submission leaves the current suggestions as they
        // are.
        if (query.length() > 1) {
            search(query);
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code sent by checkMapPermission is handled, and only when permission
        // now holds.
        if (requestCode == 1001 && PermissionsHelper.hasLocationPermissions(requireContext())) {
            if (mMap != null) {
                mMap.setMyLocationEnabled(true);
            }
            mViewModel.getDeviceLocation().observe(this, this::onDeviceLocationCallBack);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view each time the fragment resumes.
        AnalyticsHelper.logFragmentScreenView(this, "screen_offices_map");
    }

    private void getErrorResponse() {
        mViewModel.getErrorData().observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                // A nonzero response code is shown through the code-based error view; otherwise a
                // dialog shows a message built from the error code and throwable.
                if (errorData.getResponseCode() != 0) {
                    ViewHelper.showErrorForCode(errorData.getResponseCode(), requireContext());
                } else {
                    GaltaroDialog.showMessageDialog(requireContext(), NetworkHelper.getErrorMessageForCode(errorData.getErrorCode(), requireContext(), errorData.getThrowable()));
                }
            }
        });
    }

    private void search(String query) {
        // Each call adds an observer, owned by the fragment, on the view model's predictions
        // LiveData; every result replaces the adapter's predictions.
        mViewModel.searchAutocomplete(query).observe(OfficesMapFragment.this, new Observer<List<AutocompletePrediction>>() {
            @Override
            public void onChanged(List<AutocompletePrediction> list) {
                adapter.setPredictions(list);
            }
        });
    }

    private void getOffices(LatLng gLatLng) {
        // An empty result leaves the map as it is; otherwise the map is cleared and all markers
        // are redrawn, removing earlier markers and clusters.
        mViewModel.getOffices(gLatLng).observe(this, offices -> {
            if (!offices.isEmpty()) {
                if (mMap != null) {
                    mMap.clear();
                    setMarkers(offices);
                }
            }
        });
    }

}
