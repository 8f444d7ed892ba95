package com.welroro.admin

import java.util.concurrent.atomic.AtomicReference

class MainActivityShowQuickRechargeDialogClosure1x1 internal constructor(
    private val btnVerify: com.google.android.material.button.MaterialButton,
    private val targetDealerUid: AtomicReference<String?>,
    private val targetDealerCurrentBalance: AtomicReference<Long?>,
    private val layoutDetails: android.widget.LinearLayout,
    private val tvDealerName: android.widget.TextView,
    private val tvDealerBalance: android.widget.TextView,
    private val activity: MainActivity,
    private val imgDealer: android.widget.ImageView
) : com.google.firebase.database.ValueEventListener {

    override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) {
        btnVerify.text = "VERIFY ID"
        btnVerify.isEnabled = true
        
        if (snapshot.exists()) {
            // Every matching child overwrites the shown dealer; the last one wins
            for (userSnap in snapshot.children) {
                targetDealerUid.set(userSnap.key!!)
                val name = userSnap.child("name").getValue(String::class.java) ?: "Unknown"
                val balance = userSnap.child("balance").getValue(Long::class.java) ?: 0L
                val imageUrl = userSnap.child("image_url").getValue(String::class.java) ?: ""
                
                targetDealerCurrentBalance.set(balance)
                
                layoutDetails.visibility = android.view.View.VISIBLE
                tvDealerName.text = name
                tvDealerBalance.text = "Current: ₹$balance"
                
                if (imageUrl.isNotEmpty()) {
                    com.bumptech.glide.Glide.with(activity).load(imageUrl).circleCrop().into(imgDealer)
                } else {
                    com.bumptech.glide.Glide.with(activity).clear(imgDealer)
                    imgDealer.setImageResource(android.R.drawable.ic_menu_myplaces)
                }
            }
        } else {
            targetDealerUid.set("")
            layoutDetails.visibility = android.view.View.GONE
            android.widget.Toast.makeText(activity, "Invalid Dealer ID", android.widget.Toast.LENGTH_SHORT).show()
        }
    }

    override fun onCancelled(error: com.google.firebase.database.DatabaseError) {
        btnVerify.text = "VERIFY ID"
        btnVerify.isEnabled = true
        android.widget.Toast.makeText(activity, "Search Failed: ${error.message}", android.widget.Toast.LENGTH_SHORT).show()
    }
}
