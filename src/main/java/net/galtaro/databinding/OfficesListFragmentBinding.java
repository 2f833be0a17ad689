/*
 * Binds the offices_list_fragment layout, a CoordinatorLayout root holding an app bar, a search
 * card with a search view, a logo toolbar, a recycler view and a spacer. inflate creates the
 * layout and passes its root to bind, which finds the six children by id in order and throws,
 * naming the id, on the first one absent. The root is cast to CoordinatorLayout only after every
 * lookup succeeds.
 */
package net.galtaro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

import net.galtaro.R;
import net.galtaro.view.LogoToolbar;

public final class OfficesListFragmentBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final RecyclerView recyclerView;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout root;
    public final SearchView searchView;
    public final MaterialCardView searchCard;
    /**
     * Filled from the view with id R.id.logoToolbar.
     */
    public final LogoToolbar toolbar;
    public final Space spacer;

    /**
     * Parameters follow lookup order, not field order; keep them in step with the call in bind.
     */
    private OfficesListFragmentBinding(androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, MaterialCardView materialCardView, LogoToolbar logoToolbar, RecyclerView recyclerView, SearchView searchView, Space space) {
        this.root = coordinatorLayout;
        this.appBar = appBarLayout;
        this.searchCard = materialCardView;
        this.toolbar = logoToolbar;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
        this.spacer = space;
    }

    public static OfficesListFragmentBinding bind(View view) {
        // i tracks the id of each lookup so the throw names the first one not found; for example,
        // with appBar present but searchCard absent, the message names searchCard.
        int i = R.id.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, R.id.appBar);
        if (appBarLayout != null) {
            i = R.id.searchCard;
            MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, R.id.searchCard);
            if (materialCardView != null) {
                i = R.id.logoToolbar;
                LogoToolbar logoToolbar = (LogoToolbar) ViewBindings.findChildViewById(view, R.id.logoToolbar);
                if (logoToolbar != null) {
                    i = R.id.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.recyclerView);
                    if (recyclerView != null) {
                        i = R.id.searchView;
                        SearchView searchView = (SearchView) ViewBindings.findChildViewById(view, R.id.searchView);
                        if (searchView != null) {
                            i = R.id.spacer;
                            Space space = (Space) ViewBindings.findChildViewById(view, R.id.spacer);
                            if (space != null) {
                                // The cast here runs after all six lookups, so a root of another
                                // type fails with ClassCastException only once every child is
                                // found.
                                return new OfficesListFragmentBinding((androidx.coordinatorlayout.widget.CoordinatorLayout) view, appBarLayout, materialCardView, logoToolbar, recyclerView, searchView, space);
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
    public static OfficesListFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.offices_list_fragment, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public androidx.coordinatorlayout.widget.CoordinatorLayout getRoot() {
        return this.root;
    }
}
