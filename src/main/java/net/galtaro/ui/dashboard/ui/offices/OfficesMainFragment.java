/*
 * Hosts the offices screen as a two-page ViewPager2, with the map at position 0 and the list at
 * position 1, switched only through a custom tab layout because swiping is turned off. It also
 * observes the activity-scoped selected office; whenever a non-null office is published, as from a
 * list click, it jumps to the map page and selects the matching tab. A null selection leaves the
 * current page as it is.
 */
package net.galtaro.ui.dashboard.ui.offices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.R;
import net.galtaro.model.MainOfficeModel;
import net.galtaro.view.CustomTabLayout;

public class OfficesMainFragment extends Fragment {

    private ViewPager2 vpOffices;
    private CustomTabLayout customTabLayout;
    private OfficesPageAdapter officesPageAdapter;
    private boolean canNavigate = true;
    private OfficesMainViewModel officesMainViewModel;


    public OfficesMainFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        officesMainViewModel = new ViewModelProvider(requireActivity()).get(OfficesMainViewModel.class);
        // Observed in onCreate with the fragment as owner; LiveData delivers only once the
        // fragment is started, which follows onViewCreated, so vpOffices and customTabLayout are
        // set when onChanged runs.
        officesMainViewModel.getSelectedOffice().observe(this, new Observer<MainOfficeModel>() {
            @Override
            public void onChanged(MainOfficeModel item) {
                if (item != null){
                    // Passing false switches to the map without a scroll animation.
                    vpOffices.setCurrentItem(0, false);
                    customTabLayout.selectTab(0);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        vpOffices = view.findViewById(R.id.vp_offices);
        customTabLayout = view.findViewById(R.id.customTabLayout);
        // Forces right-to-left tab order whatever the device locale.
        customTabLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // With only two pages, a limit of 1 keeps the hidden page created.
        vpOffices.setOffscreenPageLimit(1);
        vpOffices.setUserInputEnabled(false);
        officesPageAdapter = new OfficesPageAdapter(this);
        vpOffices.setAdapter(officesPageAdapter);
        // Tab positions map directly to page positions.
        customTabLayout.setOnTabSelectedListener(tabPosition -> vpOffices.setCurrentItem(tabPosition, false));
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.offices_main_fragment, container, false);
    }

    /**
     * Returns fragments built once in the constructor, so each position always yields the same
     * instance, and the list order sets the page order.
     */
    static class OfficesPageAdapter extends FragmentStateAdapter {

        List<Fragment> fragments;

        public OfficesPageAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            fragments = new ArrayList<>();
            fragments.add(new OfficesMapFragment());
            fragments.add(new OfficesListFragment());
        }

        public OfficesPageAdapter(@NonNull Fragment fragment) {
            super(fragment);
            fragments = new ArrayList<>();
            fragments.add(new OfficesMapFragment());
            fragments.add(new OfficesListFragment());
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }
}
