/*
 * Shows a searchable country picker with the supported countries listed separately from all
 * countries, with the country passed in the intent marked as selected. The tapped country is sent
 * back under the same key it arrived with. Each text change asks the adapter to filter 200 ms
 * later, and an empty query shows the two full lists again.
 */
package net.galtaro.ui.dashboard.ui.ratecalculator;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.MainApplication;
import net.galtaro.databinding.ActivitySelectCountryBinding;
import net.galtaro.model.CountryModel;
import net.galtaro.ui.login.CountryPickerAdapter;

public class SelectCountryActivity extends BaseAppCompatActivity {
    private ActivitySelectCountryBinding binding;
    private CountryModel selectedCountry;
    /**
     * Replaced in onCreate with the lists from the country helper, before the adapter is built.
     */
    private List allCountries = new ArrayList();
    private List topCountries = new ArrayList();
    private CountryPickerAdapter countryAdapter;

    private void onCountrySelected(View v) {
        // The adapter stores each row's CountryModel as the view tag, so the click handler reads
        // it from there.
        selectedCountry = (CountryModel) v.getTag();
        Intent data = new Intent();
        data.putExtra("select_country", selectedCountry);
        setResult(RESULT_OK, data);
        finish();
    }

    public static Intent newIntent(Context context, CountryModel country) {
        Intent intent = new Intent(context, SelectCountryActivity.class);
        intent.putExtra("select_country", country);
        return intent;
    }

    private void setupAdapter() {
        // The selected country may be null when the intent carried none.
        countryAdapter = new CountryPickerAdapter(selectedCountry, topCountries, allCountries,this);
        countryAdapter.setCountryNameOnly(true);
        countryAdapter.setOnItemClickListener(this::onCountrySelected);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(countryAdapter);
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
                // Filter slightly delayed after typing; an empty query restores the full list
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (newText.isEmpty())
                            countryAdapter.setCountries(selectedCountry, topCountries, allCountries,SelectCountryActivity.this);
                        else
                            countryAdapter.filterCountries(newText, allCountries);
                    }
                }, 200);
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySelectCountryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The preselected country is optional; without it the adapter receives null.
        if (getIntent().hasExtra("select_country"))
            selectedCountry = (CountryModel) getIntent().getSerializableExtra("select_country");
        // The supported countries become the top group. Every country is also kept in
        // allCountries, which is the only list that filtering searches.
        topCountries = MainApplication.countryHelper.getSupportedCountries();
        allCountries = MainApplication.countryHelper.getCountries();
        setupAdapter();
        setupSearch();
    }
}
