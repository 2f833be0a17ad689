/*
 * Shows a map of drop-off offices so the user can pick one, either to hand back to the calling
 * screen or, in return-shipment mode, to confirm a return drop-off. The view model supplies
 * offices, device location, place autocomplete and return calls as LiveData. The activity stores
 * the device location in currentCoordinate so offices can carry distances. Offices are drawn as
 * clustered Google markers or Huawei markers, depending on GlobalEnvSetting.isHms(). Choosing an
 * office, by marker, cluster item or initial pick, runs through selectOffice, which moves the
 * camera, highlights the marker and fills the bottom sheet whose button leads to confirmOffice.
 */
package net.galtaro.ui.shipments.pickup;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.SearchView;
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
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.client.livedata.ApiObserver;
import net.galtaro.helpers.CoordinateHelper;
import net.galtaro.helpers.DistanceHelper;
import net.galtaro.helpers.MapsHelper;
import net.galtaro.helpers.NetworkHelper;
import net.galtaro.helpers.PermissionsHelper;
import net.galtaro.helpers.ShipmentMapHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.CountryModel;
import net.galtaro.model.ErrorData;
import net.galtaro.model.MainOfficeModel;
import net.galtaro.model.cir.ReturnShipmentModel;
import net.galtaro.service.LocationProvider;
import net.galtaro.ui.dashboard.DashboardActivity;
import net.galtaro.ui.dashboard.ui.offices.GooglePlacesSearchAdapter;
import net.galtaro.ui.dashboard.ui.offices.OfficeItemsRenderer;
import net.galtaro.ui.dashboard.ui.offices.OfficeMarkerHelper;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.LogoToolbar;
import net.galtaro.view.OfficeView;
import net.galtaro.view.PickupAddressView;

import org.xms.g.maps.CameraUpdateFactory;
import org.xms.g.maps.ExtensionMap;
import org.xms.g.maps.OnMapReadyCallback;
import org.xms.g.maps.SupportMapFragment;
import org.xms.g.maps.model.LatLng;
import org.xms.g.utils.GlobalEnvSetting;

/**
 * Implements the map-ready callback from the cross-platform wrapper, so one onMapReady serves both
 * map SDKs, and listens to the search box to drive place autocomplete.
 */
public class NewPickupLocationActivity extends BaseAppCompatActivity implements OnMapReadyCallback, SearchView.OnQueryTextListener {

    private LogoToolbar toolbar;
    private ImageButton locateButton;
    private OfficeView officeView;
    /**
     * Null until onMapReady delivers it; loadOffices and the permission handler check for null
     * before using it.
     */
    private ExtensionMap map;
    private PickupViewModel viewModel;
    private SearchView searchView;
    private GooglePlacesSearchAdapter placesAdapter;
    private BottomSheetBehavior bottomSheet;
    private BottomSheetBehavior.BottomSheetCallback officeSheetCallback;
    /**
     * Office whose selected flag is currently true on the clustered path; updateSelection clears
     * it before flagging the next one.
     */
    private MainOfficeModel selectedOffice;
    private CountryModel country;
    /**
     * Filled from the device location or, without permission, the country capital; loadOffices
     * uses it to compute office distances.
     */
    private Coordinate currentCoordinate = null;

    // Clustering components (GMS)
    private ClusterManager<MainOfficeModel> clusterManager;
    private OfficeItemsRenderer officeRenderer;

    /**
     * Huawei path only: links each office to its marker so a selection can swap marker icons;
     * cleared and refilled on every load.
     */
    private HashMap<MainOfficeModel, Marker> markerMap = new HashMap<>();
    /**
     * Huawei marker now showing the selected icon, reset to the default icon when another office
     * is picked.
     */
    private Marker selectedMarker;

    /**
     * The wrapper interface requires a callback per map platform; each getter passes this activity
     * through the wrapper's static helpers.
     */
    @Override
    public com.google.android.gms.maps.OnMapReadyCallback getGInstanceOnMapReadyCallback() {
        return OnMapReadyCallback.a(this);
    }

    @Override
    public com.huawei.hms.maps.OnMapReadyCallback getHInstanceOnMapReadyCallback() {
        return OnMapReadyCallback.b(this);
    }

    @Override
    public Object getZInstanceOnMapReadyCallback() {
        return OnMapReadyCallback.c(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_pickup_new);
        viewModel = new ViewModelProvider(this).get(PickupViewModel.class);
        bottomSheet = BottomSheetBehavior.from(findViewById(R.id.officeBottomSheet));
        // Kept hidden until selectOffice expands it with an office's details.
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        // Extras are read before setupViews because the toolbar title and button text depend on
        // the return-shipment flag.
        readIntentExtras();
        setupMap();
        setupViews();
        setupSearch();
        requestLocation();
        country = viewModel.findCountry();
        observeErrors();
    }

    private void setupMap() {
        SupportMapFragment supportMapFragment = SupportMapFragment.dynamicCast(getSupportFragmentManager().findFragmentById(R.id.map));
        if (supportMapFragment != null) {
            // Registers this activity; the map arrives later in onMapReady, which also triggers
            // the office load.
            supportMapFragment.getMapAsync(this);
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("is_return_shipment")) {
                // Turns on return-shipment mode, which changes the titles, the confirm flow and
                // the analytics screen view.
                viewModel.setUseCustomerInitOffices(this.getIntent().getBooleanExtra("is_return_shipment", false));
            }
            if (getIntent().hasExtra("return_shipment_model")) {
                viewModel.selectReturnShipment((ReturnShipmentModel) getIntent().getParcelableExtra("return_shipment_model"));
            }
        }
    }

    private void setupViews() {
        this.locateButton = findViewById(R.id.locate);
        this.officeView = findViewById(R.id.pickupOfficesLayout);
        this.locateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The locate button reruns the GPS and permission check, which recenters the
                // camera on the device or the capital.
                NewPickupLocationActivity.this.checkLocationAndRequest(view);
            }
        });
        this.toolbar = findViewById(R.id.pickup_toolbar);
        this.toolbar.resetHomeAsUpIndicator();
        this.toolbar.setEndActionVisibility(false);

        // Return mode gets the return drop-off title; otherwise the plain drop-off title is used.
        if (viewModel.getUseCustomerInitOffices()) {
            toolbar.setTitle(R.string.dashboard_return_dropoff_shipment);
        } else {
            toolbar.setTitle(getString(R.string.dashboard_drop_off_shipment));
        }

        LoadingButton loadingButton = findViewById(R.id.buttonSend);

        if (viewModel.getUseCustomerInitOffices()) {
            // In return mode the sheet's button confirms the return rather than just picking a
            // collection point.
            officeView.setPickupButtonText(getString(R.string.return_shipment_confirm));
        }
    }

    private void setupSearch() {
        this.searchView = findViewById(R.id.search_view);
        // Without an unlimited max width the SearchView would not stretch across the available
        // space.
        this.searchView.setMaxWidth(Integer.MAX_VALUE);
        this.searchView.setOnQueryTextListener(this);
        // Starts with no predictions; searchPlaces fills it as the user types.
        this.placesAdapter = new GooglePlacesSearchAdapter(this, new ArrayList(), this.searchView);
        this.searchView.setSuggestionsAdapter(this.placesAdapter);
        this.searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                // Returning false keeps the SearchView's default handling for keyboard selection.
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                Cursor cursor = (Cursor) searchView.getSuggestionsAdapter().getItem(position);
                // The adapter's cursor is expected to expose address_col and place_id_col;
                // getColumnIndexOrThrow throws IllegalArgumentException if either is absent.
                String address = cursor.getString(cursor.getColumnIndexOrThrow("address_col"));
                String placeId = cursor.getString(cursor.getColumnIndexOrThrow("place_id_col"));
                searchView.clearFocus();
                // Passing true submits the query, so onQueryTextSubmit runs autocomplete again for
                // the chosen address.
                searchView.setQuery(address, true);
                // Each place the LiveData emits animates the camera to it at street-level zoom 15.
                viewModel.fetchPlace(placeId).observe(NewPickupLocationActivity.this, new Observer<Place>() {
                    @Override
                    public void onChanged(Place place) {
                        moveToPlace(place);
                    }

                    private void moveToPlace(Place place) {
                        map.animateCamera(CameraUpdateFactory.newLatLngZoom(CoordinateHelper.toXmsLatLng(place.getLatLng()), 15.0f));
                    }
                });
                return false;
            }
        });
        // Dropping focus and hiding the keyboard lets the screen open on the map rather than on
        // the keyboard.
        this.searchView.clearFocus();
        ViewHelper.hideKeyboard(this, this.searchView);
    }

    private void requestLocation() {
        // With permission the location is only stored here, without moving the camera; without it
        // the request uses code 1001, which onRequestPermissionsResult matches.
        if (PermissionsHelper.hasLocationPermissions(this)) {
            this.viewModel.deviceLocation().observe(this, new Observer() {
                @Override
                public final void onChanged(Object obj) {
                    NewPickupLocationActivity.this.setCurrentCoordinate((Coordinate) obj);
                }
            });
        } else {
            PermissionsHelper.requestLocationPermissions(this, 1001);
        }
    }

    @Override
    public void onMapReady(ExtensionMap googleMap) {
        this.map = googleMap;
        // Compass and zoom controls are turned off as well, so the screen's own locate button is
        // the only map control.
        ShipmentMapHelper.disableMapControls(this.map, this);
        this.map.getUiSettings().setCompassEnabled(false);
        this.map.getUiSettings().setZoomControlsEnabled(false);
        if (PermissionsHelper.hasLocationPermissions(this)) {
            // The blue-dot layer is shown only when permission exists, and its built-in button is
            // hidden in favour of the locate button.
            this.map.setMyLocationEnabled(true);
            this.map.getUiSettings().setMyLocationButtonEnabled(false);
        }
        // First view centres on the capital at city zoom 10 until a device location arrives.
        if (this.country != null && this.country.getCapitalCityCoordinate() != null) {
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(country.getCapitalCityCoordinate().getLatitude(), country.getCapitalCityCoordinate().getLongitude()), 10.0f));
        }
        checkLocationAndRequest(null);
        // Offices load whether or not a location is known yet; distances are set only if
        // currentCoordinate is filled by the time the data arrives.
        loadOffices();
    }

    /**
     * Takes a View only so it can serve as the locate button's handler; internal callers pass
     * null. With GPS off it only offers the settings screen, otherwise it recenters on the device
     * or falls back to the capital.
     */
    private void checkLocationAndRequest(View view) {
        if (!LocationProvider.isGpsEnabled(this)) {
            GaltaroDialog.showOkCancelDialog(this, getString(R.string.oops_something_went_wrong), getString(R.string.location_not_active), getString(R.string.turn_gps_on), getString(R.string.globally_cancel), new GaltaroDialog.OKListener() {
                @Override
                public void onPositive() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // NEW_TASK flag on the system location settings intent, started from the
                    // dialog's positive button.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    NewPickupLocationActivity.this.startActivity(intent);
                }

                @Override
                public void onNegative() {
                }
            });
        } else {
            if (PermissionsHelper.hasLocationPermissions(this)) {
                viewModel.deviceLocation().observe(this, new Observer() {
                    @Override
                    public final void onChanged(Object obj) {
                        NewPickupLocationActivity.this.moveToCoordinate((Coordinate) obj);
                    }
                });
            } else {
                if (country != null) {
                    // Assigned even when the capital coordinate is null, which leaves
                    // currentCoordinate null and skips distance calculation.
                    currentCoordinate = country.getCapitalCityCoordinate();
                }
                if (country != null && country.getCapitalCityCoordinate() != null) {
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(country.getCapitalCityCoordinate().getLatitude(), country.getCapitalCityCoordinate().getLongitude()), 10.0f));
                }
            }
            // Re-clusters so marker grouping matches the new camera position; the manager exists
            // only after clustered offices were added.
            if (clusterManager != null) {
                clusterManager.cluster();
            }
        }
    }

    @Override
    public boolean onQueryTextChange(String str) {
        // Queries of one character or less clear the list: "a" shows nothing, while "ab" starts an
        // autocomplete request.
        if (str.length() > 1) {
            searchPlaces(str);
        } else {
            this.placesAdapter.setPredictions(new ArrayList<>());
        }
        return false;
    }

    @Override
    public boolean onQueryTextSubmit(String str) {
        // Unlike text changes, a short submitted query leaves the current predictions in place.
        if (str.length() > 1) {
            searchPlaces(str);
        }
        return false;
    }

    private void searchPlaces(String query) {
        // Every call observes a fresh LiveData, and each result replaces the adapter's
        // predictions.
        viewModel.autocomplete(query).observe(this, new Observer<List<AutocompletePrediction>>() {
            @Override
            public void onChanged(List<AutocompletePrediction> list) {
                placesAdapter.setPredictions(list);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1001 is the code used by requestLocation.
        if (requestCode == 1001) {
            if (PermissionsHelper.hasLocationPermissions(this)) {
                ExtensionMap googleMap = this.map;
                if (googleMap != null) {
                    googleMap.setMyLocationEnabled(true);
                }
                // After a grant, the location goes to onLocationReceived, which reloads offices so
                // they get distances.
                this.viewModel.deviceLocation().observe(this, new Observer() {
                    @Override
                    public final void onChanged(Object obj) {
                        NewPickupLocationActivity.this.onLocationReceived((Coordinate) obj);
                    }
                });
                return;
            }
            // On denial, this path falls back to the capital coordinate when GPS is on.
            checkLocationAndRequest(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Screen view is logged only in return-shipment mode.
        if (viewModel.getUseCustomerInitOffices()) {
            AnalyticsHelper.logActivityScreenView(this, "screen_return_dropoff_locations");
        }
    }

    private void loadOffices() {
        this.viewModel.offices().observe(this, new ApiObserver(new ApiObserver.ChangeListener<List<MainOfficeModel>>() {
            @Override
            public void onSuccess(List<MainOfficeModel> list) {
                // Distances are set only with both a known coordinate and permission; otherwise
                // each office keeps whatever distance it already had.
                if (currentCoordinate != null && PermissionsHelper.hasLocationPermissions(NewPickupLocationActivity.this)) {
                    for (MainOfficeModel mainOfficeModel : list) {
                        mainOfficeModel.setDistance(DistanceHelper.distanceBetween(currentCoordinate.toLatLng(), mainOfficeModel.getCoordinate()));
                    }
                }
                if (map != null) {
                    // Clearing first removes markers from an earlier load, since offices are
                    // reloaded after a permission grant.
                    map.clear();
                    addOfficesToMap(list);
                }
            }

            @Override
            public void onError(ErrorData errorData) {
                handleError(errorData);
            }
        }));
    }

    private void addOfficesToMap(List<MainOfficeModel> list) {
        // Huawei maps use native marker clustering; Google maps use the maps-utils ClusterManager.
        if (GlobalEnvSetting.isHms()) {
            addOfficesHms(list);
        } else {
            addOfficesClustered(list);
        }
    }

    private void addOfficesClustered(List<MainOfficeModel> list) {
        // A new manager is created on every load and replaces the previous one.
        this.clusterManager = new ClusterManager<>(this, (GoogleMap) this.map.getGInstance());
        if (!clusterManager.getMarkerCollection().getMarkers().isEmpty()) {
            return;
        }
        // Renderer draws office markers and is used later by updateSelection to restyle the
        // selected item.
        this.officeRenderer = new OfficeItemsRenderer(this, (GoogleMap) this.map.getGInstance(), this.clusterManager);
        this.clusterManager.setRenderer(this.officeRenderer);
        this.clusterManager.addItems(list);
        this.clusterManager.cluster();

        // Select the nearest office and zoom into it
        if (!list.isEmpty()) {
            // Picks the office with the smallest distance value: for distances 3.2, 0.8 and 5.0
            // the office at 0.8 is selected and zoomed to.
            MainOfficeModel firstOffice = Collections.min(list, new Comparator<MainOfficeModel>() {
                @Override
                public int compare(MainOfficeModel o1, MainOfficeModel o2) {
                    return Double.compare(o1.getDistance(), o2.getDistance());
                }
            });
            selectOffice(firstOffice);
        }

        ((GoogleMap) this.map.getGInstance()).setOnCameraIdleListener(this.clusterManager);
        // Cluster item taps go through the same selection path as the initial pick.
        this.clusterManager.setOnClusterItemClickListener(mainOfficeModel -> selectOffice(mainOfficeModel));
    }

    private void addOfficesHms(List<MainOfficeModel> list) {
        if (this.map != null) {
            markerMap.clear();
            for (MainOfficeModel mainOfficeModel : list) {
                // No title, so no info window text; clusterable lets Huawei group nearby markers
                // once clustering is switched on below.
                MarkerOptions markerOptions = new MarkerOptions().position(mainOfficeModel.getHMSPosition()).title(null).clusterable(true);
                OfficeMarkerHelper.applyDefaultHmsIcon(this, markerOptions);
                Marker marker = ((HuaweiMap)this.map.getHInstance()).addMarker(markerOptions);
                // Tag carries the office so onMarkerClick can recover it from a tapped marker.
                marker.setTag(mainOfficeModel);
                markerMap.put(mainOfficeModel, marker);
            }
            ((HuaweiMap)this.map.getHInstance()).setMarkersClustering(true);
            ((HuaweiMap)this.map.getHInstance()).setOnMarkerClickListener(marker -> onMarkerClick(marker));
        }
    }

    private boolean onMarkerClick(Marker marker) {
        // Markers without an office tag, or with another tag type, are ignored.
        if (marker.getTag() != null && marker.getTag() instanceof MainOfficeModel) {
            selectOffice((MainOfficeModel) marker.getTag());
        }
        // False leaves the map's default marker-click behaviour in place.
        return false;
    }

    /**
     * Return-mode confirmation: on yes it calls cancelReturn, then pendingReturns, and then shows
     * the success dialog. A No answer does nothing.
     */
    private void showConfirmDialog(final MainOfficeModel mainOfficeModel) {
        GaltaroDialog.showIconDialog(this, getString(R.string.alert), getString(R.string.return_shipment_dropoff_confirm), getString(R.string.yes_text), getString(R.string.no_text), R.drawable.return_drop_off_black, new GaltaroDialog.OKListener() {
            @Override
            public void onPositive() {
                ViewHelper.showLoadingDialog(getSupportFragmentManager());
                viewModel.cancelReturn().observe(NewPickupLocationActivity.this, new ApiObserver(new ApiObserver.ChangeListener<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        // The success dialog is shown whether pendingReturns succeeds or fails;
                        // only the cancelReturn step can stop the flow.
                        viewModel.pendingReturns().observe(NewPickupLocationActivity.this, new ApiObserver(new ApiObserver.ChangeListener<List<ReturnShipmentModel>>() {
                            @Override
                            public void onError(ErrorData errorData) {
                                ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
                                postReturnDialog(mainOfficeModel);
                            }

                            @Override
                            public void onSuccess(List<ReturnShipmentModel> list) {
                                ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
                                postReturnDialog(mainOfficeModel);
                            }
                        }));
                    }

                    @Override
                    public void onError(ErrorData errorData) {
                        ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
                        // A failed cancelReturn shows the error and no success dialog.
                        handleError(errorData);
                    }
                }));
            }

            @Override
            public void onNegative() {
            }
        });
    }

    private void observeErrors() {
        this.viewModel.apiErrors().observe(this, new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                NewPickupLocationActivity.this.handleError(errorData);
            }
        });
    }

    private void handleError(ErrorData errorData) {
        // A nonzero response code is shown as a server response error; zero means no response, so
        // the message is derived from the error code and throwable.
        if (errorData.getResponseCode() != 0) {
            ViewHelper.showErrorForCode(errorData.getResponseCode(), this);
        } else {
            GaltaroDialog.showMessageDialog(this, NetworkHelper.getErrorMessageForCode(errorData.getErrorCode(), this, errorData.getThrowable()));
        }
    }

    /**
     * Returns false so the Google cluster-item listener does not consume the tap. The camera
     * animation takes 1000 ms to zoom 15 on the office.
     */
    private boolean selectOffice(final MainOfficeModel mainOfficeModel) {
        AnalyticsHelper.logEvent("office_selected");
        this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(mainOfficeModel.getCoordinate(), 15.0f), 1000, null);
        try {
            // A failure while restyling markers is printed and does not stop the sheet from
            // opening.
            updateSelection(mainOfficeModel);
        } catch (Exception e)
        {e.printStackTrace();}
        officeView.setPickupOfficeDetails(mainOfficeModel);
        // Rebinding the button here ties the confirm action to the office just chosen.
        officeView.setPickupButtonClickListener((view) -> confirmOffice(mainOfficeModel, view));
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
        // Removing the previous callback keeps only one slide handler, bound to the current
        // office.
        if (officeSheetCallback != null) {
            bottomSheet.removeBottomSheetCallback(officeSheetCallback);
        }
        officeSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onSlide(View view, float v) {
                // Padding follows how far the sheet is open: a 400 px sheet at slide offset 0.5
                // gives 200 px of bottom padding.
                float measuredHeight = view.getHeight() * v;
                if (map == null) {
                    return;
                }
                int state = bottomSheet.getState();
                // Padding and recentering happen only while the sheet is moving, not on
                // programmatic state changes that have settled.
                if (state == BottomSheetBehavior.STATE_DRAGGING || state == BottomSheetBehavior.STATE_SETTLING) {
                    ShipmentMapHelper.setMapBottomPadding(map, measuredHeight);
                    map.animateCamera(CameraUpdateFactory.newLatLngZoom(mainOfficeModel.getCoordinate(), 15.0f), 1000, null);
                }
            }

            @Override
            public void onStateChanged(View view, int newState) {
            }
        };
        bottomSheet.addBottomSheetCallback(officeSheetCallback);
        return false;
    }

    private void updateSelection(MainOfficeModel selectedOffice) {
        // Clustered path: clear the old office's flag and restyle its marker, then flag and
        // restyle the new one, so only one office renders as selected.
        if (!GlobalEnvSetting.isHms() && clusterManager != null) {
            if (this.selectedOffice != null) {
                this.selectedOffice.setSelected(false);
                clusterManager.updateItem(this.selectedOffice);
                com.google.android.gms.maps.model.Marker marker = officeRenderer.getMarker(this.selectedOffice);
                if (marker != null) {
                    officeRenderer.onClusterItemUpdated(this.selectedOffice, marker);
                }
                // Re-clustering after each updateItem makes the manager redraw the changed item.
                clusterManager.cluster();
            }
            selectedOffice.setSelected(true);
            clusterManager.updateItem(selectedOffice);
            com.google.android.gms.maps.model.Marker marker = officeRenderer.getMarker(selectedOffice);
            if (marker != null) {
                officeRenderer.onClusterItemUpdated(selectedOffice, marker);
            }
            clusterManager.cluster();
            this.selectedOffice = selectedOffice;
        } else {
            // Huawei path matches offices by description text, not identity, and takes the first
            // match; with no match the icons stay as they were.
            Optional<Map.Entry<MainOfficeModel, Marker>> entry = markerMap.entrySet().stream().filter(officeMarker -> officeMarker.getKey().getDescription().equals(selectedOffice.getDescription())).findFirst();
            if (entry.isPresent()) {
                Marker hMarker = entry.get().getValue();
                // The previous marker gets its default icon back before the new one is
                // highlighted.
                if (selectedMarker != null) {
                    OfficeMarkerHelper.setDefaultHmsIcon(this, selectedMarker);
                }
                if (hMarker != null) {
                    OfficeMarkerHelper.setSelectedHmsIcon(this, hMarker);
                }
                selectedMarker = hMarker;
            }
        }
    }

    private void confirmOffice(MainOfficeModel mainOfficeModel, View view) {
        // Return mode confirms through the dialog flow and does not finish with a result.
        if (this.viewModel.getUseCustomerInitOffices()) {
            showConfirmDialog(mainOfficeModel);
            return;
        }
        Intent intent = new Intent();
        // Caller reads the chosen office from the collectionPoint extra.
        intent.putExtra("collectionPoint", mainOfficeModel);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void moveToCoordinate(Coordinate coordinate) {
        if (coordinate != null) {
            currentCoordinate = coordinate;
            // Recenters at city zoom 10; a null location leaves both the camera and the stored
            // coordinate unchanged.
            this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentCoordinate.getLatitude(), currentCoordinate.getLongitude()), 10.0f));
        }
    }

    private void setCurrentCoordinate(Coordinate coordinate) {
        // Stores the location without moving the camera; a null value clears any coordinate set
        // earlier.
        currentCoordinate = coordinate;
    }

    private void onLocationReceived(Coordinate coordinate) {
        // A null location keeps the previous coordinate, but offices are reloaded either way.
        if (coordinate != null) {
            currentCoordinate = coordinate;
        }
        loadOffices();
    }

    private void postReturnDialog(final MainOfficeModel mainOfficeModel) {
        // Posting to this thread's looper runs the success dialog in a later message, after the
        // loading dialog's dismissal.
        new Handler().post(new Runnable() {
            @Override
            public final void run() {
                showReturnDropOffDialog(mainOfficeModel);
            }
        });
    }

    private void showReturnDropOffDialog(final MainOfficeModel mainOfficeModel) {
        AnalyticsHelper.logEvent("return_success_scheduled");
        PickupAddressView pickupAddressView = new PickupAddressView(this);
        pickupAddressView.setReturnDropOff(mainOfficeModel);
        // Positive opens directions to the office; negative sends the user back to the dashboard.
        GaltaroDialog.showCustomActionDialog(this, getString(R.string.globally_confirm), getString(R.string.return_shipment_dropoff_address_success), getString(R.string.global_get_directions), getString(R.string.globally_ok), new GaltaroDialog.OKListener() {
            @Override
            public void onPositive() {
                MapsHelper.Companion.openLocation(NewPickupLocationActivity.this, mainOfficeModel.getLatitude(), mainOfficeModel.getLongitude());
            }

            @Override
            public void onNegative() {
                returnToDashboard();
            }
        }, true, pickupAddressView, null, R.raw.success_animation);
    }

    /**
     * Extra keys must match readIntentExtras; the isMapEnabled argument is stored under
     * is_return_shipment and turns on return mode.
     */
    public static Intent createIntent(Context context, boolean isMapEnabled, ReturnShipmentModel returnShipmentModel) {
        Intent intent = new Intent(context, NewPickupLocationActivity.class);
        intent.putExtra("is_return_shipment", isMapEnabled);
        intent.putExtra("return_shipment_model", returnShipmentModel);
        return intent;
    }

    private void returnToDashboard() {
        Intent intent = new Intent(this, DashboardActivity.class);
        // Clearing the task makes the dashboard the only screen left, so back does not return to
        // this flow.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
