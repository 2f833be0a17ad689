/*
 * Shows offices in a RecyclerView and reloads them once a position is known: the device location
 * when location permission is granted and GPS is on, otherwise the capital of the logged-in user's
 * country after a short delay. Typing in the search view replaces the list with repository search
 * results. Clicking an office publishes it to the activity-scoped OfficesMainViewModel, which the
 * parent fragment observes to switch to the map page. The view binding lives only between
 * onCreateView and onDestroyView.
 */
package net.galtaro.ui.dashboard.ui.offices;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import net.galtaro.BaseFragment;
import net.galtaro.MainApplication;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.databinding.OfficesListFragmentBinding;
import net.galtaro.helpers.CountryHelper;
import net.galtaro.helpers.PermissionsHelper;
import net.galtaro.maps.Coordinate;
import net.galtaro.model.CountryModel;
import net.galtaro.model.MainOfficeModel;
import net.galtaro.service.LocationProvider;
import net.galtaro.store.AccountStore;
import net.galtaro.view.OnItemClickListener;

import org.xms.g.maps.model.LatLng;

public class OfficesListFragment extends BaseFragment implements OnItemClickListener<MainOfficeModel> {
    private OfficesListViewModel mViewModel;
    private OfficesListFragmentBinding binding;
    private OfficesListAdapter mAdapter;
    private Coordinate userPosition = null;
    private CountryModel loggedInUserCountry;
    private OfficesMainViewModel officesMainViewModel;


    /**
     * Resolves the logged-in user's country from the stored code, first as an ISO3 code and then
     * as ISO2: "DEU" would match the first lookup, while "DE" would fail it and match the second.
     * Failed lookups are only printed, so loggedInUserCountry stays null when neither form
     * matches.
     */
    private void getLoginUserCountry(){
        AccountStore store = new AccountStore(MainApplication.instance.getPreferences());
        try {
            loggedInUserCountry = MainApplication.countryHelper.findByIso3Code(store.getCountry());
        } catch (CountryHelper.CountryNotFoundException e) {
            e.printStackTrace();
        }
        if (loggedInUserCountry == null) {
            try {
                loggedInUserCountry = MainApplication.countryHelper.findByIso2Code(store.getCountry());
            } catch (CountryHelper.CountryNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void getOffices() {

        // With no known position a null LatLng is passed. Observing with the view lifecycle owner
        // stops delivery once the view is destroyed.
        LatLng userLatLng = userPosition != null ? new LatLng(userPosition.getLatitude(), userPosition.getLongitude()) : null;
        mViewModel.getOffices(userLatLng).observe(this.getViewLifecycleOwner(), offices -> mAdapter.setItems((List) offices));
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = OfficesListFragmentBinding.inflate(LayoutInflater.from(getContext()), container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so the destroyed view hierarchy is not held; the delayed capital-city task
        // checks it for null.
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.logFragmentScreenView(this, "screen_offices_list");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The list ViewModel is scoped to this fragment, while OfficesMainViewModel is scoped to
        // the activity so the selection is shared with the parent fragment.
        mViewModel = new ViewModelProvider(this).get(OfficesListViewModel.class);
        officesMainViewModel = new ViewModelProvider(requireActivity()).get(OfficesMainViewModel.class);
        // The adapter must exist before getOffices, since its observer writes into mAdapter. The
        // first load runs with no position and later loads follow initLocation's callbacks.
        initRecycler(view);
        initLocation();
        getOffices();
        initSearchListener();
    }

    private void initLocation(){
        if (PermissionsHelper.hasLocationPermissions(requireContext())) { // Have Permissions to access user's location
            if (LocationProvider.isGpsEnabled(requireContext())) { // Is the GPS enabled for the device
                // Each location reading stores userPosition and reloads the list. With permission
                // but GPS off, no position is ever set and the first load stands.
                mViewModel.getUserLocation().observe(this.getViewLifecycleOwner(), coordinate -> {
                    userPosition = (Coordinate) coordinate;
                    getOffices();
                });
            }
        } else { // User didn't allow to get current location

            getLoginUserCountry();
            // The capital-city fallback runs 500 ms later on this thread's looper; by then the
            // view may be gone, so it does nothing when the binding is null or no country was
            // found.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loggedInUserCountry != null && binding != null){
                        userPosition =  loggedInUserCountry.getCapitalCityCoordinate();
                        getOffices();
                    }
                }
            },500);
        }
    }

    private void initRecycler(View view) {
        mAdapter = new OfficesListAdapter();
        mAdapter.setOnItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext() , LinearLayoutManager.VERTICAL , false);
        binding.recyclerView.setLayoutManager(linearLayoutManager);
        binding.recyclerView.setAdapter(mAdapter);

    }

    /**
     * Publishing the office to the shared ViewModel is what makes the parent fragment switch to
     * the map page.
     */
    @Override
    public void onItemClicked(View view, MainOfficeModel item, int position) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("selectedOffice", item);
        officesMainViewModel.selectOffice(item);
    }


    private void initSearchListener() {
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Each text change runs a repository search and replaces the adapter's items with
                // its results.
                mViewModel.searchOffices(newText).observe(getViewLifecycleOwner(), items -> updateResults((List) items));
                return false;
            }


            private void updateResults(List items) {
                mAdapter.setItems(items);
            }
        });
    }


    /**
     * Creates the fragment with no arguments.
     */
    public static OfficesListFragment newInstance() {
        return new OfficesListFragment();
    }

}
