/*
 * Keeps the return shipment for its activity and resolves a country code by trying an ISO3 lookup,
 * then ISO2. Not-found exceptions from either lookup are logged and swallowed, so an unmatched
 * code returns null.
 */
package net.galtaro.ui.shipments.cir.details

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import net.galtaro.MainApplication
import net.galtaro.helpers.CountryHelper
import net.galtaro.model.CountryModel
import net.galtaro.model.cir.ReturnShipmentModel

class ReturnShipmentDetailsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set by the activity from its intent extra during onCreate; null before that.
     */
    var returnShipment: ReturnShipmentModel? = null

    fun findCountryByCode(countryCode: String?): CountryModel? {
        var countryModel: CountryModel? = null
        try {
            countryModel = MainApplication.countryHelper!!.findByIso3Code(countryCode)
        } catch (e: CountryHelper.CountryNotFoundException) {
            e.printStackTrace()
        }
        if (countryModel == null) {
            try {
                countryModel = MainApplication.countryHelper!!.findByIso2Code(countryCode)
            } catch (e: CountryHelper.CountryNotFoundException) {
                e.printStackTrace()
            }
        }
        return countryModel
    }

}
