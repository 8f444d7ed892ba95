/*
 * Finds the views of the dealers list layout once and exposes them as typed final fields, so
 * callers need no findViewById or casts. inflate creates the layout and passes its root to bind,
 * which looks the children up one by one. bind builds the holder only if every child is found and
 * otherwise throws. DealersListActivity uses the one-argument inflate and hands getRoot to
 * setContentView.
 */
package com.welroro.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welroro.admin.R;

/** Typed holder for the views of the dealers list layout, all required. */
public final class ActivityDealersListBinding implements ViewBinding {
    public final ImageView btnBack;
    public final EditText etSearch;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;
    public final RecyclerView rvDealers;
    public final MaterialCardView searchCard;
    public final TextView tvEmpty;

    private ActivityDealersListBinding(ConstraintLayout rootView, ImageView btnBack, EditText etSearch, ProgressBar progressBar, RecyclerView rvDealers, MaterialCardView searchCard, TextView tvEmpty) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.etSearch = etSearch;
        this.progressBar = progressBar;
        this.rvDealers = rvDealers;
        this.searchCard = searchCard;
        this.tvEmpty = tvEmpty;
    }

    public static ActivityDealersListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDealersListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and adds the root by hand when asked, so the binding wraps
        // the inflated root rather than parent. attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_dealers_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDealersListBinding bind(View rootView) {
        // id is set before each lookup so that, on failure, it holds the first id not found.
        // Lookups run in alphabetical order of id name.
        int id = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.etSearch;
            EditText etSearch = ViewBindings.findChildViewById(rootView, id);
            if (etSearch != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = R.id.rvDealers;
                    RecyclerView rvDealers = ViewBindings.findChildViewById(rootView, id);
                    if (rvDealers != null) {
                        id = R.id.searchCard;
                        MaterialCardView searchCard = ViewBindings.findChildViewById(rootView, id);
                        if (searchCard != null) {
                            id = R.id.tvEmpty;
                            TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
                            if (tvEmpty != null) {
                                // The cast assumes the layout root is a ConstraintLayout; any
                                // other root type fails here with ClassCastException.
                                return new ActivityDealersListBinding((ConstraintLayout) rootView, btnBack, etSearch, progressBar, rvDealers, searchCard, tvEmpty);
                            }
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the first absent view, for example one
        // ending in id/rvDealers when the list view is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
