/*
 * Screen that lists the user's addresses and lets them set one as primary, edit it or delete it
 * through a bottom options dialog. Data comes from MyAddressesViewModel as LiveData, and the
 * swipe-refresh spinner serves only as a busy indicator. The spinner is switched on before each
 * request and off in the matching result or error callback. Adding and editing open
 * NewAddressActivity through one result launcher. Any RESULT_OK from it reloads the list.
 */
package net.galtaro.ui.dashboard.ui.account.addresses;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.R;
import net.galtaro.SendShipmentViewModelFactory;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.databinding.ActivityMyAddressesBinding;
import net.galtaro.helpers.PermissionsHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.AddressModel;
import net.galtaro.model.ErrorData;
import net.galtaro.view.AddressMoreBottomDialog;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.recyclerview.BaseAdapter;

public class MyAddressesActivity extends BaseAppCompatActivity implements View.OnClickListener, AddressMoreBottomDialog.OnDialogViewClickListener, ActivityResultCallback<ActivityResult> {

    private ActivityMyAddressesBinding binding;
    private AddressMoreBottomDialog bottomDialog;
    private AddressesAdapter adapter;
    private List<AddressModel> addresses = new ArrayList<>();

    private ActivityResultLauncher<Intent> resultLauncher;

    private MyAddressesViewModel viewModel;

    public static Intent createIntent(Context context) {
        // The shared factory is reset before the intent for this screen is built.
        SendShipmentViewModelFactory.reset();
        return new Intent(context, MyAddressesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMyAddressesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pull-to-refresh is disabled; the layout is driven only through setRefreshing.
        binding.swipeRefreshLayout.setEnabled(false);

        binding.listContainer.setOnClickListener(this);
        binding.addressesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.addressesRecyclerView.setNestedScrollingEnabled(true);

        adapter = new AddressesAdapter();
        // Row clicks reach showMoreOptions, which acts only when the clicked view is img_options.
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener<AddressModel>() {
            public void onItemClicked(View view, AddressModel item, int position) {
                showMoreOptions(view, item, position);
            }
        });
        binding.addressesRecyclerView.setAdapter(adapter);

        viewModel = new ViewModelProvider(this).get(MyAddressesViewModel.class);
        loadAddresses();
        // An in-use event from the repository shows the in-use message dialog.
        viewModel.getInUse().observe(this, inUse -> onAddressInUse());

        // Registered during onCreate, before the activity is started. The launcher is shared by
        // the edit flow and the add flow.
        resultLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this);

    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Only RESULT_OK triggers a reload; a cancelled edit or add leaves the list as it is.
        if (result.getResultCode() == RESULT_OK) {
            loadAddresses();
        }
    }


    private void loadAddresses() {
        binding.swipeRefreshLayout.setRefreshing(true);
        // Both observers are tied to this activity's lifecycle. Whichever fires first, data or
        // error, clears the spinner.
        viewModel.getAddresses().observe(this, this::onAddressesLoaded);
        viewModel.getErrors().observe(this, this::onLoadError);
    }

    private void onAddressesLoaded(List<AddressModel> items) {
        binding.swipeRefreshLayout.setRefreshing(false);
        adapter.setItems(items);
        // addresses points at the adapter's own list, so positions reported by the dialog index
        // the same rows the user sees.
        addresses = adapter.getItems();
    }

    private void onLoadError(ErrorData errorData) {
        binding.swipeRefreshLayout.setRefreshing(false);
        ViewHelper.showErrorDialog(this, errorData);
    }

    /** A delete refused because the address is in use. */
    private void onAddressInUse() {
        binding.swipeRefreshLayout.setRefreshing(false);
        GaltaroDialog.showMessageDialog(this, getString(R.string.address_in_use_message));
    }

    @Override
    public void onClick(View v) {
        // The view's tag is expected to carry the row position as an Integer. A missing tag yields
        // null, and the options dialog is skipped.
        Integer pos = (Integer) v.getTag();
        if (v.getId() == R.id.img_options) {
            if (getFragmentManager() != null && pos != null) {
                bottomDialog = AddressMoreBottomDialog.newInstance(pos, addresses.get(pos).isPrimary());
                bottomDialog.show(getSupportFragmentManager(), "address_options");
                bottomDialog.setOnDialogClickListener(this);
            }
        }
        if (v.getId() == R.id.list_container) {
            // Request code 3001 is matched again in onRequestPermissionsResult.
            PermissionsHelper.requestLocationPermissions(this, 3001);
        }
    }

    private void showMoreOptions(View v, AddressModel item, int pos) {
        if (v.getId() == R.id.img_options && getFragmentManager() != null) {
            bottomDialog = AddressMoreBottomDialog.newInstance(pos, item.isPrimary());
            bottomDialog.show(getSupportFragmentManager(), "address_options");
            bottomDialog.setOnDialogClickListener(this);
        }
    }


    @Override
    public void dialogViewClick(View v, int position) {
        // The dialog is dismissed first. Then the tapped view id picks primary, edit or delete for
        // the given position.
        bottomDialog.dismiss();
        if (v.getId() == R.id.mapTV) {
            setPrimaryAddress(position);
        }
        if (v.getId() == R.id.editTV) {
            Intent intent = new Intent(this, NewAddressActivity.class);
            AddressModel addressModel = addresses.get(position);
            // The chosen address travels under the "selectedAddress" extra key.
            intent.putExtra("selectedAddress", addressModel);
            resultLauncher.launch(intent);
        }
        if (v.getId() == R.id.deleteTV) {
            AddressModel address = addresses.get(position);
            confirmDelete(address);
        }
    }

    private void setPrimaryAddress(int position) {
        AddressModel address = addresses.get(position);
        binding.swipeRefreshLayout.setRefreshing(true);
        // The spinner stays on until onPrimaryChanged receives the address the repository reports.
        viewModel.setPrimary(address).observe(this, this::onPrimaryChanged);
    }

    private void onPrimaryChanged(AddressModel address) {
        binding.swipeRefreshLayout.setRefreshing(false);
        // Only the returned id is left primary. With ids 4, 7 and 9 and a response for 7, address
        // 7 becomes primary and 4 and 9 are cleared.
        for (AddressModel addr : addresses) {
            if (addr.getId() == address.getId()) {
                addr.setPrimary(true);
            } else {
                addr.setPrimary(false);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void confirmDelete(final AddressModel address) {
        // A primary address gets an informational dialog whose callbacks do nothing, so no delete
        // request is made.
        if (address.isPrimary()) {
            // the primary address cannot be deleted
            GaltaroDialog.showListenerDialog(MyAddressesActivity.this, getString(R.string.error_message_primary_delete), new GaltaroDialog.OKListener() {
                @Override
                public void onPositive() {
                }

                @Override
                public void onNegative() {
                }
            }, false);
        } else {
            GaltaroDialog.showSimpleDialog(MyAddressesActivity.this, getString(R.string.delete_addresses), getString(R.string.remove_address_message), new GaltaroDialog.OKListener() {
                @Override
                public void onPositive() {
                    binding.swipeRefreshLayout.setRefreshing(true);
                    // The delete is observed against the activity, not the dialog listener.
                    // onDeleted then drops the returned address from the adapter and shows a
                    // toast.
                    viewModel.deleteAddress(address).observe(MyAddressesActivity.this, this::onDeleted);
                }

                @Override
                public void onNegative() {

                }

                private void onDeleted(AddressModel address) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                    adapter.removeItem(address);
                    Toast.makeText(MyAddressesActivity.this, R.string.remove_address_success_message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the 3001 request completes, the new-address screen opens through the shared
        // launcher, so a saved address reloads the list.
        if (requestCode == 3001) {
            Intent intent = new Intent(this, NewAddressActivity.class);
            resultLauncher.launch(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs the screen view on every resume, including returns from NewAddressActivity.
        AnalyticsHelper.logActivityScreenView(this, "screen_edit_address");
    }
}
