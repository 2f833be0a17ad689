/*
 * Shows a toolbar over two swipeable pages of shipment lists, inbound at index 0 and outbound at
 * index 1, each page a ShipmentListFragment built from its position. Tabs and pager are kept in
 * step both ways: picking a tab moves the pager and logs an analytics event for that direction,
 * and a page change selects the matching tab. onCreate must set the layout before the setup
 * methods run, since both look up views by id. onResume logs a screen view each time the screen
 * comes back to the foreground.
 */
package net.galtaro.ui.shipments.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.view.CustomTabLayout;
import net.galtaro.view.LogoToolbar;

public class ShipmentListActivity extends BaseAppCompatActivity {

    private LogoToolbar toolbar;
    private CustomTabLayout tabLayout;
    private ViewPager2 viewPager;
    private ShipmentsPagerAdapter pagerAdapter;

    private void setupToolbar() {
        toolbar = findViewById(R.id.toolbar);
        toolbar.resetHomeAsUpIndicator();
        toolbar.setEndActionVisibility(false);
        toolbar.setTitle(getString(R.string.string_shipments_title));
    }

    private void setupViewPager() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        pagerAdapter = new ShipmentsPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // Starts on tab 0 to match the pager, which shows its first page by default.
        tabLayout.selectTab(0);

        // Tab taps go through selectTab, which moves the pager and logs the event.
        tabLayout.setOnTabSelectedListener(this::selectTab);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Swiping to a page highlights the tab with the same index.
                tabLayout.selectTab(position);
            }

            // These two overrides only call super and add no behaviour.
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        });
    }

    /**
     * Index 0 logs the inbound event; any other index, which here can only be 1, logs the outbound
     * event.
     */
    private void selectTab(int index) {
        viewPager.setCurrentItem(index);
        if (index == 0) {
            AnalyticsHelper.logEvent("inbound_shipment");
        } else {
            AnalyticsHelper.logEvent("outbound_shipments");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_list);
        setupToolbar();
        setupViewPager();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logActivityScreenView(this, "screen_my_shipments");
    }

    /**
     * FragmentStateAdapter tied to the activity, so the page fragments live in the activity's
     * fragment manager and follow its lifecycle.
     */
    static class ShipmentsPagerAdapter extends FragmentStateAdapter {

        public ShipmentsPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // The page position becomes the list type: 0 is ShipmentListFragment.INCOMING and 1 is
            // OUTGOING.
            return ShipmentListFragment.newInstance(position);
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages, one per list type; more pages would need matching tabs and list
            // types.
            return 2;
        }
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ShipmentListActivity.class);
    }
}
