/*
 * Lets the user search the cities of a country given in the intent and returns the tapped City as
 * the activity result. Each text change schedules a search 200 ms later and cancels any search
 * still pending, so a quick burst of typing reaches the repository once. Before each new search,
 * the observers on the previous search's LiveData are removed, so older results cannot replace
 * newer ones in the list. Typing does nothing when no country was passed.
 */
package net.galtaro.ui.dashboard.ui.ratecalculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.databinding.ActivitySelectCityBinding;
import net.galtaro.model.City;
import net.galtaro.model.CountryModel;
import net.galtaro.view.adapter.CitiesZipCodeAdapter;

public class SelectCityActivity extends BaseAppCompatActivity {
    private ActivitySelectCityBinding binding;
    private RateCalculatorViewModel viewModel;
    private CitiesZipCodeAdapter cityAdapter;
    private CountryModel country;
    /**
     * Made during field setup on the main thread, so the delayed searches run on the main looper
     * and can touch views.
     */
    private final Handler searchHandler = new Handler();
    private Runnable pendingSearch;
    /**
     * Holds only the latest search LiveData, so its observers can be removed when the next search
     * starts.
     */
    private LiveData<?> citySearch;

    public static Intent newIntent(Context context, CountryModel selectedCountry) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        intent.putExtra("select_country", selectedCountry);
        return intent;
    }

    private void setupList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        binding.cityList.setLayoutManager(manager);
        DividerItemDecoration divider = new DividerItemDecoration(this, manager.getOrientation());
        Drawable dividerDrawable = ContextCompat.getDrawable(this, R.drawable.drawable_divider);
        if (dividerDrawable != null) divider.setDrawable(dividerDrawable);
        binding.cityList.addItemDecoration(divider);
        cityAdapter = new CitiesZipCodeAdapter();
        // The cast chooses the click listener type that matches onCityClicked's (view, city,
        // position) signature.
        cityAdapter.setListener((net.galtaro.view.OnItemClickListener<City>) this::onCityClicked);
        binding.cityList.setAdapter(cityAdapter);
    }

    private void setupSearch() {
        binding.searchView.requestFocus();
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (country != null) {
                    // Cancelling the earlier runnable makes the last keystroke within 200 ms the
                    // only one that searches.
                    if (pendingSearch != null) searchHandler.removeCallbacks(pendingSearch);
                    // Search slightly delayed after typing
                    pendingSearch = new Runnable() {
                        @Override
                        public void run() {
                            // Without this, an earlier, slower search could still reach showCities
                            // after a newer one.
                            if (citySearch != null) citySearch.removeObservers(SelectCityActivity.this);
                            citySearch = viewModel.searchCities(country.getIso2LetterCode(), newText);
                            citySearch.observe(SelectCityActivity.this, cities -> showCities((List) cities));
                        }
                    };
                    searchHandler.postDelayed(pendingSearch, 200);
                }
                // Returning false leaves SearchView to its default handling.
                return false;
            }
        });
    }

    private void showCities(List cities) {
        // An empty result shows the empty text and clears the list at the same time.
        binding.emptyText.setVisibility(cities.isEmpty() ? View.VISIBLE : View.GONE);
        cityAdapter.setCities(cities);
    }

    public void onCityClicked(View view, City city, int position) {
        Intent data = new Intent();
        // The caller reads the chosen City from the result intent under this key.
        data.putExtra("selected city zip code", city);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectCityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // This instance is scoped to this activity, so searching here does not touch the wizard's
        // request or step.
        viewModel = new ViewModelProvider(this).get(RateCalculatorViewModel.class);
        // The country is optional; without it, onQueryTextChange never schedules a search.
        if (getIntent() != null && getIntent().hasExtra("select_country"))
            country = (CountryModel) getIntent().getSerializableExtra("select_country");
        setupList();
        setupSearch();
    }
}
