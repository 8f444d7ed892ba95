/*
 * Holds the typed views of one transaction row: an icon, amount, date, description and title
 * inside a MaterialCardView root. TransactionAdapter inflates it per view holder with its parent
 * and attachToParent false. It then writes into these fields in onBindViewHolder.
 */
package com.welroro.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welroro.admin.R;

/** Typed holder for the views of one transaction row, all required. */
public final class ItemTransactionBinding implements ViewBinding {
    public final ImageView imgIcon;
    private final MaterialCardView rootView;
    public final TextView tvAmount;
    public final TextView tvDate;
    public final TextView tvDescription;
    public final TextView tvTitle;

    private ItemTransactionBinding(MaterialCardView rootView, ImageView imgIcon, TextView tvAmount, TextView tvDate, TextView tvDescription, TextView tvTitle) {
        this.rootView = rootView;
        this.imgIcon = imgIcon;
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    public static ItemTransactionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTransactionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation always passes false to the inflater. With attachToParent true the root is
        // added to parent here, which needs a non-null parent.
        View root = inflater.inflate(R.layout.item_transaction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTransactionBinding bind(View rootView) {
        // Children are checked in the order imgIcon, tvAmount, tvDate, tvDescription, tvTitle. The
        // first null stops the chain with id naming that view, for example tvDate when the date
        // view is absent.
        int id = R.id.imgIcon;
        ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
        if (imgIcon != null) {
            id = R.id.tvAmount;
            TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAmount != null) {
                id = R.id.tvDate;
                TextView tvDate = ViewBindings.findChildViewById(rootView, id);
                if (tvDate != null) {
                    id = R.id.tvDescription;
                    TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
                    if (tvDescription != null) {
                        id = R.id.tvTitle;
                        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            // Succeeds only when every child was found; the cast needs a
                            // MaterialCardView root.
                            return new ItemTransactionBinding((MaterialCardView) rootView, imgIcon, tvAmount, tvDate, tvDescription, tvTitle);
                        }
                    }
                }
            }
        }
        // The error names the view by its full resource name, resolved through rootView's
        // resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the card that RecyclerView.ViewHolder receives as itemView in TransactionAdapter.
     */
    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
