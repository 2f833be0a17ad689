/*
 * Binds the office_view layout, whose ConstraintLayout root holds a progress bar, a loading
 * button, an inner layout with a title, an icon, three linear layouts and seventeen text views.
 * inflate creates the layout and hands its root to bind, which looks up all twenty-five children
 * by id in a fixed order and, only when every one is found, builds the binding through the private
 * constructor. Callers then reach each child through the public final fields and the root through
 * getRoot; a layout without any one of these ids cannot be bound at all.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;
import net.galtaro.view.GaltaroLoadingProgressBar;
import net.galtaro.view.LoadingButton;

public final class OfficeViewBinding implements ViewBinding {
    public final LoadingButton button;
    /**
     * Filled from the view with id R.id.officeLayout, not from an id matching this field's name.
     */
    public final ConstraintLayout contentLayout;
    public final LinearLayout firstLayout;
    public final AppCompatImageView iconImage;
    public final GaltaroLoadingProgressBar progressBar;
    /**
     * Private and exposed only through getRoot, typed as ConstraintLayout because bind casts the
     * bound view to that class.
     */
    private final ConstraintLayout root;
    public final LinearLayout secondLayout;
    public final LinearLayout thirdLayout;
    /**
     * text1 through text17 are filled in bind from R.id.text1 through R.id.text17 in that order;
     * the declarations here are sorted as strings, which is why text10 to text17 sit between text1
     * and text2.
     */
    public final TextView text1;
    public final TextView text10;
    public final TextView text11;
    public final TextView text12;
    public final TextView text13;
    public final TextView text14;
    public final TextView text15;
    public final TextView text16;
    public final TextView text17;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    /**
     * Filled from the view with id R.id.officeTitleText.
     */
    public final TextView titleText;

    /**
     * Arguments are positional, and the local names used in bind are shifted by one from the field
     * names: the plain textView becomes titleText, textView2 becomes text1 and textView18 becomes
     * text17. Any view added or removed must change at the same position here and in the call
     * inside bind, or a view would land in the wrong field without any error, since most of these
     * parameters share the TextView type.
     */
    private OfficeViewBinding(ConstraintLayout constraintLayout, GaltaroLoadingProgressBar galtaroLoadingProgressBar, LoadingButton loadingButton, ConstraintLayout constraintLayout2, TextView textView, AppCompatImageView appCompatImageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14, TextView textView15, TextView textView16, TextView textView17, TextView textView18) {
        this.root = constraintLayout;
        this.progressBar = galtaroLoadingProgressBar;
        this.button = loadingButton;
        this.contentLayout = constraintLayout2;
        this.titleText = textView;
        this.iconImage = appCompatImageView;
        this.firstLayout = linearLayout;
        this.secondLayout = linearLayout2;
        this.thirdLayout = linearLayout3;
        this.text1 = textView2;
        this.text2 = textView3;
        this.text3 = textView4;
        this.text4 = textView5;
        this.text5 = textView6;
        this.text6 = textView7;
        this.text7 = textView8;
        this.text8 = textView9;
        this.text9 = textView10;
        this.text10 = textView11;
        this.text11 = textView12;
        this.text12 = textView13;
        this.text13 = textView14;
        this.text14 = textView15;
        this.text15 = textView16;
        this.text16 = textView17;
        this.text17 = textView18;
    }

    /**
     * Expects view to be the root ConstraintLayout of office_view. Each lookup is nested inside
     * the success of the previous one, so the first missing id skips all later lookups and falls
     * through to the throw at the end; the lookup order is progress bar, button, inner layout,
     * title, icon, the three linear layouts and then text1 to text17.
     */
    public static OfficeViewBinding bind(View view) {
        // i is set to the id of each lookup before it runs, so after a null result it names the
        // view that was not found; for example, if text1 to text4 are found and text5 is not, i
        // holds R.id.text5 at the throw.
        int i = R.id.progressBar;
        GaltaroLoadingProgressBar galtaroLoadingProgressBar = (GaltaroLoadingProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
        if (galtaroLoadingProgressBar != null) {
            i = R.id.button;
            LoadingButton loadingButton = (LoadingButton) ViewBindings.findChildViewById(view, R.id.button);
            if (loadingButton != null) {
                i = R.id.officeLayout;
                // The inner ConstraintLayout is stored as contentLayout, so this id and that field
                // name differ.
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.officeLayout);
                if (constraintLayout != null) {
                    i = R.id.officeTitleText;
                    // Stored as titleText; this lookup comes before iconImage, so a layout missing
                    // both reports officeTitleText.
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.officeTitleText);
                    if (textView != null) {
                        i = R.id.iconImage;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.iconImage);
                        if (appCompatImageView != null) {
                            i = R.id.firstLayout;
                            // findChildViewById searches the children of view and returns null on
                            // no match; a match of the wrong class fails the cast with
                            // ClassCastException rather than returning null.
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.firstLayout);
                            if (linearLayout != null) {
                                i = R.id.secondLayout;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.secondLayout);
                                if (linearLayout2 != null) {
                                    i = R.id.thirdLayout;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.thirdLayout);
                                    if (linearLayout3 != null) {
                                        i = R.id.text1;
                                        // The first of seventeen text lookups; the result goes in
                                        // local textView2 and ends up in field text1 through the
                                        // constructor's positional order.
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.text1);
                                        if (textView2 != null) {
                                            i = R.id.text2;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.text2);
                                            if (textView3 != null) {
                                                i = R.id.text3;
                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.text3);
                                                if (textView4 != null) {
                                                    i = R.id.text4;
                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.text4);
                                                    if (textView5 != null) {
                                                        i = R.id.text5;
                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.text5);
                                                        if (textView6 != null) {
                                                            i = R.id.text6;
                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.text6);
                                                            if (textView7 != null) {
                                                                i = R.id.text7;
                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.text7);
                                                                if (textView8 != null) {
                                                                    i = R.id.text8;
                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, R.id.text8);
                                                                    if (textView9 != null) {
                                                                        i = R.id.text9;
                                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(view, R.id.text9);
                                                                        if (textView10 != null) {
                                                                            i = R.id.text10;
                                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(view, R.id.text10);
                                                                            if (textView11 != null) {
                                                                                i = R.id.text11;
                                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(view, R.id.text11);
                                                                                if (textView12 != null) {
                                                                                    i = R.id.text12;
                                                                                    TextView textView13 = (TextView) ViewBindings.findChildViewById(view, R.id.text12);
                                                                                    if (textView13 != null) {
                                                                                        i = R.id.text13;
                                                                                        TextView textView14 = (TextView) ViewBindings.findChildViewById(view, R.id.text13);
                                                                                        if (textView14 != null) {
                                                                                            i = R.id.text14;
                                                                                            TextView textView15 = (TextView) ViewBindings.findChildViewById(view, R.id.text14);
                                                                                            if (textView15 != null) {
                                                                                                i = R.id.text15;
                                                                                                TextView textView16 = (TextView) ViewBindings.findChildViewById(view, R.id.text15);
                                                                                                if (textView16 != null) {
                                                                                                    i = R.id.text16;
                                                                                                    TextView textView17 = (TextView) ViewBindings.findChildViewById(view, R.id.text16);
                                                                                                    if (textView17 != null) {
                                                                                                        i = R.id.text17;
                                                                                                        TextView textView18 = (TextView) ViewBindings.findChildViewById(view, R.id.text17);
                                                                                                        if (textView18 != null) {
                                                                                                            // The root is cast to ConstraintLayout only here,
                                                                                                            // after all twenty-five lookups succeed, so a root
                                                                                                            // of another type passes every lookup and then fails
                                                                                                            // with ClassCastException instead of the
                                                                                                            // missing-view message.
                                                                                                            return new OfficeViewBinding((ConstraintLayout) view, galtaroLoadingProgressBar, loadingButton, constraintLayout, textView, appCompatImageView, linearLayout, linearLayout2, linearLayout3, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, textView17, textView18);
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the numeric id left
        // in i into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates office_view with attachToRoot false, so that viewGroup, when given, supplies layout
     * parameters while the inflater does not attach the view itself; attachment then happens
     * through addView only when z is true. viewGroup must be non-null when z is true, because
     * addView is called on it directly.
     */
    public static OfficeViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.office_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs after the optional addView, so when z is true and a required id is missing,
        // the view is already in viewGroup by the time the exception is thrown.
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout that inflate created or that was passed to bind.
        return this.root;
    }
}
