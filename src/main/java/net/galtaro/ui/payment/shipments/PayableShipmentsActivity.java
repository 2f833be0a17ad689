/*
 * Hosts the payable-shipments flow in a four-page ViewPager whose pages are each a
 * PayableShipmentListFragment, all sharing this activity's PayableShipmentViewModel. Callers start
 * it through one of two intent builders, carrying either a payments mode or a list of shipment
 * ids. onCreate copies these into the ViewModel before attaching the pager adapter. Back presses
 * and the toolbar home button step back through the pages before closing the activity.
 */
package net.galtaro.ui.payment.shipments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.databinding.ActivityPayableShipmentsBinding;
import net.galtaro.helpers.PaymentsHelper;

public class PayableShipmentsActivity extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener {

    private ActivityPayableShipmentsBinding binding;
    private StepsPagerAdapter stepsAdapter;
    private PayableShipmentViewModel viewModel;

    /**
     * Creates a new list fragment for every position; as a state adapter it saves and restores
     * page state when pages are removed.
     */
    class StepsPagerAdapter extends FragmentStatePagerAdapter {

        public StepsPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public Fragment getItem(int position) {
            return new PayableShipmentListFragment();
        }

        @Override
        public int getCount() {
            // Fixed page count; with the offscreen limit of 3 set in onCreate, all four pages stay
            // alive at once.
            return 4;
        }
    }

    private void readIntentExtras() {
        if (getIntent() != null) {
            // The ids extra must hold Long values, since it is cast back to ArrayList<Long> and
            // compared as longs in the list fragment.
            if (getIntent().hasExtra("selected_shipment_id")) {
                viewModel.setSelectedShipmentIds((ArrayList<Long>) getIntent().getSerializableExtra("selected_shipment_id"));
            }
            if (getIntent().hasExtra("payments_mode")) {
                viewModel.setPaymentsMode((PaymentsHelper.PaymentsEnum) getIntent().getSerializableExtra("payments_mode"));
            }
        }
    }

    /**
     * The extra keys used by both builders must match the keys read in readIntentExtras.
     */
    public static Intent createIntentForMode(Context context, PaymentsHelper.PaymentsEnum paymentsMode) {
        Intent shipmentIntent = new Intent(context, PayableShipmentsActivity.class);
        shipmentIntent.putExtra("payments_mode", paymentsMode);
        return shipmentIntent;
    }

    // Passes a list of the selected shipment ids
    public static Intent createIntentForShipments(Context context, ArrayList shipmentIds) {
        Intent shipmentIntent = new Intent(context, PayableShipmentsActivity.class);
        shipmentIntent.putExtra("selected_shipment_id", shipmentIds);
        return shipmentIntent;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * update the tab when a back press occurs
     */
    @Override
    public void onBackPressed() {
        // From page 2 back jumps straight to page 0, and from other pages it steps back one,
        // without animation. For example, from page 3 back goes to page 2, then to page 0, then
        // finishes the activity.
        if (binding.vp.getCurrentItem() != 0) {
            if (binding.vp.getCurrentItem() == 2) {
                binding.vp.setCurrentItem(0, false);
            } else {
                binding.vp.setCurrentItem(binding.vp.getCurrentItem() - 1, false);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPayableShipmentsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(PayableShipmentViewModel.class);
        // Read right after obtaining the ViewModel and before the pager adapter is attached, so
        // the mode and ids are in place before the page fragments load shipments.
        readIntentExtras();

        binding.vp.setOffscreenPageLimit(3);
        // Only the current page is resumed, so onResume work in the fragments, such as screen
        // logging, runs for the visible page only.
        stepsAdapter = new StepsPagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.vp.setAdapter(stepsAdapter);
        binding.vp.addOnPageChangeListener(this);

        // Each currentPage value moves the pager using setCurrentItem's default smooth scroll.
        viewModel.getCurrentPage().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                binding.vp.setCurrentItem(integer);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar home button uses the same page-stepping logic as a back press.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
