/*
 * Supplies the walkthrough pages from a fixed list of three models, each pairing a drawable with
 * title and description string ids; list order is page order.
 */
package net.galtaro.ui.walkthrough;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

import net.galtaro.R;
import net.galtaro.model.WalkthroughModel;

public class WalkthroughAdapter extends FragmentStatePagerAdapter {

    ArrayList<WalkthroughModel> items = new ArrayList<>();

    public WalkthroughAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
        loadModels();
    }

    private void loadModels() {
        items.add(new WalkthroughModel(R.drawable.penguin_onboard1, R.string.onboarding1_title, R.string.onboarding1_description));
        items.add(new WalkthroughModel(R.drawable.penguin_onboard2, R.string.onboarding2_title, R.string.onboarding2_description));
        items.add(new WalkthroughModel(R.drawable.penguin_onboard3, R.string.onboarding3_title, R.string.onboarding3_description));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * Builds a new fragment each time the pager asks and passes the model through arguments. An
     * index outside 0..2 throws IndexOutOfBoundsException.
     */
    @Override
    public Fragment getItem(int position) {
        return WalkthroughContentFragment.newInstance(items.get(position));
    }
}
