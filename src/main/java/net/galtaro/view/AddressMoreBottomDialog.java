/*
 * Bottom sheet of actions for one saved address: edit, map and delete. newInstance stores the
 * address position and a primary flag in the arguments. Each option click goes to onClick, which
 * hands the clicked view and that position to the listener set with setOnDialogClickListener. For
 * a primary address the edit option and its separator are hidden.
 */
package net.galtaro.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import net.galtaro.R;

public class AddressMoreBottomDialog extends BottomSheetDialogFragment implements View.OnClickListener {

    public static final String ADDRESS_POSITION = "address_position";
    public static final String IS_PRIMARY = "is_primary";

    public interface OnDialogViewClickListener {
        void dialogViewClick(View v, int position);
    }

    public static AddressMoreBottomDialog newInstance(int address_position, boolean isPrimary) {
        Bundle bundle = new Bundle();
        AddressMoreBottomDialog dialogFragment = new AddressMoreBottomDialog();
        bundle.putInt(ADDRESS_POSITION, address_position);
        bundle.putBoolean(IS_PRIMARY, isPrimary);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }

    /**
     * Held only in this field, not in the arguments, so a recreated dialog has no listener until
     * one is set again, and until then its clicks are ignored.
     */
    private OnDialogViewClickListener mListener;

    /**
     * The caller tells the options apart by the view's id, and position falls back to -1 when
     * missing. The sheet is not dismissed here.
     */
    @Override
    public void onClick(View v) {
        if (mListener != null && getArguments() != null) {
            int position = getArguments().getInt(ADDRESS_POSITION, -1);
            mListener.dialogViewClick(v, position);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View aView = inflater.inflate(R.layout.dialog_address_more, container, false);
        TextView editTV = aView.findViewById(R.id.editTV);
        editTV.setOnClickListener(this);
        aView.findViewById(R.id.mapTV).setOnClickListener(this);
        aView.findViewById(R.id.deleteTV).setOnClickListener(this);

        if (getArguments() != null && getArguments().getBoolean(IS_PRIMARY, false)) {
            editTV.setVisibility(View.GONE);
            aView.findViewById(R.id.vMenuSep).setVisibility(View.GONE);
        } else {
            editTV.setVisibility(View.VISIBLE);
        }
        return aView;
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        // Returning a themed BottomSheetDialog gives the sheet the bottom_sheet_theme style.
        return new BottomSheetDialog(requireContext(), R.style.bottom_sheet_theme);
    }

    public void setOnDialogClickListener(OnDialogViewClickListener listener) {
        mListener = listener;
    }
}
