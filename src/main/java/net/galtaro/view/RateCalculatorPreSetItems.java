/*
 * Compound row that inflates a layout with an icon, two text lines and a "change" text view, then
 * fills them from XML attributes. The constructor order matters: the layout is inflated, attribute
 * values are read into fields, and bindViews then looks up the children and copies those fields
 * onto them. After construction the text views hold the state. The setters write to the views and
 * the getters read back from them, not from the cached attribute fields.
 */
package net.galtaro.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import net.galtaro.R;

public class RateCalculatorPreSetItems extends LinearLayout {

    /**
     * Holds values read from XML. They are applied once, in bindViews, and setPrimaryText and
     * setSecondaryText do not update them.
     */
    private CharSequence primaryTextValue;
    private CharSequence secondaryTextValue;
    private AppCompatImageView imageView;
    private TextView primaryTextView;
    private TextView secondaryTextView;
    private Drawable icon;
    private TextView changeTextView;

    public RateCalculatorPreSetItems(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated children to this view so that findViewById in bindViews can find
        // them; it must run before bindViews.
        inflate(context, R.layout.view_rate_pre_set_items, this);
        readAttributes(context, attrs);
        bindViews();
    }

    /**
     * Requires readAttributes to have run first. Otherwise the text fields and the icon are still
     * null when copied onto the views.
     */
    private void bindViews() {
        imageView = findViewById(R.id.icon);
        primaryTextView = findViewById(R.id.primaryTextView);
        secondaryTextView = findViewById(R.id.secondaryTextView);
        changeTextView = findViewById(R.id.change_text_view);
        secondaryTextView.setText(secondaryTextValue);
        primaryTextView.setText(primaryTextValue);
        imageView.setImageDrawable(icon);
    }

    private void readAttributes(Context context, @Nullable AttributeSet attrs) {

        // With a default style attribute and resource of 0, values come only from the XML
        // attributes and the current theme.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.RateCalculatorPreSetItems, 0, 0
        );

        // A missing attribute gives null text or a null drawable.
        primaryTextValue = typedArray.getText(R.styleable.RateCalculatorPreSetItems_primaryText);
        secondaryTextValue = typedArray.getText(R.styleable.RateCalculatorPreSetItems_secondaryText);
        icon = typedArray.getDrawable(R.styleable.RateCalculatorPreSetItems_presetIcon);
        // Returns the TypedArray to its pool, so every value has to be read before this call.
        typedArray.recycle();
    }

    /**
     * When the layout has no change_text_view, the listener is dropped without any error.
     */
    public void setOnChangeClickListener(OnClickListener listener) {
        if (changeTextView != null) {
            changeTextView.setOnClickListener(listener);
        }
    }

    /**
     * Changes only the visible text; primaryTextValue keeps the value read from XML.
     */
    public void setPrimaryText(CharSequence text) {
        primaryTextView.setText(text);
        invalidate();
    }

    public void setSecondaryText(CharSequence text) {
        secondaryTextView.setText(text);
        invalidate();
    }

    /**
     * Reads the live view text, so it reflects any setPrimaryText call.
     */
    public CharSequence getPrimaryText() {
        return primaryTextView.getText();
    }

    public CharSequence getSecondaryText() {
        return secondaryTextView.getText();
    }
}
