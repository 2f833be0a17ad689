/*
 * Bottom sheet that lists the user's shipments and starts either delivery or pickup scheduling,
 * depending on the flow int passed to newInstance. onViewCreated builds the list adapter and the
 * Next button. onActivityCreated, which runs after it, then observes the view model's shipment
 * list and feeds it to that adapter. In the delivery flow, Next fetches the dates for the address
 * and stores them in the view model, then opens either the date sheet or the time sheet, or shows
 * an info dialog when there are no dates. The pickup flow opens NewPickupLocationActivity through
 * the host activity and closes the sheet.
 */
package net.galtaro.ui.shipments.schedule;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import net.galtaro.R;
import net.galtaro.model.AvailableDeliveryDate;
import net.galtaro.model.ShipmentModel;
import net.galtaro.ui.shipments.ActiveShipmentViewModel;
import net.galtaro.ui.shipments.pickup.NewPickupLocationActivity;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.adapter.ScheduleMultipleShipmentAdapter;

public class ScheduleMultipleShipmentDialog extends BottomSheetDialogFragment {

    /**
     * Argument key for the flow. When the key is missing, the flow is read as DELIVERY_ADDRESS.
     */
    public static final String SCHEDULE_FLOW = "schedule flow";
    public static final int DELIVERY_ADDRESS = 1;
    public static final int PICKUP_ADDRESS = 2;

    private RecyclerView rvShipments;
    private LoadingButton btnNext;
    private ActiveShipmentViewModel activeShipmentViewModel;
    private ScheduleMultipleShipmentAdapter scheduleMultipleShipmentAdapter;


    /**
     * Only DELIVERY_ADDRESS is compared later, so PICKUP_ADDRESS, or any other value, takes the
     * pickup branch.
     */
    public static ScheduleMultipleShipmentDialog newInstance(int flow) {

        Bundle args = new Bundle();
        args.putInt(SCHEDULE_FLOW, flow);
        ScheduleMultipleShipmentDialog fragment = new ScheduleMultipleShipmentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs after onViewCreated, so scheduleMultipleShipmentAdapter already exists when the
     * observer first fires.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        activeShipmentViewModel = new ViewModelProvider(requireActivity()).get(ActiveShipmentViewModel.class);
        // The false argument is passed through to the view model as given.
        LiveData<List<ShipmentModel>> archivedShipments = activeShipmentViewModel.getArchivedShipments(false);


        // The fragment itself is the lifecycle owner, so updates stop once the fragment is
        // destroyed.
        archivedShipments.observe(this, new Observer<List<ShipmentModel>>() {
            @Override
            public void onChanged(List<ShipmentModel> list) {
                // The shipment count, not an id taken from a shipment, goes to
                // setCollectionPointId; for example, three shipments store 3.
                activeShipmentViewModel.setCollectionPointId(list.size());
                scheduleMultipleShipmentAdapter.setItems(list);
            }
        });

    }

    @Override
    public @Nullable
    View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_schedule_multiple_shipments, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rvShipments = view.findViewById(R.id.rv_schedule_shipments);
        btnNext = view.findViewById(R.id.btn_next);

        rvShipments.setLayoutManager(new LinearLayoutManager(requireContext()));
        scheduleMultipleShipmentAdapter = new ScheduleMultipleShipmentAdapter();
        rvShipments.setAdapter(scheduleMultipleShipmentAdapter);


        // newInstance always sets arguments, so the null check only matters for instances created
        // some other way.
        btnNext.setOnClickListener(v -> {
            if (getArguments() != null) {
                if (getArguments().getInt(SCHEDULE_FLOW, DELIVERY_ADDRESS) == DELIVERY_ADDRESS) {
                    // The loading state stays until the first schedule result arrives in
                    // onChanged.
                    btnNext.startLoading();
                    activeShipmentViewModel.getScheduleForAddress().observe(this, new Observer<List<AvailableDeliveryDate>>() {
                        @Override
                        public void onChanged(List<AvailableDeliveryDate> availableDeliveryDates) {
                            btnNext.stopLoading();
                            // The dates are stored before any sheet opens, because the date and
                            // time sheets read them from the view model and not from arguments.
                            activeShipmentViewModel.setAvailableDeliveryDates(availableDeliveryDates);
                            // Exactly one date: the year decides whether a date sheet is needed at
                            // all.
                            if (availableDeliveryDates.size() == 1) {
                                Calendar calendar = Calendar.getInstance();
                                try {
                                    // getDateObject can throw ParseException. In that case only
                                    // the stack trace is printed: loading has already stopped and
                                    // this sheet stays open with no next sheet.
                                    calendar.setTime(availableDeliveryDates.get(0).getDateObject());
                                    // A single date in year 1900 carries no real day, so go straight to time selection
                                    if (calendar.get(Calendar.YEAR) == 1900) {
                                        activeShipmentViewModel.setDeliveryDate(availableDeliveryDates.get(0));
                                        // Opened through the activity's fragment manager rather
                                        // than the navigation graph, and the date is set first
                                        // because the time sheet reads its time frames straight
                                        // away.
                                        ScheduleTimeDeliveryDialog.newInstance().show(requireActivity().getSupportFragmentManager(), ScheduleTimeDeliveryDialog.class.getName());
                                        ScheduleMultipleShipmentDialog.this.dismiss();

                                    } else {
                                        // A single real date still goes through the date sheet, so
                                        // the user sees and confirms it.
                                        ScheduleDeliveryDateDialog.newInstance().show(requireActivity().getSupportFragmentManager(), ScheduleDeliveryDateDialog.class.getName());
                                        ScheduleMultipleShipmentDialog.this.dismiss();

                                    }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // No dates: this sheet closes and an info dialog explains that the
                                // shipment cannot be scheduled. Both listener methods are empty,
                                // so either button only closes that dialog.
                                if (availableDeliveryDates.size() == 0) {
                                    dismiss();
                                    GaltaroDialog.showInfoDialog(requireActivity(), getString(R.string.delivery), getString(R.string.shipment_not_schedulable), new GaltaroDialog.OKListener() {
                                        @Override
                                        public void onPositive() {

                                        }

                                        @Override
                                        public void onNegative() {

                                        }
                                    });
                                } else {
                                    // Two or more dates always go to the date sheet for a choice.
                                    ScheduleDeliveryDateDialog.newInstance().show(requireActivity().getSupportFragmentManager(), ScheduleDeliveryDateDialog.class.getName());
                                    ScheduleMultipleShipmentDialog.this.dismiss();
                                }
                            }
                        }
                    });
                } else {
                    Intent intent = new Intent(requireActivity(), NewPickupLocationActivity.class);
                    // Started from the activity, so the result under request code 1003 goes to the
                    // activity; the sheet closes at once without waiting for it.
                    requireActivity().startActivityForResult(intent, 1003);
                    dismiss();
                }
            }
        });
    }

    /**
     * Adds no behaviour beyond the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * A BottomSheetDialog themed with R.style.BottomDialog, the same as the other scheduling
     * sheets.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new BottomSheetDialog(requireContext(), R.style.BottomDialog);
    }
}
