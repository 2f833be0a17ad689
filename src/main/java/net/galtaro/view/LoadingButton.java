/*
 * Replaces a Material button's text with a spinning circular indicator while loading. startLoading
 * clears the text, disables the button and remembers whether it was enabled. onDraw then creates
 * the CircularAnimatedDrawable on the first loading frame and draws it on later frames.
 * stopLoading restores the saved text and enabled state and discards the drawable. The text to
 * restore lives in buttonText, and onDraw keeps resetting the label to it, so label changes must
 * go through setTextButton.
 */
package net.galtaro.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;

import net.galtaro.R;

public class LoadingButton extends MaterialButton {
    private CircularAnimatedDrawable loadingDrawable;
    private boolean loading = false;
    private int loadingColor;
    /**
     * Pixel defaults; readAttributes replaces them when loadingInset or loadingStrokeWidth is set
     * in XML.
     */
    private int inset = 15;
    private int strokeWidth = 10;
    private int drawableColor;
    /**
     * Label that onDraw and setLoading write back whenever the button is not loading; if it is
     * empty, the current text is left as it is.
     */
    private CharSequence buttonText = "";
    /**
     * Enabled state saved on entering loading and restored by setLoading(false).
     */
    private boolean wasEnabled = true;
    private Canvas canvas;

    @SuppressLint("Recycle")
    public LoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Runs after the superclass constructor has applied the XML text, so the label given in
        // the layout becomes the text to restore.
        saveButtonText();
        readAttributes(context, attrs);
    }

    private void drawLoading(Canvas canvas) {
        if (loadingDrawable == null) {
            // Left offset of a square as tall as the button, centred horizontally. With a width of
            // 300, a height of 60 and an inset of 15, this gives 120 and bounds 135, 15, 165, 45:
            // a 30 by 30 spinner in the middle.
            int center = (getWidth() - getHeight()) / 2;
            drawableColor = loadingColor;
            loadingDrawable = new CircularAnimatedDrawable(drawableColor, strokeWidth);
            loadingDrawable.setBounds(center + inset, inset, getWidth() - center - inset, getHeight() - inset);
            // The button is the drawable's callback, so the animation can request redraws of this
            // view.
            loadingDrawable.setCallback(this);
            loadingDrawable.start();
        }
        else loadingDrawable.draw(canvas);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.LoadingButton);
        // Accent colour is the fallback when no loadingColor attribute is given.
        loadingColor = ContextCompat.getColor(context, R.color.colorAccent);
        for (int i = 0; i < styledAttributes.getIndexCount(); i++) {
            int attr = styledAttributes.getIndex(i);
            if (attr == R.styleable.LoadingButton_loadingColor) {
                loadingColor = styledAttributes.getColor(attr, ContextCompat.getColor(context, R.color.colorAccent));
            } else if (attr == R.styleable.LoadingButton_loading) {
                loading = styledAttributes.getBoolean(attr, false);
            } else if (attr == R.styleable.LoadingButton_loadingInset) {
                inset = styledAttributes.getDimensionPixelSize(attr, R.dimen.loading_inset);
            } else if (attr == R.styleable.LoadingButton_loadingStrokeWidth) {
                strokeWidth = styledAttributes.getDimensionPixelSize(attr, R.dimen.material_form_field_item_padding);
            }
        }
        styledAttributes.recycle();
    }

    private void setLoading(boolean loading) {
        boolean wasLoading = this.loading;
        this.loading = loading;
        if (loading) {
            invalidate();
            // The enabled state is saved only on the transition into loading. With startLoading
            // called twice, the second call does not overwrite the saved state with the disabled
            // state set by the first.
            if (!wasLoading) this.wasEnabled = isEnabled();
            this.setText("");
            this.setEnabled(false);
        } else {
            if (buttonText.length() != 0) this.setText(buttonText);
            this.setEnabled(this.wasEnabled);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        this.canvas = canvas;
        // The text is cleared on every loading frame, in case something set it after startLoading.
        if (loading) {
            drawLoading(canvas);
            this.setText("");
        } else if (buttonText.length() != 0) this.setText(buttonText);
    }

    public void setTextButton(CharSequence text) {
        this.buttonText = text;
        this.setText(text);
    }

    private void saveButtonText() {
        this.buttonText = getText();
    }

    public void stopLoading() {
        setLoading(false);
        // Dropping the drawable means the next startLoading builds a fresh one sized to the
        // button's current width and height.
        if (loadingDrawable != null) {
            if (loadingDrawable instanceof Animatable) ((Animatable) loadingDrawable).stop();
            loadingDrawable.setCallback(null);
            loadingDrawable = null;
        }
    }

    public void startLoading() {
        this.setLoading(true);
    }
}
