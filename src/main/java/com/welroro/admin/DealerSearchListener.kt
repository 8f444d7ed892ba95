/*
 * Applies the result of a dealer query from the Firebase Realtime Database to the caller's views
 * and shared state. The two AtomicReferences belong to the caller. onDataChange stores the matched
 * dealer's key and balance in them, so later code can read the selected dealer from there rather
 * than from the text views. Both callbacks first put the verify button back to "VERIFY ID" and
 * enable it, so another lookup can be started whatever the outcome.
 */
package com.welroro.admin

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import java.util.concurrent.atomic.AtomicReference

class DealerSearchListener internal constructor(
    private val btnVerify: MaterialButton,
    private val targetDealerUid: AtomicReference<String?>,
    private val targetDealerCurrentBalance: AtomicReference<Long?>,
    private val layoutDetails: LinearLayout,
    private val tvDealerName: TextView,
    private val tvDealerBalance: TextView,
    private val activity: MainActivity,
    private val imgDealer: ImageView
) : ValueEventListener {

    override fun onDataChange(snapshot: DataSnapshot) {
        btnVerify.text = "VERIFY ID"
        btnVerify.isEnabled = true
        
        if (snapshot.exists()) {
            // Every matching child overwrites the shown dealer; the last one wins
            for (userSnap in snapshot.children) {
                targetDealerUid.set(userSnap.key!!)
                // Absent fields fall back to "Unknown", 0 and no image. A record without a balance
                // therefore shows ₹0 and stores 0.
                val name = userSnap.child("name").getValue(String::class.java) ?: "Unknown"
                val balance = userSnap.child("balance").getValue(Long::class.java) ?: 0L
                val imageUrl = userSnap.child("image_url").getValue(String::class.java) ?: ""
                
                targetDealerCurrentBalance.set(balance)
                
                layoutDetails.visibility = View.VISIBLE
                tvDealerName.text = name
                tvDealerBalance.text = "Current: ₹$balance"
                
                if (imageUrl.isNotEmpty()) {
                    Glide.with(activity).load(imageUrl).circleCrop().into(imgDealer)
                } else {
                    // Clearing cancels any Glide load still pending on this view, so an earlier
                    // dealer's photo cannot replace the placeholder later.
                    Glide.with(activity).clear(imgDealer)
                    imgDealer.setImageResource(android.R.drawable.ic_menu_myplaces)
                }
            }
        } else {
            // No match: the selection and the details panel are reset, while the stored balance
            // keeps its previous value.
            targetDealerUid.set("")
            layoutDetails.visibility = View.GONE
            Toast.makeText(activity, "Invalid Dealer ID", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCancelled(error: DatabaseError) {
        btnVerify.text = "VERIFY ID"
        btnVerify.isEnabled = true
        Toast.makeText(activity, "Search Failed: ${error.message}", Toast.LENGTH_SHORT).show()
    }
}
