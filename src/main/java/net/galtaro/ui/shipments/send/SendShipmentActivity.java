/*
 * Runs the three-step send wizard (from, to, what) in a ViewPager2 whose swiping is disabled.
 * Pages move through the view model's item-count LiveData, which both step-indicator taps and
 * RATE_CHANGE_RESULT activity results post to. Each page change updates the 1-based step indicator
 * and the action label. newIntent clears the shared view model state for a fresh flow.
 * newIntentWithRate keeps that state and passes a rate request that onCreate stores. Back moves to
 * the previous page, or on the first page clears the shared state and closes.
 */
package net.galtaro.ui.shipments.send;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.SendShipmentViewModelFactory;
import net.galtaro.client.RateCalculatorRequestModel;
import net.galtaro.ui.shipments.send.steps.SendShipmentFromFragment;
import net.galtaro.ui.shipments.send.steps.SendShipmentToFragment;
import net.galtaro.ui.shipments.send.steps.SendShipmentWhatFragment;
import net.galtaro.view.StepView;

public class SendShipmentActivity extends BaseAppCompatActivity {
    private StepView stepView;
    private ViewPager2 viewPager;
    private StepsPagerAdapter pagerAdapter;
    private TextView actionText;

    private SendShipmentViewModel viewModel;

    /**
     * The reset runs before the activity exists, so the view model obtained in onCreate starts
     * from an empty flow.
     */
    public static Intent newIntent(Context context) {
        SendShipmentViewModelFactory.reset();
        return new Intent(context, SendShipmentActivity.class);
    }

    /**
     * No reset here, so any flow state already held is kept, and the rate request is added on top
     * in onCreate.
     */
    public static Intent newIntentWithRate(Context context, RateCalculatorRequestModel rateCalculatorRequestModel) {
        Intent intent = new Intent(context, SendShipmentActivity.class);
        intent.putExtra("rate request extra", rateCalculatorRequestModel);
        return intent;
    }

    private void setupViews() {
        stepView = findViewById(R.id.stepViewMain);
        actionText = findViewById(R.id.actionText);
        stepView.setOnStepSelectedListener(this::onStepSelected);

        viewPager = findViewById(R.id.pager);
        // A limit of 3 covers all three pages, so every step fragment stays alive while the user
        // moves between steps.
        viewPager.setOffscreenPageLimit(3);
        // With swiping off, the page changes only through setCurrentItem, via the observer below
        // or back handling.
        viewPager.setUserInputEnabled(false);
        pagerAdapter = new StepsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Pages are 0-based and the step indicator is 1-based, so page 2 lights step 3.
                stepView.setActiveStep(position + 1);
                switch (position) {
                    case 0:
                    // Any position other than 1 or 2 falls through to the Continue label together
                    // with page 0.
                    default:
                        actionText.setText(getString(R.string.action_continue));
                        break;
                    case 1:
                        actionText.setText(getString(R.string.action_calculate));
                        break;
                    case 2:
                        actionText.setText(getString(R.string.action_ship));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
        // The posted value is a 0-based page index, not a count. For example, posting 2 shows the
        // "what" step with the Ship label.
        viewModel.getItemCountData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                viewPager.setCurrentItem(position);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are used. For request RATE_CHANGE_RESULT, "Step position" is a
        // 0-based page index.
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        switch (requestCode) {
            case SendShipmentWhatFragment.RATE_CHANGE_RESULT:
                if (data.hasExtra("Step position"))
                    viewModel.postItemCount(data.getIntExtra("Step position", 1));
                break;
        }

    }


    @Override
    public void onBackPressed() {
        // Back changes the pager directly, without smooth scrolling and without posting to the
        // view model.
        if (viewPager.getCurrentItem() != 0)
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, false);
        else {
            // Leaving from the first page clears the shared state, so the next send flow does not
            // reuse these inputs.
            SendShipmentViewModelFactory.reset();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_shipment);

        viewModel = new ViewModelProvider(this, SendShipmentViewModelFactory.getInstances()).get(SendShipmentViewModel.class);

        setupViews();

        // The rate request is stored after setupViews, so the view model and its observer already
        // exist when the value is set.
        if (getIntent().hasExtra("rate request extra")) {
            viewModel.setRateCalculatorRequestModel((RateCalculatorRequestModel) getIntent().getSerializableExtra("rate request extra"));
        }
    }

    /**
     * This converts the indicator's 1-based step to a page index; step 1 posts 0.
     */
    public void onStepSelected(int step) {
        viewModel.postItemCount(step - 1);
    }

    /**
     * The three fragments are built once in the constructor, and the list order fixes the page
     * indices: 0 from, 1 to, 2 what. This matches the label switch above.
     */
    class StepsPagerAdapter extends FragmentStateAdapter {
        List fragments;

        public StepsPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            fragments = new ArrayList<>();
            fragments.add(new SendShipmentFromFragment());
            fragments.add(new SendShipmentToFragment());
            fragments.add(new SendShipmentWhatFragment());
        }

        @Override
        public Fragment createFragment(int position) {
            return (Fragment) fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
