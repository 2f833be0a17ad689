/*
 * Offers the same language picker as a rounded bottom sheet. Confirming a language in the
 * OK/Cancel dialog stores its code through LocaleHelper, resets Format, refreshes the account,
 * relaunches the app from its launch intent and then notifies the optional OnLanguageCallback. A
 * host registers that callback with setOnLanguageCallback before the user confirms; if none is
 * set, that step is skipped. The view binding is created in onCreateView and used in
 * onViewCreated, so the list setup depends on that lifecycle order.
 */
package net.galtaro.ui.dashboard.ui.account.language;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.galtaro.R;
import net.galtaro.client.Format;
import net.galtaro.databinding.DialogBottomChangeLanguageBinding;
import net.galtaro.helpers.Constants;
import net.galtaro.helpers.LocaleHelper;
import net.galtaro.model.LanguageModel;
import net.galtaro.ui.dashboard.ui.account.MyAccountViewModel;
import net.galtaro.view.GaltaroDialog;
import net.galtaro.view.adapter.ChangeLanguageAdapter;

public class ChangeLanguageBottomDialog extends BottomSheetDialogFragment {

    private DialogBottomChangeLanguageBinding binding;
    private MyAccountViewModel myAccountViewModel;
    private OnLanguageCallback onLanguageCallback;

    /**
     * Receives the picked LanguageModel only after the user has confirmed and the restart has been
     * started.
     */
    public interface OnLanguageCallback {
        void onLanguageSelected(LanguageModel language);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = DialogBottomChangeLanguageBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,
                              @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, not to the host activity, so it does not share state with an
        // activity-scoped MyAccountViewModel.
        myAccountViewModel = new ViewModelProvider(this)
                .get(MyAccountViewModel.class);
        initRecyclerView();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Replaces the default sheet dialog with one themed by TransparentBottomSheetRounded.
        return new BottomSheetDialog(
                requireContext(),
                R.style.TransparentBottomSheetRounded
        );
    }

    private void initRecyclerView() {

        binding.recyclerview.setLayoutManager(
                new LinearLayoutManager(requireContext()));

        ChangeLanguageAdapter adapter = new ChangeLanguageAdapter();
        binding.recyclerview.setAdapter(adapter);

        adapter.setItems(Constants.languages);

        // The confirm dialog uses requireContext, so a tap is only handled while the fragment is
        // attached.
        adapter.setOnItemClickListener(
                (view, model, position) -> GaltaroDialog.showOkCancelDialog(requireContext(),
                        getString(R.string.changeLanguageMessage) + " " + model.getLanguage(),
                        getString(R.string.languageTitle),
                        getString(R.string.restartApp),
                        getString(R.string.cancel),
                        new GaltaroDialog.OKListener() {

                            @Override
                            public void onPositive() {

                                // Same code mapping as the activity: anything other than en, ar or
                                // fr leaves language empty.
                                String language = "";
                                switch (model.getCode()) {

                                    case "en":
                                        language = "en";
                                        break;

                                    case "ar":
                                        language = "ar";
                                        break;

                                    case "fr":
                                        language = "fr";
                                        break;
                                }

                                // requireActivity throws IllegalStateException if the fragment has
                                // been detached by the time the user confirms.
                                LocaleHelper.setLanguage(
                                        requireActivity().getApplicationContext(),
                                        language);

                                Format.resetFormats();
                                myAccountViewModel.refreshAccount();

                                restartApp();

                                // Runs after restartApp has already called startActivity and
                                // finish on the host, so the listener is notified while the host
                                // is finishing.
                                if (onLanguageCallback != null) {
                                    onLanguageCallback.onLanguageSelected(model);
                                }
                            }

                            @Override
                            public void onNegative() {
                            }
                        })
        );
    }

    private void restartApp() {

        // Resolves the launch intent through the host activity's package manager and package name.
        Intent intent = requireActivity()
                .getPackageManager()
                .getLaunchIntentForPackage(requireActivity().getPackageName());

        if (intent != null) {

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);
            // Finishes the host activity, not just this sheet, so the relaunched task replaces the
            // old screen.
            requireActivity().finish();
        }
    }

    /**
     * Replaces any earlier callback; passing null turns the notification off.
     */
    public void setOnLanguageCallback(OnLanguageCallback callback) {
        this.onLanguageCallback = callback;
    }
}
