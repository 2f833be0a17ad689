/*
 * Shows the time frames of the delivery date already stored in the activity-scoped
 * ActiveShipmentViewModel as a three-column grid in a bottom sheet. Picking a frame stores it,
 * asks the view model to schedule the delivery, clears the shipment screens off the
 * nav_host_active_shipments back stack, closes the sheet and shows a loading dialog. The view
 * model must hold a delivery date before the view is created; otherwise reading its time frames
 * fails.
 */
package net.galtaro.ui.shipments.schedule;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.ui.shipments.ActiveShipmentViewModel;
import net.galtaro.view.adapter.ScheduleDeliveryTimeAdapter;

public class ScheduleTimeDeliveryDialog extends BottomSheetDialogFragment {

    private RecyclerView rvTime;
    private ActiveShipmentViewModel activeShipmentViewModel;
    private ScheduleDeliveryTimeAdapter deliveryTimeAdapter;
    private LinearLayout llBack;

    public static ScheduleTimeDeliveryDialog newInstance() {

        Bundle args = new Bundle();

        ScheduleTimeDeliveryDialog fragment = new ScheduleTimeDeliveryDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same window styling as the date sheet: a transparent background inset 20 px on every
        // side and no title, requested before the content is attached.
        if (getDialog() != null && getDialog().getWindow() != null) {
            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            int horizontal = 20;
            InsetDrawable backgroundDrawable = new InsetDrawable(back, horizontal);
            getDialog().getWindow().setBackgroundDrawable(backgroundDrawable);
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return inflater.inflate(R.layout.dialog_schedule_delivery_time, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        activeShipmentViewModel = new ViewModelProvider(requireActivity()).get(ActiveShipmentViewModel.class);
        rvTime = view.findViewById(R.id.rv_times);
        llBack = view.findViewById(R.id.ll_back);

        rvTime.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        deliveryTimeAdapter = new ScheduleDeliveryTimeAdapter();

        // One touch target at a time, so two time frames cannot be tapped together.
        rvTime.setMotionEventSplittingEnabled(false);
        rvTime.setAdapter(deliveryTimeAdapter);

        // Read once from the stored delivery date; picking another date later does not refresh
        // this grid.
        deliveryTimeAdapter.setItems(activeShipmentViewModel.getDeliveryDate().getTimeFrames());

        deliveryTimeAdapter.setOnItemClickListener((v, item, position) -> {
            if (item != null) {
                AnalyticsHelper.logEvent("time_selected");
                // The time is stored before scheduling, because scheduleAddressDelivery runs right
                // after it in ScheduleShipments.
                activeShipmentViewModel.setScheduledTime(item);
                ScheduleShipments();
            }
        });

        llBack.setOnClickListener(v -> {
            // Navigates back to the schedule shipment sheet with the address only while this
            // sheet's own child back stack is empty. With child entries present, it just closes.
            // The navigating branch does not call dismiss().
            if (getChildFragmentManager().getBackStackEntryCount() == 0 ){
                Bundle bundle = new Bundle();
                bundle.putSerializable("selected_address",activeShipmentViewModel.getAddress());
                NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_active_shipments);
                navController.navigate(R.id.action_scheduleShipmentDueDeliveryDate_to_scheduleShipmentDialog, bundle);
            }else {
                dismiss();
            }
        });
    }

    /**
     * Order matters: scheduling is requested first, then the back stack is trimmed, then the sheet
     * closes. The loading dialog goes on the activity's fragment manager so it is not tied to this
     * sheet.
     */
    private void ScheduleShipments(){
        activeShipmentViewModel.scheduleAddressDelivery();

        // popBackStack with inclusive true removes the named destination and everything above it.
        // If the destination is not on the stack, the call returns false and changes nothing, so
        // running both pops is harmless.
        Navigation.findNavController(requireActivity(), R.id.nav_host_active_shipments).popBackStack(R.id.shipmentListFragment, true);
        Navigation.findNavController(requireActivity(),R.id.nav_host_active_shipments).popBackStack(R.id.singleShipmentFragment,true);
        dismiss();
        ViewHelper.showLoadingDialog(requireActivity().getSupportFragmentManager());

    }
}
