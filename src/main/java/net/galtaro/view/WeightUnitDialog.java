/*
 * Bottom sheet with weight option views whose clicks are forwarded to a listener, always with
 * position 0. onCreate takes the listener from the parent fragment, so the sheet is meant to be
 * shown as a child fragment. A parent that does not implement the interface makes onCreate throw
 * ClassCastException with an explanatory message. newInstance attaches an empty arguments bundle,
 * which onClick needs to be non-null.
 */
package net.galtaro.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.galtaro.R;

public class WeightUnitDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    private OnDialogViewClickListener mListener;

    public interface OnDialogViewClickListener {
        void dialogViewClick(View v, int position);
    }

    /**
     * Use this instead of the constructor, because onClick forwards a click only when
     * getArguments() is non-null.
     */
    public static WeightUnitDialog newInstance() {
        Bundle args = new Bundle();
        WeightUnitDialog fragment = new WeightUnitDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // Every option reports position 0, so the listener has to tell the options apart by the
        // clicked view.
        if (mListener != null && getArguments() != null)
            mListener.dialogViewClick(view, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // When the sheet has no parent fragment, getParentFragment returns null. Casting null
            // succeeds, so mListener stays null and clicks are ignored.
            mListener = (OnDialogViewClickListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement OnDialogViewClickListener interface");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog fragment attaches the returned view itself.
        View v = inflater.inflate(R.layout.dialog_weight, container, false);
        TextView fiftyPercent = v.findViewById(R.id.weight_fifty_percent);
        fiftyPercent.setOnClickListener(this);
        View seventyFivePercent = v.findViewById(R.id.weight_seventy_five_percent);
        fiftyPercent.setOnClickListener(this);
        seventyFivePercent.setOnClickListener(this);
        return v;
    }
}
