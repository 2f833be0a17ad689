/*
 * Bottom sheet that lists the user's addresses so one can be picked for a shipment's delivery
 * schedule, and lets addresses be created, edited, made primary or deleted.
 * ScheduleAddressViewModel loads and changes addresses, while the activity-scoped
 * ActiveShipmentViewModel receives the chosen address and returns its delivery dates, and the
 * number of dates decides which screen comes next. The addresses field mirrors the adapter's item
 * order, because click positions from the adapter and from the options dialog are used as indexes
 * into it. Creating and editing go through NewAddressActivity with activity results, and the
 * create screen is opened only after the location permission request returns.
 */
package net.galtaro.ui.shipments.schedule.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.databinding.ScheduleAddressFragmentBinding;
import net.galtaro.helpers.NetworkHelper;
import net.galtaro.helpers.PermissionsHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.AddressModel;
import net.galtaro.model.AvailableDeliveryDate;
import net.galtaro.model.ErrorData;
import net.galtaro.store.ScheduleStore;
import net.galtaro.ui.dashboard.ui.account.addresses.AddressesAdapter;
import net.galtaro.ui.dashboard.ui.account.addresses.NewAddressActivity;
import net.galtaro.ui.shipments.ActiveShipmentViewModel;
import net.galtaro.view.AddressMoreBottomDialog;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.OnItemClickListener;

public class ScheduleAddressFragment extends BottomSheetDialogFragment implements AddressMoreBottomDialog.OnDialogViewClickListener, OnItemClickListener<AddressModel> {

    private ScheduleAddressFragmentBinding binding;
    /**
     * Kept in the same order as the adapter's items, because positions reported by clicks and by
     * the options dialog index into this list.
     */
    private List<AddressModel> addresses = new ArrayList<>();
    private ScheduleAddressViewModel mViewModel;
    private AddressesAdapter addressesAdapter;
    /**
     * Request codes that onActivityResult matches to choose between reloading with a new address
     * or refreshing after an edit.
     */
    static final int CREATE_ADDRESS_REQUEST = 1001;
    static final int EDIT_ADDRESS_REQUEST = 1002;
    /**
     * Held so dialogViewClick can dismiss the options dialog after handling whichever option was
     * tapped.
     */
    private AddressMoreBottomDialog addressMoreBottomDialog;
    /**
     * Shared with the activity, so the address and delivery dates chosen here stay available to
     * the schedule screens after this sheet is dismissed.
     */
    private ActiveShipmentViewModel activeShipmentViewModel;

    public static ScheduleAddressFragment newInstance() {
        return new ScheduleAddressFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = ScheduleAddressFragmentBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view binding once the view is gone, so the sheet keeps no reference to a
        // destroyed view.
        binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 3001 is the request code passed to PermissionsHelper by the action button, and the
        // create screen opens once that request returns, whatever the grant results hold.
        if (requestCode == 3001) {
            startActivityForResult(new Intent(requireContext(), NewAddressActivity.class), CREATE_ADDRESS_REQUEST);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.actionButton.setOnClickListener(v -> PermissionsHelper.requestFragmentLocationPermissions(this, 3001));
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setNestedScrollingEnabled(true);
        addressesAdapter = new AddressesAdapter();
        addressesAdapter.setSelectionEnabled(true);
        binding.recyclerView.setAdapter(addressesAdapter);
        addressesAdapter.setOnItemClickListener(this);
        binding.toolbar.setBackClickListener(v -> dismiss());
        // Scoped to this fragment, while the shared view model on the next line is scoped to the
        // activity.
        mViewModel = new ViewModelProvider(this).get(ScheduleAddressViewModel.class);
        activeShipmentViewModel = new ViewModelProvider(requireActivity()).get(ActiveShipmentViewModel.class);
        getAddresses();

        // Errors from loading the schedule for a clicked address end up here, so the loading
        // dialog shown in onItemClicked is closed before the error dialog appears.
        activeShipmentViewModel.getErrors().observe(getViewLifecycleOwner(), errorData -> {
            ViewHelper.dismissLoadingDialog(getChildFragmentManager());
            ViewHelper.showErrorDialog(requireContext(), errorData);
        });

        // Tied to the view lifecycle, so while the sheet's view exists, back closes only the
        // sheet.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {

            @Override
            public void handleOnBackPressed() {
                dismiss();
            }
        });

    }

    private void getAddresses() {

        ViewHelper.showLoadingDialog(getChildFragmentManager());
        // Passing false lets the repository decide whether to reuse addresses it already has; a
        // forced reload is requested only after an address is created.
        mViewModel.fetchAddresses(false).observe(ScheduleAddressFragment.this, result -> {
            List<AddressModel> dataList = (List<AddressModel>) result;
            ViewHelper.dismissLoadingDialog(getChildFragmentManager());

            if (getArguments() != null) {
                // The selection passed in the arguments is applied first, then the id of the last
                // scheduled address from ScheduleStore is applied after it.
                AddressModel selectedAddress = (AddressModel) getArguments().getSerializable("selected_address");
                addressesAdapter.setSelectedAddress(selectedAddress);
            }

            ScheduleStore scheduleStore = new ScheduleStore(MainApplication.instance.getPreferences());
            int lastAddressId = scheduleStore.getLastAddressId();

            // A stored id of 0 means no last address, so no selection by id is made and the list
            // order stays as loaded.
            if (lastAddressId != 0) {
                addressesAdapter .setSelectedId(lastAddressId);
                AddressModel lastAddress = null;

                // If several addresses share the id, the last match wins; no match leaves
                // lastAddress null and the order unchanged.
                for(AddressModel address : dataList) {
                    if (address.getId() == lastAddressId) {
                        lastAddress = address;
                    }
                }

                if (lastAddress != null) {
                    // indexOf finds the object because it was taken from this same list; moving it
                    // to 0 puts the last used address first, e.g. index 3 of [a, b, c, d, e] gives
                    // [d, a, b, c, e].
                    int indexOfLast = dataList.indexOf(lastAddress);

                    dataList = moveItem(dataList, indexOfLast, 0);
                }
            }

            addressesAdapter .setItems(dataList);
            // Scrolls to whichever address the adapter ended up selecting, after the items are set
            // so its position can be found.
            scrollToAddress(addressesAdapter.getSelectedAddress());
            // Updated after the reorder so indexes in addresses match the order the adapter shows.
            addresses = dataList;
        });

        mViewModel.getErrors().observe(ScheduleAddressFragment.this, result -> {
            ErrorData errorData = (ErrorData) result;
            ViewHelper.dismissLoadingDialog(getChildFragmentManager());

            // A nonzero response code is shown through the generic code-based error; otherwise the
            // message is built from the error code and the throwable.
            if (errorData.getResponseCode() != 0) {
                ViewHelper.showErrorForCode(errorData.getResponseCode(), getContext());
            } else {
                GaltaroDialog.showMessageDialog(getContext(), NetworkHelper.getErrorMessageForCode(errorData.getErrorCode(), getContext(), errorData.getThrowable()));

            }
        });

    }

    //Moves the element at index from to index to through adjacent swaps
    private List<AddressModel> moveItem(List<AddressModel> list, int from, int to) {
        //Check for out of bound indices and if from == to
        if (from >= list.size() || to >= list.size() || from == to)
            return list;

        //Swap
        if (from < to) {
            // Shifts forward. For example, from=0, to=2 turns [a, b, c] into [b, c, a].
            for (int k = from; k < to; k++) {
                Collections.swap(list, k, k+1);
            }
        }
        else {
            // Shifts backward. For example, from=2, to=0 turns [a, b, c] into [c, a, b]. The list is
            // changed in place, and the returned list is the same object.
            for (int k = from; k > to; k--) {
                Collections.swap(list, k, k-1);
            }
        }
        return list;
    }

    /**
     * The position comes from the options dialog and indexes addresses, which matches the adapter
     * order.
     */
    private void setAddressPrimary(int position) {
        AddressModel addressModel = addresses.get(position);
        ViewHelper.showLoadingDialog(getChildFragmentManager());
        mViewModel.setAddressPrimary(addressModel).observe(ScheduleAddressFragment.this, result -> {
            AddressModel updatedAddress = (AddressModel) result;
            ViewHelper.dismissLoadingDialog(getChildFragmentManager());
            // Only the address whose id matches the server's response is marked primary and all
            // others are cleared, so the local list is updated without a refetch.
            for (AddressModel address : addresses) {
                if (address.getId() == updatedAddress.getId()) {
                    address.setPrimary(true);
                } else {
                    address.setPrimary(false);
                }
                addressesAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onItemClicked(View view, AddressModel item, int position) {

        // The more button opens the options for that row, and a tap anywhere else selects the
        // address for scheduling.
        if (view.getId() == R.id.moreButton) {
            showAddressSettings(position);
        } else {
            ViewHelper.showLoadingDialog(getChildFragmentManager());
            // The address is set before the schedule is requested, so the request is for the
            // address just tapped.
            activeShipmentViewModel.setAddress(item);
            activeShipmentViewModel.getScheduleForAddress().observe(this, new Observer<List<AvailableDeliveryDate>>() {
                @Override
                public void onChanged(List<AvailableDeliveryDate> availableDeliveryDateList) {

                    ViewHelper.dismissLoadingDialog(getChildFragmentManager());
                    activeShipmentViewModel.setAvailableDeliveryDates(availableDeliveryDateList);

                    // One available date is treated specially, no dates keep the sheet open with
                    // an error, and several dates go to the date picker.
                    if (availableDeliveryDateList.size() == 1) {

                        Calendar calendar = Calendar.getInstance();
                        try {
                            calendar.setTime(availableDeliveryDateList.get(0).getDateObject());

                            // When the single date's year is 1900, it is stored as the delivery
                            // date and the date picker is skipped, going straight to the summary;
                            // any other single date still goes to the picker.
                            if (calendar.get(Calendar.YEAR) == 1900) {
                                activeShipmentViewModel.setDeliveryDate(availableDeliveryDateList.get(0));
                                dismiss();
                                Navigation.findNavController(requireActivity(), R.id.nav_host_active_shipments).navigate(R.id.mobile_navigation_schedule_summary);
                            } else {
                                dismiss();
                                Navigation.findNavController(requireActivity(), R.id.nav_host_active_shipments).navigate(R.id.mobile_navigation_schedule);
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (availableDeliveryDateList.size() == 0) {
                        // Both button handlers are empty, so the dialog only informs and the user
                        // can pick another address.
                        GaltaroDialog.showInfoDialog(requireActivity(), getString(R.string.error_title), getString(R.string.api_error_mobile_express_schedule_noDeliveryDate), new GaltaroDialog.OKListener() {
                            @Override
                            public void onPositive() {}

                            @Override
                            public void onNegative() {}
                        });
                    } else {
                        Navigation.findNavController(requireActivity(), R.id.nav_host_active_shipments).navigate(R.id.mobile_navigation_schedule);
                        dismiss();
                    }
                }
            });
        }
    }

    private void showAddressSettings(int position) {
        // The primary flag is passed along so the dialog knows whether the address is already
        // primary.
        addressMoreBottomDialog = AddressMoreBottomDialog.newInstance(position, addresses.get(position).isPrimary());
        addressMoreBottomDialog.show(getChildFragmentManager(), "address_options");
        // The listener is attached after show, so dialogViewClick receives the chosen option
        // together with the row position.
        addressMoreBottomDialog.setOnDialogClickListener(this);
    }

    @Override
    public void dialogViewClick(View itemView, int position) {

        // The three checks are independent, and the options dialog is dismissed after them
        // whichever view was tapped.
        if (itemView.getId() == R.id.setDefaultLayout) {
            setAddressPrimary(position);
        }

        if (itemView.getId() == R.id.editAddress) {
            Intent newAddressIntent = new Intent(requireContext(), NewAddressActivity.class);
            // The address travels as a Serializable extra under the key selectedAddress, the same
            // key read back when a created address returns.
            newAddressIntent.putExtra("selectedAddress", addresses.get(position));
            startActivityForResult(newAddressIntent, EDIT_ADDRESS_REQUEST);
        }


        if (itemView.getId() == R.id.deleteAddress) {
            deleteAddress(position);
        }

        addressMoreBottomDialog.dismiss();
    }

    private void deleteAddress(int position) {
        AddressModel addressModel = addresses.get(position);

        // A primary address is not deleted here; the user only sees a message, and both handlers
        // of that dialog are empty.
        if (addressModel.isPrimary()) {
            GaltaroDialog.showListenerDialog(requireContext(), getString(R.string.delete_primary_address_message), new GaltaroDialog.OKListener() {
                @Override
                public void onPositive() {
                }

                @Override
                public void onNegative() {}
            }, false);
        } else {
            GaltaroDialog.showSimpleDialog(requireContext(), getString(R.string.delete_dialog_title), getString(R.string.delete_dialog_message), new GaltaroDialog.OKListener() {
                @Override
                public void onPositive() {
                    ViewHelper.showLoadingDialog(getChildFragmentManager());
                    // Observed with the view lifecycle, so the result is delivered only while the
                    // sheet's view exists.
                    mViewModel.deleteAddress(addressModel).observe(ScheduleAddressFragment.this.getViewLifecycleOwner(), result -> onAddressDeleted((AddressModel) result));
                }

                @Override
                public void onNegative() {}

                private void onAddressDeleted(AddressModel addressModel) {
                    ViewHelper.dismissLoadingDialog(getChildFragmentManager());
                    addressesAdapter.removeItem(addressModel);
                    // Rebuilt from the adapter after removal, so positions in addresses shift
                    // together with the rows shown, e.g. deleting index 1 of 4 leaves 3 items at
                    // indexes 0 to 2.
                    addresses = new ArrayList<>(addressesAdapter.getItems());
                    Toast.makeText(requireContext(), R.string.successfully_deleted_address, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CREATE_ADDRESS_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                ViewHelper.showLoadingDialog(getChildFragmentManager());
                // true forces a fresh load so the address just created appears in the list.
                mViewModel.fetchAddresses(true).observe(this, result -> {
                    List<AddressModel> fetchedAddresses = (List<AddressModel>) result;
                    ViewHelper.dismissLoadingDialog(getChildFragmentManager());
                    // An empty result leaves the list, selection and navigation unchanged.
                    if (fetchedAddresses.size() > 0) {
                        // The created address is read from the result Intent under the
                        // selectedAddress key.
                        AddressModel createdAddress = (AddressModel) data.getSerializableExtra("selectedAddress");
                        addressesAdapter.setSelectedAddress(createdAddress);
                        addressesAdapter.setItems(fetchedAddresses);
                        addresses = fetchedAddresses;
                        scrollToAddress(createdAddress);
                        // Simulates a row tap to go straight on to scheduling; the recycler view's
                        // id is not the more button, so the row branch runs and the position
                        // argument is not used there.
                        onItemClicked(binding.recyclerView, createdAddress, 0);
                    }
                });
            }
        } else if (requestCode == EDIT_ADDRESS_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // After an edit the list is loaded again without forcing a reload, and the reorder
                // and selection rules of getAddresses apply once more.
                getAddresses();
            }
        }
    }

    private void scrollToAddress(AddressModel address) {

        int addressPosition = addressesAdapter.findPosition(address);
        // findPosition returns -1 when the address is not in the adapter, and then no scroll
        // happens.
        if (addressPosition != -1) {
            binding.recyclerView.scrollToPosition(addressPosition);
        }
    }

    private boolean isAddressComplete(AddressModel address) {
        // Null addresses and those without a coordinate fail with no dialog shown.
        if (address == null) return false;

        if (address.getCoordinate() == null) return false;
        // A latitude or longitude of exactly 0 counts as incomplete, e.g. latitude 0 with
        // longitude 10 shows the edit dialog and returns false whichever button is chosen.
        if (address.getCoordinate().getLatitude() == 0 || address.getCoordinate().getLongitude() == 0) {
            GaltaroDialog.showOkCancelDialog(requireContext(), getString(R.string.edit_address_title),
                    getString(R.string.edit_address_message), getString(R.string.edit_address_ok_button),
                    getString(R.string.cancel), new GaltaroDialog.OKListener() {
                        @Override
                        public void onPositive() {
                            Intent intent = new Intent(requireContext(), NewAddressActivity.class);
                            intent.putExtra("selectedAddress", address);
                            // Uses the edit request code, so a successful edit reloads the list
                            // through onActivityResult.
                            startActivityForResult(intent, EDIT_ADDRESS_REQUEST);
                        }

                        @Override
                        public void onNegative() {}
                    }
            );
            return false;
        }

        return true;
    }

}
