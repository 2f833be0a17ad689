/*
 * Backs the rating screen by handing out LiveData from the SurveyRepository and
 * ShipmentsRepository singletons, cast to the types the screen expects. Its only internal state is
 * the cached tip currency. getCourierTipCurrency fills it from the shipment's country and
 * generateCourierTipUrl sends it, so the currency should be resolved before a tip URL is drafted.
 * surveyResponse is a plain holder that nothing here reads or writes.
 */
package net.galtaro.ui.rating

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.galtaro.MainApplication
import net.galtaro.Repository.ShipmentsRepository
import net.galtaro.Repository.SurveyRepository
import net.galtaro.helpers.CountryHelper
import net.galtaro.model.CountryModel
import net.galtaro.model.ErrorData
import net.galtaro.model.ShipmentModel
import net.galtaro.model.survey.CourierTipsResponse
import net.galtaro.model.payment.GenerateUrlResponse
import net.galtaro.model.survey.SurveyRequestModel
import net.galtaro.model.survey.SurveyResponseModel
import net.galtaro.store.AccountStore

class RatingExperienceViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Starts empty; written only by getCourierTipCurrency and read by generateCourierTipUrl.
     */
    private var courierTipCurrency: String
    private val accountStore: AccountStore
    val courierTipsResponseMutableLiveData: MutableLiveData<CourierTipsResponse>
    var surveyResponse: SurveyResponseModel? = null

    init {
        courierTipCurrency = ""
        accountStore = AccountStore(MainApplication.instance?.preferences)
        // Fetched once at construction, so the screen observes the same LiveData instance for the
        // whole life of the ViewModel.
        courierTipsResponseMutableLiveData = SurveyRepository.getInstance().courierTips as MutableLiveData<CourierTipsResponse>
    }

    fun generateCourierTipUrl(amount: String): LiveData<GenerateUrlResponse> {
        // If no currency has been resolved yet, an empty string goes to draftCourierTip as the
        // currency.
        return SurveyRepository.getInstance().draftCourierTip(amount, courierTipCurrency) as LiveData<GenerateUrlResponse>
    }

    // Resolved once from the shipment country and cached for later tip requests
    fun getCourierTipCurrency(shipmentCountryCode: String?): String {
        if (courierTipCurrency.length > 0) {
            return courierTipCurrency
        }
        var countryModel: CountryModel? = null
        try {
            // MainApplication.countryHelper must already be set, or the !! throws. A not-found
            // result is logged and leaves countryModel null, so the ISO2 lookup runs next.
            countryModel = MainApplication.countryHelper!!.findByIso3Code(shipmentCountryCode)
        } catch (e: CountryHelper.CountryNotFoundException) {
            e.printStackTrace()
        }
        if (countryModel == null) {
            try {
                countryModel = MainApplication.countryHelper!!.findByIso2Code(shipmentCountryCode)
            } catch (e: CountryHelper.CountryNotFoundException) {
                e.printStackTrace()
            }
        }
        // With no match the cache stays empty, so a later call tries the lookup again.
        courierTipCurrency = countryModel?.currency?.toString() ?: ""
        return courierTipCurrency
    }

    fun getCourierTipsResponses(): LiveData<ErrorData>? {
        return SurveyRepository.getInstance().paymentErrors as LiveData<ErrorData>
    }

    fun getDeliveredShipments(shipmentIds: List<*>?): LiveData<List<ShipmentModel>> {
        // Callers must pass Long ids, because the cast does not check the elements.
        return ShipmentsRepository.getInstance().getDeliveredShipments(shipmentIds as List<Long>?)
    }

    val errorData: LiveData<ErrorData>
        get() = SurveyRepository.getInstance().surveyErrors as LiveData<ErrorData>

    val survey: LiveData<SurveyResponseModel>
        get() = SurveyRepository.getInstance().loadSurveys(false, false) as LiveData<SurveyResponseModel>

    fun submitSurvey(body: SurveyRequestModel?): LiveData<*> {
        return SurveyRepository.getInstance().submitSurvey(body)
    }
}
