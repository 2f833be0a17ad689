/*
 * Lists the account's saved cards, deletes one after a confirmation dialog, and opens
 * AddNewCardActivity to add another. Cards flow from the view model's getCards LiveData into the
 * adapter, and a delete or an OK result from the add screen runs loadCards again. The swipe
 * refresh widget cannot be pulled and serves only as a loading indicator: loadCards and delete
 * turn it on, and showCards or the error observer turn it off. Payment options for the add screen
 * are fetched on an add click and kept in the cards field.
 */
package net.galtaro.ui.dashboard.ui.account.cardmanagement;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import net.galtaro.BaseAppCompatActivity;
import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.client.ServerException;
import net.galtaro.client.authorized.ApiResponse;
import net.galtaro.client.authorized.PaymentUnauthorizedException;
import net.galtaro.databinding.ActivityCardManagementBinding;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.model.ErrorCode;
import net.galtaro.model.ExistingCardModel;
import net.galtaro.model.PaymentOptionModel;
import net.galtaro.store.UserPreferencesStore;
import net.galtaro.view.GaltaroDialog;

public class CardManagementActivity extends BaseAppCompatActivity {

    private ActivityCardManagementBinding binding;
    private CardManagementViewModel viewModel;
    private CardManagementAdapter adapter;
    private UserPreferencesStore userPreferencesStore;
    /**
     * Despite its name, it holds the payment options fetched for the add screen, not the saved
     * cards in the list; it is null until the first add click loads them.
     */
    private List cards;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityCardManagementBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        viewModel = new ViewModelProvider(this).get(CardManagementViewModel.class);
        userPreferencesStore = new UserPreferencesStore(MainApplication.instance.getPreferences());
        // Pull to refresh is turned off, so only code drives the refresh indicator.
        binding.swipeRefresh.setEnabled(false);
        binding.firstContainer.setOnClickListener(this::onAddCardClicked);

        setupRecyclerView();
        observeErrors();
        loadCards();
    }

    private void setupRecyclerView(){
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Row taps go to confirmDeleteCard, so tapping a saved card starts the delete flow.
        adapter = new CardManagementAdapter(this::confirmDeleteCard);
        binding.recyclerView.setAdapter(adapter);
    }

    private void loadCards(){
        // The indicator stays on until showCards or the error observer clears it.
        binding.swipeRefresh.setRefreshing(true);
        viewModel.getCards().observe(this, this::showCards);
    }

    /**
     * An empty list clears the adapter and shows secondContainer again. This
     * parameter shadows the cards field, which is filled only from payment options.
     */
    private void showCards(List cards){
        binding.swipeRefresh.setRefreshing(false);
        if(!cards.isEmpty()){
            binding.secondContainer.setVisibility(View.GONE);
            adapter.setItems(cards);
        }else{
            binding.secondContainer.setVisibility(View.VISIBLE);
            adapter.setItems(cards);
        }
    }

    /**
     * The message is formatted with Locale.US using the card's last four digits. Only onPositive
     * acts: it shows the indicator, deletes, then shows a toast and reloads the list; onNegative
     * leaves everything unchanged.
     */
    private void confirmDeleteCard(View view, ExistingCardModel card){
        GaltaroDialog.showSimpleDialog(
                this,
                String.format(Locale.US, getString(R.string.delete_card_message), card.getLastFourDigits()),
                getString(R.string.yes),
                new GaltaroDialog.OKListener() {
                    @Override
                    public void onPositive() {
                        binding.swipeRefresh.setRefreshing(true);
                        viewModel.deleteCard(card).observe(CardManagementActivity.this, new Observer<Void>() {
                            @Override
                            public void onChanged(Void unused) {
                                Toast.makeText(CardManagementActivity.this, R.string.card_deleted, Toast.LENGTH_SHORT).show();
                                loadCards();
                            }
                        });
                    }

                    @Override
                    public void onNegative() {
                    }
                }
        );
    }

    private void observeErrors(){
        viewModel.getErrors().observe(this, (errorData -> {
            binding.swipeRefresh.setRefreshing(false);
            // Also closes the loading dialog that onAddCardClicked opens, so a failed payment
            // options fetch does not leave it on screen.
            ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
            if (errorData.getErrorCode() == ErrorCode.NETWORK) {
                IOException t = new IOException();
                PaymentsHelper.handlePaymentError(t, this, userPreferencesStore, PaymentsHelper.PaymentsEnum.CARDS_MANAGEMENT);
            } else {
                String body;
                try {
                    // A null body or a null parse result both fall back to the unknown error text,
                    // as does a parse or read exception.
                    ApiResponse response = errorData.getResponseBody() == null ? null : new Gson().fromJson
                            (errorData.getResponseBody().string(), ApiResponse.class);
                    body = response == null ? getString(R.string.unknown_error) : response.getMessage();

                } catch (IllegalStateException | JsonSyntaxException | IOException e) {
                    e.printStackTrace();
                    body = getString(R.string.unknown_error);
                }
                handleErrorResponse(errorData.getResponseCode(), body);
            }
        }));
    }

    /**
     * Example: 400 shows the server message in a dialog, 500 and 403 go to the payment error
     * handler as ServerException and PaymentUnauthorizedException, and any other code takes the
     * network error path.
     */
    private void handleErrorResponse(int httpCode, String responseBody) {
        switch (httpCode) {
            case 500:
                Exception e = new ServerException();
                PaymentsHelper.handlePaymentError(e, this, userPreferencesStore, PaymentsHelper.PaymentsEnum.CARDS_MANAGEMENT);
                break;
            case 400:
                GaltaroDialog.showMessageDialog(this, responseBody);
                break;
            case 403:
                e = new PaymentUnauthorizedException();
                PaymentsHelper.handlePaymentError(e, this, userPreferencesStore, PaymentsHelper.PaymentsEnum.CARDS_MANAGEMENT);
                break;
            default:
                showNetworkError();
        }
    }

    private void showNetworkError() {
        PaymentsHelper.handlePaymentError(new IOException(), this, userPreferencesStore, PaymentsHelper.PaymentsEnum.CARDS_MANAGEMENT);
    }

    /**
     * With options already cached, the add screen opens at once with request code 3. Otherwise a
     * loading dialog shows while options are fetched, and the observer caches them, opens the
     * screen and closes the dialog. An empty result is cached too but fails the size check, so the
     * next click fetches again.
     */
    private void onAddCardClicked(View view) {
        if(cards != null && cards.size() > 0){
            Intent i = AddNewCardActivity.createIntent(this, cards, PaymentsHelper.PaymentsEnum.CARDS_MANAGEMENT);
            startActivityForResult(i, 3);
        }else{
            ViewHelper.showLoadingDialog(getSupportFragmentManager());
            viewModel.getPaymentOptions().observe(this, new Observer<List<PaymentOptionModel>>() {
                @Override
                public void onChanged(List<PaymentOptionModel> paymentOptionModels) {
                    cards = paymentOptionModels;
                    Intent i = AddNewCardActivity.createIntent(CardManagementActivity.this, cards, PaymentsHelper.PaymentsEnum.CARDS_MANAGEMENT);
                    startActivityForResult(i, 3);
                    ViewHelper.dismissLoadingDialog(getSupportFragmentManager());
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after any OK result whatever the request code; this activity starts only request
        // 3.
        if (resultCode == Activity.RESULT_OK) {
            loadCards();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged each time the screen resumes, including on return from the add screen.
        AnalyticsHelper.logActivityScreenView(this, "screen_edit_cards");
    }
}
