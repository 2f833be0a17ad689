/*
 * Runs the onboarding pager, which has content pages, a dots indicator, a forward button and a
 * skip button. onCreate inflates the binding and builds the adapter before attaching listeners.
 * The listeners read adapter.getCount(), so that order has to stay. Leaving through either button
 * stores onboarding_viewed as true in the app preferences, opens LoginActivity and finishes this
 * activity.
 */
package net.galtaro.ui.walkthrough;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.databinding.ActivityWalkthroughBinding;
import net.galtaro.ui.login.LoginActivity;

public class WalkthroughActivity extends BaseAppCompatActivity {
    private WalkthroughAdapter adapter;
    ActivityWalkthroughBinding binding;


    private void setupListeners() {
        binding.button.setOnClickListener(this::onNextClicked);
        binding.backButton.setOnClickListener(this::onSkipClicked);

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Keeps the controls in step with the page. On the last index, getCount() - 1, which
            // is 2 with three pages, the back button is hidden and the main button reads done. On
            // any other page, back shows again and the main button reads skip.
            @Override
            public void onPageSelected(int position) {
                if (position == adapter.getCount() - 1) {
                    binding.backButton.setVisibility(View.INVISIBLE);
                    binding.button.setText(R.string.done);
                } else {
                    binding.backButton.setVisibility(View.VISIBLE);
                    binding.button.setText(R.string.skip);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void setupViewPager() {
        // Only the visible page fragment is resumed; the others stay at most started.
        adapter = new WalkthroughAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        binding.viewPager.setAdapter(adapter);
        binding.dotsIndicator.setViewPager(binding.viewPager);
    }

    /**
     * Advances one page, or on the last page saves the flag and opens login. For example, from
     * index 1 it moves to 2, and from 2 it exits.
     */
    private void onNextClicked(View v) {
        if (binding.viewPager.getCurrentItem() == adapter.getCount() - 1) {
            // This is the last page, we're not moving on beyond it
            // Save state
            MainApplication.instance.getPreferences().edit()
                    .putBoolean("onboarding_viewed", true).apply();

            // Continue to login
            startActivity(new Intent(WalkthroughActivity.this, LoginActivity.class));
            // finish() takes the walkthrough off the back stack, so Back from login does not
            // return here.
            finish();
        } else {
            binding.viewPager.setCurrentItem(binding.viewPager.getCurrentItem() + 1);
        }
    }

    /**
     * Exits from any page at once and logs skip_onboarding first; the Next path on the last page
     * logs no such event.
     */
    private void onSkipClicked(View v) {
        AnalyticsHelper.logEvent("skip_onboarding");

        // Save state
        MainApplication.instance.getPreferences().edit()
                .putBoolean("onboarding_viewed", true).apply();

        // Continue to login
        startActivity(new Intent(WalkthroughActivity.this, LoginActivity.class));
        finish();
    }

@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = ActivityWalkthroughBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupViewPager();
    setupListeners();
}


    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logActivityScreenView(this, "screen_onboarding");
    }
}
