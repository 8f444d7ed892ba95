/*
 * Finds the sign-in layout's button, two text fields and progress bar once and keeps them as typed
 * fields for LoginActivity. bind checks them in a fixed order and either returns a complete holder
 * or throws, so a holder never carries a null view.
 */
package com.welroro.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.welroro.admin.R;

/** Typed holder for the views of the sign-in layout, all required. */
public final class ActivityLoginBinding implements ViewBinding {
    public final MaterialButton btnLogin;
    public final TextInputEditText etEmail;
    public final TextInputEditText etPassword;
    public final ProgressBar progressBar;
    private final ConstraintLayout rootView;

    private ActivityLoginBinding(ConstraintLayout rootView, MaterialButton btnLogin, TextInputEditText etEmail, TextInputEditText etPassword, ProgressBar progressBar) {
        this.rootView = rootView;
        this.btnLogin = btnLogin;
        this.etEmail = etEmail;
        this.etPassword = etPassword;
        this.progressBar = progressBar;
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // When a parent is given, the inflater uses it to build the root's layout parameters even
        // though attachment happens separately below.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityLoginBinding bind(View rootView) {
        // The checked order is btnLogin, etEmail, etPassword, progressBar. If both text fields are
        // absent, the error names etEmail because it is checked first.
        int id = R.id.btnLogin;
        MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
        if (btnLogin != null) {
            id = R.id.etEmail;
            TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
            if (etEmail != null) {
                id = R.id.etPassword;
                TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
                if (etPassword != null) {
                    id = R.id.progressBar;
                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        // A root that is not a ConstraintLayout fails this cast with
                        // ClassCastException.
                        return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, etEmail, etPassword, progressBar);
                    }
                }
            }
        }
        // Thrown as NullPointerException with the resource name of the view the id variable last
        // pointed at.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Returns the inflated root, the view LoginActivity passes to setContentView.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
