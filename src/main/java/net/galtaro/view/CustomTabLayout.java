/*
 * Wraps a Material TabLayout with two custom tabs and a card that slides under the selected tab as
 * its indicator. The constructor inflates the binding, then readAttributes loads the titles and
 * icons from XML and calls setupTabs. setupTabs registers the selection listener, adds both tabs
 * and posts updateIndicatorWidth, so the card is sized once the TabLayout has a width. On each
 * selection the card's start margin is animated over 200 ms, and the position is forwarded to the
 * listener set through setOnTabSelectedListener. tabWidth is shared between the sizing pass and
 * the animation.
 */
package net.galtaro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.R;
import net.galtaro.databinding.ViewCustomTabLayoutBinding;
import net.galtaro.helpers.LocaleHelper;
import net.galtaro.model.TabLayoutModel;

public class CustomTabLayout extends FrameLayout {

    private ViewCustomTabLayoutBinding binding;
    /**
     * Width of one tab in pixels, set by updateIndicatorWidth. It stays 0 until that posted call
     * runs, so a selection before then leaves the card at margin 0.
     */
    private int tabWidth;
    private String firstTitle;
    private String secondTitle;
    private int firstIcon;
    private int secondIcon;


    public CustomTabLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateBinding(context);
        readAttributes(context, attrs);
    }

    private void inflateBinding(Context context) {
        binding = ViewCustomTabLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private void setupTabs() {

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Slide the indicator card over to the selected tab
                Animation a = new Animation() {
                    @Override
                    protected void applyTransformation(float interpolatedTime, Transformation t) {
                        FrameLayout.MarginLayoutParams params = (FrameLayout.LayoutParams) binding.cardView.getLayoutParams();
                        // Tab 0 slides the margin down from one tab width to 0; any other position
                        // slides it up by one width to position × width. With tabWidth 360 and
                        // interpolatedTime 0.5, both cases give 180, ending at 0 and 360. Both
                        // formulas assume the card starts exactly one tab away, which holds for
                        // the two tabs built here.
                        if (tab.getPosition() == 0)
                            params.setMarginStart((int) ((tab.getPosition() + (1f - interpolatedTime)) * tabWidth));
                        else
                            params.setMarginStart((int) ((tab.getPosition() + (interpolatedTime - 1f)) * tabWidth));
                        // Setting the params again each frame requests a new layout, so the
                        // changed margin is drawn.
                        binding.cardView.setLayoutParams(params);
                    }
                };
                a.setDuration(200);
                binding.cardView.startAnimation(a);
                // The null check matters because tabs are added, and one may be selected, during
                // construction, before any caller can set the listener.
                if (tabSelectedListener != null)
                tabSelectedListener.onTabSelected2(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        List<TabLayoutModel> tabs = new ArrayList<>();
        tabs.add(new TabLayoutModel(firstTitle, firstIcon));
        tabs.add(new TabLayoutModel(secondTitle, secondIcon));

        for (TabLayoutModel tab : tabs) {
            // Each tab inflates custom_tab, but only its title TextView becomes the tab's custom
            // view.
            FrameLayout tabLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab, null);
            tabLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView textView = tabLayout.findViewById(R.id.tabTitle);
            // When the saved language string contains "ar", the icon is placed to the right of the
            // text, otherwise to the left.
            if (LocaleHelper.getSavedLanguage(getContext()).toLowerCase().contains("ar"))
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, tab.getDrawableIcon(), 0);
            else
                textView.setCompoundDrawablesWithIntrinsicBounds(tab.getDrawableIcon(), 0, 0, 0);
            // The two leading spaces separate the text from its icon.
            textView.setText(String.format("  %s", tab.getTitle()));
            // The tab whose title equals the return_shipment string is added already selected.
            binding.tabLayout.addTab(binding.tabLayout.newTab().
                    setCustomView(textView), tab.getTitle().
                    equals(getContext().getString(R.string.return_shipment)));
        }

        // size the indicator once the tab layout has been laid out
        binding.tabLayout.post(this::updateIndicatorWidth);
    }

    private void updateIndicatorWidth() {
        // For example, a width of 720 with two tabs gives 360, and if tab 1 is selected the card
        // starts at margin 360.
        tabWidth = binding.tabLayout.getWidth() / binding.tabLayout.getTabCount();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) binding.cardView.getLayoutParams();
        params.width = tabWidth;
        params.setMarginStart(tabWidth * binding.tabLayout.getSelectedTabPosition());
        binding.cardView.setLayoutParams(params);
    }


    @Override
    public void setLayoutDirection(int layoutDirection) {
        super.setLayoutDirection(layoutDirection);
        // The content frame and the card get the same direction, so the card's start margin is
        // measured from the same side as the tabs.
        binding.contentFrame.setLayoutDirection(layoutDirection);
        binding.cardView.setLayoutDirection(layoutDirection);
    }


    private OnTabSelectedListener tabSelectedListener;

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        tabSelectedListener = listener;
    }

    public void selectTab(int position) {
        binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
    }

    public void setupWithViewPager(ViewPager viewPager) {
        // Passing false for autoRefresh means the tabs are not rebuilt when the pager's adapter
        // changes.
        binding.tabLayout.setupWithViewPager(viewPager, false);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CustomTabLayout, 0, 0);

        // An absent icon yields 0.
        firstTitle = a.getString(R.styleable.CustomTabLayout_firstTabTitle);
        secondTitle = a.getString(R.styleable.CustomTabLayout_secondTabTitle);
        firstIcon = a.getResourceId(R.styleable.CustomTabLayout_firstTabIcon, 0);
        secondIcon = a.getResourceId(R.styleable.CustomTabLayout_secondTabIcon, 0);
        a.recycle();
        // setupTabs runs only after the fields above are set, because it builds the tabs from
        // those titles and icons.
        setupTabs();
    }

    public interface OnTabSelectedListener {
        /**
         * Receives the index of the newly selected tab.
         */
        void onTabSelected2(int position);
    }
}
