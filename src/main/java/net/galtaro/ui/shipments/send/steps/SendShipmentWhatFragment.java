/*
 * Collects the "what" step of sending a shipment and writes it into a SendShipmentViewModel scoped
 * to the host activity. The tabs switch between a document and a parcel. A parcel also needs a
 * product name, a charge value and a size picked from a grid. Each edit to the three inputs, each
 * size pick and each tab change reruns validateFields, which decides whether the calculate button
 * is enabled. Clicking the button parses the inputs and asks the view model for rates. On results
 * the host activity launches either the form screen or the calculate result screen with
 * RATE_CHANGE_RESULT, while rate errors come back through the view model's error LiveData.
 */
package net.galtaro.ui.shipments.send.steps;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import net.galtaro.R;
import net.galtaro.SendShipmentViewModelFactory;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.databinding.FragmentSendShipmentWhatBinding;
import net.galtaro.helpers.ExtensionsKt;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.helpers.WeightHelper;
import net.galtaro.model.ErrorData;
import net.galtaro.model.pickup.SendShipmentProductType;
import net.galtaro.ui.shipments.send.SendShipmentCalculateResultActivity;
import net.galtaro.ui.shipments.send.SendShipmentViewModel;
import net.galtaro.ui.shipments.send.form.SendShipmentFormActivity;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.WeightUnitDialog;
import net.galtaro.view.adapter.ShipmentSizeAdapter;

public class SendShipmentWhatFragment extends Fragment implements WeightUnitDialog.OnDialogViewClickListener, TextWatcher {

    /**
     * Request code for startActivityForResult called on the host activity, so the result is
     * delivered to the activity rather than to this fragment.
     */
    public static final int RATE_CHANGE_RESULT = 2001;

    /**
     * Taken from the activity scope in onViewCreated, so the same instance and its request model
     * are shared with the other steps in that activity.
     */
    private SendShipmentViewModel mViewModel;
    private FragmentSendShipmentWhatBinding binding;
    /**
     * Set only when the unit card is tapped, so it is null after the fragment is recreated while
     * the dialog is still showing; dialogViewClick covers that case.
     */
    private WeightUnitDialog weightUnitDialog;
    private ShipmentSizeAdapter shipmentSizeAdapter;
    /**
     * Value of the last size picked, empty until the user taps one. It lets the parcel tab restore
     * the size after a visit to the document tab, and validateFields requires it for parcels.
     */
    private String vehicle = "";

    /**
     * Handles a rate calculation error: it stops the button's loading state before showing the
     * error dialog, so the button can be pressed again.
     */
    private void calculateRate(ErrorData errorData) {

        binding.button.stopLoading();
        ViewHelper.showErrorDialog(requireContext(), errorData);
    }

    private void initListeners() {

        // The fragment itself is the TextWatcher for all three inputs, so any edit in any of them
        // reruns validateFields through onTextChanged.
        binding.inputThird.addTextChangedListener(this);
        binding.inputFirst.addTextChangedListener(this);
        binding.inputSecond.addTextChangedListener(this);

        // Only the Done action hides the keyboard and consumes the event. On the parcel tab the
        // action is Next, which falls through so the default focus move still happens.
        binding.inputThird.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ViewHelper.hideKeyboard(requireContext(), v);
                return true;
            }
            return false;
        });

        binding.textFourth.setOnClickListener(v -> {
            ViewHelper.openUrlInCustomTab(requireContext(), getString(R.string.url_prohibited_items));
        });

        // The dialog is shown under the tag "weight_dialog", which dialogViewClick uses to find it
        // again when the field is null.
        binding.cardSecond.setOnClickListener(v -> {
            weightUnitDialog = WeightUnitDialog.newInstance();
            weightUnitDialog.show(getChildFragmentManager(), "weight_dialog");
        });

        binding.iconSecond.setOnClickListener(v -> {
            // Informational dialog only: both listener callbacks do nothing, so either button just
            // closes it.
            GaltaroDialog.showOkCancelDialog(requireContext(), getString(R.string.info_document_message), getString(R.string.info_document_title),
                    getString(R.string.ok), "", new GaltaroDialog.OKListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
        });

        binding.iconThird.setOnClickListener(v -> {
            GaltaroDialog.showOkCancelDialog(requireContext(), getString(R.string.weight_info_message), getString(R.string.weight_info_title),
                    getString(R.string.ok), "", new GaltaroDialog.OKListener() {
                        @Override
                        public void onPositive() {

                        }

                        @Override
                        public void onNegative() {

                        }
                    });
        });
    }

    private void initShipmentSizeList() {

        // Sizes are laid out three per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        shipmentSizeAdapter = new ShipmentSizeAdapter();
        // A pick updates the view model, the local copy used by validation, and the preview icon,
        // then revalidates so the button reflects the new size.
        shipmentSizeAdapter.setOnItemClickListener((v, model, position) -> {

            binding.iconFirst.setImageResource(model.getDescriptionImage());
            binding.iconFirst.setVisibility(View.VISIBLE);
            mViewModel.setVehicleTypeValue(model.getValue());
            this.vehicle = model.getValue();
            validateFields();
        });

        ViewHelper.addDividerDecoration(binding.recyclerView, R.dimen.divider_height);
        binding.recyclerView.setAdapter(shipmentSizeAdapter);
    }

    private void initTab() {

        // Index 0 is the document tab. Any other index is treated as parcel.
        binding.tabLayout.setOnTabSelectedListener((index) -> {

            if (index == 0) {

                mViewModel.setRateCalculatorService(SendShipmentProductType.DOCUMENT.getType());
                binding.container.setVisibility(View.GONE);
                binding.inputThird.setImeOptions(EditorInfo.IME_ACTION_DONE);
                // Documents use a fixed weight of 0.5 and the vehicle "Bike", and the parcel-only
                // container is hidden. Setting the text also fires onTextChanged.
                binding.inputThird.setText("0.5");
                mViewModel.setVehicleTypeValue("Bike");
                validateFields();
            } else {

                mViewModel.setRateCalculatorService(SendShipmentProductType.PARCEL.getType());
                binding.container.setVisibility(View.VISIBLE);
                binding.inputThird.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                // Switching to parcel clears the weight. The vehicle is restored only if one was
                // picked earlier. Otherwise the view model keeps "Bike" from the document tab, but
                // the button stays disabled because vehicle is still empty.
                binding.inputThird.setText("");
                if (!TextUtils.isEmpty(vehicle)) {
                    mViewModel.setVehicleTypeValue(vehicle);
                }
                validateFields();
            }
        });

        binding.tabLayout.selectTab(0);
    }

    /**
     * Fills the unit label and weight only when both were saved earlier. It runs after initTab, so
     * a saved weight replaces the text the tab setup wrote.
     */
    private void setPresetData() {

        if (mViewModel.getRateCalculatorRequestModel().getWeightUnit() == null || mViewModel.getRateCalculatorRequestModel().getTotalWeight() == null)
            return;

        binding.textFifth.setText(WeightHelper.getWeightUnitLabel(requireContext(), mViewModel.getRateCalculatorRequestModel().getWeightUnit()));
        binding.inputThird.setText(String.valueOf(mViewModel.getRateCalculatorRequestModel().getTotalWeight()));
    }

    /**
     * Any type other than parcel needs only a weight. A parcel needs the weight, the charge value,
     * the product name and a picked size. For example, a parcel with all three fields filled but
     * no size tapped leaves the button disabled.
     */
    private void validateFields() {

        if (!mViewModel.getServiceProductType().equals(SendShipmentProductType.PARCEL.getType())) {

            if (!TextUtils.isEmpty(binding.inputThird.getText())) {
                binding.button.setEnabled(true);
            } else {
                binding.button.setEnabled(false);
            }
        } else if (!TextUtils.isEmpty(binding.inputThird.getText()) && !TextUtils.isEmpty(binding.inputSecond.getText())
                && !TextUtils.isEmpty(binding.inputFirst.getText()) && !TextUtils.isEmpty(vehicle)) {
            binding.button.setEnabled(true);
        } else {
            binding.button.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // No Use
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // No Use
    }

    /**
     * Runs on every edit of any of the three inputs, whichever field changed.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        validateFields();
    }

    /**
     * The two option ids map to the units KG and LB. Any other id leaves the unit unchanged, but
     * the dialog is still dismissed.
     */
    @Override
    public void dialogViewClick(View v, int position) {
        switch (v.getId()) {
            case R.id.weight_fifty_percent:
                binding.textFifth.setText(R.string.kg);
                mViewModel.setWeightUnit("KG");
                break;
            case R.id.weight_seventy_five_percent:
                binding.textFifth.setText(R.string.pounds);
                mViewModel.setWeightUnit("LB");
                break;
        }

        // After recreation the field is empty, so the shown dialog is looked up by its tag.
        if (weightUnitDialog == null) {
            weightUnitDialog = (WeightUnitDialog) getChildFragmentManager().findFragmentByTag("weight_dialog");
        }
        weightUnitDialog.dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = FragmentSendShipmentWhatBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        //region Analytics
        AnalyticsHelper.logFragmentScreenView(this, "screen_send_shipment_what");
        //endregion
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The activity scope and the factory's shared instance make every step fragment in this
        // activity see the same view model.
        mViewModel = new ViewModelProvider(requireActivity(), SendShipmentViewModelFactory.getInstances()).get(SendShipmentViewModel.class);

        initShipmentSizeList();
        initListeners();
        initTab();
        initCalculateButton();
        // The saved unit is kept only when a total weight was also saved. For example, a saved
        // unit of LB with no saved weight is reset to KG.
        if (mViewModel.getRateCalculatorRequestModel().getWeightUnit() == null || mViewModel.getRateCalculatorRequestModel().getTotalWeight() == null) {
            mViewModel.setWeightUnit("KG");
        } else {
            mViewModel.setWeightUnit(mViewModel.getRateCalculatorRequestModel().getWeightUnit());
        }
        ExtensionsKt.highlightAsterisk(binding.textSecond);
        ExtensionsKt.highlightAsterisk(binding.textThird);

        binding.textFirst.setText(mViewModel.getDefaultCurrency());

        // Bound to the view lifecycle, so the error observer is removed when the view is
        // destroyed.
        mViewModel.getRateCalculatorError().observe(getViewLifecycleOwner(), this::calculateRate);

        // This runs after the listeners are attached, so restoring the weight triggers validation.
        // The explicit validateFields then covers the case where nothing was restored.
        setPresetData();
        validateFields();
    }

    private void initCalculateButton() {


        binding.button.setOnClickListener(v -> {

            // The weight must parse as a double before anything is sent. For example, "1,5" throws
            // NumberFormatException, so the field is marked with an empty error and the click
            // stops there.
            try {
                mViewModel.setWeightValue(Double.parseDouble(binding.inputThird.getText().toString()));
            } catch (NumberFormatException nfe) {
                binding.inputThird.setError("");
                return;
            }

            // For documents this name is overwritten below with the document type string.
            mViewModel.setProductNameValue(binding.inputFirst.getText().toString());

            // An empty value, or the document tab where the field is hidden, skips the parse, so
            // the charge value already in the view model stays.
            if (mViewModel.getServiceProductType().equals(SendShipmentProductType.PARCEL.getType())
                    && !TextUtils.isEmpty(binding.inputSecond.getText().toString())) {
                try {
                    mViewModel.setChargeValueValue(Double.parseDouble(binding.inputSecond.getText().toString()));
                } catch (NumberFormatException nfe) {
                    binding.inputSecond.setError("");
                    return;
                }
            }

            if (mViewModel.getServiceProductType().equals(SendShipmentProductType.DOCUMENT.getType())) {
                mViewModel.setProductNameValue(SendShipmentProductType.DOCUMENT.getType());
            }

            // The additional services request is made before the loading state starts and before
            // the rate call.
            mViewModel.fetchAdditionalServices();
            binding.button.startLoading();

            // The result list is copied into a new ArrayList for the intent. The spinner stops and
            // the keyboard hides before the next screen is launched.
            mViewModel.calculateRatesForSelectedServices().observe(getViewLifecycleOwner(), rateCalculatorResults -> {

                binding.button.stopLoading();
                ViewHelper.hideKeyboard(requireContext(), v);

                // India-to-international parcels go to the form screen. Every other case goes to
                // the rate result screen.
                if (mViewModel.isIndiaToInternationalParcel()) {

                    requireActivity().startActivityForResult(
                            SendShipmentFormActivity.newIntent(requireContext(), new ArrayList<>(rateCalculatorResults)), RATE_CHANGE_RESULT);

                } else {

                    requireActivity().startActivityForResult(
                            SendShipmentCalculateResultActivity.createIntent(requireContext(), new ArrayList<>(rateCalculatorResults)), RATE_CHANGE_RESULT);
                }
            });
        });
    }
}
