/*
 * Keeps the badge's text and visibility in step with one stored count, which the constructor
 * resets to 0 and callers change through setBadgeCount.
 */
package net.galtaro.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import net.galtaro.R;

/**
 * Small round counter badge. A count of 0 or less hides it; counts above 99 show as "99+".
 */
public class BadgeTextView extends AppCompatTextView {

    private static final int MAX_SHOWN = 99;

    private int badgeCount;

    public BadgeTextView(@NonNull Context context) {
        this(context, null);
    }

    public BadgeTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The oval is a circle only when the view's width and height are equal.
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(ContextCompat.getColor(context, R.color.red));
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setIncludeFontPadding(false);
        // A new badge starts hidden.
        setBadgeCount(0);
    }

    public void setBadgeCount(int count) {
        // Stored as given even when negative, so getBadgeCount can return -3 while the badge is
        // hidden.
        this.badgeCount = count;
        if (count <= 0) {
            setText("");
            setVisibility(GONE);
        } else {
            // For example, 150 shows "99+" and 99 shows "99".
            setText(count > MAX_SHOWN ? MAX_SHOWN + "+" : String.valueOf(count));
            setVisibility(VISIBLE);
        }
    }

    public int getBadgeCount() {
        return badgeCount;
    }
}
