/*
 * Shows a searchable country list and reports the tapped country to the host activity. onAttach
 * requires the host to implement OnFragmentInteractionListener. onViewCreated then reads the
 * previously selected country from the arguments, builds the adapter from the country helper's
 * supported and full lists, and wires the search box to that adapter. A tap reads the CountryModel
 * stored as the row's view tag and forwards it through the listener, which onDetach drops again.
 */
package net.galtaro.ui.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.model.CountryModel;

/**
 * A simple {@link Fragment} subclass.
 * Activities that create an instance of this fragment must implement
 * the {@link OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link LoginPickCountryCodeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class LoginPickCountryCodeFragment extends Fragment {
    /**
     * Argument key shared by newInstance and onViewCreated for the previously selected country.
     */
    public static final String SELECT_COUNTRY = "select_country";
    private OnFragmentInteractionListener mListener;
    private List<CountryModel> allCountries = new ArrayList<>();
    /**
     * Passed to the adapter together with allCountries whenever the search text is empty;
     * initRecycler replaces both lists with the helper's lists.
     */
    private List<CountryModel> popularCountries = new ArrayList<>();
    private CountryPickerAdapter adapter;
    private CountryModel previouslySelectedCountry;
    private SearchView svSearch;

    public LoginPickCountryCodeFragment() {
        // Required empty public constructor
    }

    /**
     * A row whose tag is null is ignored, and nothing is reported.
     */
    private void OnItemSelected(View v) {
        CountryModel country = (CountryModel) v.getTag();
        if (country != null) {
            onButtonPressed(country);
        }
    }

    private void initRecycler(View view) {
        RecyclerView rcvList = view.findViewById(R.id.rcv_list);

        popularCountries = MainApplication.countryHelper.getSupportedCountries();
        allCountries = MainApplication.countryHelper.getCountries();
        // previouslySelectedCountry must already be read from the arguments, which onViewCreated
        // does before calling this.
        adapter = new CountryPickerAdapter(previouslySelectedCountry, popularCountries, allCountries, getContext());
        adapter.setOnItemClickListener(v -> OnItemSelected(v));
        rcvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rcvList.setAdapter(adapter);
    }

    /**
     * Uses adapter, so it must run after initRecycler; onViewCreated keeps that order.
     */
    private void initSearch(View v) {
        svSearch = v.findViewById(R.id.sv_country_search);
        svSearch.requestFocus();
        svSearch.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Each text change posts its own runnable on the current thread's looper with a
                // 200 ms delay, and none is cancelled. Typing five letters therefore runs five
                // updates, the last one 200 ms after the final keystroke, and each uses the query
                // it captured.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // An empty query restores the unfiltered lists and the previous selection;
                        // any other text filters only allCountries.
                        if (query.isEmpty()) {
                            adapter.setCountries(previouslySelectedCountry, popularCountries, allCountries,
                                    getContext());
                        } else {
                            adapter.filterCountries(query, allCountries);
                        }
                    }
                }, 200);
                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param selectedCountry previously selected country.
     * @return A new instance of fragment LoginPickCountryCodeFragment.
     */
    public static LoginPickCountryCodeFragment newInstance(CountryModel selectedCountry) {
        LoginPickCountryCodeFragment fragment = new LoginPickCountryCodeFragment();
        Bundle args = new Bundle();
        // Stored with putSerializable, so CountryModel must be Serializable; a null selection is
        // stored and read back as null.
        args.putSerializable(SELECT_COUNTRY, selectedCountry);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            // A host that is not a listener fails at attach time instead of silently dropping
            // selections.
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_pick_country_code, container, false);
    }

    public void onButtonPressed(CountryModel uri) {
        if (mListener != null) {
            mListener.onCountrySelected(uri);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, onButtonPressed does nothing.
        mListener = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            previouslySelectedCountry = (CountryModel) getArguments().getSerializable(SELECT_COUNTRY);
        }
        initRecycler(view);
        initSearch(view);
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onCountrySelected(CountryModel country);
    }
}
