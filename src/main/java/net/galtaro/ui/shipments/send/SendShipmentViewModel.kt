/*
 * Holds the state of a multi-step send-shipment flow and turns it into requests for rate
 * calculation, area checks, pickup creation and return scheduling. Screens write user choices
 * through the setters and the Value properties, and the request builders then read those fields,
 * most of them with !!, so the addresses, selected product and pickup date must be set before the
 * builders run. One RateCalculatorRequestModel is shared and changed by the weight, unit, category
 * and rate methods, so its values carry over from call to call. Results come back as LiveData from
 * the repositories, while the step, item-count and selected-services LiveData let the flow's steps
 * signal each other.
 */
package net.galtaro.ui.shipments.send

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import net.galtaro.MainApplication
import net.galtaro.Repository.AddressRepository
import net.galtaro.Repository.CustomerInitReturnRepository
import net.galtaro.Repository.PaymentRepository
import net.galtaro.Repository.PickupRepository
import net.galtaro.Repository.RateCalculatorRepository
import net.galtaro.Repository.ShipmentsRepository
import net.galtaro.client.Format
import net.galtaro.client.RateCalculatorRequestModel
import net.galtaro.helpers.Constants
import net.galtaro.helpers.CountryHelper
import net.galtaro.helpers.DateHelper
import net.galtaro.model.AdditionalServicesRequestModel
import net.galtaro.model.AdditionalServicesResponseModel
import net.galtaro.model.AddressBookModel
import net.galtaro.model.AddressModel
import net.galtaro.client.livedata.DataWrapper
import net.galtaro.model.CurrencyModel
import net.galtaro.model.ErrorData
import net.galtaro.model.MainOfficeModel
import net.galtaro.model.PickupPaymentOptions
import net.galtaro.model.ServiceableAreaResponseModel
import net.galtaro.model.ShipmentModel
import net.galtaro.model.attachment.PickupAttachmentResponse
import net.galtaro.model.payment.GenerateUrlResponse
import net.galtaro.model.CardForNewCardPaymentRequest
import net.galtaro.model.ChargesAmount
import net.galtaro.model.ContactModel
import net.galtaro.model.CountryModel
import net.galtaro.model.CreatePickupRequestModel
import net.galtaro.model.CreatePickupResponseModel
import net.galtaro.model.ExistingCardForExistingCardPaymentRequest
import net.galtaro.model.PickupShipment
import net.galtaro.model.PickupShipmentDetails
import net.galtaro.model.PickupShipmentUserInfo
import net.galtaro.model.RateCalculatorResponse
import net.galtaro.model.UriRequestBody
import net.galtaro.model.VerifyAreaRequest
import net.galtaro.model.Weight
import net.galtaro.model.attachment.PickedFileDescriptor
import net.galtaro.model.cir.ReturnShipmentModel
import net.galtaro.model.cir.ScheduleReturnRequest
import net.galtaro.model.pickup.PickupAdditionalProperties
import net.galtaro.model.pickup.SendShipmentProductType
import net.galtaro.model.pickup.ValidateAndSaveRequestModel
import net.galtaro.store.AccountStore

/**
 * Built with the Application, so each repository gets the application context;
 * MainApplication.instance must exist before construction because the AccountStore initializer
 * dereferences it with !!.
 */
class SendShipmentViewModel(application: Application) : AndroidViewModel(application) {

    private val addressRepository: AddressRepository = AddressRepository(application)
    private val pickupRepository: PickupRepository = PickupRepository(application)
    private val rateCalculatorRepository: RateCalculatorRepository = RateCalculatorRepository(application)
    private val accountStore: AccountStore = AccountStore(MainApplication.instance!!.preferences)
    /**
     * Shared request that setWeightValue, setWeightUnit, setRateCalculatorService and both rate
     * methods write into; after setRateCalculatorRequestModel swaps it, values written earlier
     * stay on the old object.
     */
    private var rateCalculatorRequest = RateCalculatorRequestModel()

    val itemCountData: MutableLiveData<Int> = MutableLiveData()
    private val statusData: MutableLiveData<Int> = MutableLiveData()
    private val stepData = MutableLiveData<Int>()
    /**
     * Reassigned by createPickup, so an observer attached before that call keeps watching the old
     * instance; setPickupResponse writes to whichever instance is current.
     */
    var pickupResultData: MutableLiveData<CreatePickupResponseModel> = MutableLiveData()
        private set

    // User entered values
    private var pickupDate: Calendar? = null
    private var returnDate: Calendar? = null
    /**
     * Every assignment, including the one in setPickupReadyTimeValue, runs the setter below, which
     * dereferences pickupDate with !!, so the pickup date has to be set before the ready time or
     * the assignment throws.
     */
    private var pickupReadyTime: String? = null
        set(value) {
            field = value
            val readyTime = pickupDate!!.time
        }
    private var pickupLatestTime: String? = null
    /**
     * Vehicle sent by both createPickup and validateAndSavePickup unless vehicleTypeValue changes
     * it.
     */
    private var vehicleType: String = "Bike"
    private var contact: ContactModel? = null
    private var originAddress: AddressModel? = null
    private var destinationAddress: AddressModel? = null
    /**
     * Declared value of the goods; when the shipment details are built it is paired with the
     * selected product's rate currency, as it has no currency of its own.
     */
    private var chargeValue: Double = 0.0
    private var productName: String? = null
    private var selectedProduct: RateCalculatorResponse? = null
    private var additionalCharges: ChargesAmount? = null
    /**
     * Starts as an empty list and is only replaced by setSelectedServices with non-null lists,
     * which is why the rate, pickup and validate methods can cast the mapped codes to
     * List<String>.
     */
    private var additionalServices: List<AdditionalServicesResponseModel>? = ArrayList()
    private var weightValue: Double = 0.0
    private var weightUnit: String? = null
    private var returnShipment: ReturnShipmentModel? = null

    private var timeZone: TimeZone? = null
    private var existingCardRequest: ExistingCardForExistingCardPaymentRequest? = null
    private var newCardRequest: CardForNewCardPaymentRequest? = null
    private var paymentMethodType: Constants.PaymentMethodType? = null
    private var optionFlag: Boolean = false
    private var saveConsigneeInAddressBook: Boolean = false
    private var additionalProperties: PickupAdditionalProperties? = null

    // selectedServicesData keeps track of user selected additional services
    private var selectedServicesData = MutableLiveData<List<AdditionalServicesResponseModel>>()

    /**
     * True only when the origin country code is IN, the destination's is not, and the rate
     * request's category equals the parcel type; for example origin "in" and destination "AE" with
     * a parcel category gives true after uppercasing. Both addresses must be set or the !! throws.
     */
    val isIndiaToInternationalParcel : Boolean
        get() {
            val originCountryCode = originAddress!!.countryCode.uppercase(Locale.getDefault())
            return (originCountryCode == "IN" && destinationAddress!!.countryCode.uppercase(Locale.getDefault()) != "IN" && serviceProductType == SendShipmentProductType.PARCEL.type)
        }

    /**
     * Starts the pickup init request as soon as the view model exists; the returned LiveData is
     * not kept here.
     */
    init {
        getPickupInit()
    }

    /**
     * Declared after the init block, and Kotlin runs initializers in source order, so this is
     * still unassigned while init runs; code reached from init must not use it.
     */
    private val paymentRepository: PaymentRepository = PaymentRepository(application)

    /* API Calls */
    fun verifyOriginArea() : LiveData<ServiceableAreaResponseModel> {
        // The origin check passes an empty string in the fourth position and true as the flag,
        // where verifyDestinationArea passes false and a reference.
        val request = VerifyAreaRequest(
                originAddress!!.countryCode,
                originAddress!!.city,
                originAddress!!.postalCode,
                "",
                true)
        return pickupRepository.verifyOriginArea(request)
    }

    /**
     * Returns null when no return shipment has been chosen through setReturnShipmentValue;
     * otherwise pickupDate and originAddress must be set, because they are read with !!.
     */
    fun scheduleReturnShipment() : LiveData<DataWrapper<Void>>? {
        returnShipment?.let {
            val scheduleReturnRequest = ScheduleReturnRequest()
            // Only the chosen shipment's guid is sent, wrapped in a mutable list; a null guid
            // throws.
            scheduleReturnRequest.collectionGuids = ArrayList(listOf(it.guid!!))
            scheduleReturnRequest.pickupDate = Format.isoDate.format(pickupDate!!.time)
            scheduleReturnRequest.pickupReadyTime = DateHelper.toUs24HourTime(pickupReadyTime)
            scheduleReturnRequest.pickupLatestTime = DateHelper.toUs24HourTime(pickupLatestTime)
            scheduleReturnRequest.latitude = originAddress!!.coordinate.latitude
            scheduleReturnRequest.longitude = originAddress!!.coordinate.longitude
            scheduleReturnRequest.countryCode = originAddress!!.countryCode
            scheduleReturnRequest.addressLine = originAddress!!.addressSummary
            return CustomerInitReturnRepository.instance.scheduleReturn(scheduleReturnRequest)
        }
        return null
    }

    fun setSelectedServices(selectedServices: List<AdditionalServicesResponseModel>) {
        additionalServices = selectedServices
        selectedServicesData.value = selectedServices
    }

    fun getSelectedServices(): List<AdditionalServicesResponseModel>? {
        return additionalServices
    }

    fun setPickupResponse(createPickupResponseModel: CreatePickupResponseModel) {
        pickupResultData.value = createPickupResponseModel
    }

    /**
     * Fills the shared request's origin and destination fields from the current addresses, so any
     * weight, unit or category set earlier goes along too. A null list sends an empty service list
     * instead of failing.
     */
    fun calculateRatesForServices(list: List<AdditionalServicesResponseModel>?) : LiveData<List<RateCalculatorResponse>> {
        rateCalculatorRequest.originCity = originAddress!!.city
        rateCalculatorRequest.originCountryCode = originAddress!!.countryCode
        rateCalculatorRequest.originPostCode = originAddress!!.postalCode
        rateCalculatorRequest.destinationCity = destinationAddress!!.city
        rateCalculatorRequest.destinationCountryCode = destinationAddress!!.countryCode
        rateCalculatorRequest.destinationPostCode = destinationAddress!!.postalCode
        val services = list.orEmpty().map { it.code }
        rateCalculatorRequest.services = services
        return rateCalculatorRepository.calculateRates(rateCalculatorRequest) as LiveData<List<RateCalculatorResponse>>
    }

    // Service call to fetch products from the Rate Calculator
    fun calculateRatesForSelectedServices() : MutableLiveData<List<RateCalculatorResponse>> {
        rateCalculatorRequest.originCity = originAddress!!.city
        rateCalculatorRequest.originCountryCode = originAddress!!.countryCode
        rateCalculatorRequest.originPostCode = originAddress!!.postalCode
        rateCalculatorRequest.destinationCity = destinationAddress!!.city
        rateCalculatorRequest.destinationCountryCode = destinationAddress!!.countryCode
        rateCalculatorRequest.destinationPostCode = destinationAddress!!.postalCode
        // Unlike calculateRatesForServices, this reads the stored selection from
        // setSelectedServices; since that list is never null the cast succeeds, and an empty
        // selection sends no codes.
        val services = additionalServices?.map { it.code } as List<String>
        rateCalculatorRequest.services = services
        return rateCalculatorRepository.calculateRates(rateCalculatorRequest) as MutableLiveData<List<RateCalculatorResponse>>
    }

    // (ServiceCall) the createPickup service
    fun createPickup() : LiveData<CreatePickupResponseModel> {
        val serviceCodes = additionalServices?.map { it.code } as List<String>
        // Builds one shipment from the stored fields: the weight from the two weight setters, the
        // declared value and shipping charge both in the selected product's currency, and the
        // destination with the contact from setContact.
        val weight = Weight(weightValue, weightUnit)
        val declaredValue = ChargesAmount(chargeValue, selectedProduct!!.rate.currency)
        val shippingChargesAmount = ChargesAmount(selectedProduct!!.rate.value.toDouble(), selectedProduct!!.rate.currency)
        val shipmentDetails = PickupShipmentDetails(weight, declaredValue, productName, shippingChargesAmount, serviceCodes, additionalCharges)
        val userInfo = PickupShipmentUserInfo(destinationAddress, contact)
        val productCode = selectedProduct!!.productType.code

        val pickupShipment = PickupShipment(userInfo, shipmentDetails, productCode, "")

        // Extra properties are attached only in the India-to-international parcel case; otherwise
        // they are not set here.
        if (isIndiaToInternationalParcel) {
            pickupShipment.pickupAdditionalProperties = additionalProperties
        }
        pickupShipment.setSaveConsigneeInAddressBook(saveConsigneeInAddressBook)

        // Start and end share the pickup date and differ only in ready versus latest time, so both
        // times describe the same day.
        val startTime = Format.isoDate.format(pickupDate!!.time) + " " + DateHelper.toUs24HourTime(pickupReadyTime)
        val endTime = Format.isoDate.format(pickupDate!!.time) + " " + DateHelper.toUs24HourTime(pickupLatestTime)
        val pickupTime = Format.isoDate.format(pickupDate!!.time)

        // The sender is the origin address plus the signed-in account's phone, email, and first
        // and last name joined by a space.
        val fromUserInfo = PickupShipmentUserInfo(originAddress,
                net.galtaro.model.ContactModel(accountStore.mobileNumber, accountStore.email, accountStore.firstName + " " + accountStore.lastName))
        val shipments = listOf(pickupShipment)

        // Built as cash first; the branch below may switch it to online.
        val request = CreatePickupRequestModel(fromUserInfo,
                shipments,
                startTime,
                endTime,
                vehicleType,
                "",
                Constants.PickupShipmentPaymentType.CASH.value)

        // A new card is checked before an existing card, and any other or null method type falls
        // back to cash. Only the matching card request is attached, so a request stored for the
        // other card type is not sent.
        if (paymentMethodType != null && paymentMethodType == Constants.PaymentMethodType.NEW_CARD) {
            request.newCard = newCardRequest
            request.paymentType = Constants.PickupShipmentPaymentType.ONLINE.value
        }
        else if (paymentMethodType != null && paymentMethodType == Constants.PaymentMethodType.EXISTING_CARD) {
            request.existingCard = existingCardRequest
            request.paymentType = Constants.PickupShipmentPaymentType.ONLINE.value
        } else {
            request.paymentType = Constants.PickupShipmentPaymentType.CASH.value
        }

        // The payment type chosen above picks the endpoint, and the repository's LiveData replaces
        // pickupResultData, so later setPickupResponse calls and readers of the property see this
        // request's result.
        pickupResultData = if (request.paymentType == Constants.PickupShipmentPaymentType.CASH.value) {
            pickupRepository.createCashPickup(request)
        } else {
            pickupRepository.createOnlinePickup(request)
        }
        return pickupResultData
    }

    // (ServiceCall) The fetchPickupByReference service
    fun fetchPickupByReference(reference: String?): LiveData<DataWrapper<Void>> {
        return pickupRepository.fetchPickupByReference(reference)
    }

    // (ServiceCall) The verifyArea service
    fun verifyDestinationArea(reference: String?): LiveData<ServiceableAreaResponseModel> {
        // Unlike the origin check, this sends false and the caller's reference, which may be null.
        val request = VerifyAreaRequest(
                destinationAddress!!.countryCode,
                destinationAddress!!.city,
                destinationAddress!!.postalCode,
                "",
                false,
                reference
        )
        return pickupRepository.verifyDestinationArea(request)
    }

    // (ServiceCall) The validateAndSave service
    fun validateAndSavePickup(): LiveData<GenerateUrlResponse> {
        // Builds the same shipment, sender and time window as createPickup but with no payment
        // fields, and also hands selectedProduct to the repository, so it must be set.
        val serviceCodes = (additionalServices?.map { it.code } as List<String>)
        val weight = Weight(weightValue, weightUnit)
        val declaredValue = ChargesAmount(chargeValue, selectedProduct!!.rate.currency)
        val shippingChargesAmount = ChargesAmount(selectedProduct!!.rate.value.toDouble(), selectedProduct!!.rate.currency)
        val shipmentDetails = PickupShipmentDetails(weight, declaredValue, productName, shippingChargesAmount, serviceCodes, additionalCharges)
        val userInfo = PickupShipmentUserInfo(destinationAddress, contact)
        val productCode = selectedProduct!!.productType.code

        val pickupShipment = PickupShipment(userInfo, shipmentDetails, productCode, "")

        if (isIndiaToInternationalParcel) {
            pickupShipment.pickupAdditionalProperties = additionalProperties
        }
        pickupShipment.setSaveConsigneeInAddressBook(saveConsigneeInAddressBook)

        val startTime = Format.isoDate.format(pickupDate!!.time) + " " + DateHelper.toUs24HourTime(pickupReadyTime)
        val endTime = Format.isoDate.format(pickupDate!!.time) + " " + DateHelper.toUs24HourTime(pickupLatestTime)
        val pickupTime = Format.isoDate.format(pickupDate!!.time)

        val fromUserInfo = PickupShipmentUserInfo(originAddress, ContactModel(accountStore.mobileNumber, accountStore.email, accountStore.firstName + " " + accountStore.lastName))
        val shipments = listOf(pickupShipment)

        val request = ValidateAndSaveRequestModel(fromUserInfo,
                shipments,
                startTime,
                endTime,
                vehicleType,
                "")
        return pickupRepository.validateAndSave(request, selectedProduct!!)
    }

    fun fetchPickupTypes() : LiveData<DataWrapper<List<AddressBookModel>>> {
        return pickupRepository.fetchPickupTypes()
    }

    fun createAddressBookPickup(results: AddressBookModel?): LiveData<DataWrapper<AddressBookModel>> {
        return pickupRepository.createAddressBookPickup(results)
    }

    fun fetchAdditionalServices() : LiveData<List<AdditionalServicesResponseModel>> {
        // Uses safe calls, so it can run before both addresses are chosen; missing parts go out as
        // nulls.
        val request = AdditionalServicesRequestModel(
                originAddress?.countryCode,
                originAddress?.city,
                destinationAddress?.countryCode,
                destinationAddress?.city
        )
        return pickupRepository.fetchAdditionalServices(request)
    }

    fun setWeightValue(value: Double) {
        // Keeps the rate request's total weight and the pickup's weight in step, so the priced
        // weight and the booked weight match.
        rateCalculatorRequest.totalWeight = value
        weightValue = value
    }

    fun setWeightUnit(unit: String?) {
        rateCalculatorRequest.weightUnit = unit
        weightUnit = unit
    }

    fun getRateCalculatorError(): LiveData<ErrorData> {
        return rateCalculatorRepository.resetErrorLiveData() as LiveData<ErrorData>
    }

    fun uploadAttachment(descriptor: PickedFileDescriptor?, body: UriRequestBody): LiveData<DataWrapper<PickupAttachmentResponse>> {
        return pickupRepository.uploadAttachment(descriptor, body)
    }

    /**
     * Goes through the custom setter on pickupReadyTime, so pickupDateValue must be set first.
     */
    fun setPickupReadyTimeValue(value: String?) { pickupReadyTime = value }

    fun getPickupReadyTimeValue(): String? { return pickupReadyTime }

    var pickupLatestTimeValue: String?
        get() = pickupLatestTime
        set(value) { pickupLatestTime = value }

    /**
     * Looks up a currency only when the account does not require a postal code: first by the
     * stored ISO3 country, then by the ISO2 code if that found nothing. A not-found exception is
     * printed and the lookup moves on; with no match, or when a postal code is required, the
     * result is an empty string.
     */
    fun getDefaultCurrency(): String {
        var country: CountryModel? = null

        if (!accountStore.isPostalCodeRequired) {
            try { country = MainApplication.countryHelper!!.findByIso3Code(accountStore.country) }
            catch (e: CountryHelper.CountryNotFoundException) {
                e.printStackTrace()
            }
            if (country == null) {
                try { country = MainApplication.countryHelper!!.findByIso2Code(accountStore.countryIso2) }
                catch (e: CountryHelper.CountryNotFoundException) {
                    e.printStackTrace()
                }
            }
        }
        return if (country != null) {
            country.currency
        } else {
            ""
        }
    }

    /**
     * Reads the category set through setRateCalculatorService, so it follows whichever request
     * object is current.
     */
    val serviceProductType: String? get() {
        return rateCalculatorRequest.productCategory
    }

    fun getCustomerInitReturn() : LiveData<DataWrapper<List<ReturnShipmentModel>>> {
        return CustomerInitReturnRepository.instance.getCustomerInitReturns(true)
    }

    // resetSelectedServicesData() reset the LiveData that keeps track of selected services
    fun resetSelectedServicesData() : MutableLiveData<List<AdditionalServicesResponseModel>> {
        // A fresh instance leaves everything observing the old one behind; setSelectedServices
        // then posts into this new instance, so only observers of the returned object get later
        // selections.
        selectedServicesData = MutableLiveData()
        return selectedServicesData
    }

    fun getShipmentsError() : LiveData<ErrorData> {
        return ShipmentsRepository.getInstance().resetErrors() as LiveData<ErrorData>
    }

    // Signals that a step is complete.
    fun signalStepComplete() { stepData.value = 1 }

    /**
     * The value is always 1; setValue dispatches to active observers on every call even when the
     * value repeats, so each call counts as one completion.
     */
    fun getStepData(): LiveData<Int> {
        return stepData
    }

    var vehicleTypeValue: String
        get() = vehicleType
        set(value) { vehicleType = value }

    var pickupDateValue: Calendar?
        get() = pickupDate
        set(value) { pickupDate = value }

    var originAddressValue: AddressModel?
        get() = originAddress
        set(value) { originAddress = value }

    var destinationAddressValue: AddressModel?
        get() = destinationAddress
        set(value) { destinationAddress = value }

    var timeZoneValue: TimeZone?
        get() = timeZone
        set(value) { timeZone = value }

    var selectedProductValue: RateCalculatorResponse?
        get() = selectedProduct
        set(value) { selectedProduct = value }

    var additionalChargesValue: ChargesAmount?
        get() = additionalCharges
        set(value) { additionalCharges = value }

    var additionalPropertiesValue: PickupAdditionalProperties?
        get() = additionalProperties
        set(value) { additionalProperties = value }

    var optionFlagValue: Boolean
        get() = optionFlag
        set(value) { optionFlag = value }

    /**
     * Stores the declared value used for declaredValue in createPickup and validateAndSavePickup.
     */
    fun setChargeValueValue(value: Double) { chargeValue = value }

    fun setProductNameValue(value: String?) { productName = value }

    /**
     * A non-null value here is what makes scheduleReturnShipment send a request.
     */
    fun setReturnShipmentValue(value: ReturnShipmentModel?) { returnShipment = value }

    /**
     * Passed to each built shipment through setSaveConsigneeInAddressBook.
     */
    fun setSaveConsigneeInAddressBookValue(value: Boolean) { saveConsigneeInAddressBook = value }

    fun setRateCalculatorService(service: String?) {
        rateCalculatorRequest.productCategory = service
    }

    fun getPickupOptions() : ArrayList<CurrencyModel> {
        return pickupRepository.getPickupOptions()
    }

    fun getPayableShipments(forceReload: Boolean): LiveData<List<ShipmentModel>> {
        return ShipmentsRepository.getInstance().loadPayableShipments(forceReload)
    }

    fun getPickupAvailability() : LiveData<ErrorData> {
        return pickupRepository.getPickupAvailability()
    }

    fun getPickupInit() : LiveData<List<PickupPaymentOptions>> {
        return pickupRepository.getPickupInit()
    }

    fun getSavedAddresses() : LiveData<List<AddressModel>> {
        return addressRepository.getAddresses(false) as LiveData<List<AddressModel>>
    }

    fun getAddressBookByCity(city: String?, countryCode: String?) : LiveData<MainOfficeModel> {
        return addressRepository.getMainOffice(city, countryCode) as LiveData<MainOfficeModel>
    }

    fun getRateCalculatorRequestModel() : RateCalculatorRequestModel {
        return rateCalculatorRequest
    }

    /**
     * Later weight, unit and category setters write into this object, and the rate methods
     * overwrite its origin, destination and services each time they run.
     */
    fun setRateCalculatorRequestModel(rateCalculatorRequestModel: RateCalculatorRequestModel) {
        rateCalculatorRequest = rateCalculatorRequestModel
    }

    fun postItemCount(count: Int) {
        // setValue must be called on the main thread.
        itemCountData.value = count
    }

    /**
     * Builds the recipient contact sent with the destination by createPickup and
     * validateAndSavePickup.
     */
    fun setContact(mobileNumber: String?, emailAddress: String?, contactName: String?) {
        contact = ContactModel(mobileNumber, emailAddress, contactName)
    }

    /**
     * Stores and returns returnDate as is, with no link to pickupDate.
     */
    fun getCalendarPlaceholder() : Calendar? {
        return returnDate
    }

    fun setCalendarPlaceholder(value: Calendar?) {
        returnDate = value
    }
}
