/*
 * Custom view showing one office's address, description, distance and opening hours, with a tap
 * target that opens maps, a dial shortcut and a pickup button. The constructor inflates the
 * binding before applying XML attributes, because applying them touches the bound views. Callers
 * fill the view with setOfficeDetails or a pickup variant, may refresh the distance later with
 * updateDistance, and toggle content and progress with showProgress and hideProgress. Each day's
 * hours arrive as H:mm ranges and are reformatted through DateHelper with the Format time
 * settings.
 */
package net.galtaro.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.galtaro.R;
import net.galtaro.client.Format;
import net.galtaro.databinding.OfficeViewBinding;
import net.galtaro.helpers.DateHelper;
import net.galtaro.helpers.DistanceHelper;
import net.galtaro.helpers.LocaleHelper;
import net.galtaro.helpers.MapsHelper;
import net.galtaro.model.BusinessWorkingDays;
import net.galtaro.model.MainOfficeModel;

import org.xms.g.maps.model.LatLng;

public class OfficeView extends FrameLayout {

    private OfficeViewBinding binding;

    public OfficeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initBinding(context);
        applyAttributes(context, attrs);
    }

    /**
     * Expects a single "start-end" range in H:mm, e.g. "9:00-17:30". Both halves are parsed with
     * the locale from LocaleHelper, reformatted with Format.time12Hour and Format.time12Pattern,
     * and joined with " - ". If either half fails to parse, the error is logged and the input is
     * returned unchanged.
     */
    private String formatHours(String hours12) {
        String[] from12to24 = hours12.split("-");
        DateFormat input = new SimpleDateFormat("H:mm", LocaleHelper.getLocale(getContext()));
        try {
            Date date1 = input.parse(from12to24[0]);
            Date date2 = input.parse(from12to24[1]);
            return DateHelper.formatWith(date1, Format.time12Hour, Format.time12Pattern) +
                    " - " + DateHelper.formatWith(date2, Format.time12Hour, Format.time12Pattern);
        } catch (ParseException e) {
            Log.e("Error", e.getMessage());
        }
        return hours12;
    }

    private void dialPhone(MainOfficeModel office, View view) {
        // ACTION_DIAL opens the dialer with the number filled in and places no call itself.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + office.getPhoneNumber()));
        getContext().startActivity(intent);
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        // Reads showPickupButton (default true) and hideAllDetails and darkText (both default
        // false); the array is recycled after the last read.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OfficeView, 0, 0);
        boolean showButtonAttr = typedArray.getBoolean(R.styleable.OfficeView_showPickupButton, true);

        boolean hideAllDetails = typedArray.getBoolean(R.styleable.OfficeView_hideAllDetails, false);
        boolean dark = typedArray.getBoolean(R.styleable.OfficeView_darkText, false);
        // hideAllDetails also hides the button, but the button's visibility is set again just
        // below from showPickupButton. With that attribute at its default of true, the button ends
        // up VISIBLE.
        if (hideAllDetails) {
            binding.secondLayout.setVisibility(GONE);
            binding.button.setVisibility(GONE);
        }


        if (showButtonAttr) {
            binding.button.setVisibility(VISIBLE);
        } else {
            binding.button.setVisibility(GONE);
        }

        setDarkColor(dark);

        typedArray.recycle();
    }

    /**
     * Each weekday goes to one fixed view, e.g. Friday to titleText and Wednesday to text17. With
     * no working-days object, all seven views show "-".
     */
    private void setWorkingDays(BusinessWorkingDays businessWorkingDays) {
        if (businessWorkingDays != null) {
            setDayHours(businessWorkingDays.getFri(), binding.titleText);
            setDayHours(businessWorkingDays.getMon(), binding.text1);
            setDayHours(businessWorkingDays.getSat(), binding.text2);
            setDayHours(businessWorkingDays.getSun(), binding.text3);
            setDayHours(businessWorkingDays.getThu(), binding.text4);
            setDayHours(businessWorkingDays.getTue(), binding.text5);
            setDayHours(businessWorkingDays.getWed(), binding.text17);
        } else {
            binding.text3.setText("-");
            binding.text1.setText("-");
            binding.text5.setText("-");
            binding.text17.setText("-");
            binding.text4.setText("-");
            binding.titleText.setText("-");
            binding.text2.setText("-");
        }
    }


    /**
     * A day marked "Closed" leaves the view's existing text in place. A comma separates two
     * ranges, e.g. "9:00-13:00,14:00-18:00", which are shown with a blank line between them; any
     * other value is formatted as a single range.
     */
    private void setDayHours(String time, TextView textView) {
        //24 hours format given

        if (!time.equals("Closed")) {
            if (time.contains(",")) {
                String time1 = formatHours(time.split(",")[0]);
                String time2 = formatHours(time.split(",")[1]);
                textView.setText(String.format(Locale.getDefault(), "%1$s\n\n%2$s", time1, time2));
            } else {
                String formattedTime = formatHours(time);
                textView.setText(formattedTime);
            }
        }
    }

    /**
     * Called only from applyAttributes. Dark mode gives every listed text view stroke_light.
     * Otherwise text9 and text10 get the two office colours and the rest get text_dark.
     */
    private void setDarkColor(boolean dark) {
        if (dark) {
            binding.text9.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.text10.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));

            binding.text6.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.text16.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));

            binding.text3.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.text1.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.text5.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.text17.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.text4.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.text2.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));

            binding.text11.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.text12.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.text8.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.text14.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.text15.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.text13.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
            binding.text7.setTextColor(ContextCompat.getColor(getContext(), R.color.stroke_light));
        } else {
            binding.text9.setTextColor(ContextCompat.getColor(getContext(), R.color.office_dark_primary));
            binding.text10.setTextColor(ContextCompat.getColor(getContext(), R.color.office_dark_secondary));

            binding.text6.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            binding.text16.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));

            binding.text3.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            binding.text1.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            binding.text5.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            binding.text17.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            binding.text4.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            binding.titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            binding.text2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));

            binding.text11.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            binding.text12.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            binding.text8.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            binding.text14.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            binding.text15.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            binding.text13.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
            binding.text7.setTextColor(ContextCompat.getColor(getContext(), R.color.text_dark));
        }
    }


    /**
     * showProgress makes contentLayout VISIBLE and hideProgress makes it INVISIBLE, which keeps
     * its space in the layout; each also toggles the progress bar.
     */
    public void showProgress() {
        binding.contentLayout.setVisibility(VISIBLE);
        binding.progressBar.show();
    }


    /**
     * Writes the distance from the given location to the office coordinate, with the localized km
     * unit, into text6, overwriting what setOfficeDetails set.
     */
    public void updateDistance(MainOfficeModel office, LatLng location) {
        double distance = DistanceHelper.distanceBetween(location, office.getCoordinate());
        binding.text6.setText(DistanceHelper.formatDistance(distance, getContext().getString(R.string.km)));
    }


    public void hideProgress() {
        binding.contentLayout.setVisibility(INVISIBLE);
        binding.progressBar.hide();
    }


    public void setOfficeDetails(MainOfficeModel office) {
        binding.text9.setText(office.getAddress());
        binding.text10.setText(office.getDescription());
        // A distance of 0 counts as unknown, so text6 keeps its previous text until updateDistance
        // runs.
        if (office.getDistance() != 0)
            binding.text6.setText(DistanceHelper.formatDistance(office.getDistance(), getContext().getString(R.string.km)));

        // The lambdas capture this office, so a later call replaces them with listeners for the
        // new office.
        binding.firstLayout.setOnClickListener(view -> openMaps(office, view));
        binding.iconImage.setOnClickListener(view -> dialPhone(office, view));

        setWorkingDays(office.getBusinessWorkingDays());
    }


    public void setPickupButtonVisibility(boolean visible) {

        if (visible) {
            binding.button.setVisibility(VISIBLE);
        } else {
            binding.button.setVisibility(GONE);
        }
    }


    /**
     * Forces the button visible and makes firstLayout, the maps tap target, INVISIBLE while
     * keeping its space.
     */
    public void setPickupOfficeDetails(MainOfficeModel office) {
        setOfficeDetails(office);
        binding.button.setVisibility(VISIBLE);
        binding.firstLayout.setVisibility(INVISIBLE);
    }

    private void initBinding(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = OfficeViewBinding.inflate(inflater, this, true);
    }

    private void openMaps(MainOfficeModel office, View view) {
        MapsHelper.Companion.openLocation(getContext(), office.getLatitude(), office.getLongitude());
    }

    public void setPickupButtonText(String text) {
        binding.button.setTextButton(text);
    }

    public void setPickupButtonClickListener(@Nullable View.OnClickListener l) {
        binding.button.setOnClickListener(l);
    }

    /**
     * Unlike setPickupOfficeDetails, this leaves the visibility of the button and firstLayout as
     * it was.
     */
    public void setPickupOfficeBottomSheetDetails(MainOfficeModel office) {
        setOfficeDetails(office);
    }
}
