/*
 * Lets the user choose an origin and a destination country for an international rate quote. Each
 * choice goes through SelectCountryActivity and comes back as a CountryModel in onActivityResult.
 * The origin is first filled from the default country of the activity-scoped
 * RateCalculatorViewModel. A destination equal to the origin is rejected with a dialog. Once a
 * destination is accepted, the calculate button is made visible. Pressing it asks the view model
 * to verify both countries, and only when both are serviceable are the selections written into the
 * view model and step 1 set.
 */
package net.galtaro.ui.dashboard.ui.ratecalculator.shipingtype

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import net.galtaro.databinding.FragmentRateCalculatorInternationalBinding
import net.galtaro.helpers.ViewHelper
import net.galtaro.model.CountryModel
import net.galtaro.model.ErrorData
import net.galtaro.ui.dashboard.ui.ratecalculator.RateCalculatorViewModel
import net.galtaro.ui.dashboard.ui.ratecalculator.SelectCountryActivity
import net.galtaro.view.GaltaroDialog
import org.xms.R

class RateCalculatorInternationalFragment : Fragment() {
    private var _binding: FragmentRateCalculatorInternationalBinding? = null
    /**
     * Non-null accessor; it throws whenever _binding is null, so it may only be used while the
     * view exists.
     */
    private val binding: FragmentRateCalculatorInternationalBinding get() = _binding!!
    /**
     * Taken from the hosting activity's scope in onViewCreated, so the same instance is shared
     * with any other fragment of that activity that requests it.
     */
    private var viewModel: RateCalculatorViewModel? = null

    private var selectedDestinationCountryModel: CountryModel? = null
    private var selectedOriginCountryModel: CountryModel? = null

    /**
     * Request codes that let onActivityResult tell the origin picker apart from the destination
     * picker.
     */
    val ORIGIN_COUNTRY_PICKER_RESULT: Int = 2004
    val DESTINATION_COUNTRY_PICKER_RESULT: Int = 2005
    /**
     * Used both for the view model's default country and for the origin picker result. A null
     * model blanks the name but keeps whichever flag was shown before.
     */
    private fun getUserCountry(countryModel: CountryModel?) {
        selectedOriginCountryModel = countryModel
        binding.textTwo.text = selectedOriginCountryModel?.country
        countryModel?.flagResource?.let {
            binding.imageTwo.setImageResource(it)
        }
    }

    private fun selectedDestinationCountry(countryModel: CountryModel?) {
        // The nullable String.equals extension treats two null codes as equal. Two models with the
        // same code therefore show the dialog and return before anything is stored.
        if (selectedOriginCountryModel?.iso2LetterCode.equals(countryModel?.iso2LetterCode)) {
            GaltaroDialog.showSimpleDialog(requireContext(), getString(net.galtaro.R.string.pick_different_country), getString(R.string.app_name), object :
                GaltaroDialog.OKListener {
                override fun onPositive() {
                }
                override fun onNegative() {
                }
            })
            return
        }
        selectedDestinationCountryModel = countryModel
        binding.textOne.text = selectedDestinationCountryModel?.country
        countryModel?.flagResource?.let {
            binding.imageOne.setImageResource(it)
        }
        // The calculate button is only revealed after a destination passes the origin check.
        binding.calculateButton.visibility = View.VISIBLE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker or missing data leaves both current selections as they were.
        if (resultCode != Activity.RESULT_OK) return
        data ?: return

        if (requestCode == ORIGIN_COUNTRY_PICKER_RESULT) {
            if (data.hasExtra("select_country"))
                // A null origin result is still applied, whereas the destination branch below
                // skips null.
                this.getUserCountry(data.getSerializableExtra("select_country") as CountryModel?)
        } else if (requestCode == DESTINATION_COUNTRY_PICKER_RESULT) {
            if (data.hasExtra("select_country"))
                (data.getSerializableExtra("select_country") as CountryModel?)?.let {
                    this.selectedDestinationCountry(it)
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRateCalculatorInternationalBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(RateCalculatorViewModel::class.java)
        viewModel?.loadDefaultCountry()?.observe(viewLifecycleOwner) {
            getUserCountry(it)
        }

        // Any rates emission, whether success or error, ends the button's loading state.
        viewModel?.getRates()?.observe(viewLifecycleOwner) {
            handleError(it)
        }

        binding.cardThree.setOnClickListener {
            startActivityForResult(SelectCountryActivity.newIntent(requireContext(), this.selectedOriginCountryModel), ORIGIN_COUNTRY_PICKER_RESULT)
        }

        binding.cardOne.setOnClickListener {
            startActivityForResult(SelectCountryActivity.newIntent(requireContext(), selectedDestinationCountryModel), DESTINATION_COUNTRY_PICKER_RESULT)

        }

        binding.calculateButton.setOnClickListener {
            viewModel?.verifyCountries(selectedOriginCountryModel,selectedDestinationCountryModel)?.observe(viewLifecycleOwner) {
                // If either country is not serviceable, the error dialog is shown and the view
                // model is not updated.
                if (!it.isDestinationServiceable || !it.isOriginServiceable) {
                    ViewHelper.showErrorDialog(requireContext(), it.errorData)
                    return@observe
                }
                // Step, countries and cleared cities are all written only after verification
                // succeeds.
                viewModel?.setStep(1)
                viewModel?.setOriginCountry(selectedOriginCountryModel)
                viewModel?.setDestinationCity(null)
                viewModel?.setDestinationCountry(selectedDestinationCountryModel)
                viewModel?.setOriginCity(null)
            }
        }
    }

    /**
     * Only stops the button's loading indicator; the error contents are not displayed here.
     */
    private fun handleError(errorData: ErrorData?) {
        binding.calculateButton.stopLoading()

    }

    companion object {
        @JvmStatic
        fun newInstance() = createInstance()
        fun createInstance(): RateCalculatorInternationalFragment {
            return RateCalculatorInternationalFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
