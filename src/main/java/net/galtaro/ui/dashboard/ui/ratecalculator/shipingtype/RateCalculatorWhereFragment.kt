/*
 * Hosts a two-page ViewPager2, with the domestic calculator at position 0 and the international
 * one at position 1. A tab layout is kept in step with the pager: tab taps set the current page,
 * and page changes select the matching tab. initShippingType runs before initPager, so tab 0 is
 * marked while no listener can reach the pager, and only then is onShippingTypeSelected attached.
 * The from/to screen view is logged on each resume.
 */
package net.galtaro.ui.dashboard.ui.ratecalculator.shipingtype

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import net.galtaro.analytics.AnalyticsHelper
import net.galtaro.databinding.FragmentRateCalculatorWhereBinding

class RateCalculatorWhereFragment : Fragment() {
    private var _binding: FragmentRateCalculatorWhereBinding? = null
    private val binding: FragmentRateCalculatorWhereBinding get() = _binding!!

    private fun initPager() {
        binding.viewPager.adapter = ShippingTypeFragmentAdapter(this)
        // With only two pages, a limit of 2 keeps the hidden page created while the other is
        // shown.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the tab indicator matching swipes as well as tab taps.
                binding.tabLayout.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }
        })
    }

    private fun initShippingType() {
        // Select the first tab with a no-op listener so the pager is not moved
        binding.tabLayout.setOnTabSelectedListener { }
        binding.tabLayout.selectTab(0)
        // From here on, every tab selection moves the pager to the same index.
        binding.tabLayout.setOnTabSelectedListener(this::onShippingTypeSelected)
    }

    private fun onShippingTypeSelected(position: Int) {
        binding.viewPager.currentItem = position
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRateCalculatorWhereBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen records another view.
        AnalyticsHelper.logFragmentScreenView(this, "screen_rate_calculator_from_to")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before initPager; reversing the order would attach the pager callback before
        // the initial tab is set.
        initShippingType()
        initPager()
    }


    class ShippingTypeFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            // Must match the branches of createFragment, which map positions 0 and 1.
            return 2
        }

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                // Every position other than 1, including 0, yields the domestic fragment.
                1 -> RateCalculatorInternationalFragment.createInstance()
                else -> RateCalculatorDomesticFragment.newInstance()
            }
        }

    }

    companion object {
        @JvmStatic
        fun newInstance() = createInstance()
        fun createInstance(): RateCalculatorWhereFragment {
            return RateCalculatorWhereFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
