/*
 * Gathers a country and a source and destination city, with post codes when the country requires
 * them, for a domestic rate calculation. The country and city pickers are opened with
 * startActivityForResult, and their results come back through onActivityResult, matched by request
 * code. Every change to a selection or post code calls validateFields, which shows the calculate
 * button only when the inputs are complete. Pressing calculate observes verifyAreas on the
 * activity-scoped RateCalculatorViewModel. A serviceable answer writes step 1 and the chosen
 * places into the view model; any other answer shows an error dialog.
 */
package net.galtaro.ui.dashboard.ui.ratecalculator.shipingtype

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import net.galtaro.databinding.FragmentRateCalculatorDomesticBinding
import net.galtaro.helpers.ViewHelper
import net.galtaro.model.City
import net.galtaro.model.CountryModel
import net.galtaro.model.ErrorData
import net.galtaro.model.ValidateAreaResponseModel
import net.galtaro.model.isServiceable
import net.galtaro.ui.dashboard.ui.ratecalculator.RateCalculatorViewModel
import net.galtaro.ui.dashboard.ui.ratecalculator.SelectCityActivity
import net.galtaro.ui.dashboard.ui.ratecalculator.SelectCountryActivity

class RateCalculatorDomesticFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(): RateCalculatorDomesticFragment {
            return RateCalculatorDomesticFragment()
        }
    }

    private var _binding: FragmentRateCalculatorDomesticBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding: FragmentRateCalculatorDomesticBinding get() = _binding!!
    private var mViewModel: RateCalculatorViewModel? = null

    private var selectedCountry: CountryModel? = null
    private var selectedFromCity: City? = null
    private var selectedToCity: City? = null

    /**
     * Request codes that onActivityResult uses to tell which picker returned.
     */
    val FROM_CITY_PICKER_RESULT = 1002
    val TO_CITY_PICKER_RESULT = 1003
    val COUNTRY_PICKER_RESULT = 1004

    /**
     * A null country is ignored. A non-null one replaces the current country, shows the post-code
     * rows only when the country requires post codes, and clears both cities so no city from the
     * previous country stays selected.
     */
    private fun getUserCountry(selectedCountry: CountryModel?) {
        selectedCountry?.let {
            this@RateCalculatorDomesticFragment.selectedCountry = it
            if (!it.isPostCodeRequired) {
                binding.layoutFour.visibility = View.GONE
                binding.layoutThree.visibility = View.GONE
            } else {
                binding.layoutFour.visibility = View.VISIBLE
                binding.layoutThree.visibility = View.VISIBLE
            }
            binding.textOne.text = it.country
            binding.imageView.setImageResource(it.flagResource)
            selectedFromCity = null
            selectedToCity = null
            binding.textTwo.text = ""
            binding.textThree.text = ""
            validateFields()
        }
    }

    /**
     * The watcher copies typed text into the post code of whatever city is stored in the field at
     * typing time, then revalidates. The setText call below fires this watcher, so the picked
     * city's post code is written back and the button state is refreshed at once.
     */
    private fun setSelectedFromCityZipCode(selectedFromCity: City) {
        this@RateCalculatorDomesticFragment.selectedFromCity = selectedFromCity
        binding.inputOne.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this@RateCalculatorDomesticFragment.selectedFromCity?.apply {
                    this@RateCalculatorDomesticFragment.selectedFromCity?.postCode = s.toString()
                }
                validateFields()
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.textTwo.text = selectedFromCity.city
        binding.inputOne.setText(selectedFromCity.postCode)
    }

    /**
     * Mirrors the source-city setup, but for the destination city, inputTwo and textThree.
     */
    private fun setSelectedToCityZipCode(selectedToCity: City) {
        this@RateCalculatorDomesticFragment.selectedToCity = selectedToCity
        binding.inputTwo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                this@RateCalculatorDomesticFragment.selectedToCity?.apply {
                    this@RateCalculatorDomesticFragment.selectedToCity?.postCode = s.toString()
                }
                validateFields()
            }

            override fun afterTextChanged(s: Editable) {}
        })

        binding.textThree.text = selectedToCity.city
        binding.inputTwo.setText(selectedToCity.postCode)
    }

    /**
     * The button is hidden while either city is missing. When the country requires post codes,
     * both must also be non-empty. For example, with both cities picked and a from post code of
     * "", the button stays hidden.
     */
    private fun validateFields() {
        if (selectedFromCity == null) {
            binding.calculateButton.visibility = View.GONE
        } else if (selectedToCity == null) {
            binding.calculateButton.visibility = View.GONE
        } else if ((selectedCountry?.isPostCodeRequired ?: false)) {
            if (selectedFromCity?.postCode?.isNotEmpty() == true && selectedToCity?.postCode?.isNotEmpty() == true) {
                binding.calculateButton.visibility = View.VISIBLE
            } else {
                binding.calculateButton.visibility = View.GONE
            }
        } else {
            binding.calculateButton.visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a missing result Intent leaves the current selection unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return
            if (requestCode == COUNTRY_PICKER_RESULT) {
                if (data.hasExtra("select_country")) {
                    getUserCountry(data.getSerializableExtra("select_country") as CountryModel?)
                }
            } else if (requestCode == FROM_CITY_PICKER_RESULT) {
                // Both city pickers return under the same extra key, so only the request code
                // decides whether this is the source or the destination.
                if (data.hasExtra("selected city zip code")) {
                    val selectedFromCity = data.getSerializableExtra("selected city zip code") as City?
                    selectedFromCity?.let {
                        setSelectedFromCityZipCode(it)
                    }
                }
            } else if (requestCode == TO_CITY_PICKER_RESULT) {
                if (data.hasExtra("selected city zip code")) {
                    val selectedToCity = data.getSerializableExtra("selected city zip code") as City?
                    selectedToCity?.let {
                        setSelectedToCityZipCode(it)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRateCalculatorDomesticBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so other fragments that use the same view model see the step and
        // places set here.
        mViewModel = ViewModelProvider(requireActivity()).get(RateCalculatorViewModel::class.java)

        // Applies the default country when it arrives; it goes through the same reset as a manual
        // pick.
        mViewModel?.loadDefaultCountry()?.observe(viewLifecycleOwner) {
            getUserCountry(it)
        }
        // Each getRates emission only ends the button's loading state.
        mViewModel?.getRates()?.observe(viewLifecycleOwner) {
            handleError(it)
        }
        binding.cardOne.setOnClickListener {
            // Passes the current country, which may still be null.
            val intent = SelectCountryActivity.newIntent(requireContext(), selectedCountry)
            startActivityForResult(intent, COUNTRY_PICKER_RESULT)
        }
        binding.cardFour.setOnClickListener {
            val intent = SelectCityActivity.newIntent(requireContext(), selectedCountry)
            startActivityForResult(intent, TO_CITY_PICKER_RESULT)
        }

        binding.cardThree.setOnClickListener {
            val intent = SelectCityActivity.newIntent(requireContext(), selectedCountry)
            startActivityForResult(intent, FROM_CITY_PICKER_RESULT)
        }

        // call verifyAreas from view model and set step to 1

        binding.calculateButton.setOnClickListener {
            // Loading ends when verifyAreas emits, or when getRates emits through handleError.
            binding.calculateButton.startLoading()
            // Each press registers a new observer on the LiveData that verifyAreas returns for
            // that press.
            mViewModel?.verifyAreas(selectedCountry, selectedFromCity, selectedToCity)
                ?.observe(viewLifecycleOwner, Observer { serviceableAreaResponseModel: ValidateAreaResponseModel ->
                    binding.calculateButton.stopLoading()
                    // On success the wizard moves to step 1 and stores the origin and destination.
                    if (serviceableAreaResponseModel.isServiceable()) {
                        mViewModel?.setStep(1)
                        mViewModel?.setOriginCity(selectedFromCity)
                        mViewModel?.setOriginCountry(selectedCountry)
                        // Domestic rates use the same country for the origin and the destination.
                        mViewModel?.setDestinationCountry(selectedCountry)
                        mViewModel?.setDestinationCity(selectedToCity)
                    } else {
                        ViewHelper.showErrorDialog(
                            requireContext(), serviceableAreaResponseModel.errorData
                        )
                    }
                })
        }
    }

    /**
     * The error data is not used here; this only ends the loading state.
     */
    private fun handleError(errorData: ErrorData) {
        binding.calculateButton.stopLoading()
    }
}
