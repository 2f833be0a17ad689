/*
 * Shows a dialog whose texts, images, animation, flags and cancelability are written into the
 * arguments Bundle by the nested builder, while click listeners and an extra view are set straight
 * onto the new fragment's fields by build() through the static apply helpers. onCreate picks a
 * no-title style, onCreateView gives the window a transparent inset background and inflates the
 * binding, and onViewCreated wires the listeners, reads the arguments and shows or hides each part
 * of the layout. The fields set by the builder are not saved, so a recreated instance dismisses
 * itself instead of showing without them. Each button click dismisses the dialog before it calls
 * the caller's listener.
 */
package net.galtaro.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.shape.MaterialShapeDrawable;

import net.galtaro.R;
import net.galtaro.databinding.DialogFragmentGaltaroBinding;
import net.galtaro.helpers.ViewHelper;

/**
 * Dialog built only through GaltaroDialogBuilder. Texts, images, flags and cancelability travel in
 * the arguments Bundle. Click listeners and the extra view are handed over as plain fields.
 */
public class GaltaroDialogFragment extends DialogFragment {

    /**
     * Created in onCreateView and used throughout onViewCreated, so it must not be touched before
     * the view exists.
     */
    private DialogFragmentGaltaroBinding binding;

    /**
     * These six are filled from the arguments in onViewCreated. When a key is missing they hold an
     * empty string or 0.
     */
    private CharSequence title;
    private CharSequence message;
    private String positiveText;
    private String negativeText;
    private int topImageResource;
    private int headerImageResource;

    /**
     * Only cancelable comes from the arguments. The view and both listeners live only in these
     * fields, so they exist only on the instance the builder created.
     */
    private boolean cancelable;
    private View viewToAdd;
    private View.OnClickListener positiveButtonClickListener;
    private View.OnClickListener negativeButtonClickListener;

    /**
     * Keys shared by the builder's setters and onViewCreated. A key renamed on one side only makes
     * the dialog silently fall back to the default value.
     */
    private static final String ARG_TITLE = "arg_title";
    private static final String ARG_MESSAGE = "arg_message";
    private static final String ARG_POSITIVE_TEXT = "arg_positive_text";
    private static final String ARG_NEGATIVE_TEXT = "arg_negative_text";
    private static final String ARG_POSITIVE_LISTENER = "arg_positive_listener";
    private static final String ARG_NEGATIVE_LISTENER = "arg_negative_listener";
    private static final String ARG_HEADER_RESOURCE = "arg_header_resource";
    private static final String ARG_TOP_IMAGE_RESOURCE = "arg_top_image_resource";
    private static final String ARG_TOP_LOTTIE_RESOURCE = "arg_top_lottie_resource";
    private static final String ARG_CANCELABLE = "arg_cancelable";
    private static final String ARG_MESSAGE_TITLE_VISIBLE = "arg_message_title_visible";
    private static final String ARG_SET_LOTTIE_BACKGROUND_ARGUMENT = "arg_set_lottie_background_argument";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the system title removed, the title is shown only through the layout's own
        // textFour.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.AlertDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Guarded because getDialog() is null when the fragment is not shown as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            ColorDrawable back = new ColorDrawable(Color.TRANSPARENT);
            // The transparent background is inset by standard_margin on every side, so the
            // layout's own background is drawn with that gap from the window edges.
            InsetDrawable inset = new InsetDrawable(back, this.getResources().getDimensionPixelSize(R.dimen.standard_margin));
            getDialog().getWindow().setBackgroundDrawable(inset);
        }
        binding = DialogFragmentGaltaroBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Listeners and the extra view are not kept across recreation, so a recreated dialog
        // is closed instead of being shown without them.
        if (null != savedInstanceState) {
            dismissAllowingStateLoss();
            return;
        }

        // A listener is attached only when one was given. A visible button without a listener does
        // nothing on click and does not dismiss the dialog.
        if (null != negativeButtonClickListener) {
            binding.textTwo.setOnClickListener(v -> {
                // Dismissing before the callback closes the dialog even if the listener throws.
                // The state-loss variant avoids the exception that dismiss() raises once state has
                // been saved.
                dismissAllowingStateLoss();
                negativeButtonClickListener.onClick(v);
            });
        }

        if (null != positiveButtonClickListener) {
            binding.textThree.setOnClickListener(v -> {
                dismissAllowingStateLoss();
                positiveButtonClickListener.onClick(v);
            });
        }

        // Without arguments, none of the views below are configured and the layout shows as
        // inflated, with the fragment's default cancelability.
        Bundle bundleArguments = getArguments();
        if (null != bundleArguments) {
            // Defaults when a key is absent: empty texts, not cancelable, no images or animation,
            // no animation background, and title and message visible.
            title = bundleArguments.getCharSequence(ARG_TITLE, "");
            message = bundleArguments.getCharSequence(ARG_MESSAGE, "");
            positiveText = bundleArguments.getString(ARG_POSITIVE_TEXT, "");
            negativeText = bundleArguments.getString(ARG_NEGATIVE_TEXT, "");
            cancelable = bundleArguments.getBoolean(ARG_CANCELABLE, false);
            headerImageResource = bundleArguments.getInt(ARG_HEADER_RESOURCE, 0);
            topImageResource = bundleArguments.getInt(ARG_TOP_IMAGE_RESOURCE, 0);
            @RawRes int lottieRes = bundleArguments.getInt(ARG_TOP_LOTTIE_RESOURCE, 0);
            boolean setLottieBackground = bundleArguments.getBoolean(ARG_SET_LOTTIE_BACKGROUND_ARGUMENT, false);
            boolean messageTitleVisible = bundleArguments.getBoolean(ARG_MESSAGE_TITLE_VISIBLE, true);

            // One flag hides both the message (textOne) and the title (textFour).
            if(!messageTitleVisible){
                binding.textOne.setVisibility(View.GONE);
                binding.textFour.setVisibility(View.GONE);
            }

            // Resource id 0 means "none". The builder turns a null id into 0, so null and an unset
            // value both hide the image.
            if (0 != headerImageResource) {
                binding.imageOne.setVisibility(View.VISIBLE);
                binding.imageOne.setImageResource(headerImageResource);
                // The title is centred only when a header image is shown.
                binding.textFour.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                binding.imageOne.setVisibility(View.GONE);
            }

            if (0 != topImageResource) {
                binding.imageTwo.setVisibility(View.VISIBLE);
                binding.imageTwo.setImageResource(topImageResource);
            } else {
                binding.imageTwo.setVisibility(View.GONE);
            }

            // The animation sits in frameTwo. The rounded, tinted and stroked background is added
            // only when setLottieBackground was requested.
            if (0 != lottieRes) {
                binding.frameTwo.setVisibility(View.VISIBLE);
                binding.animationView.setAnimation(lottieRes);

                if (setLottieBackground) {
                    MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
                    materialShapeDrawable.setCornerSize(getResources().getDimension(R.dimen.smallest_margin));
                    materialShapeDrawable.setFillColor(ContextCompat.getColorStateList(requireContext(), R.color.alpha_blue_2));
                    materialShapeDrawable.setStroke(getResources().getDimension(R.dimen.tiniest_margin), ContextCompat.getColorStateList(requireContext(), R.color.av_blue_1));
                    binding.animationView.setBackgroundDrawable(materialShapeDrawable);
                }

            } else {
                binding.frameTwo.setVisibility(View.GONE);
            }

            // The texts are set even when the flag above has hidden these views.
            binding.textFour.setText(title);
            binding.textOne.setText(message);

            // TextUtils.isEmpty is true for both null and "", so passing null or an empty text to
            // the builder hides the button.
            if (TextUtils.isEmpty(positiveText)) {
                binding.textThree.setVisibility(View.GONE);
            } else {
                // Only the positive button gets this rounded av_blue_1 fill. The negative one
                // keeps whatever background the layout gives it.
                MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
                materialShapeDrawable.setCornerSize(getResources().getDimension(R.dimen.dialog_button_corner_radius));
                materialShapeDrawable.setFillColor(ContextCompat.getColorStateList(requireContext(), R.color.av_blue_1));

                binding.textThree.setBackground(materialShapeDrawable);
                binding.textThree.setText(positiveText);
            }

            if (TextUtils.isEmpty(negativeText)) {
                binding.textTwo.setVisibility(View.GONE);
            } else {
                binding.textTwo.setText(negativeText);
            }

            // The fragment's cancelability controls whether back or a touch outside closes the
            // dialog. It is false unless the builder enabled it.
            setCancelable(cancelable);

            // The extra view is added into frameOne and both viewOne and viewTwo are hidden. A
            // View can have only one parent, so one that is already attached elsewhere makes
            // addView throw.
            if (null != viewToAdd) {
                binding.frameOne.addView(viewToAdd);
                binding.viewTwo.setVisibility(View.GONE);
                binding.viewOne.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Private setters reached only through the static apply helpers below, which the builder calls
     * in build().
     */
    private void setNegativeOnClickListener(View.OnClickListener onClickListener){
        negativeButtonClickListener = onClickListener;
    }

    private void setPositiveOnClickListener(View.OnClickListener onClickListener){
        positiveButtonClickListener = onClickListener;
    }

    private void setViewToAdd(View v){
        viewToAdd = v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Collects the Bundle-backed options in arguments and keeps the listeners and extra view as
     * fields until build() hands them to a new fragment.
     */
    public static class GaltaroDialogBuilder {
        private final Bundle arguments = new Bundle();
        private View.OnClickListener positiveListener;
        private View.OnClickListener negativeListener;
        private View viewToAdd;

        public GaltaroDialogBuilder() {

        }

        /**
         * Each call creates a fresh fragment, sets its listener and view fields, and then attaches
         * the arguments. All of this happens before the caller shows it, so onViewCreated sees
         * everything.
         */
        public GaltaroDialogFragment build() {
            GaltaroDialogFragment cmDialog = new GaltaroDialogFragment();
            applyNegativeListener(cmDialog, negativeListener);
            applyPositiveListener(cmDialog, positiveListener);
            applyViewToAdd(cmDialog, viewToAdd);
            cmDialog.setArguments(arguments);
            return cmDialog;
        }

        /**
         * A null id is stored as 0, which onViewCreated reads as "no header image".
         * setTopLottieResource and setTopImageResource follow the same rule.
         */
        public GaltaroDialogBuilder setHeaderImageResource(@Nullable Integer headerRes) {
            if(null == headerRes){
                headerRes = 0;
            }

            arguments.putInt(ARG_HEADER_RESOURCE, headerRes);
            return this;
        }

        public GaltaroDialogBuilder setTopLottieResource(@Nullable Integer topLottieRes) {
            if(null == topLottieRes){
                topLottieRes = 0;
            }

            arguments.putInt(ARG_TOP_LOTTIE_RESOURCE, topLottieRes);
            return this;
        }

        /**
         * The text and the listener are stored separately. A null or empty text hides the button
         * even when a listener is given.
         */
        public GaltaroDialogBuilder setNegativeButton(
                String text, View.OnClickListener negativeClickListener) {
            arguments.putString(ARG_NEGATIVE_TEXT, text);
            this.negativeListener = negativeClickListener;
            return this;
        }

        public GaltaroDialogBuilder setPositiveButton(
                String text, View.OnClickListener positiveClickListener) {
            arguments.putString(ARG_POSITIVE_TEXT, text);
            this.positiveListener = positiveClickListener;
            return this;
        }

        public GaltaroDialogBuilder setTopImageResource(@Nullable Integer topImageRes) {
            if(null == topImageRes){
                topImageRes = 0;
            }

            arguments.putInt(ARG_TOP_IMAGE_RESOURCE, topImageRes);
            return this;
        }

        public GaltaroDialogBuilder setLottieBackground(boolean showBackground) {
            arguments.putBoolean(ARG_SET_LOTTIE_BACKGROUND_ARGUMENT, showBackground);
            return this;
        }

        /**
         * If this is never called, the dialog reads false and cannot be dismissed by back or an
         * outside touch.
         */
        public GaltaroDialogBuilder setCancelable(boolean cancelable) {
            arguments.putBoolean(ARG_CANCELABLE, cancelable);
            return this;
        }

        public GaltaroDialogBuilder setMessage(CharSequence message) {
            arguments.putCharSequence(ARG_MESSAGE, message);
            return this;
        }

        /**
         * false hides both the title and the message views.
         */
        public GaltaroDialogBuilder setMessageTitleVisible(boolean visible) {
            arguments.putBoolean(ARG_MESSAGE_TITLE_VISIBLE, visible);
            return this;
        }

        public GaltaroDialogBuilder setTitle(CharSequence title) {
            arguments.putCharSequence(ARG_TITLE, title);
            return this;
        }

        /**
         * The view is kept only in this field, not in the Bundle, so it is lost if the fragment is
         * recreated.
         */
        public GaltaroDialogBuilder setViewToAdd(View view) {
            this.viewToAdd = view;
            return this;
        }
    }

    static void applyNegativeListener(GaltaroDialogFragment dialog,
                                      View.OnClickListener negativeListener) {
        dialog.setNegativeOnClickListener(negativeListener);
    }

    static void applyPositiveListener(GaltaroDialogFragment dialog,
                                      View.OnClickListener positiveListener) {
        dialog.setPositiveOnClickListener(positiveListener);
    }

    static void applyViewToAdd(GaltaroDialogFragment dialog, View viewToAdd) {
        dialog.setViewToAdd(viewToAdd);
    }
}
