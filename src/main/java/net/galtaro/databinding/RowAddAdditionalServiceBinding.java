/*
 * Binds the row_add_additional_service layout, a MaterialCardView root holding a start icon, an
 * end icon and a title text. inflate creates the layout and passes its root to bind, which finds
 * the three children by id and throws, naming the id, on the first one absent.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;

public final class RowAddAdditionalServiceBinding implements ViewBinding {
    /**
     * Filled from R.id.iconEnd, while the other two children use ids prefixed with service:
     * iconStart comes from R.id.serviceIconStart and titleText from R.id.serviceTitleText.
     */
    public final AppCompatImageView iconEnd;
    public final AppCompatImageView iconStart;
    private final com.google.android.material.card.MaterialCardView root;
    public final TextView titleText;

    private RowAddAdditionalServiceBinding(com.google.android.material.card.MaterialCardView materialCardView, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, TextView textView) {
        this.root = materialCardView;
        this.iconStart = appCompatImageView;
        this.iconEnd = appCompatImageView2;
        this.titleText = textView;
    }

    public static RowAddAdditionalServiceBinding bind(View view) {
        // i tracks the id of each lookup; for example, with the start icon present but iconEnd
        // absent, the message names iconEnd.
        int i = R.id.serviceIconStart;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.serviceIconStart);
        if (appCompatImageView != null) {
            i = R.id.iconEnd;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iconEnd);
            if (appCompatImageView2 != null) {
                i = R.id.serviceTitleText;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.serviceTitleText);
                if (textView != null) {
                    // The root is cast to MaterialCardView only after all three lookups succeed.
                    return new RowAddAdditionalServiceBinding((com.google.android.material.card.MaterialCardView) view, appCompatImageView, appCompatImageView2, textView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * viewGroup must be non-null when z is true; the view is added before bind, so it stays
     * attached even if bind throws.
     */
    public static RowAddAdditionalServiceBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.row_add_additional_service, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public com.google.android.material.card.MaterialCardView getRoot() {
        return this.root;
    }
}
