/*
 * Shows the account screen: the user's name, a push-notification switch, and rows that open
 * profile, addresses, email, cards, language, help and logout. Account data is LiveData from
 * MyAccountViewModel, observed with the view lifecycle. It is reloaded on every resume and after
 * EditProfileActivity returns RESULT_OK. The email row and the card row share one gate. No email
 * leads to AddEmailActivity, an unverified email to VerifyEmailActivity, and no payments sign-in
 * to SignInForPaymentsActivity; only past all three checks does the target screen open, and each
 * step carries a PaymentsEnum naming the flow.
 */
package net.galtaro.ui.dashboard.ui.account;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.installations.FirebaseInstallations;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Locale;

import net.galtaro.MainApplication;
import net.galtaro.R;
import net.galtaro.client.ShipmentsManager;
import net.galtaro.databinding.FragmentMyAccountBinding;
import net.galtaro.helpers.PaymentsHelper;
import net.galtaro.store.AccountStore;
import net.galtaro.ui.dashboard.ui.account.addresses.MyAddressesActivity;
import net.galtaro.ui.dashboard.ui.account.cardmanagement.CardManagementActivity;
import net.galtaro.ui.dashboard.ui.account.email.AddEmailActivity;
import net.galtaro.ui.dashboard.ui.account.email.ChangeEmailActivity;
import net.galtaro.ui.dashboard.ui.account.email.VerifyEmailActivity;
import net.galtaro.ui.dashboard.ui.account.language.ChangeLanguageBottomDialog;
import net.galtaro.ui.dashboard.ui.account.profile.EditProfileActivity;
import net.galtaro.ui.dashboard.ui.account.support.HelpAndSupportActivity;
import net.galtaro.ui.payment.signinforpayment.SignInForPaymentsActivity;
import net.galtaro.view.GaltaroDialog;

public class MyAccountFragment extends Fragment {
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the view
     * hierarchy after the view is destroyed.
     */
    private FragmentMyAccountBinding binding;
    /**
     * A new dialog is created on every tap of the language row.
     */
    private ChangeLanguageBottomDialog changeLanguageBottomDialog;
    /**
     * Built in onViewCreated from the application preferences, before any listener that reads it
     * is attached.
     */
    private AccountStore accountStore;
    private MyAccountViewModel myAccountViewModel;

    /**
     * Runs during view creation, before the fragment is started; registering the launcher later,
     * for example inside a click handler, would throw IllegalStateException.
     */
    private void initListeners() {
        // Only RESULT_OK from the profile editor reloads the data; a cancelled edit leaves the
        // shown name unchanged.
        ActivityResultLauncher<Intent> findNearbyLocationsActivityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                refreshUserInfo();
            }
        });


        binding.card.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), EditProfileActivity.class);
            findNearbyLocationsActivityLauncher.launch(intent);
        });

        binding.rowOne.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), MyAddressesActivity.class);
            startActivity(intent);
        });
        binding.rowTwo.setOnClickListener(v -> {
            // An empty email string is treated the same as no email, and the checks run in a fixed
            // order: presence, then verification, then payments sign-in.
            if (accountStore.getEmail() != null && !accountStore.getEmail().isEmpty()) { //user registered email
                if (!accountStore.isEmailVerified()) { //check if email is verified or not
                    //send verification email
                    startActivity(VerifyEmailActivity.createIntent(requireContext(), accountStore.getEmail(), PaymentsHelper.PaymentsEnum.CHANGE_EMAIL));

                } else if (PaymentsHelper.isSignedInForPayments(MainApplication.instance.getPreferences()) == false) { //if primary account is not signed in for payments
                    // isEmailVerified is always true at this point, since the branch above already
                    // handled unverified emails.
                    startActivity(SignInForPaymentsActivity.createModeIntent(requireContext(), accountStore.isEmailVerified(), PaymentsHelper.PaymentsEnum.CHANGE_EMAIL)); //Open signInPaymentsActivity
                } else {
                    startActivity(ChangeEmailActivity.createIntent(requireContext())); //User verified email and primary account is signed for payments
                }

            } else {
                //User has no email, ask to add one
                startActivity(AddEmailActivity.createIntent(requireContext(), PaymentsHelper.PaymentsEnum.CHANGE_EMAIL));
            }
        });

        // Same gate as the email row, but each step is tagged CARDS_MANAGEMENT instead of
        // CHANGE_EMAIL, and the last step opens card management.
        binding.rowSix.setOnClickListener(v -> {
            if (accountStore.getEmail() != null && !accountStore.getEmail().isEmpty()) { //user registered email
                if (!accountStore.isEmailVerified()) { //check if email is verified or not
                    //send verification email
                    startActivity(VerifyEmailActivity.createIntent(requireContext(), accountStore.getEmail(), PaymentsHelper.PaymentsEnum.CARDS_MANAGEMENT));

                } else if (PaymentsHelper.isSignedInForPayments(MainApplication.instance.getPreferences()) == false) { //if primary account is not signed in for payments
                    startActivity(SignInForPaymentsActivity.createModeIntent(requireContext(), accountStore.isEmailVerified(), PaymentsHelper.PaymentsEnum.CARDS_MANAGEMENT)); //Open signInPaymentsActivity
                } else {
                    Intent intent = new Intent(requireContext(), CardManagementActivity.class);
                    startActivity(intent);
                }

            } else {
                //User has no email, ask to add one
                startActivity(AddEmailActivity.createIntent(requireContext(), PaymentsHelper.PaymentsEnum.CARDS_MANAGEMENT));
            }
        });

        binding.rowFour.setOnClickListener(v -> {
            changeLanguageBottomDialog = new ChangeLanguageBottomDialog();
            changeLanguageBottomDialog.show(getChildFragmentManager(), "language_section");
            changeLanguageBottomDialog.setOnLanguageCallback(language -> {
            });
        });
        binding.rowThree.setOnClickListener(v -> {
            Intent intent = new Intent(v.getContext(), HelpAndSupportActivity.class);
            startActivity(intent);
        });

        binding.rowFive.setOnClickListener(v -> {
            // Positive clears the ShipmentsManager singleton before the application logout; cancel
            // does nothing.
            GaltaroDialog.showOkCancelDialog(requireContext(), getString(R.string.dialog_logout_title), getString(R.string.logout), getString(R.string.logout), getString(R.string.cancel), new GaltaroDialog.OKListener() {
                @Override
                public void onPositive() {
                    ShipmentsManager.getInstance().clear();
                    MainApplication.instance.logout();
                }

                @Override
                public void onNegative() {
                }
            });

        });
    }

    /**
     * The ID arrives asynchronously. The clipboard is written and the toast shown only on success,
     * and only when a clipboard service exists; a failed lookup does nothing.
     */
    private void copyInstallationId(View view) {
        FirebaseInstallations installations = FirebaseInstallations.getInstance();
        installations.getId().addOnSuccessListener(s -> {
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Firebase Installation Id", s);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Firebase Installation Id copied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Works like copyInstallationId, but copies the messaging token instead.
     */
    private void copyFcmToken(View view) {
        FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
        firebaseMessaging.getToken().addOnSuccessListener(s -> {
            ClipboardManager clipboard = (ClipboardManager) view.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Firebase FCM Token", s);
            if (clipboard != null) {
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getContext(), "Firebase FCM Token copied", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment rather than its view, so the same ViewModel and repository
        // survive view recreation.
        myAccountViewModel = new ViewModelProvider(this).get(MyAccountViewModel.class);

    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        binding = FragmentMyAccountBinding.inflate(inflater, container, false);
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
        if (myAccountViewModel != null) {
            refreshUserInfo();
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before initListeners and notificationSwitchListener, because their handlers read
        // it.
        accountStore = new AccountStore(MainApplication.instance.getPreferences());

        initListeners();
        refreshUserInfo();
        notificationSwitchListener();
        // The version label is built from literals, not resources, which is why the i18n lint
        // warning is suppressed on this method.
        binding.textOne.setText(String.format("Version: %s (%s)", "5.6.5 liveAzure release", 5023));
    }

    private void notificationSwitchListener() {
        // Each toggle saves the flag through the ViewModel. When the PubNub client exists, it also
        // adds or removes a push channel for this mobile number and GCM token; without the client,
        // only the saved flag changes.
        binding.switchToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            myAccountViewModel.setPushNotifications(isChecked);
            if (MainApplication.pubnubClient != null) {
                if (isChecked) {
                    MainApplication.pubnubClient.addPushChannel(accountStore.getMobileNumber(), accountStore.getGcmToken());
                } else {
                    MainApplication.pubnubClient.removePushChannel(accountStore.getMobileNumber(), accountStore.getGcmToken());
                }
            }
        });
    }

    private void refreshUserInfo() {
        // Each call registers an observer tied to the view lifecycle, which updates the name and
        // the switch every time the data emits.
        myAccountViewModel.getAccountData().observe(getViewLifecycleOwner(), response -> {
            // A null first or last name is printed as the text "null".
            binding.textFour.setText(String.format(Locale.getDefault(), "%s %s", response.getFirstName(), response.getLastName()));
            // Detaching the listener before setChecked keeps this programmatic change from saving
            // the flag again and re-registering the push channel. The listener is reattached right
            // after.
            binding.switchToggle.setOnCheckedChangeListener(null);
            binding.switchToggle.setChecked(response.getPushNotificationsEnabled());
            notificationSwitchListener();
        });
    }
}
