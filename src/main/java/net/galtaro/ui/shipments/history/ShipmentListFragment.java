/*
 * Shows one shipment list, inbound or outbound, chosen by an int argument, by observing a view
 * model's LiveData and passing each list to a RecyclerView adapter; an empty list shows a
 * container with direction-specific text and icon instead. The lifecycle order matters: onCreate
 * gets the view model, onCreateView inflates the binding, and onViewCreated builds the adapter
 * before parseData attaches observers, because those observers use both binding and adapter.
 * Tapping a row opens the details screen for a result, and a returned canceled pick-up updates
 * that row in the outbound list. Pull-to-refresh and the error stream are observed only to stop
 * the refresh spinner.
 */
package net.galtaro.ui.shipments.history;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.databinding.FragmentShipmentListBinding;
import net.galtaro.model.ShipmentModel;
import net.galtaro.ui.shipments.ShipmentDetailsActivity;
import net.galtaro.view.adapter.ActiveShipmentsAdapter;

public class ShipmentListFragment extends Fragment {

    /**
     * Argument key for the list type; its values are INCOMING (0) and OUTGOING (1), which match
     * the pager positions.
     */
    private static final String LIST_TYPE = "list_type";
    public static final int INCOMING = 0, OUTGOING = 1;

    private ShipmentListViewModel viewModel;
    private ActiveShipmentsAdapter adapter;

    private FragmentShipmentListBinding binding;

    /**
     * Takes the list type from the pager position; for example, position 1 stores OUTGOING and the
     * fragment shows outbound shipments.
     */
    public static ShipmentListFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(LIST_TYPE, type);
        ShipmentListFragment fragment = new ShipmentListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after binding and adapter exist; observers are tied to the view lifecycle so they
     * stop when the view is destroyed.
     */
    private void parseData() {
        if (getArguments() != null) {
            // A missing key falls back to INCOMING, so a fragment given an empty bundle shows the
            // inbound list.
            final int listType = getArguments().getInt(LIST_TYPE, INCOMING);
            if (listType == OUTGOING) {
                viewModel.getOutboundShipments().observe(getViewLifecycleOwner(), shipmentModelList -> {
                    // A non-empty list hides the empty-state container and replaces the adapter's
                    // rows; an empty list leaves the rows unchanged and shows the container.
                    if (!shipmentModelList.isEmpty()) {
                        binding.container.setVisibility(View.GONE);
                        adapter.setItems(shipmentModelList);
                    } else {
                        binding.container.setVisibility(View.VISIBLE);
                        binding.emptyText.setText(getString(R.string.string_no_outgoing_shipments));
                        binding.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_sent));
                    }
                });
            } else if (listType == INCOMING) {
                viewModel.getInboundShipments().observe(getViewLifecycleOwner(), shipmentModelList -> {
                    if (!shipmentModelList.isEmpty()) {
                        binding.container.setVisibility(View.GONE);
                        adapter.setItems(shipmentModelList);
                    } else {
                        binding.container.setVisibility(View.VISIBLE);
                        binding.emptyText.setText(getString(R.string.string_no_incoming_shipments));
                        binding.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_received));
                    }
                });
            }
        }
        // An error also stops the spinner, so a failed refresh does not leave it spinning.
        viewModel.getErrors().observe(getViewLifecycleOwner(), errorData -> binding.refreshLayout.setRefreshing(false));
        binding.refreshLayout.setOnRefreshListener(() -> {
            // Each pull observes the refreshed data only to end the spinner; the shown list is not
            // updated from it here.
            viewModel.getRefreshedShipments().observe(getViewLifecycleOwner(), shipmentModelList -> binding.refreshLayout.setRefreshing(false));
        });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so each page gets its own view model instance.
        viewModel = new ViewModelProvider(this).get(ShipmentListViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentShipmentListBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view each time the page resumes, naming outbound for OUTGOING and inbound
        // for any other type.
        if (getArguments() != null) {
            final int listType = getArguments().getInt(LIST_TYPE, INCOMING);
            if (listType == OUTGOING) {
                AnalyticsHelper.logFragmentScreenView(this, "screen_shipment_outbound");
            } else {
                AnalyticsHelper.logFragmentScreenView(this, "screen_shipment_inbound");
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Built before parseData so the list observers have an adapter to fill.
        adapter = new ActiveShipmentsAdapter();
        binding.recyclerView.setAdapter(adapter);

        // Updates the shown status of a shipment whose pick-up was canceled on the details screen
        ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            // Applies only to the outbound list, and only when the details screen returned OK with
            // a canceled_pick_up extra.
            if ((result.getResultCode() == Activity.RESULT_OK) && result.getData() != null && result.getData().hasExtra("canceled_pick_up")
                    && getArguments().getInt(LIST_TYPE, INCOMING) == OUTGOING) {
                ShipmentModel shipmentModel = (ShipmentModel) result.getData().getSerializableExtra("canceled_pick_up");
                if (shipmentModel == null) {
                    return;
                }
                // Rows match by shipment number, and the loop keeps going after a match, so every
                // row with that number gets the new update info and is redrawn at its own index.
                for (ShipmentModel presentShipmentModel : adapter.getItems()) {
                    if (presentShipmentModel.getShipmentNumber().equals(shipmentModel.getShipmentNumber())) {
                        int indexOfShipment = adapter.getItems().indexOf(presentShipmentModel);
                        presentShipmentModel.setLastUpdateInfo(shipmentModel.getLastUpdateInfo());
                        adapter.notifyItemChanged(indexOfShipment);

                    }
                }
            }
        });
        adapter.setOnItemClickListener((view1, data, position) -> {
            // The tapped row is the shared element of the transition, under the name shipmentView.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity(), view1, "shipmentView");
            // Launched through the registered launcher so the result comes back to the callback
            // above.
            activityResultLauncher.launch(ShipmentDetailsActivity.createIntent(view.getContext(), data), options);
        });
        parseData();
    }

}
