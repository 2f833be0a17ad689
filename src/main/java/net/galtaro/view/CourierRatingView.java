/*
 * Shows a courier-rating row with a title, a rating bar and a date text, reached through a
 * ViewBinding over the inflated layout. Callers attach a click listener to the title and a change
 * listener to the rating bar, and supply the date to display. Only the attribute-set constructor
 * reads showRatingTitle; the context-only constructor leaves the title as the layout defines it.
 */
package net.galtaro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

import net.galtaro.R;
import net.galtaro.client.Format;
import net.galtaro.databinding.ViewCourierRatingBinding;

public class CourierRatingView extends LinearLayout {

    private ViewCourierRatingBinding binding;

    public CourierRatingView(Context context) {
        super(context);
        initBinding(context);
    }

    private void initBinding(Context context) {
        // Inflating with this view as root attaches the layout and returns this view, so bind
        // finds the children inside it.
        View root = View.inflate(context, R.layout.view_courier_rating, this);
        binding = ViewCourierRatingBinding.bind(root);
    }

    /**
     * Reads the showRatingTitle attribute. The title stays visible when the attribute
     * is absent.
     */
    private void applyAttributes(Context context, @Nullable AttributeSet attrs) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CourierRatingView, 0, 0);
        final boolean showTitle = a.getBoolean(R.styleable.CourierRatingView_showRatingTitle, true);
        if (showTitle) {
            binding.titleText.setVisibility(VISIBLE);
        } else {
            binding.titleText.setVisibility(GONE);
        }
        // The TypedArray is read in full before recycle, because it must not be used after being
        // returned.
        a.recycle();
    }

    public void setOnLaterClickListener(OnClickListener onClickListener) {
        // The "later" action is wired to the title text, so a tap on the title fires it.
        binding.titleText.setOnClickListener(onClickListener);
    }

    public void setOnRateClickListener(RatingBar.OnRatingBarChangeListener listener) {
        binding.ratingBar.setOnRatingBarChangeListener(listener);
    }

    public void setRateDate(Date rateDate) {
        // The formatted date goes into reviewCountText, not into the title.
        String clientDate = Format.shortDayMonthCopy.format(rateDate);
        binding.reviewCountText.setText(clientDate);
    }


    public CourierRatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
        // Attributes are applied after binding because applyAttributes writes to
        // binding.titleText.
        applyAttributes(context, attrs);
    }
}
