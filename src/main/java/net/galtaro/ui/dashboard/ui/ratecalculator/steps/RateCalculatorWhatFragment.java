/*
 * Runs the last step of the rate calculator, where the user chooses the contents type, enters a
 * weight and picks a unit before submitting the rate request. It shares the activity-scoped
 * RateCalculatorViewModel with the earlier steps: the tabs set the contents, the unit dialog calls
 * back into dialogViewClick to set the unit, and Calculate sets the weight and then calls
 * submitRequest. The back key returns the flow to step 1.
 */
package net.galtaro.ui.dashboard.ui.ratecalculator.steps;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import net.galtaro.R;
import net.galtaro.analytics.AnalyticsHelper;
import net.galtaro.helpers.ViewHelper;
import net.galtaro.ui.dashboard.ui.ratecalculator.RateCalculatorViewModel;
import net.galtaro.view.CustomTabLayout;
import net.galtaro.view.LoadingButton;
import net.galtaro.view.WeightUnitDialog;

public class RateCalculatorWhatFragment extends Fragment implements WeightUnitDialog.OnDialogViewClickListener {

    private RateCalculatorViewModel mViewModel;

    private CustomTabLayout customTabLayout;
    private MaterialCardView cvWeightUnit;
    private TextView tvWeight;
    private TextInputEditText etWeight;
    private LoadingButton btnCalculate;

    private WeightUnitDialog weightUnitDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rate_calculator_what, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view must be focusable and hold focus for its key listener to receive the back
        // key.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on key release. Step 1 is the value the origin step sets after a
                // serviceable origin. Returning true consumes the release so the default back
                // handling does not also run.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    mViewModel.setStep(1);
                    return true;
                }
                return false;
            }
        });

        customTabLayout = view.findViewById(R.id.tab_main);
        cvWeightUnit = view.findViewById(R.id.cvUnit);
        tvWeight = view.findViewById(R.id.tvWeight);
        etWeight = view.findViewById(R.id.etWeight);
        btnCalculate = view.findViewById(R.id.btnCalculate);

        etWeight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // INVISIBLE keeps the button's layout space. A positive weight shows the button,
                // while zero or a negative value hides it. Unparsable text leaves its visibility
                // as it was.
                if (charSequence.length() == 0) {
                    btnCalculate.setVisibility(View.INVISIBLE);
                } else {
                    try {
                        // Double.valueOf accepts text such as "2.5", which shows the button, while
                        // "0" or "-3" hide it.
                        if (0.0 < Double.valueOf(charSequence.toString())) {
                            btnCalculate.setVisibility(View.VISIBLE);
                        } else {
                            btnCalculate.setVisibility(View.INVISIBLE);
                        }
                    } catch (NumberFormatException nfe) {
                        nfe.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etWeight.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
                // Done hides the keyboard and consumes the action. Other actions fall through to
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewHelper.hideKeyboard(requireContext(), view);
                    return true;
                }
                return false;
            }
        });

    }

    private void initTab() {
        // Position 0 maps to Document and every other position maps to Parcel.
        customTabLayout.setOnTabSelectedListener(position -> {
            if (position == 0) {
                mViewModel.setContents("Document");
            } else {
                mViewModel.setContents("Parcel");
            }
        });
        customTabLayout.selectTab(0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mViewModel = new ViewModelProvider(requireActivity()).get(RateCalculatorViewModel.class);
        initTab();

        btnCalculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The weight is set before submitRequest so the request uses the current field
                    // value, for example "12" becomes 12.0. Text that fails to parse marks the
                    // field with an empty error and submits nothing.
                    mViewModel.setWeight(Double.parseDouble(etWeight.getText().toString()));
                    mViewModel.submitRequest();
                } catch (NumberFormatException nfe) {
                    etWeight.setError("");
                }
            }
        });

        cvWeightUnit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                weightUnitDialog = WeightUnitDialog.newInstance();
                // The tag must match the lookup in dialogViewClick.
                weightUnitDialog.show(getChildFragmentManager(), "weight_dialog");
            }
        });

        // Resets the unit to KG each time this runs, including after the view is recreated.
        mViewModel.setWeightUnit("KG");

    }

    @Override
    public void dialogViewClick(View v, int type) {

        // Only these two view ids change the label and unit. Any other id still dismisses the
        // dialog.
        switch (v.getId()) {
            case R.id.weight_fifty_percent:
                tvWeight.setText(R.string.tv_weight_kg);
                mViewModel.setWeightUnit("KG");
                break;
            case R.id.weight_seventy_five_percent:
                tvWeight.setText(R.string.tv_weight_lb);
                mViewModel.setWeightUnit("LB");
                break;
        }

        // After recreation the field is empty, so the shown dialog is looked up by its tag.
        if (weightUnitDialog == null) {
            weightUnitDialog = (WeightUnitDialog) getChildFragmentManager().findFragmentByTag("weight_dialog");
        }
        weightUnitDialog.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a screen view under this name on every resume.
        AnalyticsHelper.logFragmentScreenView(this, "screen_rate_calculator_what");
    }

}
