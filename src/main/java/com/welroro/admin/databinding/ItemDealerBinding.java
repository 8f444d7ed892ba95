/*
 * Holds the typed views of one dealer row, whose root is a MaterialCardView. bind checks the
 * profile image and the four text views in alphabetical order of id. It either returns a complete
 * holder or throws, so a row holder never contains a null view.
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

/** Typed holder for the views of one dealer row, all required. */
public final class ItemDealerBinding implements ViewBinding {
    public final ImageView imgProfile;
    private final MaterialCardView rootView;
    public final TextView tvBalance;
    public final TextView tvDealerId;
    public final TextView tvMobile;
    public final TextView tvName;

    private ItemDealerBinding(MaterialCardView rootView, ImageView imgProfile, TextView tvBalance, TextView tvDealerId, TextView tvMobile, TextView tvName) {
        this.rootView = rootView;
        this.imgProfile = imgProfile;
        this.tvBalance = tvBalance;
        this.tvDealerId = tvDealerId;
        this.tvMobile = tvMobile;
        this.tvName = tvName;
    }

    public static ItemDealerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A RecyclerView adapter passes its parent with attachToParent false: the parent shapes the
     * row's layout parameters while RecyclerView attaches the row itself.
     */
    public static ItemDealerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_dealer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDealerBinding bind(View rootView) {
        // id tracks the view being checked, so the error below names the first one absent. For
        // example, it names tvDealerId if only tvDealerId and tvName are missing.
        int id = R.id.imgProfile;
        ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
        if (imgProfile != null) {
            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance != null) {
                id = R.id.tvDealerId;
                TextView tvDealerId = ViewBindings.findChildViewById(rootView, id);
                if (tvDealerId != null) {
                    id = R.id.tvMobile;
                    TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
                    if (tvMobile != null) {
                        id = R.id.tvName;
                        TextView tvName = ViewBindings.findChildViewById(rootView, id);
                        if (tvName != null) {
                            // The root must be a MaterialCardView; another root type fails this
                            // cast with ClassCastException.
                            return new ItemDealerBinding((MaterialCardView) rootView, imgProfile, tvBalance, tvDealerId, tvMobile, tvName);
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * getRoot returns the card itself, so a click listener set on it covers the whole row.
     */
    @Override
    public MaterialCardView getRoot() {
        return this.rootView;
    }
}
