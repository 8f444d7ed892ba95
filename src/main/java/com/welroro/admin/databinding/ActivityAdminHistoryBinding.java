package com.welroro.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.welroro.admin.R;
import com.welroro.admin.TechBackgroundView;

/**
 * Keeps typed references to the views of the admin history layout: a back control, header,
 * progress bar, history list, stats card, background view, an empty-state text and two total
 * texts. Both inflate methods inflate that layout and pass its root to bind. bind looks up the
 * nine required views in a fixed order and throws on the first one absent, so a returned instance
 * has no null fields. getRoot gives back the root that bind received.
 */
public final class ActivityAdminHistoryBinding implements ViewBinding {
    public final ImageView btnBack;
    public final LinearLayout headerLayout;
    public final ProgressBar progressBar;
    /**
     * Private and cast to ConstraintLayout in bind, so a root of any other type fails there.
     */
    private final ConstraintLayout rootView;
    public final RecyclerView rvHistory;
    public final MaterialCardView statsCard;
    public final TechBackgroundView techBg;
    public final TextView tvEmpty;
    public final TextView tvTotalIn;
    public final TextView tvTotalOut;

    private ActivityAdminHistoryBinding(ConstraintLayout rootView, ImageView btnBack, LinearLayout headerLayout, ProgressBar progressBar, RecyclerView rvHistory, MaterialCardView statsCard, TechBackgroundView techBg, TextView tvEmpty, TextView tvTotalIn, TextView tvTotalOut) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.headerLayout = headerLayout;
        this.progressBar = progressBar;
        this.rvHistory = rvHistory;
        this.statsCard = statsCard;
        this.techBg = techBg;
        this.tvEmpty = tvEmpty;
        this.tvTotalIn = tvTotalIn;
        this.tvTotalOut = tvTotalOut;
    }

    public static ActivityAdminHistoryBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a parent and stays detached.
        return inflate(inflater, null, false);
    }

    public static ActivityAdminHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and then calling addView keeps bind working on the inflated root
        // itself, since inflating with attach set to true would return the parent instead; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_admin_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAdminHistoryBinding bind(View rootView) {
        // id tracks the lookup in progress; if btnBack, headerLayout and progressBar are found but
        // rvHistory is not, id still holds R.id.rvHistory when control reaches the throw, so the
        // message names rvHistory.
        int id = R.id.btnBack;
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.headerLayout;
            LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar != null) {
                    id = R.id.rvHistory;
                    RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
                    if (rvHistory != null) {
                        id = R.id.statsCard;
                        MaterialCardView statsCard = ViewBindings.findChildViewById(rootView, id);
                        if (statsCard != null) {
                            id = R.id.techBg;
                            TechBackgroundView techBg = ViewBindings.findChildViewById(rootView, id);
                            if (techBg != null) {
                                id = R.id.tvEmpty;
                                TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
                                if (tvEmpty != null) {
                                    id = R.id.tvTotalIn;
                                    TextView tvTotalIn = ViewBindings.findChildViewById(rootView, id);
                                    if (tvTotalIn != null) {
                                        id = R.id.tvTotalOut;
                                        TextView tvTotalOut = ViewBindings.findChildViewById(rootView, id);
                                        if (tvTotalOut != null) {
                                            // Reached only when all nine views were found;
                                            // tvEmpty, tvTotalIn and tvTotalOut share a type, so
                                            // their argument order has to match the constructor or
                                            // the fields would point at the wrong texts.
                                            return new ActivityAdminHistoryBinding((ConstraintLayout) rootView, btnBack, headerLayout, progressBar, rvHistory, statsCard, techBg, tvEmpty, tvTotalIn, tvTotalOut);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown for the first missing view only; later IDs in the chain are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
