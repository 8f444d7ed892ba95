package com.welroro.admin

import java.util.concurrent.atomic.AtomicReference

class MainActivityLambda2(
    private val editText: android.widget.EditText,
    private val button: com.google.android.material.button.MaterialButton,
    private val dealerUid: AtomicReference<String?>,
    private val dealerBalance: AtomicReference<Long?>,
    private val detailsLayout: android.widget.LinearLayout,
    private val dealerNameView: android.widget.TextView,
    private val dealerBalanceView: android.widget.TextView,
    private val activity: MainActivity,
    private val dealerImageView: android.widget.ImageView
) : android.view.View.OnClickListener {

    override fun onClick(view: android.view.View) {
        MainActivity.onVerifyDealerClick(
            editText, button, dealerUid, dealerBalance, detailsLayout,
            dealerNameView, dealerBalanceView, activity, dealerImageView, view
        )
    }
}
