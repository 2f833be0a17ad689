/*
 * Material card showing an icon or Lottie animation, a title, a description, a badge count and an
 * optional trailing image, all taken from XML attributes. The constructor reads the attributes
 * into fields, then inflates the binding, then copies the fields into the views; updateViews needs
 * the binding, so this order must hold. The public setters later change the views directly and
 * leave the fields untouched.
 */
package net.galtaro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;
import net.galtaro.databinding.OptionCardviewBinding;

public class OptionCardView extends MaterialCardView {

    private CharSequence title;
    private CharSequence description;
    private int badgeCount;
    private boolean largeText;
    private int iconResId;
    private int lottieResId;
    private int imageResId;
    private OptionCardviewBinding binding;

    public OptionCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateBinding(context);
        updateViews();
    }

    /**
     * The title attribute fills subtitleText and the description fills titleText.
     */
    private void updateViews() {
        binding.checkIcon.setImageResource(iconResId);
        binding.subtitleText.setText(title);
        binding.titleText.setText(description);
        binding.badgeText.setBadgeCount(badgeCount);
        setLottieAnimation(lottieResId);
        if (largeText) {
            // getDimension returns pixels, hence COMPLEX_UNIT_PX; without largeText, the layout's
            // own sizes stay.
            binding.subtitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.option_large_title_size));
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.option_large_description_size));
        }
        binding.arrowIcon.setImageResource(imageResId);
        // An imageResId of 0 means no trailing image, so arrowIcon is hidden.
        if (imageResId != 0) {
            binding.arrowIcon.setVisibility(VISIBLE);
        } else {
            binding.arrowIcon.setVisibility(GONE);
        }

        this.invalidate();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OptionCardView, 0, 0);
        int defaultResId = R.drawable.ic_option_default;
        iconResId = typedArray.getResourceId(R.styleable.OptionCardView_optionIcon, defaultResId);
        // -1 marks that no animation was given, which setLottieAnimation tests for.
        lottieResId = typedArray.getResourceId(R.styleable.OptionCardView_optionLottie, -1);
        title = typedArray.getText(R.styleable.OptionCardView_optionTitle);
        description = typedArray.getText(R.styleable.OptionCardView_optionDescription);
        badgeCount = typedArray.getInt(R.styleable.OptionCardView_optionBadgeCount, 0);
        largeText = typedArray.getBoolean(R.styleable.OptionCardView_largeText, false);
        imageResId = typedArray.getResourceId(R.styleable.OptionCardView_optionImage, 0);
        typedArray.recycle();
    }

    public void setLottieAnimation(int lottieResId) {
        // With -1 nothing changes. Otherwise the static icon is hidden while keeping its space,
        // and nothing here shows it again.
        if (lottieResId != -1) {
            binding.checkIcon.setVisibility(INVISIBLE);
            binding.animationView.setVisibility(VISIBLE);
            binding.animationView.setAnimation(lottieResId);
        }
    }

    private void inflateBinding(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = OptionCardviewBinding.inflate(inflater, this, true);
    }

    public void playAnimation() {
        binding.checkIcon.setAnimation(AnimationUtils.loadAnimation(getContext(), 2130771980));
    }

    /**
     * Changes only the number; showBadge is what makes the badge visible.
     */
    public void setBadgeCount(int value) {
        binding.badgeText.setBadgeCount(value);
    }

    public void showBadge() {
        binding.badgeText.setVisibility(VISIBLE);
    }

    public void setDescription(CharSequence descriptionText) {
        binding.titleText.setText(descriptionText);
    }

    public void setTitle(CharSequence titleText) {
        binding.subtitleText.setText(titleText);
    }
}
