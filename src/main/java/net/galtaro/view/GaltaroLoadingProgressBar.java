/*
 * A frame layout that inflates two ContentLoadingProgressBar views from a layout and shows or
 * hides them together. Only the XML-inflation constructor is provided. The container's visibility
 * changes at once, while each inner bar uses ContentLoadingProgressBar's own delayed show and
 * hide.
 */
package net.galtaro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import net.galtaro.R;

public class GaltaroLoadingProgressBar extends FrameLayout {
    private ContentLoadingProgressBar progressBarPrimary;
    private ContentLoadingProgressBar progressBarSecondary;

    public GaltaroLoadingProgressBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initViews(context);
    }

    /**
     * The layout must contain progress_one and progress_two, or the fields stay null and show()
     * and hide() fail.
     */
    private void initViews(Context context) {
        inflate(context, R.layout.view_galtaro_loading_progress, this);
        progressBarPrimary = findViewById(R.id.progress_one);
        progressBarSecondary = findViewById(R.id.progress_two);
    }

    public void hide() {
        // The container is set to GONE at once, so the bars vanish even while their own delayed
        // hide is still pending.
        setVisibility(GONE);
        progressBarPrimary.hide();
        progressBarSecondary.hide();
    }

    public void show() {
        setVisibility(VISIBLE);
        progressBarPrimary.show();
        progressBarSecondary.show();
    }
}
