/*
 * Runs the pickup-origin step of sending a shipment or scheduling a return. The user snaps through
 * saved address cards, and the chosen address is checked for serviceability. The branch office for
 * that city then supplies working days and hours, which become up to seven date cards and, once a
 * date is tapped, two time wheels of 15-minute slots. Origin address, time zone, calendar
 * placeholder, pickup date and times live in the activity-scoped view model, so it must be fetched
 * in onCreateView before anything else runs. The button stores the wheel values, then either shows
 * a return confirmation or calls postItemCount(1).
 */
package net.galtaro.ui.shipments.send.steps

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.common.collect.Collections2
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.floor
import net.galtaro.R
import net.galtaro.SendShipmentViewModelFactory
import net.galtaro.analytics.AnalyticsHelper
import net.galtaro.client.Format
import net.galtaro.client.livedata.ApiObserver
import net.galtaro.databinding.FragmentSendShipmentFromBinding
import net.galtaro.helpers.DateHelper
import net.galtaro.helpers.ViewHelper
import net.galtaro.model.AddressModel
import net.galtaro.model.ErrorData
import net.galtaro.model.IOfficeModel
import net.galtaro.model.MainOfficeModel
import net.galtaro.model.ServiceableAreaResponseModel
import net.galtaro.model.cir.ReturnShipmentModel
import net.galtaro.ui.dashboard.DashboardActivity
import net.galtaro.ui.dashboard.ui.account.addresses.AddressesAdapter
import net.galtaro.ui.dashboard.ui.account.addresses.NewAddressActivity
import net.galtaro.ui.dashboard.ui.account.addresses.NewAddressAdapter
import net.galtaro.ui.shipments.send.SendShipmentViewModel
import net.galtaro.view.GaltaroDialog
import net.galtaro.view.DeliveryDateView
import net.galtaro.view.OnItemClickListener
import net.galtaro.view.ReturnPickupConfirmView
import net.galtaro.view.WheelView
import net.galtaro.view.adapter.PickupAvailableDatesAdapter
import net.galtaro.view.recyclerview.BaseAdapter

class SendShipmentFromFragment : Fragment() {
    /**
     * Scoped to the activity, so values written here are seen by the other steps that share that
     * activity; every other member reads it after onCreateView assigns it.
     */
    lateinit var viewModel: SendShipmentViewModel

    /**
     * Adapter position of the card highlighted by the last snap; -1 means none yet, so the first
     * snap refreshes only the new card.
     */
    var prevSelectedPosition = -1

    /**
     * Set in onCreateView and read with !! everywhere, so members must run only while the view
     * exists.
     */
    private var binding: FragmentSendShipmentFromBinding? = null
    private var availableDatesAdapter: PickupAvailableDatesAdapter? = null

    var addressesAdapter: AddressesAdapter? = null

    /**
     * Slot labels for the office's working hours, rebuilt on every getBranchByCity call; the date
     * filter, both wheels and the date-tap handler all index into this one list.
     */
    private var hours: List<String>? = null

    /**
     * Label that the wheels open around for the tapped date; an empty value hides the time section
     * and the button.
     */
    private var startingTime: String? = null
    /**
     * Written by getStartingHour and getCurrentHour as two slot labels joined by a hyphen.
     */
    private var selectedTime: String? = null
    /**
     * Day the wheels refer to; getBranchByCity sets it to the first usable day and a tap on a date
     * card replaces it.
     */
    private var selectedDate: Calendar? = null

    /**
     * Only RESULT_OK with a "selectedAddress" extra reaches updateAddress; a cancelled or empty
     * result leaves the cards as they are.
     */
    private val addAddressResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && data.hasExtra("selectedAddress")) {
                val address = data.getSerializableExtra("selectedAddress") as AddressModel?
                updateAddress(address)
            }
        }
    }

    /**
     * Same contract as addAddressResult, for an address returned from editing an existing card.
     */
    private val editAddressResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null && data.hasExtra("selectedAddress")) {
                val address = data.getSerializableExtra("selectedAddress") as AddressModel?
                updateAddress(address)
            }
        }
    }

    companion object {

        private const val RETURN_SHIPMENT_MODEL = "return_shipment_model"
        private const val IS_RETURN_SHIPMENT = "is_return_shipment"

        /**
         * Arguments carry the return flag and the optional return model so both survive fragment
         * recreation; onViewCreated reads them back.
         */
        fun newInstance(
            isReturnShipment: Boolean,
            returnShipmentModel: ReturnShipmentModel?
        ): SendShipmentFromFragment {
            val bundle = Bundle()
            bundle.putBoolean(IS_RETURN_SHIPMENT, isReturnShipment)
            bundle.putParcelable(RETURN_SHIPMENT_MODEL, returnShipmentModel)
            val fragment = SendShipmentFromFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // ViewModelProvider keyed on requireActivity() gives each fragment of the activity the
        // same instance, created by the shared factory.
        viewModel = ViewModelProvider(requireActivity(), SendShipmentViewModelFactory.getInstances()).get(
            SendShipmentViewModel::class.java
        )
        binding = FragmentSendShipmentFromBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onResume() {
        super.onResume()
        // optionFlagValue is set in onViewCreated, which runs before the first onResume, so the
        // logged screen name matches the arguments.
        if (viewModel.optionFlagValue) {
            AnalyticsHelper.logFragmentScreenView(this, "screen_return_pickup_addresses")
        } else {
            AnalyticsHelper.logFragmentScreenView(this, "screen_send_shipment_from")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each emission replaces the cards and selects the first address, which starts the
        // serviceability check; selectAddress returns early when that address is already the
        // origin, so a repeated emission does not restart the chain. addressesAdapter exists here
        // because onViewCreated runs first.
        viewModel.getSavedAddresses().observe(viewLifecycleOwner) { addressModels ->
            addressesAdapter!!.setItems(addressModels)
            if (addressModels.size > 0) {
                val model = addressModels[0] as AddressModel
                addressesAdapter!!.selectedAddress = model
                addressesAdapter!!.notifyItemChanged(0)
                selectAddress(model)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Return mode only when arguments exist and the flag is true; otherwise optionFlagValue is
        // left as the view model holds it.
        if (arguments != null && requireArguments().getBoolean(IS_RETURN_SHIPMENT)) {
            viewModel.optionFlagValue = true
            binding!!.layoutFirst.visibility = View.VISIBLE
            binding!!.button.setText(R.string.schedule_return)
            viewModel.setReturnShipmentValue(requireArguments().getParcelable(RETURN_SHIPMENT_MODEL))
        }
        initViews(view)
        initAddressList(view)
        initDateList(view)
    }

    private fun initViews(view: View) {
        binding!!.button.setOnClickListener {
            // Sets the process-wide default zone back to the one saved in timeZoneValue before the
            // picked labels are stored.
            TimeZone.setDefault(viewModel.timeZoneValue)
            viewModel.setPickupReadyTimeValue(binding!!.pickerFirst.selectedItem)
            viewModel.pickupLatestTimeValue = binding!!.pickerSecond.selectedItem
            // Return mode confirms in a dialog before anything is sent; the other mode passes 1 to
            // postItemCount right away.
            if (viewModel.optionFlagValue) {
                handleScheduleReturnFlow()
            } else {
                viewModel.postItemCount(1)
            }
        }
    }

    /**
     * Needs originAddressValue and pickupDateValue to be set, which happens only after an address
     * is selected and a date card is tapped. Adjust dismisses with nothing sent. Schedule shows a
     * loading dialog and calls scheduleReturnShipment; an error closes it and shows the error.
     * Success loads the customer's returns before the finish dialog.
     */
    private fun handleScheduleReturnFlow() {
        val context = requireContext()
        val contentView = ReturnPickupConfirmView(context)
        contentView.setAddress(viewModel.originAddressValue!!)
        contentView.setTimeRaw(
            viewModel.getPickupReadyTimeValue().toString() + " - " + viewModel.pickupLatestTimeValue
        )
        contentView.setDate(viewModel.pickupDateValue!!.time)
        GaltaroDialog.showFullCustomDialog(
            requireContext(), getString(R.string.confirm_return),
            getString(R.string.adjust), getString(R.string.btn_schedule_return),
            getString(R.string.cancel), object : GaltaroDialog.OKListener {
                override fun onPositive() {
                    ViewHelper.showLoadingDialog(childFragmentManager)
                    viewModel.scheduleReturnShipment()!!
                        .observe(viewLifecycleOwner, ApiObserver(object : ApiObserver.ChangeListener<Void?> {
                            override fun onError(errorData: ErrorData) {
                                ViewHelper.dismissLoadingDialog(
                                    childFragmentManager
                                )
                                ViewHelper.showErrorDialog(requireContext(), errorData)
                            }

                            override fun onSuccess(data: Void?) {
                                // The refresh result does not change the outcome: both branches
                                // close the loading dialog and show the finish dialog.
                                viewModel.getCustomerInitReturn().observe(viewLifecycleOwner, ApiObserver<List<ReturnShipmentModel>>(object : ApiObserver.ChangeListener<List<ReturnShipmentModel>> {
                                    override fun onError(errorData: ErrorData) {
                                        ViewHelper.dismissLoadingDialog(childFragmentManager)
                                        showCirFinishDialog()
                                    }

                                    override fun onSuccess(
                                        data: List<ReturnShipmentModel>
                                    ) {
                                        ViewHelper.dismissLoadingDialog(
                                            childFragmentManager
                                        )
                                        showCirFinishDialog()
                                    }
                                }))
                            }
                        }))
                }

                override fun onNegative() {}
            }, true, contentView, null, R.raw.warning
        )
    }

    /**
     * Parses an H:mm label in the US locale and reformats it with Format.time12Hour and
     * Format.time12Pattern; on ParseException it logs and returns the input unchanged.
     */
    private fun formatTime(time24h: String): String {
        val sdf24h: DateFormat = SimpleDateFormat("HH:mm", Locale.US)
        var time12h = time24h
        try {
            val date = sdf24h.parse(time24h)
            time12h = DateHelper.formatWith(date, Format.time12Hour, Format.time12Pattern)
        } catch (e: ParseException) {
            Log.e(getString(R.string.error), e.message!!)
        }
        return time12h
    }

    /**
     * Null input and an address equal to the current origin are ignored. Otherwise the date
     * section, time section and button are hidden while the check runs. The origin is stored
     * before verifyOriginArea because verifyArea reads it back.
     */
    fun selectAddress(model: AddressModel?) {
        if (model == null) {
            return
        }
        if (viewModel.originAddressValue != null) {
            if (viewModel.originAddressValue == model) return
        }
        binding!!.progressBar.show()
        binding!!.layoutSecond.visibility = View.GONE
        binding!!.layoutThird.visibility = View.GONE
        binding!!.button.visibility = View.GONE
        viewModel.originAddressValue = model
        viewModel.verifyOriginArea().observe(viewLifecycleOwner) { serviceableAreaResponseModel ->
            verifyArea(
                serviceableAreaResponseModel
            )
        }
    }

    /**
     * Serviceable areas look up the branch by the origin's city and country code, which then feeds
     * getBranchByCity. A null or unserviceable response clears the date cards and shows a message,
     * and the sections hidden by selectAddress stay hidden.
     */
    private fun verifyArea(serviceableAreaResponseModel: ServiceableAreaResponseModel?) {
        if (serviceableAreaResponseModel != null && serviceableAreaResponseModel.isServiceable) {
            val address = viewModel.originAddressValue
            viewModel.getAddressBookByCity(address!!.city, address.countryCode)
                .observe(viewLifecycleOwner) { model ->
                    getBranchByCity(model)
                }
        } else {
            binding!!.progressBar.hide()
            availableDatesAdapter!!.setItems(ArrayList())
            GaltaroDialog.showMessageDialog(requireContext(), getString(R.string.area_not_serviceable))
        }
    }

    /**
     * Builds the date cards and slot list from the office's localTime. The device zone is saved in
     * the view model first, then restored at the end after the zone switch below.
     */
    private fun getBranchByCity(mainOfficeModel: MainOfficeModel) {
        binding!!.progressBar.hide()
        binding!!.layoutSecond.visibility = View.VISIBLE
        viewModel.timeZoneValue = TimeZone.getDefault()
        // Forces GMT so Calendar fields computed from the office's localTime millis show that
        // value with no device offset. The zone is process-wide, so the device zone is saved just
        // before and restored once the dates below are built.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"))
        val returnDateCalendar = Calendar.getInstance()
        returnDateCalendar.timeInMillis = (mainOfficeModel.localTime)
        // The clone becomes the "now" that a date tap compares against, so later changes to
        // returnDateCalendar do not move it.
        viewModel.setCalendarPlaceholder(returnDateCalendar.clone() as Calendar)
        val weekCalendar = Calendar.getInstance()
        weekCalendar.timeInMillis = mainOfficeModel.localTime
        // Six days ahead plus the extra day that getListOfDaysBetweenTwoDates adds to its end
        // bound covers seven days, today included. If localTime falls on a Monday, Monday through
        // Sunday are checked and only days in workingDays are kept.
        weekCalendar.add(Calendar.DAY_OF_MONTH, 6)
        val now = Calendar.getInstance()
        now.timeInMillis = mainOfficeModel.localTime
        now[Calendar.DAY_OF_MONTH] = now[Calendar.DAY_OF_MONTH]
        val startDate = now.time
        val endDate = weekCalendar.time
        val calendarDays = getListOfDaysBetweenTwoDates(startDate, endDate, mainOfficeModel)
        hours = ArrayList()
        // Today counts only when its abbreviation from DateHelper is in workingDays.
        if (mainOfficeModel.workingDays.contains(
                DateHelper.getDayAbbreviation(
                    requireContext(), returnDateCalendar
                )
            )
        ) {
            selectedDate = returnDateCalendar
            if (mainOfficeModel.workingHours.isNotEmpty()) {
                // Only the first and last pieces of the split are used, so "08:00-17:00" gives
                // slots from 08:00 to 17:00.
                val times = mainOfficeModel.workingHours.split("-")
                hours = getWorkHours(times[0], times[times.size - 1])
                if (hours!!.isEmpty()) {
                    GaltaroDialog.showMessageDialog(
                        requireContext(), getString(R.string.no_working_hours)
                    )
                } else {
                    // Formatting uses the default zone, which is GMT here, so timeStamp is the
                    // office's own clock time.
                    val sdf: DateFormat = SimpleDateFormat("HH:mm", Locale.US)
                    val timeStamp = sdf.format(selectedDate!!.time)
                    val timeMinutes = DateHelper.parseMinutes(timeStamp)
                    val workingHoursMinutes =
                        DateHelper.parseMinutes(DateHelper.toLocal24HourTime(hours!![hours!!.size - 5]))
                    if (timeMinutes > workingHoursMinutes) {
                        returnDateCalendar.add(Calendar.DAY_OF_MONTH, 1)
                        // Steps forward a day at a time; workingDays must contain at least one
                        // abbreviation DateHelper returns, or this loop does not end.
                        while (!(mainOfficeModel.workingDays
                                .contains(
                                    DateHelper.getDayAbbreviation(
                                        requireContext(),
                                        returnDateCalendar
                                    )
                                ))
                        ) {
                            returnDateCalendar.add(Calendar.DAY_OF_MONTH, 1)
                        }
                        selectedDate = returnDateCalendar
                        val workingHoursFollowingDay = mainOfficeModel.workingHours.split("-")
                        hours = getWorkHours(
                            workingHoursFollowingDay[0],
                            workingHoursFollowingDay[workingHoursFollowingDay.size - 1]
                        )
                    } else {
                        // selectedDate and returnDateCalendar are the same instance here, so
                        // adding a day to selectedDate also moves returnDateCalendar.
                        if (DateHelper.isSameDay(selectedDate, returnDateCalendar)) {
                            val currentTimeMinutes =
                                returnDateCalendar[Calendar.HOUR_OF_DAY] * 60 + returnDateCalendar[Calendar.MINUTE]
                            val workingHoursToday =
                                DateHelper.parseMinutes(DateHelper.toLocal24HourTime(hours!![hours!!.size - 5]))
                            if (currentTimeMinutes > workingHoursToday) {
                                selectedDate!!.add(Calendar.DAY_OF_MONTH, 1)
                            }
                        }
                    }
                }
            }
        } else {
            // Today is not a working day, so the next working day is chosen and its slots are
            // built from the same working-hours string.
            while (!(mainOfficeModel.workingDays
                    .contains(
                        DateHelper.getDayAbbreviation(
                            requireContext(), returnDateCalendar
                        )
                    ))
            ) {
                returnDateCalendar.add(Calendar.DAY_OF_MONTH, 1)
            }
            selectedDate = returnDateCalendar
            if (mainOfficeModel.workingHours.isNotEmpty()) {
                val times = mainOfficeModel.workingHours.split("-")
                hours = getWorkHours(times[0], times[times.size - 1])
            }
        }
        // Today is offered only while at least two hours remain before closing
        val list: MutableList<Calendar> = ArrayList(Collections2.filter(calendarDays) { calendar: Calendar ->
            if (DateHelper.isSameDay(
                    calendar,
                    Calendar.getInstance()
                )
            ) {
                // currentHour is the first slot not earlier than the current time of day that
                // still has four slots after it. With slots 8:00 to 17:00 at 14:10, the slot is
                // 14:15, leaving 165 minutes, so today stays. At 15:10 the slot is 15:15, leaving
                // 105 minutes, so today is dropped. An empty label also drops it.
                val currentHour = getCurrentHour(
                    hours, returnDateCalendar
                )
                if (!TextUtils.isEmpty(currentHour)) {
                    return@filter DateHelper.parseMinutes(DateHelper.toLocal24HourTime(hours!![hours!!.size - 1])) - DateHelper.parseMinutes(
                        DateHelper.toLocal24HourTime(
                            currentHour
                        )
                    ) >= 120
                }
            } else if (hours!!.size != 0) {
                // Every other working day is kept whenever any slot exists.
                return@filter true
            }
            false
        })
        availableDatesAdapter!!.setItems(list)
        // Restored only here because the filter above still calls Calendar.getInstance and must
        // read it in GMT.
        TimeZone.setDefault(viewModel.timeZoneValue)
    }

    /**
     * Both wheels index the same slot list. onItemClicked passes offsets 2 and 10 for today and 1
     * and 9 for later days, so the end wheel opens eight slots, two hours, after the start. If
     * startingTime is not in the list, indexOf gives -1 and the offset alone sets the index.
     */
    fun showTimePicker(hours: List<String>?, startingTime: String?, startOffset: Int, endOffset: Int) {
        binding!!.pickerFirst.setOffset(2)
        binding!!.pickerFirst.setItems(hours)
        // The start wheel opens at startingTime's index plus startOffset, and that index
        // is also its upper limit.
        binding!!.pickerFirst.setSelection(hours!!.indexOf(startingTime) + startOffset)
        // With 37 slots the lower limit of the start wheel is 28.
        binding!!.pickerFirst.setLowerLimit(hours.size - 9)
        binding!!.pickerFirst.setUpperLimit(hours.indexOf(startingTime) + startOffset)

        //Second picker
        binding!!.pickerSecond.setOffset(2)
        binding!!.pickerSecond.setItems(hours)
        binding!!.pickerSecond.setSelection(hours.indexOf(startingTime) + endOffset)
        binding!!.pickerSecond.setUpperLimit(hours.indexOf(startingTime) + endOffset)

        //Setting wheel view selection change listener
        binding!!.pickerFirst.setOnWheelViewListener { index, _, _ ->
            if (getDuration(hours, binding!!.pickerFirst, binding!!.pickerSecond) < 120) {
                binding!!.pickerSecond.setSelection(index+6)
            }
        }
        // Adjusts the start wheel only when the end wheel reports SCROLL_STATE_IDLE.
        binding!!.pickerSecond.setOnWheelViewListener { index, _, state ->
            if (getDuration(hours, binding!!.pickerFirst, binding!!.pickerSecond) < 120 && state == WheelView.SCROLL_STATE_IDLE) {
                // Runs only once the end wheel settles, and sets the start ten slots (150 minutes)
                // before it.
                binding!!.pickerFirst.setSelection(index-10)
            }
        }
    }

    /**
     * Minutes from the start label to the end label, with both converted to 24-hour minutes; 2:00
     * pm to 4:00 pm gives 120. If either selected index is not below the list size, it returns
     * 100, which is under 120, so both listeners treat that as too short.
     */
    private fun getDuration(
        hours: List<String>?,
        firstPicker: WheelView,
        secondPicker: WheelView
    ): Long {
        return if (hours!!.size > firstPicker.selectedIndex && hours.size > secondPicker.selectedIndex) {
            val fromMinutes = DateHelper.parseMinutes(
                DateHelper.toLocal24HourTime(
                    hours[firstPicker.selectedIndex]
                )
            )
            val toMinutes = DateHelper.parseMinutes(
                DateHelper.toLocal24HourTime(
                    hours[secondPicker.selectedIndex]
                )
            )
            (toMinutes - fromMinutes).toLong()
        } else 100
    }

    // Builds 15-minute slots between the two times, wrapping past midnight
    private fun getWorkHours(fromTime: String, toTime: String): List<String> {
        var slot: String
        val hours: MutableList<String> = ArrayList()
        val fromMinutes = DateHelper.parseMinutes(fromTime)
        var toMinutes = DateHelper.parseMinutes(toTime)
        // An end not after the start is pushed a day later: 22:00 to 02:00 becomes 1320 to 1560
        // minutes and yields 17 slots; equal times give a full day, 97 slots.
        if (toMinutes <= fromMinutes) {
            toMinutes += 24 * 60
        }
        var minutes = fromMinutes
        while (minutes <= toMinutes) {
            // Minutes step by 15, so min is 0, 15, 30 or 45; 495 minutes gives hour 8 and the
            // label "8:15".
            val hour = floor(minutes / 60.0).toInt()
            val min = minutes % 60
            if (min == 0) {
                slot = hour.toString() + ":00"
            } else {
                slot = "$hour:$min"
            }
            slot = formatTime(slot)
            // startingTime is always taken from this list, so the indexOf lookups in
            // showTimePicker match these exact lowercased strings.
            slot = slot.lowercase(Locale.getDefault())
            hours.add(slot)
            minutes += 15
        }
        return hours
    }

    /**
     * The saved-address cards come first and a single add-address card follows in one
     * ConcatAdapter. PagerSnapHelper centres one card at a time, and when scrolling stops, the
     * centred address card becomes the selection.
     */
    private fun initAddressList(view: View) {
        addressesAdapter = AddressesAdapter()

        val helper = PagerSnapHelper()
        val addNewAddress: BaseAdapter<*> = NewAddressAdapter()

        binding!!.listFirst.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL, false
        )

        val concatAdapter = ConcatAdapter(addressesAdapter, addNewAddress)
        binding!!.listFirst.adapter = concatAdapter
        helper.attachToRecyclerView(binding!!.listFirst)

        binding!!.pagerIndicator.attachToRecyclerView(binding!!.listFirst)
        binding!!.listFirst.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (recyclerView.layoutManager != null) {
                        // Only reached in SCROLL_STATE_IDLE, when the snap helper has settled on
                        // the centred card.
                        val centerView = helper.findSnapView(recyclerView.layoutManager)!!
                        // The add card is recognised by its view id, so snapping onto it selects
                        // nothing.
                        if (centerView.id == R.id.add_address_item_view) return
                        // This is the position in the concat adapter; because the address adapter
                        // comes first, it is also the position within addressesAdapter.
                        val currentPosition = centerView.let {
                            recyclerView.layoutManager!!.getPosition(
                                it
                            )
                        }
                        val model = addressesAdapter!!.getItem(currentPosition) as AddressModel
                        addressesAdapter!!.selectedAddress = model

                        // The repaint is posted as a later main-thread message so the adapter is
                        // not notified from inside the scroll callback; it refreshes the new card
                        // and the previous one.
                        Handler(Looper.getMainLooper()).post {
                            addressesAdapter!!.notifyItemChanged(currentPosition)
                            if (prevSelectedPosition > -1) {
                                addressesAdapter!!.notifyItemChanged(prevSelectedPosition)
                            }
                            prevSelectedPosition = currentPosition
                        }
                        // Unlike the repaint, selection starts immediately, using the same model.
                        selectAddress(model)
                    }
                }
            }
        })

        //item click listener
        addressesAdapter!!.setOnItemClickListener { itemView, item, position ->
            OnAddressItemClick(
                itemView, item as AddressModel, position
            )
        }

        //item click listener
        addNewAddress.setOnItemClickListener { _, _, _ ->
            val intent = Intent(
                requireContext(), NewAddressActivity::class.java
            )
            // Starts with no extras; the new address comes back through addAddressResult.
            addAddressResult.launch(intent)
        }
    }

    /**
     * Only the edit button acts: it opens the editor with the card's address under
     * "selectedAddress". Other clicks on the card do nothing.
     */
    private fun OnAddressItemClick(itemView: View, item: AddressModel, position: Int) {
        if (itemView.id == R.id.edit_button) {
            val intent = Intent(requireContext(), NewAddressActivity::class.java)
            intent.putExtra("selectedAddress", item)
            editAddressResult.launch(intent)
        }
    }

    private fun initDateList(view: View) {
        binding!!.listSecond.layoutManager = object : LinearLayoutManager(
            requireContext(), LinearLayoutManager.HORIZONTAL, false
        ) {
            // Every child is forced to a third of the list width, so three date cards fill the
            // row; returning true accepts the altered params.
            override fun checkLayoutParams(layoutParams: RecyclerView.LayoutParams): Boolean {
                layoutParams.width = (width / 3)
                return true
            }
        }
        availableDatesAdapter = PickupAvailableDatesAdapter()
        binding!!.listSecond.adapter = availableDatesAdapter
        availableDatesAdapter!!.setOnItemClickListener(object :
            OnItemClickListener<Calendar> {
            // A tap stores the date in the view model and compares it with the placeholder saved
            // in getBranchByCity. Today opens from the current-time slot with offsets 2 and 10.
            // Other days open from the first slot with offsets 1 and 9.
            override fun onItemClicked(view: View, item: Calendar?, position: Int) {
                selectedDate = item
                viewModel.pickupDateValue = selectedDate
                val currentDate = viewModel.getCalendarPlaceholder()
                val firstPickerIndex: Int
                val secondPickerIndex: Int
                if (DateHelper.isSameDay(selectedDate, currentDate)) {
                    startingTime = getCurrentHour(hours, viewModel.getCalendarPlaceholder())
                    firstPickerIndex = 2
                    secondPickerIndex = 10
                } else {
                    // Called with the list's own first label, so it returns hours[0].
                    startingTime = getStartingHour(hours, hours!![0])
                    secondPickerIndex = 9
                    firstPickerIndex = 1
                }
                if (startingTime!!.isNotEmpty()) {
                    showTimePicker(
                        hours, startingTime,
                        firstPickerIndex, secondPickerIndex
                    )
                    binding!!.layoutThird.visibility = View.VISIBLE
                    binding!!.button.visibility = View.VISIBLE
                } else {
                    binding!!.layoutThird.visibility = View.GONE
                    binding!!.button.visibility = View.GONE
                }
                // Waits 400 ms and then scrolls to the bottom so the shown wheels and button come
                // into view.
                binding!!.scrollView.postDelayed({
                    binding!!.scrollView.fullScroll(
                        View.FOCUS_DOWN
                    )
                }, 400)
            }
        })
    }

    /**
     * findPosition returning -1 leaves the list where it is.
     */
    private fun scrollToAddress() {
        val position = addressesAdapter!!.findPosition(viewModel.originAddressValue)
        if (position != -1) {
            binding!!.listFirst.scrollToPosition(position)
        }
    }

    /**
     * Returns the first slot whose minutes are not earlier than currentHour, and stores the next
     * and third following slots in selectedTime when three slots follow. If every slot is earlier,
     * the loop ends on the last slot and that is returned; an empty list returns an empty string.
     */
    private fun getStartingHour(hours: List<String>?, currentHour: String): String {
        val currentMinutes = DateHelper.parseMinutes(DateHelper.toLocal24HourTime(currentHour))
        hours!!

        var closestHour = ""
        for (i in hours.indices) {
            closestHour = hours[i]
            if (currentMinutes > DateHelper.parseMinutes(DateHelper.toLocal24HourTime(hours[i]))) {
                continue
            }
            if (i < hours.size && (i + 3) < hours.size) {
                selectedTime = hours[i + 1] + "-" + hours[i + 3]
            }
            break
        }
        return closestHour
    }

    /**
     * Walks from startDate while before endDate plus one day, so both ends are included. Each
     * working day is copied into a fresh Calendar so entries do not share the moving one. The time
     * of day from startDate is kept on every entry.
     */
    private fun getListOfDaysBetweenTwoDates(
        startDate: Date,
        endDate: Date,
        model: IOfficeModel
    ): List<Calendar> {
        val dates: MutableList<Calendar> = ArrayList()
        val calendar: Calendar = Calendar.getInstance()
        calendar.time = startDate
        val endCalendar = Calendar.getInstance()
        endCalendar.time = endDate
        endCalendar.add(Calendar.DAY_OF_YEAR, 1)
        while (calendar.before(endCalendar)) {
            if (model.workingDays
                    .contains(DateHelper.getDayAbbreviation(requireContext(), calendar))
            ) {
                val result = Calendar.getInstance()
                result.time = calendar.time
                dates.add(result)
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1)
        }
        return dates
    }

    /**
     * Works out the minute of day from the calendar's fields and finds the first slot not earlier.
     * That slot is returned only when four more follow; otherwise the result is "" and the search
     * stops. With slots 8:00 to 17:00, 16:00 returns the 16:00 slot but 16:05 gives "". A null
     * list also gives "".
     */
    private fun getCurrentHour(hours: List<String>?, calendar: Calendar?): String {
        val minutes = calendar!![Calendar.HOUR_OF_DAY] * 60 + calendar[Calendar.MINUTE]
        var startingHour = ""
        if (hours != null) {
            for (i in hours.indices) {
                if (minutes > DateHelper.parseMinutes(DateHelper.toLocal24HourTime(hours[i]))) {
                    continue
                }
                if ((i + 2) < hours.size && (i + 4) < hours.size) {
                    startingHour = hours[i]
                    selectedTime = hours[i + 2] + "-" + hours[i + 4]
                }
                break
            }
        }
        return startingHour
    }

    /**
     * Observes with the fragment itself as owner, and each non-empty emission replaces the cards,
     * sets the origin and scrolls to it. It does not go through selectAddress, so no
     * serviceability check or date rebuild runs. A later selectAddress for the same address
     * returns at its equality check.
     */
    fun updateAddress(model: AddressModel?) {
        viewModel.getSavedAddresses().observe(this) { addressModels ->
            if (addressModels!!.size > 0) {
                addressesAdapter!!.setItems(addressModels)
                viewModel.originAddressValue = model
                scrollToAddress()
            }
        }
    }

    /**
     * Runs in a later message on the calling thread's Handler. It logs the event and shows the
     * pickup date, the time range and a count of 1. Going to the dashboard clears the task, starts
     * DashboardActivity and finishes this activity.
     */
    fun showCirFinishDialog() {
        Handler().post {
            AnalyticsHelper.logEvent("return_success_pickedup")
            val contentView = DeliveryDateView(requireContext())
            contentView.setTime(viewModel.getPickupReadyTimeValue().toString() + " - " + viewModel.pickupLatestTimeValue)
            contentView.setRootOrientation(LinearLayout.VERTICAL)
            contentView.setShipmentsCount(1)
            contentView.setDate(viewModel.pickupDateValue!!.time)
            contentView.setDefaultTexts()
            GaltaroDialog.showCustomActionDialog(requireContext(),
                getString(R.string.return_success),
                getString(R.string.return_success_description),
                getString(R.string.go_to_dashboard),
                null,
                object : GaltaroDialog.OKListener {
                    override fun onPositive() {
                        val intent = Intent(context, DashboardActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)
                        activity?.finish()
                    }

                    override fun onNegative() {}
                }, true, contentView, null, R.raw.success_animation
            )
        }
    }
}
