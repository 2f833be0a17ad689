/*
 * Shows the delivery dates held by the activity-scoped ActiveShipmentViewModel as a three-column
 * grid in a bottom sheet and lets the user pick one. A tap stores the date in the view model, logs
 * an analytics event, moves the nav_host_active_shipments graph on to time selection and closes
 * this sheet. The back row instead returns to the schedule shipment sheet, passing the current
 * address. The dates must already be in the view model when the view is created, because they are
 * read once and not observed.
 */
package net.galtaro.ui.shipments.schedule;

import android.app.Dialog;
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

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.model.AvailableDeliveryDate;
import net.galtaro.ui.shipments.ActiveShipmentViewModel;
import net.galtaro.view.adapter.ScheduleDeliveryDateAdapter;

public class ScheduleDeliveryDateDialog extends BottomSheetDialogFragment {

    private RecyclerView rvDates;
    private LinearLayout llBack;
    /**
     * Taken from the activity scope, so it is the same instance the sheet that fetched the dates
     * wrote into.
     */
    private ActiveShipmentViewModel activeShipmentViewModel;
    private ScheduleDeliveryDateAdapter deliveryDateAdapter;


    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Styling is skipped when no dialog or window exists yet, and the view is still inflated.
        if (getDialog() != null && getDialog().getWindow() != null) {
            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            int horizontal = 20;
            // The single-int InsetDrawable constructor applies the 20 px inset to all four sides,
            // not only left and right.
            InsetDrawable backgroundDrawable = new InsetDrawable(back, horizontal);
            getDialog().getWindow().setBackgroundDrawable(backgroundDrawable);
            // requestFeature has effect only before the window's content is set, so it has to run
            // here, ahead of the content being attached.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }

        return inflater.inflate(R.layout.dialog_schedule_delivery_date, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        activeShipmentViewModel = new ViewModelProvider(requireActivity()).get(ActiveShipmentViewModel.class);
        rvDates = view.findViewById(R.id.rv_dates);
        llBack = view.findViewById(R.id.ll_back);


        rvDates.setLayoutManager(new GridLayoutManager(requireContext(), 3));
        deliveryDateAdapter = new ScheduleDeliveryDateAdapter();

        rvDates.setAdapter(deliveryDateAdapter);
        // With splitting off, only one grid cell receives a touch at a time, so two fingers cannot
        // pick two dates at once.
        rvDates.setMotionEventSplittingEnabled(false);
        // A one-time copy: later changes to the view model's dates do not reach this grid.
        deliveryDateAdapter.setItems(activeShipmentViewModel.getAvailableDeliveryDates());
        deliveryDateAdapter.setOnItemClickListener((view1, item, position) -> {
            // A null item is ignored, so a tap without an item does nothing.
            if (item != null) {
                AnalyticsHelper.logEvent("date_selected");
                // The time sheet reads getDeliveryDate().getTimeFrames(), so the date has to be
                // stored before navigating there.
                activeShipmentViewModel.setDeliveryDate(item);
                NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_active_shipments);
                navController.navigate(R.id.action_scheduleShipmentDialog_to_scheduleDueDeliveryDate);
                // Shown from the shipments sheet, this sheet is outside the graph, so the move does
                // not close it.
                dismiss();
            }
        });

        llBack.setOnClickListener(v->{
            Bundle bundle = new Bundle();
            // The address is passed under the "selected_address" key as the destination's
            // argument.
            bundle.putSerializable("selected_address", activeShipmentViewModel.getAddress());
            NavController navController = Navigation.findNavController(requireActivity(), R.id.nav_host_active_shipments);
            navController.navigate(R.id.action_global_scheduleShipmentDialog, bundle);
            dismiss();
        });
    }

    /**
     * The arguments bundle is empty; the sheet gets all of its data from the view model.
     */
    public static ScheduleDeliveryDateDialog newInstance() {

        Bundle args = new Bundle();

        ScheduleDeliveryDateDialog fragment = new ScheduleDeliveryDateDialog();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * A BottomSheetDialog themed with R.style.BottomDialog is what gives the sheet its look.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(),R.style.BottomDialog);
    }
}
