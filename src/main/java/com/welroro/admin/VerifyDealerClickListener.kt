/*
 * Forwards a click to MainActivity.onVerifyDealerClick together with the views and references it
 * was built with, with the clicked view last. The same AtomicReference instances are passed on, so
 * whatever the handler stores in them is seen by every other holder of those references.
 */
package com.welroro.admin

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import java.util.concurrent.atomic.AtomicReference

class VerifyDealerClickListener(
    private val editText: EditText,
    private val button: MaterialButton,
    private val dealerUid: AtomicReference<String?>,
    private val dealerBalance: AtomicReference<Long?>,
    private val detailsLayout: LinearLayout,
    private val dealerNameView: TextView,
    private val dealerBalanceView: TextView,
    private val activity: MainActivity,
    private val dealerImageView: ImageView
) : View.OnClickListener {

    override fun onClick(view: View) {
        MainActivity.onVerifyDealerClick(
            editText, button, dealerUid, dealerBalance, detailsLayout,
            dealerNameView, dealerBalanceView, activity, dealerImageView, view
        )
    }
}
