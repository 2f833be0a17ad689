/*
 * In onCreate the extras decide the mode: a "selectedAddress" extra means editing and wins over an
 * "address" extra, which only prefills the form. The map fragment reports to onMapReady, which
 * installs the camera-idle listener and centres the camera on the shown address or on the device
 * location. handleCameraIdle sends the map centre through loadAddressAt to the view model's
 * reverse geocoding and back into the form. Search results arrive in onSearchResult, and
 * submission goes through onSubmitClicked to saveAddress. View-model and geocoding errors both end
 * in onError.
 */
package net.galtaro.ui.dashboard.ui.account.addresses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.client.livedata.ApiObserver;
import net.galtaro.databinding.NewAddressActivityBinding;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.AddressModel;
import net.galtaro.model.ErrorData;
import net.galtaro.ui.dashboard.ui.account.addresses.search.LocationSearchSuggestionActivity;
import net.galtaro.view.FormAddress;

import org.xms.g.maps.CameraUpdateFactory;
import org.xms.g.maps.ExtensionMap;
import org.xms.g.maps.OnMapReadyCallback;
import org.xms.g.maps.SupportMapFragment;
import org.xms.g.maps.model.LatLng;

/**
 * Adds a saved address, or edits the one passed as "selectedAddress". The map picks the place:
 * whenever the camera stops, the point under its centre is turned into an address that fills the
 * form; the search card finds a place by name. Saving returns RESULT_OK with the saved address as
 * "selectedAddress".
 */
public class NewAddressActivity extends BaseAppCompatActivity implements OnMapReadyCallback, FormAddress.OnFormValidatedListener {
    /**
     * Key of the edited address on the way in and of the saved address in the result;
     * onSearchResult also accepts it as a fallback.
     */
    private static final String EXTRA_SELECTED_ADDRESS = "selectedAddress";
    /**
     * Key under which createResultIntent and createIntentForAddress pass an address found by
     * search.
     */
    private static final String EXTRA_ADDRESS = "address";
    private static final String EXTRA_SEARCH_QUERY = "search_query";
    /**
     * Zoom used for every camera move made by moveCamera.
     */
    private static final float ADDRESS_ZOOM_LEVEL = 17f;

    private NewAddressActivityBinding binding;
    private NewAddressViewModel viewModel;
    private ExtensionMap map;
    /** The address being edited; null for a new one. */
    private AddressModel selectedAddress;
    private String searchQuery;
    private ActivityResultLauncher<Intent> searchLauncher;

    /**
     * The result of the location search: the address found (null when none was chosen) and the
     * query typed.
     */
    public static Intent createResultIntent(AddressModel address, String query) {
        // Uses the same keys that onSearchResult reads, so the caller gets both the address and
        // the query back.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_SEARCH_QUERY, query);
        return intent;
    }

    /**
     * Opens the form on an address found by a search.
     */
    public static Intent createIntentForAddress(Context context, AddressModel address, String query) {
        // The address goes under "address", not "selectedAddress", so the opened screen treats it
        // as new: it shows the add title and no id is set on save.
        Intent intent = new Intent(context, NewAddressActivity.class);
        intent.putExtra(EXTRA_ADDRESS, address);
        intent.putExtra(EXTRA_SEARCH_QUERY, query);
        return intent;
    }

    /**
     * The camera stopped: the address at the centre of the map fills the form.
     */
    public static void handleCameraIdle(NewAddressActivity activity) {
        // Before onMapReady, or while there is no camera position, the idle event is ignored.
        if (activity.map == null || activity.map.getCameraPosition() == null) return;
        LatLng target = activity.map.getCameraPosition().getTarget();
        activity.loadAddressAt(new Coordinate(target.getLatitude(), target.getLongitude()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NewAddressActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(NewAddressViewModel.class);

        // The listener must be set before an address is bound, because binding reports validity.
        binding.form.addressForm.setListener(this);
        Intent intent = getIntent();
        if (intent.hasExtra(EXTRA_SELECTED_ADDRESS)) {
            // A null extra leaves selectedAddress null, so the screen behaves as add.
            selectedAddress = (AddressModel) intent.getSerializableExtra(EXTRA_SELECTED_ADDRESS);
        }
        if (selectedAddress != null) {
            // The second argument is false only for a primary address being edited, the same rule
            // that loadAddressAt and onSearchResult apply. The checkbox starts at the primary
            // flag.
            binding.form.addressForm.bindAddress(selectedAddress, !selectedAddress.isPrimary());
            binding.form.checkBox.setChecked(selectedAddress.isPrimary());
        } else if (intent.hasExtra(EXTRA_ADDRESS) && intent.getSerializableExtra(EXTRA_ADDRESS) != null) {
            binding.form.addressForm.showAddress((AddressModel) intent.getSerializableExtra(EXTRA_ADDRESS), true);
        }
        searchQuery = intent.getStringExtra(EXTRA_SEARCH_QUERY);
        binding.titleText.setText(selectedAddress == null ? R.string.add_a_new_address : R.string.edit_address_title);

        binding.toolbar.setBackClickListener(v -> finish());
        binding.backButton.setOnClickListener(v -> finish());
        binding.submitButton.setOnClickListener(this::onSubmitClicked);
        // Android requires result launchers to be registered before the activity is started, hence
        // this happens in onCreate.
        searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onSearchResult);
        // currentCentre gives null until the map is ready, so null may be passed here.
        binding.card.setOnClickListener(v -> searchLauncher.launch(LocationSearchSuggestionActivity.createIntent(this, currentCentre(), true)));

        viewModel.getErrors().observe(this, this::onError);

        // After recreation the fragment manager restores the map fragment, so a new one is added
        // only when none exists.
        Fragment fragment = getSupportFragmentManager().findFragmentById(binding.fragmentContainer.getId());
        if (fragment == null) {
            fragment = new com.google.android.gms.maps.SupportMapFragment();
            getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), fragment).commitNow();
        }
        // dynamicCast presents the fragment as the org.xms SupportMapFragment, whose getMapAsync
        // reports back to onMapReady.
        SupportMapFragment.dynamicCast(fragment).getMapAsync(this);
    }

    @Override
    public void onMapReady(ExtensionMap extensionMap) {
        map = extensionMap;
        map.getUiSettings().setZoomControlsEnabled(false);
        map.getUiSettings().setMapToolbarEnabled(false);
        map.setOnCameraIdleListener(new NewAddressCameraIdleListener(this));
        // The edited address wins over a prefilled one; either may be null.
        AddressModel shown = selectedAddress != null ? selectedAddress : (AddressModel) getIntent().getSerializableExtra(EXTRA_ADDRESS);
        if (shown != null && shown.getLatitude() != 0 && shown.getLongitude() != 0) {
            // The camera starts on the address itself; the form already shows it. An address
            // without a location (0) starts on the device's position.
            moveCamera(shown.getCoordinate());
        } else {
            LiveData<Coordinate> location = viewModel.getCurrentLocation();
            // Every non-null location the view model emits recentres the camera. Null values are
            // ignored.
            location.observe(this, coordinate -> {
                if (coordinate != null) moveCamera(coordinate);
            });
        }
    }

    /**
     * Callers make sure map is set; it is assigned only in onMapReady.
     */
    private void moveCamera(Coordinate coordinate) {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate.toLatLng(), ADDRESS_ZOOM_LEVEL));
    }

    private Coordinate currentCentre() {
        // Null until the map is ready, or while it has no camera position.
        if (map == null || map.getCameraPosition() == null) return null;
        LatLng target = map.getCameraPosition().getTarget();
        return new Coordinate(target.getLatitude(), target.getLongitude());
    }

    /**
     * Reverse-geocodes the point and shows the address found in the form. While an existing
     * address is edited the form keeps what was bound until the user moves the map.
     */
    private void loadAddressAt(Coordinate coordinate) {
        // Uses Coordinate.equals, so only a point equal to the saved coordinate is skipped.
        if (selectedAddress != null && coordinate.equals(selectedAddress.getCoordinate())) return;
        ((LiveData) viewModel.getAddressFromCoordinate(coordinate, false)).observe(this, new ApiObserver<AddressModel>(new ApiObserver.ChangeListener<AddressModel>() {
            @Override
            public void onSuccess(AddressModel address) {
                // When no address is found, the form stays unchanged.
                if (address == null) return;
                if (selectedAddress != null) {
                    // An edited address keeps its id, alias and primary flag.
                    address.setId(selectedAddress.getId());
                    address.setAlias(selectedAddress.getAlias());
                    address.setPrimary(selectedAddress.isPrimary());
                }
                binding.form.addressForm.showAddress(address, selectedAddress == null || !selectedAddress.isPrimary());
            }

            @Override
            public void onError(ErrorData error) {
                NewAddressActivity.this.onError(error);
            }
        }));
    }

    private void onSearchResult(ActivityResult result) {
        // A cancelled search, or one that returns no data, changes nothing.
        if (result.getResultCode() != RESULT_OK || result.getData() == null) return;
        Intent data = result.getData();
        if (data.hasExtra("use_address_anyway")) {
            // "Use this address anyway": the typed text becomes the street of the address shown.
            binding.form.addressForm.setStreet(data.getStringExtra("use_address_anyway"));
            return;
        }
        // The query is replaced even when no address comes back.
        searchQuery = data.getStringExtra(EXTRA_SEARCH_QUERY);
        AddressModel address = (AddressModel) data.getSerializableExtra(EXTRA_ADDRESS);
        if (address == null) {
            // Falls back to the "selectedAddress" key when the result has no "address" extra.
            address = (AddressModel) data.getSerializableExtra(EXTRA_SELECTED_ADDRESS);
        }
        if (address == null) return;
        // An address without a street does not replace the form, but its coordinate can still move
        // the camera below.
        if (address.getStreet() != null) {
            binding.form.addressForm.showAddress(address, selectedAddress == null || !selectedAddress.isPrimary());
        }
        if (map != null && address.getCoordinate() != null) {
            moveCamera(address.getCoordinate());
        }
    }

    private void onSubmitClicked(View view) {
        // Nothing is sent until the form validates, and getAddress may still return null.
        if (!binding.form.addressForm.validate()) return;
        AddressModel address = binding.form.addressForm.getAddress();
        if (address == null) return;
        if (selectedAddress != null) {
            // The saved address carries the original id of the one being edited.
            address.setId(selectedAddress.getId());
        }
        // The checkbox sets the primary flag for both new and edited addresses.
        address.setPrimary(binding.form.checkBox.isChecked());
        binding.submitButton.startLoading();
        // On each emission the spinner stops and the add or edit event is logged. The activity
        // then finishes with the view model's address, or with the submitted one when that is
        // null.
        viewModel.saveAddress(address).observe(this, saved -> {
            binding.submitButton.stopLoading();
            AnalyticsHelper.logEvent(selectedAddress == null ? "address_added" : "address_edited");
            Intent result = new Intent();
            result.putExtra(EXTRA_SELECTED_ADDRESS, saved != null ? saved : address);
            setResult(RESULT_OK, result);
            finish();
        });
    }

    private void onError(@Nullable ErrorData errorData) {
        // Handles both view-model errors and reverse-geocoding errors. The spinner always stops,
        // and a null error shows no dialog.
        binding.submitButton.stopLoading();
        if (errorData != null) {
            ViewHelper.showErrorDialog(this, errorData);
        }
    }

    @Override
    public void onAddressValid() {
        // The form's validity callbacks are the only place where the submit button is enabled or
        // disabled.
        binding.submitButton.setEnabled(true);
    }

    @Override
    public void onAddressInvalid() {
        binding.submitButton.setEnabled(false);
    }
}
