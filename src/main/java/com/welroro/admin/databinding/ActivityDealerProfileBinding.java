package com.welroro.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.welroro.admin.R;
import com.welroro.admin.TechBackgroundView;

/**
 * Gives typed access to the views of the dealer profile layout: three MaterialButtons, a back
 * control, header, profile image, history list, background view and five text views. The inflate
 * methods take either no parent or a parent with an attach flag, and both end by passing the
 * freshly inflated root to bind. bind requires all thirteen views, looks them up one after another
 * and fails with the missing view's resource name on the first miss. A returned instance therefore
 * never holds a null field, and its root is read through getRoot.
 */
public final class ActivityDealerProfileBinding implements ViewBinding {
    public final MaterialButton btnAddFund;
    public final ImageView btnBack;
    public final MaterialButton btnCall;
    public final MaterialButton btnWhatsapp;
    public final LinearLayout headerLayout;
    public final ImageView imgProfile;
    /**
     * Not public; callers reach it only through getRoot, which returns it as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;
    public final RecyclerView rvHistory;
    public final TechBackgroundView techBg;
    public final TextView tvBalance;
    public final TextView tvDealerId;
    public final TextView tvEmptyHistory;
    public final TextView tvMobile;
    public final TextView tvName;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ActivityDealerProfileBinding(ConstraintLayout rootView, MaterialButton btnAddFund, ImageView btnBack, MaterialButton btnCall, MaterialButton btnWhatsapp, LinearLayout headerLayout, ImageView imgProfile, RecyclerView rvHistory, TechBackgroundView techBg, TextView tvBalance, TextView tvDealerId, TextView tvEmptyHistory, TextView tvMobile, TextView tvName) {
        this.rootView = rootView;
        this.btnAddFund = btnAddFund;
        this.btnBack = btnBack;
        this.btnCall = btnCall;
        this.btnWhatsapp = btnWhatsapp;
        this.headerLayout = headerLayout;
        this.imgProfile = imgProfile;
        this.rvHistory = rvHistory;
        this.techBg = techBg;
        this.tvBalance = tvBalance;
        this.tvDealerId = tvDealerId;
        this.tvEmptyHistory = tvEmptyHistory;
        this.tvMobile = tvMobile;
        this.tvName = tvName;
    }

    public static ActivityDealerProfileBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout params are not resolved
        // against any container.
        return inflate(inflater, null, false);
    }

    public static ActivityDealerProfileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated detached and added manually, so bind receives the layout root rather
        // than the parent; addView on a null parent throws when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_dealer_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDealerProfileBinding bind(View rootView) {
        // id is set before every lookup and left unchanged on a miss; if the first twelve views
        // are found and tvName is not, id equals R.id.tvName when control falls through to the
        // throw.
        int id = R.id.btnAddFund;
        // If a view with this ID exists but is not a MaterialButton, the assignment throws
        // ClassCastException, not the missing-view error.
        MaterialButton btnAddFund = ViewBindings.findChildViewById(rootView, id);
        if (btnAddFund != null) {
            id = R.id.btnBack;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack != null) {
                id = R.id.btnCall;
                MaterialButton btnCall = ViewBindings.findChildViewById(rootView, id);
                if (btnCall != null) {
                    id = R.id.btnWhatsapp;
                    MaterialButton btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
                    if (btnWhatsapp != null) {
                        id = R.id.headerLayout;
                        LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                        if (headerLayout != null) {
                            id = R.id.imgProfile;
                            ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
                            if (imgProfile != null) {
                                id = R.id.rvHistory;
                                RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
                                if (rvHistory != null) {
                                    id = R.id.techBg;
                                    TechBackgroundView techBg = ViewBindings.findChildViewById(rootView, id);
                                    if (techBg != null) {
                                        id = R.id.tvBalance;
                                        TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
                                        if (tvBalance != null) {
                                            id = R.id.tvDealerId;
                                            TextView tvDealerId = ViewBindings.findChildViewById(rootView, id);
                                            if (tvDealerId != null) {
                                                id = R.id.tvEmptyHistory;
                                                TextView tvEmptyHistory = ViewBindings.findChildViewById(rootView, id);
                                                if (tvEmptyHistory != null) {
                                                    id = R.id.tvMobile;
                                                    TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
                                                    if (tvMobile != null) {
                                                        id = R.id.tvName;
                                                        TextView tvName = ViewBindings.findChildViewById(rootView, id);
                                                        if (tvName != null) {
                                                            // Runs only after all thirteen lookups succeed. The
                                                            // three MaterialButtons and the five TextViews each
                                                            // share a type, so passing them in a different order
                                                            // than the constructor expects would compile but
                                                            // wire fields to the wrong views. The root cast
                                                            // throws ClassCastException if the layout root is
                                                            // not a ConstraintLayout.
                                                            return new ActivityDealerProfileBinding((ConstraintLayout) rootView, btnAddFund, btnBack, btnCall, btnWhatsapp, headerLayout, imgProfile, rvHistory, techBg, tvBalance, tvDealerId, tvEmptyHistory, tvMobile, tvName);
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
        // getResourceName converts the failing ID into its resource name, so the message
        // identifies which layout entry is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
