/*
 * Gives typed access to the view_return_pickup_confirm layout: its root LinearLayout, three nested
 * LinearLayouts and five TextViews. Callers either go through inflate, which hands the new root to
 * bind, or pass an already inflated root straight to bind. bind resolves each child by resource ID
 * and builds the binding only when all eight are found; otherwise it throws.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.galtaro.R;

public final class ViewReturnPickupConfirmBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout firstLayout;

    public final LinearLayout secondLayout;

    public final LinearLayout thirdLayout;

    public final TextView textView1;

    public final TextView textView2;

    public final TextView textView3;

    public final TextView textView4;

    public final TextView textView5;

    /**
     * Private, so instances come only from bind, which has already checked that every child view
     * argument is non-null.
     */
    private ViewReturnPickupConfirmBinding(LinearLayout rootView, LinearLayout firstLayout,
                                           LinearLayout secondLayout, LinearLayout thirdLayout, TextView textView1, TextView textView2,
                                           TextView textView3, TextView textView4, TextView textView5) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToParent false and then adds the root by hand, so bind always gets the
     * layout's own root and not the parent that an attaching inflate would return; parent must be
     * non-null when attachToParent is true.
     */
    public static ViewReturnPickupConfirmBinding inflate(LayoutInflater inflater,
                                                         ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_return_pickup_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step stores the ID in id before its lookup, so breaking out of the labeled block leaves
     * id naming the first missing view; e.g. if second_layout is absent, the exception names that
     * resource and the later views are never looked up.
     */
    public static ViewReturnPickupConfirmBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.first_layout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
            if (firstLayout == null) {
                break missingId;
            }

            id = R.id.second_layout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
            if (secondLayout == null) {
                break missingId;
            }

            id = R.id.third_layout;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
            if (thirdLayout == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            // The cast needs the layout's root element to be a LinearLayout; any other root type
            // throws ClassCastException here.
            return new ViewReturnPickupConfirmBinding((LinearLayout) rootView, firstLayout,
                    secondLayout, thirdLayout, textView1, textView2, textView3, textView4, textView5);
        }
        // Turns the numeric ID into its resource name so the message says which view is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
