/*
 * Runs the rate calculator as a four-page wizard in a ViewPager2 that users cannot swipe, so the
 * page follows only the step LiveData of an activity-scoped RateCalculatorViewModel. When that
 * view model publishes a non-null request, the fragment starts RateCalculatorResultActivity for a
 * result. The result screen can send back a step position, which goes to setStep and moves the
 * pager back to that page. onDestroy resets the shared view model so that the next visit starts at
 * step 0 with an empty request.
 */
package net.galtaro.ui.dashboard.ui.ratecalculator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import net.galtaro.R;
import net.galtaro.client.RateCalculatorRequestModel;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.ui.dashboard.ui.ratecalculator.shipingtype.RateCalculatorWhereFragment;
import net.galtaro.ui.dashboard.ui.ratecalculator.steps.RateCalculatorWhatFragment;
import net.galtaro.view.LogoToolbar;

public class RateCalculatorFragment extends Fragment {
    /**
     * NUM_PAGES sets both the adapter's item count and the offscreen limit, which is 3 here, so
     * all four pages stay attached and keep their state while the user moves between steps.
     */
    private static final int NUM_PAGES = 4;
    private RateCalculatorViewModel mViewModel;
    private ViewPager2 vpRateCalSteps;
    private StepsPagerAdapter stepsPagerAdapter;
    private TextView tvStepDescription;
    private LogoToolbar logoToolbar;

    public static RateCalculatorFragment newInstance() {
        return new RateCalculatorFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // mViewModel is assigned in onViewCreated, which runs before onActivityCreated, so it is
        // non-null when these observers are registered against the view lifecycle.
        mViewModel.getStepLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer step) {
                // Step values are page indexes: 0 is the first page and 3 is the last.
                vpRateCalSteps.setCurrentItem(step);
            }
        });
        mViewModel.getRequestLiveData().observe(getViewLifecycleOwner(), new Observer<RateCalculatorRequestModel>() {
            @Override
            public void onChanged(RateCalculatorRequestModel requestModel) {
                // reset() sets the request back to null, so this check keeps a reset from
                // relaunching the result screen.
                if (requestModel != null) {
                    // onActivityResult matches on this same code to tell the result screen's reply
                    // apart from other results.
                    int requestCode = 2001;
                    startActivityForResult(RateCalculatorResultActivity.newIntent(requireContext(), requestModel), requestCode);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A back press from the result screen returns no RESULT_OK, so the wizard stays on its
        // current page. Tapping the third preset's change link returns 1, which selects page 1.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            if (requestCode == 2001) {
                if (data.hasExtra("Step position")) {
                    // The default of 1 is never used, because the key is checked just before.
                    mViewModel.setStep(data.getIntExtra("Step position", 1));
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mViewModel is null when the view was never created. reset() works on the activity-scoped
        // instance, so it clears state for every page that shares it.
        if (mViewModel != null) mViewModel.reset();
        vpRateCalSteps = null;
        stepsPagerAdapter = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rate_calculator, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view model is scoped to the activity rather than this fragment, so other fragments
        // in the same activity can get this same instance.
        mViewModel = new ViewModelProvider(requireActivity()).get(RateCalculatorViewModel.class);

        tvStepDescription = view.findViewById(R.id.tv_step_description);
        logoToolbar = view.findViewById(R.id.logoToolbar);
        vpRateCalSteps = view.findViewById(R.id.vp_rate_cal_steps);
        vpRateCalSteps.setOffscreenPageLimit(NUM_PAGES - 1);
        stepsPagerAdapter = new StepsPagerAdapter(this);

        vpRateCalSteps.setAdapter(stepsPagerAdapter);
        // With swiping turned off, setCurrentItem from the step observer is the only thing that
        // changes pages.
        vpRateCalSteps.setUserInputEnabled(false);
        vpRateCalSteps.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only page 1 shows the second step text and a back icon. Pages 0, 2 and 3 all
                // fall to the default branch and clear the navigation icon.
                switch (position) {
                    case 1:
                        tvStepDescription.setText(getString(R.string.rate_calculator_step_2));
                        logoToolbar.setHomeAsUpIndicator(R.drawable.ic_back);
                        break;
                    default:
                        tvStepDescription.setText(getString(R.string.rate_calculator_step_1));
                        logoToolbar.clearNavigationIcon();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Takes a 1-based step and stores it 0-based, so onStepSelected(2) shows page 1. The keyboard
     * is hidden first so it does not stay open over the next page.
     */
    public void onStepSelected(int step) {
        if (getView() != null)
            ViewHelper.hideKeyboard(requireContext(), getView());
        // setValue requires the main thread, like every other step update.
        mViewModel.setStep(step - 1);
    }

    class StepsPagerAdapter extends FragmentStateAdapter {

        public StepsPagerAdapter(Fragment outerFragment) {
            super(outerFragment);
        }

        /**
         * Positions 1 and 2 both create a RateCalculatorWhatFragment. Positions 0 and 3 create a
         * where-step fragment through its companion factory.
         */
        @Override
        public Fragment createFragment(int position) {
            switch (position) {
                case 1:
                case 2:
                    return new RateCalculatorWhatFragment();
                default:
                    return RateCalculatorWhereFragment.Companion.createInstance();
            }
        }

        @Override
        public int getItemCount() {
            return NUM_PAGES;
        }
    }
}
