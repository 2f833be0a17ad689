/*
 * Shows a progress indicator in a DialogFragment that the user cannot dismiss. onCreateView
 * inflates the progress layout, shows its progress bar and gives the dialog window a transparent
 * background so only the layout's own content is visible. show adds the fragment through its own
 * transaction and logs, rather than rethrows, an IllegalStateException from that commit.
 */
package net.galtaro.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import net.galtaro.R;

public class LoadingDialog extends DialogFragment {

    private ContentLoadingProgressBar root;

    /**
     * Throws instead of returning null when the fragment is not attached to an activity.
     */
    protected Activity getActivityNonNull() {
        if (super.getActivity() == null)
            throw new RuntimeException("null returned from getActivity()");

        return super.getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivityNonNull(), R.layout.custom_progress_dialog_layout, null);
        root = view.findViewById(R.id.my_progress_bar);
        root.show();
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses and outside touches do not close the dialog; it has to be dismissed in
        // code.
        setCancelable(false);
        return view;
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // An IllegalStateException here, such as a commit after the activity's state was saved, is
        // logged at debug level, and the dialog simply does not appear.
        try {
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.add(this, tag);
            fragmentTransaction.commit();
        } catch (IllegalStateException e) {
            Log.d("ABSDIALOGFRAG", "Exception", e);
        }
    }
}
