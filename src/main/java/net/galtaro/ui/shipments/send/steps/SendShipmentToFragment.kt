/*
 * Hosts the recipient step of sending a shipment as a two-page pager, with page 0 showing the
 * address book and page 1 the address form, kept in step with a tab layout. onViewCreated gets the
 * view model, wires the tabs and only then attaches the pager. Selecting a tab moves the pager,
 * and swiping selects the tab. The pickup-types result picks the starting tab, or on error locks
 * the user to the form, and step data from the view model can select a tab later.
 */
package net.galtaro.ui.shipments.send.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import net.galtaro.SendShipmentViewModelFactory
import net.galtaro.client.livedata.ApiObserver
import net.galtaro.databinding.FragmentSendShipmentToBinding
import net.galtaro.model.AddressBookModel
import net.galtaro.model.ErrorData
import net.galtaro.ui.shipments.send.SendShipmentViewModel
import net.galtaro.ui.shipments.send.steps.address.AddressBookFormFragment
import net.galtaro.ui.shipments.send.steps.address.AddressBookFragment

class SendShipmentToFragment : Fragment() {

    private var _binding: FragmentSendShipmentToBinding? = null
    /**
     * This throws outside the span from onCreateView to onDestroyView, so it must only be read
     * while the view exists.
     */
    private val binding get() = _binding!!
    private lateinit var mViewModel: SendShipmentViewModel

    companion object {
        @JvmStatic
        fun newInstance(): SendShipmentToFragment {
            return SendShipmentToFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSendShipmentToBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the old view hierarchy be freed while the fragment instance
        // itself stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mViewModel = ViewModelProvider(this, SendShipmentViewModelFactory.getInstances())[SendShipmentViewModel::class.java]
        initAddressBookTab()
        initPager()
    }

    private fun initPager() {
        binding.viewPager.adapter = AddressBookFragmentAdapter(this)
        // A limit of 2 covers the only other page, so both pages stay created while the user
        // swipes between them.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the highlighted tab matching the swiped page. Setting currentItem to the
                // page already shown does not fire onPageSelected again.
                binding.tabLayout.selectTab(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }
        })
    }

    private fun initAddressBookTab() {
        // Select the form tab first without moving the pager
        binding.tabLayout.setOnTabSelectedListener { }
        // The pager gets its adapter only later, in initPager, so this first selection must not
        // reach it. The real listener is installed only after it.
        binding.tabLayout.selectTab(1)
        binding.tabLayout.setOnTabSelectedListener { binding.viewPager.currentItem = it }
        // On success any list, even an empty one, switches to the address book tab.
        mViewModel.fetchPickupTypes().observe(viewLifecycleOwner, ApiObserver(object : ApiObserver.ChangeListener<List<AddressBookModel>> {
            override fun onError(data: ErrorData) {
                // On failure the form is the only way forward, so the tabs are hidden and swiping
                // is turned off to keep the user on page 1.
                binding.tabLayout.selectTab(1)
                binding.tabLayout.visibility = View.GONE
                binding.viewPager.isUserInputEnabled = false
            }

            override fun onSuccess(data: List<AddressBookModel>) {
                binding.tabLayout.selectTab(0)
            }

        }))
        // Each emitted value goes straight to selectTab as a tab index, so it has to be 0 or 1 to
        // match a page.
        mViewModel.getStepData().observe(viewLifecycleOwner) {
            binding.tabLayout.selectTab(it)
        }
    }

    inner class AddressBookFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        /**
         * Two pages, whose positions match the tab indices used in this class.
         */
        override fun getItemCount(): Int = 2
        override fun createFragment(position: Int): Fragment {
            // Every position other than 1 gives the address book list.
            return if (position == 1) AddressBookFormFragment.newInstance() else AddressBookFragment.newInstance()
        }
    }
}
