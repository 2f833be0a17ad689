/*
 * Binds the address form card: bind takes the card view, finds ten required child views by id
 * beneath it and passes them, with the card, to the private constructor, which stores them in
 * public final fields for callers. The card itself is both getRoot's result and cardView. No
 * inflate method is present, so callers inflate the layout themselves and hand its root to bind,
 * which throws on the first required id it cannot find.
 */
package net.galtaro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import net.galtaro.R;
import net.galtaro.view.FormAddress;

public final class NewAddressFormBinding implements ViewBinding {
    public final com.google.android.material.card.MaterialCardView addressCard;
    /**
     * Holds the same MaterialCardView instance as root, because bind passes the bound view for
     * both constructor arguments.
     */
    public final com.google.android.material.card.MaterialCardView cardView;
    public final FormAddress addressForm;
    public final MaterialCheckBox checkBox;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final TextView label;
    public final NestedScrollView scrollView;
    /**
     * Private and reached only through getRoot, which overrides the ViewBinding method with the
     * narrower MaterialCardView return type.
     */
    private final com.google.android.material.card.MaterialCardView root;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;

    /**
     * Parameter order does not follow the field order: after the root come cardView, checkBox,
     * addressCard, addressForm, label, contentLayout, scrollView, the three texts and
     * footerLayout. A view added or removed here must change at the same position in the call
     * inside bind.
     */
    private NewAddressFormBinding(com.google.android.material.card.MaterialCardView materialCardView, com.google.android.material.card.MaterialCardView materialCardView2, MaterialCheckBox materialCheckBox, com.google.android.material.card.MaterialCardView materialCardView3, FormAddress formAddress, TextView textView, LinearLayout linearLayout, NestedScrollView nestedScrollView, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout2) {
        this.root = materialCardView;
        this.cardView = materialCardView2;
        this.checkBox = materialCheckBox;
        this.addressCard = materialCardView3;
        this.addressForm = formAddress;
        this.label = textView;
        this.contentLayout = linearLayout;
        this.scrollView = nestedScrollView;
        this.firstText = textView2;
        this.secondText = textView3;
        this.thirdText = textView4;
        this.footerLayout = linearLayout2;
    }

    public static NewAddressFormBinding bind(View view) {
        // The root cast runs before any lookup, so a root of another type fails with
        // ClassCastException rather than the missing-view message.
        com.google.android.material.card.MaterialCardView materialCardView = (com.google.android.material.card.MaterialCardView) view;
        // i is reset to the id of each lookup just before it runs, so the final throw names the
        // first id not found; for example, with checkBox and addressCard present but addressForm
        // absent, i holds R.id.addressForm when the throw is reached.
        int i = R.id.checkBox;
        // findChildViewById searches the children of view and returns null on no match; a match of
        // the wrong class fails the cast with ClassCastException instead.
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(view, R.id.checkBox);
        if (materialCheckBox != null) {
            i = R.id.addressCard;
            com.google.android.material.card.MaterialCardView materialCardView2 = (com.google.android.material.card.MaterialCardView) ViewBindings.findChildViewById(view, R.id.addressCard);
            if (materialCardView2 != null) {
                i = R.id.addressForm;
                FormAddress formAddress = (FormAddress) ViewBindings.findChildViewById(view, R.id.addressForm);
                if (formAddress != null) {
                    i = R.id.label;
                    TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.label);
                    if (textView != null) {
                        i = R.id.contentLayout;
                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLayout);
                        if (linearLayout != null) {
                            i = R.id.scrollView;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                            if (nestedScrollView != null) {
                                i = R.id.firstText;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.firstText);
                                if (textView2 != null) {
                                    i = R.id.secondText;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.secondText);
                                    if (textView3 != null) {
                                        i = R.id.thirdText;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.thirdText);
                                        if (textView4 != null) {
                                            i = R.id.footerLayout;
                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.footerLayout);
                                            if (linearLayout2 != null) {
                                                // The bound view is passed twice, filling both root
                                                // and cardView.
                                                return new NewAddressFormBinding(materialCardView, materialCardView, materialCheckBox, materialCardView2, formAddress, textView, linearLayout, nestedScrollView, textView2, textView3, textView4, linearLayout2);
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
        // Reached only when a lookup returned null; getResourceName turns the numeric id left in i
        // into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public com.google.android.material.card.MaterialCardView getRoot() {
        return this.root;
    }
}
