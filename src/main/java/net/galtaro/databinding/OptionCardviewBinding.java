/*
 * Binds the option_cardview layout, a LinearLayout root with start, arrow and check icons, a
 * Lottie animation, a badge and title and subtitle texts. inflate creates the layout and passes
 * its root to bind, which finds seven children by id and throws, naming the id, on the first one
 * absent. The root LinearLayout is both getRoot's result and contentLayout.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import net.galtaro.R;
import net.galtaro.view.BadgeTextView;

public final class OptionCardviewBinding implements ViewBinding {
    public final LottieAnimationView animationView;
    public final AppCompatImageView arrowIcon;
    public final BadgeTextView badgeText;
    public final AppCompatImageView checkIcon;
    /**
     * Holds the same LinearLayout instance as root, since bind passes the bound view for both.
     */
    public final LinearLayout contentLayout;
    public final AppCompatImageView iconStart;
    private final LinearLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    private OptionCardviewBinding(LinearLayout linearLayout, AppCompatImageView appCompatImageView, LinearLayout linearLayout2, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, LottieAnimationView lottieAnimationView, BadgeTextView badgeTextView, TextView textView, TextView textView2) {
        this.root = linearLayout;
        this.iconStart = appCompatImageView;
        this.contentLayout = linearLayout2;
        this.arrowIcon = appCompatImageView2;
        this.checkIcon = appCompatImageView3;
        this.animationView = lottieAnimationView;
        this.badgeText = badgeTextView;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    /**
     * i is set before each lookup so the throw names the first id not found; for example, with
     * iconStart and arrowIcon present but checkIcon absent, the message names checkIcon.
     */
    public static OptionCardviewBinding bind(View view) {
        int i = R.id.iconStart;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iconStart);
        if (appCompatImageView != null) {
            // The root cast runs only after iconStart is found, so a root of another type reports
            // a missing iconStart if that lookup fails, and otherwise fails with
            // ClassCastException before any later lookup.
            LinearLayout linearLayout = (LinearLayout) view;
            i = R.id.arrowIcon;
            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.arrowIcon);
            if (appCompatImageView2 != null) {
                i = R.id.checkIcon;
                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.checkIcon);
                if (appCompatImageView3 != null) {
                    i = R.id.animationView;
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.animationView);
                    if (lottieAnimationView != null) {
                        i = R.id.badgeText;
                        BadgeTextView badgeTextView = (BadgeTextView) ViewBindings.findChildViewById(view, R.id.badgeText);
                        if (badgeTextView != null) {
                            i = R.id.titleText;
                            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.titleText);
                            if (textView != null) {
                                i = R.id.subtitleText;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.subtitleText);
                                if (textView2 != null) {
                                    // linearLayout is passed twice, filling both root and
                                    // contentLayout; the remaining arguments follow the
                                    // constructor's positional order.
                                    return new OptionCardviewBinding(linearLayout, appCompatImageView, linearLayout, appCompatImageView2, appCompatImageView3, lottieAnimationView, badgeTextView, textView, textView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * viewGroup must be non-null when z is true; the view is added before bind, so it stays
     * attached even if bind throws.
     */
    public static OptionCardviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.option_cardview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public LinearLayout getRoot() {
        return this.root;
    }
}
