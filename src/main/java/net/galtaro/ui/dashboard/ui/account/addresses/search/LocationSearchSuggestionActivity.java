/*
 * Lets the user search for an address as they type and returns the chosen location to the calling
 * screen as the activity result. Each query change of two or more characters goes to the view
 * model. A query with three or more dot-separated parts is looked up as a what3words address;
 * anything else goes to Places autocomplete, limited to a country. Tapping a row resolves it to a
 * coordinate. In the shipment flow that coordinate is reverse geocoded, and then either passed on
 * to NewAddressActivity, whose result is relayed, or returned directly.
 */
package net.galtaro.ui.dashboard.ui.account.addresses.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import java.util.List;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.client.livedata.ApiObserver;
import net.galtaro.client.livedata.ListenerNotifier;
import net.galtaro.databinding.ActivityLocationSearchSuggestionBinding;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.AddressModel;
import net.galtaro.model.CountryModel;
import net.galtaro.model.ErrorData;
import net.galtaro.model.Suggestion;
import net.galtaro.ui.dashboard.ui.account.addresses.NewAddressActivity;

import org.xms.g.maps.model.LatLng;

public class LocationSearchSuggestionActivity extends BaseAppCompatActivity implements SearchView.OnQueryTextListener,
        SearchSuggestedLocationAdapter.OnTextSuggestionClickedListener {

    private ActivityLocationSearchSuggestionBinding binding;

    private LocationSearchSuggestionViewModel viewModel;

    private SearchSuggestedLocationAdapter suggestionAdapter;

    private String searchQuery;

    private boolean checkCountry = true;

    private AddressModel originAddress;

    private CountryModel country;

    private boolean sendShipmentFlow = false;

    private Coordinate searchCenter;

    /**
     * Registered when the field is initialised, because the Activity Result API requires
     * registration before the activity starts. Results from NewAddressActivity come back through
     * onResultReceived.
     */
    private final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> onResultReceived(result)
            );

    /**
     * Callers that pass a search center take the non-shipment branch of readIntentExtras, so the
     * shipment flag stays false and no origin address is read.
     */
    public static Intent createIntent(Context context, Coordinate searchCenter, boolean checkCountry) {
        Intent intent = new Intent(context, LocationSearchSuggestionActivity.class);
        intent.putExtra("Search Center", searchCenter);
        intent.putExtra("check_country", checkCountry);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLocationSearchSuggestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        viewModel = new ViewModelProvider(this).get(LocationSearchSuggestionViewModel.class);
        // Extras are read before the search view gets its listener, so the flow flags and country
        // are set before any query callback can run.
        readIntentExtras();
        setupRecyclerView();
        setupSearchView();
        // Places failures from the view model arrive here and are shown as an error dialog.
        viewModel.getErrors().observe(this, data -> showError(data));
    }

    private void setupRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.rr.setLayoutManager(layoutManager);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, layoutManager.getOrientation());
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.divider_line);

        if (drawable != null) {
            itemDecoration.setDrawable(drawable);
        }

        binding.rr.addItemDecoration(itemDecoration);
        suggestionAdapter = new SearchSuggestedLocationAdapter();
        suggestionAdapter.setOnTextSuggestionClickedListener(this);
        binding.rr.setAdapter(suggestionAdapter);
    }

    private void setupSearchView() {
        binding.searchView.setQueryHint(getString(R.string.search_hint));
        binding.searchView.setIconified(true);
        // SearchView caps its width by default; the maximum int lets it fill the available width.
        binding.searchView.setMaxWidth(Integer.MAX_VALUE);
        binding.searchView.setOnQueryTextListener(this);
        binding.searchView.requestFocus();
        binding.textView.setOnClickListener(v -> onUseAnywayClicked(v));
    }

    private void onUseAnywayClicked(View v) {
        Intent returnIntent = new Intent();
        // Returns the raw typed text rather than a resolved location, so the caller can use an
        // address that no suggestion matched.
        returnIntent.putExtra("use_address_anyway", String.valueOf(binding.searchView.getQuery()));
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Only an OK result is relayed and ends this screen; a cancelled address form leaves the user
     * on the search list.
     */
    private void onResultReceived(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            setResult(RESULT_OK, result.getData());
            finish();
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (query.length() > 1) {
            searchLocations(query);
        }
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        searchQuery = newText;
        // A single character or an empty query clears the list instead of searching. For example,
        // "a" clears it and "ab" searches.
        if (newText.length() > 1) {
            searchLocations(newText);
        } else {
            suggestionAdapter.clear();
        }
        return false;
    }

    private void searchLocations(String query) {
        // Three or more dot-separated parts are looked up as a what3words address
        if (searchQuery.split("\\.").length > 2) {
            // Without a search center extra, the origin address coordinate is used once and then
            // kept for later queries.
            if (searchCenter == null) {
                searchCenter = originAddress.getCoordinate();
            }
            LatLng centerPoint = new LatLng(searchCenter.getLatitude(), searchCenter.getLongitude());
            viewModel.fetchW3wSuggestions(searchQuery, centerPoint)
                    .observe(this, this::updateW3wSuggestions);
        } else if (sendShipmentFlow) {
            viewModel.autocompleteInCountry(query, country)
                    .observe(this, suggestions -> {
                        // Responses can arrive out of order. If "ber" is answered after the user
                        // has typed "berl", searchQuery no longer equals "ber", so the stale list
                        // is dropped.
                        if (query.equals(searchQuery)) {
                            updatePredictions(suggestions);
                        }
                    });

        } else {
            viewModel.autocomplete(query, checkCountry)
                    .observe(this, suggestions -> {
                        if (query.equals(searchQuery)) {
                            suggestionAdapter.replaceSuggestions(suggestions);
                        }
                    });
        }
    }

    private void showError(ErrorData data) {
        ViewHelper.showErrorDialog(this, data);
    }

    private void updateW3wSuggestions(List<Suggestion> words) {
        suggestionAdapter.replaceSuggestions(words);
    }

    /**
     * The ll container is shown only when Places returns no predictions for the query.
     */
    private void updatePredictions(List<AutocompletePrediction> predictions) {
        suggestionAdapter.replaceSuggestions(predictions);
        if (!predictions.isEmpty()) {
            binding.ll.setVisibility(View.GONE);
        } else {
            binding.ll.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPredictionClicked(AutocompletePrediction prediction) {
        // Predictions carry no coordinates, so place details are fetched by id before an address
        // can be built.
        viewModel.fetchPlace(prediction.getPlaceId())
                .observe(this, fetchPlaceResponse -> onPlaceFetched(prediction, fetchPlaceResponse));
    }

    @Override
    public void onW3wSuggestionClicked(Suggestion suggestion) {
        Coordinate latLng = suggestion.latLng;
        // A suggestion without a coordinate is ignored and the screen stays open.
        if (latLng != null) {
            AddressModel addressModel = new AddressModel(latLng, suggestion.words);
            Intent returnIntent = NewAddressActivity.createResultIntent(addressModel, searchQuery);
            if (sendShipmentFlow) {
                reverseGeocodeAndReturn(addressModel);
            } else {
                setResult(RESULT_OK, returnIntent);
                finish();
            }
        }
    }

    private void onPlaceFetched(AutocompletePrediction prediction, Place fetchPlaceResponse) {
        // Only a place with a LatLng produces a result. The label is the prediction's full text
        // with no styling.
        if (fetchPlaceResponse.getLatLng() != null) {
            AddressModel addressModel = new AddressModel(
                    new Coordinate(fetchPlaceResponse.getLatLng().latitude,
                            fetchPlaceResponse.getLatLng().longitude),
                    prediction.getFullText(null).toString());

            if (sendShipmentFlow) {
                reverseGeocodeAndReturn(addressModel);
            } else {
                setResult(RESULT_OK, NewAddressActivity.createResultIntent(addressModel, searchQuery));
                finish();
            }

        }
    }

    /**
     * The two extras sets are mutually exclusive: a search center means the origin, country and
     * shipment flag are never read. check_country defaults to true when absent.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent.hasExtra("Search Center")) {
            searchCenter = (Coordinate) intent.getSerializableExtra("Search Center");
        } else {
            sendShipmentFlow = intent.getBooleanExtra("send_shipment_flow", false);
            if (sendShipmentFlow) {
                country = (CountryModel) intent.getSerializableExtra("country_model");
            }
            originAddress = (AddressModel) intent.getSerializableExtra("ORIGIN_ADDRESS");
        }
        checkCountry = intent.getBooleanExtra("check_country", true);
    }

    @Override
    public void onBackPressed() {
        finishWithoutAddress();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Toolbar up button
            finishWithoutAddress();
        }
        // Consumes every menu item, but only the up button finishes the screen.
        return true;
    }

    /**
     * Back and up both end with RESULT_OK, a null address and the current query, so the caller can
     * keep what was typed.
     */
    private void finishWithoutAddress() {
        Intent returnIntent = NewAddressActivity.createResultIntent(null, searchQuery);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * Uses the "selectedAddress" key, unlike the NewAddressActivity result intent used in the
     * other paths.
     */
    private void returnSelectedAddress(AddressModel addressModel) {
        Intent returnIntent = new Intent();
        returnIntent.putExtra("selectedAddress", addressModel);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    /**
     * The loading dialog is dismissed on both outcomes before the screen moves on.
     */
    private void reverseGeocodeAndReturn(AddressModel address) {
        ViewHelper.showLoadingDialog(getSupportFragmentManager());
        viewModel.reverseGeocode(address.getCoordinate(), false)
                .observe(this, new ApiObserver<>(new ApiObserver.ChangeListener<AddressModel>() {
                    @Override
                    public void onError(ErrorData errorData) {
                        ListenerNotifier.dispatchError(this, errorData);
                        ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
                        // If geocoding fails, the picked coordinate and label are still returned,
                        // so the user is not blocked.
                        returnSelectedAddress(address);
                        Log.e("ReverseGeo Error", ViewHelper.getErrorMessage(LocationSearchSuggestionActivity.this, errorData));
                    }

                    @Override
                    public void onSuccess(AddressModel model) {
                        ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
                        // Same country as the origin: continue to the address form, otherwise return the geocoded address
                        if (model.getCountryCode().equals(originAddress.getCountryCode())) {
                            resultLauncher.launch(NewAddressActivity.createIntentForAddress(LocationSearchSuggestionActivity.this
                                    , address, searchQuery));
                        } else {
                            returnSelectedAddress(model);
                        }
                    }
                }));
    }


}
