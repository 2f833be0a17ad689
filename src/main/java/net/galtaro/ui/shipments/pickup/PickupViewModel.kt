/*
 * Backs the pickup flow with LiveData for offices, device location, Places autocomplete and place
 * details, pending returns and cancelling a return. Places results land in MutableLiveData owned
 * by the view model, so every call returns the same object and observers keep the latest value.
 * selectReturnShipment must come before cancelReturn, and useCustomerInitOffices must be set
 * before offices() is called.
 */
package net.galtaro.ui.shipments.pickup

import android.app.Application
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse
import java.util.ArrayList
import net.galtaro.MainApplication
import net.galtaro.Repository.CustomerInitReturnRepository
import net.galtaro.Repository.OfficeRepository
import net.galtaro.client.GooglePlacesManager
import net.galtaro.helpers.CountryHelper
import net.galtaro.model.CountryModel
import net.galtaro.model.ErrorCode
import net.galtaro.model.ErrorData
import net.galtaro.model.cir.CancelReturnRequest
import net.galtaro.model.cir.ReturnShipmentModel
import net.galtaro.service.LocationProvider
import net.galtaro.store.AccountStore
import net.galtaro.store.AddressesStore

class PickupViewModel(application: Application) : AndroidViewModel(application) {

    private var accountStore: AccountStore
    private val addressesStore: AddressesStore
    private val officeRepository: OfficeRepository
    /**
     * A var because apiErrors replaces it with the office repository's error LiveData.
     */
    private var errorLiveData = MutableLiveData<ErrorData>()
    private val autocompleteLiveData = MutableLiveData<List<AutocompletePrediction>>()
    private val placeLiveData = MutableLiveData<Place>()
    var useCustomerInitOffices = false
    private var returnShipment: ReturnShipmentModel? = null

    init {
        val app = application as MainApplication

        accountStore = AccountStore(app.preferences)
        addressesStore = AddressesStore(app.preferences)
        officeRepository = OfficeRepository(application)
    }

    /**
     * Tries the stored country code as an ISO3 code, then as an ISO2 code only if nothing was
     * found. Each CountryNotFoundException is printed and swallowed, so the result is null when
     * neither lookup matches. For a stored two-letter code, the ISO3 lookup finds nothing and the
     * ISO2 lookup supplies the result.
     */
    fun findCountry(): CountryModel? {
        var countryModel: CountryModel? = null

        try {
            countryModel = MainApplication.countryHelper!!.findByIso3Code(accountStore.country)
        } catch (e: CountryHelper.CountryNotFoundException) {
            e.printStackTrace()
        }

        if (countryModel == null) try {
            countryModel = MainApplication.countryHelper!!.findByIso2Code(accountStore.country)
        } catch (e: CountryHelper.CountryNotFoundException) {
            e.printStackTrace()
        }

        return countryModel
    }

    fun offices(): LiveData<*> {
        return if (useCustomerInitOffices)
            officeRepository.customerInitOffices
        else
            officeRepository.officesForServices
    }

    fun deviceLocation(): LiveData<*> {
        return LocationProvider(getApplication()).requestLocation()
    }

    /**
     * The place arrives asynchronously. On failure a SERVER error goes to errorLiveData and the
     * returned LiveData keeps its earlier value.
     */
    fun fetchPlace(placeId: String?): LiveData<Place> {
        GooglePlacesManager.getInstance(getApplication()).fetchPlaceDetails(
            placeId,
            OnSuccessListener<FetchPlaceResponse> { fetchPlaceResponse ->
                placeLiveData.setValue(
                    fetchPlaceResponse.place
                )
            },
            OnFailureListener { errorLiveData.setValue(ErrorData(ErrorCode.SERVER)) })
        return placeLiveData
    }

    fun autocomplete(query: String?): LiveData<List<AutocompletePrediction>> {
        // Predictions are requested with the account's two-letter country code.
        GooglePlacesManager.getInstance(getApplication()).autocomplete(
            query,
            accountStore.countryIso2,
            OnSuccessListener<FindAutocompletePredictionsResponse> { findAutocompletePredictionsResponse ->
                autocompleteLiveData.setValue(
                    findAutocompletePredictionsResponse.autocompletePredictions
                )
            },
            OnFailureListener { errorLiveData.setValue(ErrorData(ErrorCode.SERVER)) })
        return autocompleteLiveData
    }

    fun cancelReturn(): LiveData<*> {
        val cancelReturnRequest =
            CancelReturnRequest(ArrayList(listOf(returnShipment?.guid)), "R24", "")
        return CustomerInitReturnRepository.instance.cancelReturn(cancelReturnRequest)
    }

    fun selectReturnShipment(returnShipmentModel: ReturnShipmentModel) {
        returnShipment = returnShipmentModel
    }

    fun apiErrors(): LiveData<ErrorData> {
        // After this call, Places failures are posted to the office repository's error LiveData
        // instead of the original object.
        errorLiveData = officeRepository.errorLiveData as MutableLiveData<ErrorData>
        return errorLiveData
    }

    fun pendingReturns(): LiveData<*> {
        return CustomerInitReturnRepository.instance.getCustomerInitReturns(true)
    }
}
