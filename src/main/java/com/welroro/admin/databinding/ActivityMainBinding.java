/*
 * Finds the dashboard layout's eleven views once, the root plus ten children, and exposes them as
 * typed fields. inflate creates the layout, and bind looks up each child in alphabetical order of
 * id. bind builds the holder only when all ten are present and otherwise throws. The holder is
 * immutable: every field is final and set once in the private constructor.
 */
package com.welroro.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.welroro.admin.R;

/** Typed holder for the views of the dashboard layout, all required. */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * The btn prefix does not mean a Button. Four of these are MaterialCardView, btnHeaderWallet
     * is a LinearLayout, and only btnLogout is a MaterialButton.
     */
    public final MaterialCardView btnAddDealer;
    public final MaterialCardView btnAllDealers;
    public final LinearLayout btnHeaderWallet;
    public final MaterialCardView btnHistory;
    public final MaterialButton btnLogout;
    public final MaterialCardView btnQuickRecharge;
    public final MaterialCardView cvWallet;
    private final ConstraintLayout rootView;
    public final TextView tvAdminName;
    /**
     * tvBalance and tvHeaderBalance are two separate views, so a balance shown in both must be
     * written to each.
     */
    public final TextView tvBalance;
    public final TextView tvHeaderBalance;

    private ActivityMainBinding(ConstraintLayout rootView, MaterialCardView btnAddDealer, MaterialCardView btnAllDealers, LinearLayout btnHeaderWallet, MaterialCardView btnHistory, MaterialButton btnLogout, MaterialCardView btnQuickRecharge, MaterialCardView cvWallet, TextView tvAdminName, TextView tvBalance, TextView tvHeaderBalance) {
        this.rootView = rootView;
        this.btnAddDealer = btnAddDealer;
        this.btnAllDealers = btnAllDealers;
        this.btnHeaderWallet = btnHeaderWallet;
        this.btnHistory = btnHistory;
        this.btnLogout = btnLogout;
        this.btnQuickRecharge = btnQuickRecharge;
        this.cvWallet = cvWallet;
        this.tvAdminName = tvAdminName;
        this.tvBalance = tvBalance;
        this.tvHeaderBalance = tvHeaderBalance;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, the form suited to setContentView.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached, then adds the root to parent itself when attachToParent is true,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // Lookups nest so the first null stops the chain, and id always holds the id being
        // checked. Example: with both cvWallet and tvBalance absent, the chain stops at cvWallet
        // and the error names it.
        int id = R.id.btnAddDealer;
        MaterialCardView btnAddDealer = ViewBindings.findChildViewById(rootView, id);
        if (btnAddDealer != null) {
            id = R.id.btnAllDealers;
            MaterialCardView btnAllDealers = ViewBindings.findChildViewById(rootView, id);
            if (btnAllDealers != null) {
                id = R.id.btnHeaderWallet;
                LinearLayout btnHeaderWallet = ViewBindings.findChildViewById(rootView, id);
                if (btnHeaderWallet != null) {
                    id = R.id.btnHistory;
                    MaterialCardView btnHistory = ViewBindings.findChildViewById(rootView, id);
                    if (btnHistory != null) {
                        id = R.id.btnLogout;
                        MaterialButton btnLogout = ViewBindings.findChildViewById(rootView, id);
                        if (btnLogout != null) {
                            id = R.id.btnQuickRecharge;
                            MaterialCardView btnQuickRecharge = ViewBindings.findChildViewById(rootView, id);
                            if (btnQuickRecharge != null) {
                                id = R.id.cvWallet;
                                MaterialCardView cvWallet = ViewBindings.findChildViewById(rootView, id);
                                if (cvWallet != null) {
                                    id = R.id.tvAdminName;
                                    TextView tvAdminName = ViewBindings.findChildViewById(rootView, id);
                                    if (tvAdminName != null) {
                                        id = R.id.tvBalance;
                                        TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
                                        if (tvBalance != null) {
                                            id = R.id.tvHeaderBalance;
                                            TextView tvHeaderBalance = ViewBindings.findChildViewById(rootView, id);
                                            if (tvHeaderBalance != null) {
                                                // Only a ConstraintLayout root passes this cast; any
                                                // other root type throws ClassCastException instead
                                                // of the error below.
                                                return new ActivityMainBinding((ConstraintLayout) rootView, btnAddDealer, btnAllDealers, btnHeaderWallet, btnHistory, btnLogout, btnQuickRecharge, cvWallet, tvAdminName, tvBalance, tvHeaderBalance);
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
        // A NullPointerException whose message ends with the full resource name of the absent
        // view, read from rootView's resources.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the ConstraintLayout root, typed narrower than the View that ViewBinding declares.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
