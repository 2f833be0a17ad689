/*
 * Shows a delivery block: a date in label1 under the title label2, a time in value2 under the
 * title value3, a vehicle label in value1 and a shipment count in label3. These sit in layout2,
 * whose background, orientation, tint and count visibility can be set from XML. The attribute-set
 * constructor inflates the binding and then applies those attributes; the context-only constructor
 * keeps the layout defaults. Callers then fill the values through setDate, setTime or setTimeRaw
 * and setShipmentsCount, and can replace the titles later.
 */
package net.galtaro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import net.galtaro.R;
import net.galtaro.client.Format;
import net.galtaro.databinding.DeliveryTimeViewBinding;
import net.galtaro.helpers.LocaleHelper;
import net.galtaro.helpers.StringHelper;

public class DeliveryDateView extends FrameLayout {

    private DeliveryTimeViewBinding binding;

    public DeliveryDateView(Context context) {
        super(context);
        initBinding(context);
    }

    private void initBinding(Context context) {
        binding = DeliveryTimeViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    private void applyAttributes(Context context, @Nullable AttributeSet attrs) {
        final TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DeliveryDateView, 0, 0);
        // Without a date title the date row is hidden.
        final CharSequence dateTitle = a.getText(R.styleable.DeliveryDateView_dateTitle);
        final CharSequence timeTitle = a.getText(R.styleable.DeliveryDateView_timeTitle);
        // The background defaults to primaryColorLightLight. A tint of 0 is treated as unset, so
        // setTintColor is skipped for it.
        final int backgroundColor = a.getColor(R.styleable.DeliveryDateView_dateViewBackground, ContextCompat.getColor(context, R.color.primaryColorLightLight));
        final int tintColor = a.getColor(R.styleable.DeliveryDateView_dateViewTint, 0);
        // The value goes straight to LinearLayout.setOrientation, where 0 is horizontal and 1, the
        // default, is vertical.
        final int orientationValue = a.getInt(R.styleable.DeliveryDateView_dateViewOrientation, 1);
        // The int is used directly as a View visibility, so it should be VISIBLE, INVISIBLE or
        // GONE.
        final int visibilityValue = a.getInt(R.styleable.DeliveryDateView_dateViewCountVisibility, VISIBLE);
        a.recycle();
        binding.layout2.setBackgroundColor(backgroundColor);
        binding.layout2.setOrientation(orientationValue);
        binding.layout3.setVisibility(visibilityValue);
        if (tintColor != 0) {
            setTintColor(tintColor);
        }
        if (!TextUtils.isEmpty(timeTitle)) {
            binding.value3.setText(timeTitle);
        }
        if (!TextUtils.isEmpty(dateTitle)) {
            binding.label2.setText(dateTitle);
        } else {
            binding.layout1.setVisibility(GONE);
        }
    }

    /**
     * Applies one color to all three icons and to every label and value text.
     */
    private void setTintColor(int color) {
        binding.firstIcon.setColorFilter(color);
        binding.label1.setTextColor(color);
        binding.label2.setTextColor(color);
        binding.thirdIcon.setColorFilter(color);
        binding.value3.setTextColor(color);
        binding.value2.setTextColor(color);
        binding.secondIcon.setColorFilter(color);
        binding.value1.setTextColor(color);
        binding.label3.setTextColor(color);
    }

    /**
     * Overwrites any titles given in XML with the resource defaults, and sets the vehicle label.
     */
    public void setDefaultTexts() {
        binding.value3.setText(getContext().getString(R.string.time));
        binding.label2.setText(getContext().getString(R.string.date));
        binding.value1.setText(getContext().getString(R.string.vehicle));
    }

    /**
     * A null date leaves label1 and the date row's visibility untouched.
     */
    public void setDate(Date deliveryDate) {
        if (deliveryDate != null) {
            String date = Format.shortDayMonth.format(deliveryDate);
            binding.label1.setText(date);
            // The calendar uses the default time zone, so the year check is made in local time.
            Calendar cal = Calendar.getInstance();
            cal.setTime(deliveryDate);
            // the year 1900 hides the date row
            if (cal.get(Calendar.YEAR) == 1900) {
                binding.layout1.setVisibility(GONE);
            } else {
                binding.layout1.setVisibility(VISIBLE);
            }
        }
    }

    public void setRootOrientation(int orientation) {
        binding.layout2.setOrientation(orientation);
    }

    public void setDateTitle(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            binding.label2.setText(text);
        }
    }

    public void setTime(String time) {
        // When the saved language string contains "ar" and the time holds "-", the two sides are
        // trimmed, their digits localized, and each is prefixed with the Unicode left-to-right
        // mark so the range keeps its left-to-right order. For example, "10:00-12:00" becomes
        // "10:00 - 12:00" with marks and localized digits. A null time throws at isEmpty.
        if (LocaleHelper.getSavedLanguage(getContext()).toLowerCase().contains("ar")) {
            if (!time.isEmpty() && time.contains("-")) {
                String[] split = time.split("-");
                String arabic = String.format(Locale.getDefault(),
                        "\u200E%s - \u200E%s",
                        StringHelper.localizeDigits(getContext(), split[0].trim()),
                        StringHelper.localizeDigits(getContext(), split[1].trim()));
                binding.value2.setText(arabic);
            } else
                binding.value2.setText(StringHelper.localizeDigits(getContext(), time));
        } else {
            binding.value2.setText(StringHelper.localizeDigits(getContext(), time));
        }
    }

    /**
     * Shows the time as given, without localized digits or direction marks.
     */
    public void setTimeRaw(String time) {
        binding.value2.setText(time);
    }

    /**
     * Null or empty text is ignored here, whereas an empty dateTitle in XML hides the date row.
     */
    public void setTimeTitle(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            binding.value3.setText(text);
        }
    }

    /**
     * The count shows only above 1: 3 formats shipments_count_d with 3 and shows layout3, while 0
     * or 1 hides it, overriding the XML visibility.
     */
    public void setShipmentsCount(int numberOfShipments) {
        if (numberOfShipments > 1) {
            binding.layout3.setVisibility(VISIBLE);
            binding.label3.setText(String.format(getContext().getString(R.string.shipments_count_d), numberOfShipments));
        } else {
            binding.layout3.setVisibility(GONE);
        }
    }

    public DeliveryDateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
        // applyAttributes writes through the binding, so it must run after initBinding.
        applyAttributes(context, attrs);
    }
}
