/*
 * Shows the user's payable inbound shipments in a checkable list, keeps the online total and its
 * currency on screen, and sends the selected shipments to a payment portal. The fragment shares
 * its PayableShipmentViewModel with the host activity, which supplies the payments mode and any
 * preselected shipment ids, and the fragment writes the current selection back into it. Data flows
 * from the ViewModel's payable-shipments LiveData into the adapter. The adapter's checked-change
 * callback feeds onShipmentChecked, and the submit button asks the ViewModel for a payment URL
 * built from that stored selection before opening PaymentPortalActivity.
 */
package net.galtaro.ui.payment.shipments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.databinding.FragmentPayableShipmentListBinding;
import net.galtaro.helpers.ChargesHelper;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.ErrorData;
import net.galtaro.model.ShipmentModel;
import net.galtaro.model.ShipmentSchedulingModel;
import net.galtaro.model.payment.GenerateUrlResponse;
import net.galtaro.ui.payment.portal.PaymentPortalActivity;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.adapter.PayableShipmentAdapter;

public class PayableShipmentListFragment extends Fragment {

    /**
     * View binding, valid only between onCreateView and onDestroyView; it is nulled in
     * onDestroyView so the fragment does not keep the destroyed view hierarchy.
     */
    private FragmentPayableShipmentListBinding binding;
    private PayableShipmentViewModel viewModel;
    private PayableShipmentAdapter adapter;
    /**
     * Currency code shown beside the total; it starts empty and is overwritten by the first listed
     * shipment and by each shipment summed in onShipmentChecked.
     */
    private String currency = "";
    private int shipmentCount;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // use the activity's shared instance of the viewModel
        viewModel = new ViewModelProvider(requireActivity()).get(PayableShipmentViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentPayableShipmentListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged in onResume so it fires each time this page becomes the resumed one, which under
        // the activity's pager behavior is only while it is the visible page.
        AnalyticsHelper.logFragmentScreenView(this, "screen_payable_inbound_shipments");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        binding.submitButton.setOnClickListener(clicked -> navigateToWebPortal());
        // Until data arrives the labels show the current currency, which is empty at first, and a
        // zero amount.
        binding.textTwo.setText(ChargesHelper.resolveCurrency(currency));
        binding.textOne.setText(ChargesHelper.formatAmount(0.0, ""));
        // Must come after initRecyclerView because the shipments observer writes to the adapter.
        getPayableShipments();
    }

    private void getPayableShipments() {
        // The spinner stays until either the shipments observer or the error observer below hides
        // it.
        binding.progressBar.show();
        // false is passed as checkAuthorization; observing with the view lifecycle owner drops the
        // observer when the view is destroyed, so the callback does not touch a null binding.
        viewModel.fetchPayableShipments(false).observe(getViewLifecycleOwner(), new Observer<List<ShipmentModel>>() {
            @Override
            public void onChanged(List<ShipmentModel> shipmentModels) {
                // Three cases: contactless mode shows only pending-payment contactless shipments,
                // all preselected; otherwise ids passed in through the intent preselect matching
                // shipments; otherwise nothing is selected.
                if (viewModel.getPaymentsMode() == PaymentsHelper.PaymentsEnum.CONTACTLESS) {

                    //If the mode is contactless but the user hasn't scheduled any contactless
                    //shipments then just display empty screen with the description. otherwise
                    //pre-select the fetched models for the user
                    ArrayList<ShipmentModel> fetchedShipments = new ArrayList<>(
                            Collections2.filter(shipmentModels, new Predicate<ShipmentModel>() {
                                @Override
                                public boolean apply(ShipmentModel input) {
                                    //don't display items that aren't scheduled or those that aren't contactless or not selected for pickup
                                    return input != null && input.getSchedulingInfo() != null &&
                                            input.getSchedulingInfo().isScheduled() &&
                                            input.getSchedulingInfo().getAddressId() != 0 &&
                                            input.getSchedulingInfo().getContactlessStatus() == ShipmentSchedulingModel.CONTACTLESS_PENDING_PAYMENT;
                                }
                            }));

                    adapter.setPaymentsType(viewModel.getPaymentsMode());
                    // The filtered copy replaces the incoming list for the rest of this callback,
                    // so the adapter, the count and the empty-state check below see only the
                    // contactless items.
                    shipmentModels = fetchedShipments;
                    onShipmentChecked(shipmentModels);
                    // The total for every filtered shipment is computed first, then select-all is
                    // ticked and the adapter is told to select everything on its next post; for
                    // example two pending shipments paying 30 and 20 give a total of 50. The
                    // select-all label is then rebound so that tapping it shows the unavailable
                    // dialog instead of toggling.
                    selectAllChecked(true);
                    // show alert dialog on click
                    binding.checkedText.setOnClickListener(view -> onUnselectableClicked(view));

                } else if (viewModel.getSelectedShipmentIds().size() > 0) {
                    // Pre-select the shipments whose ids were passed to this screen
                    for (ShipmentModel model : shipmentModels) {
                        // The cast is needed because the ViewModel exposes a raw ArrayList, which
                        // the activity fills with Long ids from the intent.
                        for (Long id : (ArrayList<Long>) viewModel.getSelectedShipmentIds()) {
                            // The comparison is numeric because the Long is unboxed with
                            // longValue.
                            if (model.getId() == id.longValue()) {
                                model.setSelected(true);
                                // The total is recomputed after each match; the call after the
                                // loop covers the final selection, including the case where no id
                                // matched, which gives an empty list and a zero total.
                                onShipmentChecked(new ArrayList<>(Collections2.filter(shipmentModels, ShipmentModel::isSelected)));
                            }
                        }
                    }
                    onShipmentChecked(new ArrayList<>(Collections2.filter(shipmentModels, ShipmentModel::isSelected)));
                    // onShipmentChecked posts its UI update, so that posted run later sets the
                    // button's enabled state from whether the total is above zero, after this line
                    // has run.
                    binding.submitButton.setEnabled(true);
                } else {
                    // With nothing preselected the label reads select all, the adapter items are
                    // deselected and submit stays disabled until a shipment is checked.
                    binding.checkedText.setText(getString(R.string.text_select_all));
                    selectAllChecked(false);
                    binding.submitButton.setEnabled(false);
                }

                adapter.setShipments(shipmentModels);
                shipmentCount = shipmentModels.size();

                // An empty list shows titleText as the empty-state description.
                if (shipmentModels.size() == 0) {
                    binding.titleText.setVisibility(View.VISIBLE);
                } else {
                    binding.titleText.setVisibility(View.GONE);
                    // The currency label takes the currency of the first shipment in the list.
                    shipmentModels.stream().findFirst().ifPresent(new Consumer<ShipmentModel>() {
                        @Override
                        public void accept(ShipmentModel shipmentModel) {
                            updateCurrency(shipmentModel);
                        }
                    });
                }

                binding.progressBar.hide();
            }

            private void onUnselectableClicked(View view) {
                showUnSelectableDialog();
            }

            private void updateCurrency(ShipmentModel shipmentModel) {
                // Assumes the shipment carries charges info, as onShipmentChecked also does.
                currency = shipmentModel.getChargesInfo().getCurrency();
                binding.textTwo.setText(ChargesHelper.resolveCurrency(currency));
            }
        });
        // A shipments error only stops the spinner; the list keeps whatever it showed before.
        viewModel.getShipmentsError().observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                binding.progressBar.hide();
            }
        });
    }

    /**
     * Setup recycler view
     */
    private void initRecyclerView() {
        adapter = new PayableShipmentAdapter();
        // The adapter passes a list of shipments to onShipmentChecked on each check change; that
        // list becomes the ViewModel's selection and the basis of the total.
        adapter.setCheckedChangeListener(mListener -> onShipmentChecked(mListener));

        // Rows the adapter reports through this listener open the unavailable-for-payment dialog;
        // the view, model and position are not used.
        adapter.setClickListener((view, model, position) -> onUnSelectableShipmentClicked(view, (ShipmentModel) model, position));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);

        // Toggles select-all from the checkbox's current state; in contactless mode
        // getPayableShipments replaces this listener with one that shows the unavailable dialog.
        binding.checkedText.setOnClickListener(view -> selectAllChecked(!binding.checkedText.isChecked()));
    }

    /**
     * Navigate to web portal
     */
    private void navigateToWebPortal() {
        // The button's loading state and the loading dialog are cleared by whichever observer
        // below fires, the error one or the URL one.
        binding.submitButton.startLoading();
        // A payment-URL error shows an error dialog and undoes both loading indicators so the user
        // can tap again.
        viewModel.getPaymentError().observe(getViewLifecycleOwner(), new Observer<ErrorData>() {
            @Override
            public void onChanged(ErrorData errorData) {
                ViewHelper.showErrorDialog(requireContext(), errorData);
                ViewHelper.dismissLoadingDialog(getChildFragmentManager());
                binding.submitButton.stopLoading();
            }
        });

        ViewHelper.showLoadingDialog(getChildFragmentManager());

        // The request reads the first selected shipment, so it relies on a non-empty selection;
        // the submit button's final enabled state follows whether the selected total is above
        // zero.
        viewModel.generatePaymentUrl(viewModel.getSelectedShipments())
                .observe(getViewLifecycleOwner(), new Observer<GenerateUrlResponse>() {
                    @Override
                    public void onChanged(GenerateUrlResponse response) {
                        // On a response both loading indicators are cleared and the portal
                        // activity is started with a copy of the selection, the payments mode and
                        // the inbound flow.
                        ViewHelper.dismissLoadingDialog(getChildFragmentManager());
                        binding.submitButton.stopLoading();

                        // When the response is successful, it navigates to the activity accordingly
                        startActivity(PaymentPortalActivity.createIntentWithShipments(
                                requireContext(),
                                response,
                                new ArrayList<>(viewModel.getSelectedShipments()),
                                viewModel.getPaymentsMode(),
                                PaymentPortalActivity.PaymentFlow.INBOUND));
                    }
                });
    }

    /**
     * Sums the online payable amount of the given shipments, makes them the ViewModel's selection
     * and refreshes the labels and submit button. For example, shipments paying 12.5 and 7.5 give
     * 20.0 and enable submit; an empty list gives 0.0, disables submit and leaves the currency
     * unchanged.
     */
    private void onShipmentChecked(List<ShipmentModel> list) {

        double total = 0;

        if (list.size() > 0) {
            for (ShipmentModel model : list) {
                total += model.getChargesInfo().getPayableOnlineTotal();
                // With several shipments the currency ends up as the last one's.
                currency = model.getChargesInfo().getCurrency();
            }
        }

        viewModel.setSelectedShipments(list);

        // total is reassigned in the loop, so it is copied into value to be usable inside the
        // anonymous Runnable.
        double value = total;
        // Posting defers the label and button update to the view's message queue, so it runs after
        // the current callback has finished, including any setEnabled call made later in that
        // callback.
        binding.textOne.post(new Runnable() {
            @Override
            public void run() {
                binding.textTwo.setText(ChargesHelper.resolveCurrency(currency));
                binding.textOne.setText(ChargesHelper.formatAmount(value, ""));

                if (value > 0)
                    binding.submitButton.setEnabled(true);
                else
                    binding.submitButton.setEnabled(false);
            }
        });
    }

    private void selectAllChecked(boolean isChecked) {
        // The checkbox is set first so the label below reads its new state.
        binding.checkedText.setChecked(isChecked);

        //update UI
        if (binding.checkedText.isChecked()) {
            binding.checkedText.setText(getString(R.string.text_deselect_all));
        } else {
            binding.checkedText.setText(getString(R.string.text_select_all));
        }

        // Selecting in the adapter is posted to the RecyclerView's queue, so it runs after the
        // current callback rather than during it.
        binding.recyclerView.post(() -> {
            if (adapter != null) {
                adapter.selectAll(isChecked);
            }
        });
    }

    private void onUnSelectableShipmentClicked(View view, ShipmentModel model, int position) {
        showUnSelectableDialog();
    }

    /**
     * Shows an informational dialog saying the shipment is unavailable for payment, with OK as the
     * positive label and null for the other; both callbacks do nothing, so closing it changes no
     * state.
     */
    public void showUnSelectableDialog() {
        GaltaroDialog.showOkCancelDialog(
                requireContext(),
                getString(R.string.title_unavailable_for_payment),
                getString(R.string.msg_unavailable_for_payment),
                getString(R.string.title_ok),
                null,
                new GaltaroDialog.OKListener() {
                    @Override
                    public void onPositive() {
                        // do nothing
                    }

                    @Override
                    public void onNegative() {
                        // do nothing
                    }
                });
    }
}
