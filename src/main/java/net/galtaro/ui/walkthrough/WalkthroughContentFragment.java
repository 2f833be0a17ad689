/*
 * Shows one walkthrough page. newInstance stores the model as a Parcelable in the arguments and
 * onCreate reads it back. onCreateView inflates the page layout, and onViewCreated fills the image
 * and both texts from the model. Keeping the model in the arguments lets the fragment manager
 * recreate the page with the same data.
 */
package net.galtaro.ui.walkthrough;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import net.galtaro.R;
import net.galtaro.model.WalkthroughModel;

public class WalkthroughContentFragment extends Fragment {


    private static final String ARG_OBJECT = "arg_walkthrough_object";
    private WalkthroughModel walkthroughModel;


    private ImageView imageView;
    private TextView tvDescription;
    private TextView tvTitle;

    /**
     * Always sets arguments, so onCreate finds the model when the fragment was made here.
     */
    public static WalkthroughContentFragment newInstance(WalkthroughModel walkthroughObject) {
        WalkthroughContentFragment fragment = new WalkthroughContentFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_OBJECT, walkthroughObject);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            this.walkthroughModel = getArguments().getParcelable(ARG_OBJECT);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imageView = view.findViewById(R.id.imageView);
        tvDescription = view.findViewById(R.id.tvDescription);
        tvTitle = view.findViewById(R.id.tvTitle);

        // The model holds resource ids, so these calls resolve a drawable and two strings rather
        // than taking text directly.
        imageView.setImageResource(this.walkthroughModel.getImage());
        tvTitle.setText(this.walkthroughModel.getTitle());
        tvDescription.setText(this.walkthroughModel.getDescription());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_walkthrough_child, container, false);
    }
}
