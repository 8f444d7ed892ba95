/*
 * Holds typed references to the views of the add-dealer layout so callers can reach them without
 * repeated lookups. Both inflate methods inflate that layout and hand its root to bind, and a
 * caller with an already inflated root can call bind directly. bind looks up nine required views
 * by ID one after another and throws on the first one it cannot find. Only a complete set builds
 * an instance, so every public field of a returned instance is non-null, and the root is read
 * through getRoot.
 */
package com.welroro.admin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.welroro.admin.R;
import com.welroro.admin.TechBackgroundView;

public final class ActivityAddDealerBinding implements ViewBinding {
    public final ImageView btnBack;
    public final MaterialButton btnRegister;
    public final MaterialCardView cardImage;
    public final TextInputEditText etAddress;
    public final TextInputEditText etMobile;
    public final TextInputEditText etName;
    public final LinearLayout headerLayout;
    public final ImageView imgProfile;
    /**
     * Kept private and typed as ConstraintLayout because bind casts the root to that type before
     * building the instance.
     */
    private final ConstraintLayout rootView;
    public final TechBackgroundView techBg;

    private ActivityAddDealerBinding(ConstraintLayout rootView, ImageView btnBack, MaterialButton btnRegister, MaterialCardView cardImage, TextInputEditText etAddress, TextInputEditText etMobile, TextInputEditText etName, LinearLayout headerLayout, ImageView imgProfile, TechBackgroundView techBg) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnRegister = btnRegister;
        this.cardImage = cardImage;
        this.etAddress = etAddress;
        this.etMobile = etMobile;
        this.etName = etName;
        this.headerLayout = headerLayout;
        this.imgProfile = imgProfile;
        this.techBg = techBg;
    }

    public static ActivityAddDealerBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is inflated without layout params from a parent and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    public static ActivityAddDealerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached even when attachToParent is true and added by hand
        // afterwards, so bind always gets the layout's own root rather than the parent; a null
        // parent with attachToParent true fails in addView.
        View root = inflater.inflate(R.layout.activity_add_dealer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityAddDealerBinding bind(View rootView) {
        // id is reassigned before each lookup so that, when the chain falls through, it still
        // holds the ID that failed; for example, if btnBack and btnRegister are found but
        // cardImage is not, the exception names cardImage.
        int id = R.id.btnBack;
        // A view with this ID but another type fails here with ClassCastException rather than
        // the missing-view error.
        ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack != null) {
            id = R.id.btnRegister;
            MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
            if (btnRegister != null) {
                id = R.id.cardImage;
                MaterialCardView cardImage = ViewBindings.findChildViewById(rootView, id);
                if (cardImage != null) {
                    id = R.id.etAddress;
                    TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
                    if (etAddress != null) {
                        id = R.id.etMobile;
                        TextInputEditText etMobile = ViewBindings.findChildViewById(rootView, id);
                        if (etMobile != null) {
                            id = R.id.etName;
                            TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
                            if (etName != null) {
                                id = R.id.headerLayout;
                                LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                                if (headerLayout != null) {
                                    id = R.id.imgProfile;
                                    ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
                                    if (imgProfile != null) {
                                        id = R.id.techBg;
                                        TechBackgroundView techBg = ViewBindings.findChildViewById(rootView, id);
                                        if (techBg != null) {
                                            // Runs only after all nine lookups succeed; the
                                            // argument order must match the constructor, and
                                            // etAddress, etMobile and etName share a type, so
                                            // swapping them would compile but bind the wrong
                                            // fields.
                                            return new ActivityAddDealerBinding((ConstraintLayout) rootView, btnBack, btnRegister, cardImage, etAddress, etMobile, etName, headerLayout, imgProfile, techBg);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int ID left in id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
