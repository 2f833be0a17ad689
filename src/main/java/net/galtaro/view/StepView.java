/*
 * Three-step progress indicator: each step has an icon and a label, and two connectors join the
 * steps. The constructor reads the labels, the starting step and two icon id lists from XML,
 * falling back to default icon arrays when the icon attributes are absent. It then inflates the
 * layout and binds the views, and binding applies the starting step. setActiveStep marks the steps
 * up to and including the active one with the primary colour and active icons, and the later steps
 * grey with inactive icons. It also attaches a click handler to the active step's icon, which
 * reports that step number to the listener.
 */
package net.galtaro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import net.galtaro.R;

public class StepView extends LinearLayout {

    public interface OnStepSelectListener {
        void onStepSelected(int step);
    }

    private AppCompatImageView step1Icon;
    private AppCompatImageView step2Icon;
    private AppCompatImageView step3Icon;
    private TextView step1Label;
    private TextView step2Label;
    private TextView step3Label;
    private AppCompatImageView leftConnector;
    private AppCompatImageView rightConnector;
    /**
     * Step numbers are 1-based. Only 1, 2 and 3 change the styling; any other value is stored but
     * leaves the views as they were.
     */
    private int activeStep;
    /**
     * Raw lists of Integer resource ids in which index 0, 1 and 2 map to steps 1, 2 and 3.
     * setActiveStep reads up to index 2, so each list needs three entries or get throws
     * IndexOutOfBoundsException.
     */
    private ArrayList activeIconIds = new ArrayList();
    private ArrayList inactiveIconIds = new ArrayList();
    /**
     * getTextArray returns null when stepLabels is absent, and bindViews reads indexes 0 to 2, so
     * the attribute must be set with at least three entries.
     */
    private CharSequence[] stepLabels;

    private OnStepSelectListener listener;

    public StepView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        inflateView(context);
        bindViews();
    }

    private void bindViews() {
        step1Icon = findViewById(R.id.step1ItemImg);
        step2Icon = findViewById(R.id.step2ItemImg);
        step3Icon = findViewById(R.id.step3ItemImg);
        step1Label = findViewById(R.id.step1ItemTxt);
        step2Label = findViewById(R.id.step2ItemTxt);
        step3Label = findViewById(R.id.step3ItemTxt);
        leftConnector = findViewById(R.id.imageView53);
        rightConnector = findViewById(R.id.imageView54);

        // replace text with args
        step1Label.setText(stepLabels[0]);
        step2Label.setText(stepLabels[1]);
        step3Label.setText(stepLabels[2]);

        // Applies the step read from XML; this has to wait until the views exist, because
        // setActiveStep styles them.
        setActiveStep(activeStep);
    }

    /**
     * Runs before inflation and fills only fields and id lists; it touches no child view.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.StepView,
                0, 0
        );

        // labels array
        stepLabels = styledAttributes.getTextArray(R.styleable.StepView_stepLabels);

        // active step
        activeStep = styledAttributes.getInt(R.styleable.StepView_activeStep, 1);

        // active icons
        int activeIcons = styledAttributes.getResourceId(
                R.styleable.StepView_activeIcons,
                R.array.ptv_steps_active_icons
        );

        if (activeIcons != 0) {
            TypedArray iconsTypedArray = getResources().obtainTypedArray(activeIcons);
            for (int i = 0; i < iconsTypedArray.length(); i++) {
                // Each entry's id is read with 0 as the fallback, so an entry that is not a
                // resource is stored as 0.
                int resourceId = iconsTypedArray.getResourceId(i, 0);
                activeIconIds.add(resourceId);
            }
            iconsTypedArray.recycle();
        }

        // inactive icons
        int inactiveIcons = styledAttributes.getResourceId(
                R.styleable.StepView_inactiveIcons,
                R.array.ptv_steps_inactive_icons
        );

        if (inactiveIcons != 0) {
            TypedArray iconsTypedArray = getResources().obtainTypedArray(inactiveIcons);
            for (int i = 0; i < iconsTypedArray.length(); i++) {
                int resourceId = iconsTypedArray.getResourceId(i, 0);
                inactiveIconIds.add(resourceId);
            }
            iconsTypedArray.recycle();
        }
        styledAttributes.recycle();
    }

    /**
     * For example, with step 2 the left connector and labels 1 and 2 turn primary, label 2 turns
     * bold, icons 1 and 2 become active and icon 3 inactive, and step2Icon gets a handler.
     * Handlers attached by earlier calls are never removed, so after setActiveStep(1) followed by
     * setActiveStep(2) a tap on step1Icon still reports 1. Label 1's typeface is never changed.
     */
    public void setActiveStep(int step) {
        this.activeStep = step;
        switch (step) {
            case 1:
                leftConnector.setColorFilter(ContextCompat.getColor(getContext(), R.color.cool_grey_02));
                rightConnector.setColorFilter(ContextCompat.getColor(getContext(), R.color.cool_grey_02));

                step1Label.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
                step2Label.setTextColor(ContextCompat.getColor(getContext(), R.color.cool_grey_03));
                step3Label.setTextColor(ContextCompat.getColor(getContext(), R.color.cool_grey_03));

                step2Label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                step3Label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                step1Icon.setImageResource((Integer) activeIconIds.get(0));
                step2Icon.setImageResource((Integer) inactiveIconIds.get(1));
                step3Icon.setImageResource((Integer) inactiveIconIds.get(2));
                // The lambda captures the step number, so the step reported is the one passed in
                // this call.
                step1Icon.setOnClickListener(v -> onStep1Click(step, v));
                break;
            case 2:
                leftConnector.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary));
                rightConnector.setColorFilter(ContextCompat.getColor(getContext(), R.color.cool_grey_02));

                step1Label.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
                step2Label.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
                step3Label.setTextColor(ContextCompat.getColor(getContext(), R.color.cool_grey_03));

                step2Label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                step3Label.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

                step1Icon.setImageResource((Integer) activeIconIds.get(0));
                step2Icon.setImageResource((Integer) activeIconIds.get(1));
                step3Icon.setImageResource((Integer) inactiveIconIds.get(2));
                step2Icon.setOnClickListener(v -> onStep2Click(step, v));
                break;
            case 3:
                leftConnector.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary));
                rightConnector.setColorFilter(ContextCompat.getColor(getContext(), R.color.primary));

                step1Label.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
                step2Label.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));
                step3Label.setTextColor(ContextCompat.getColor(getContext(), R.color.primary));

                step2Label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                step3Label.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

                step1Icon.setImageResource((Integer) activeIconIds.get(0));
                step2Icon.setImageResource((Integer) activeIconIds.get(1));
                step3Icon.setImageResource((Integer) activeIconIds.get(2));
                step3Icon.setOnClickListener(v -> onStep3Click(step, v));
                break;
        }
        invalidate();
    }

    private void inflateView(Context context) {
        inflate(context, R.layout.view_step, this);
    }

    private void onStep1Click(int step, View view) {
        if (listener!=null) listener.onStepSelected(step);
    }

    private void onStep2Click(int step, View view) {
        if (listener!=null) listener.onStepSelected(step);
    }

    private void onStep3Click(int step, View view) {
        if (listener!=null) listener.onStepSelected(step);
    }

    /**
     * It can be set after setActiveStep, because each handler reads the listener field at click
     * time.
     */
    public void setOnStepSelectedListener(OnStepSelectListener listener) {
        this.listener = listener;
    }
}
