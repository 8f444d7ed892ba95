/*
 * Shows the signed-in distributor's transactions together with their wallet load requests, kept
 * live from Firebase Realtime Database. Two listeners run at once: one on
 * distributors/<uid>/history and one on admin/deposit_requests filtered by uid. Each refills its
 * own list and then calls mergeAndShowData, which combines both lists, sorts them newest first,
 * hands them to the adapter and recalculates the totals. Either listener may fire first, so the
 * merge uses whatever the other list holds at that moment. Every listener is recorded when
 * attached and detached in onDestroy.
 */
package com.welroro.admin

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.welroro.admin.databinding.ActivityAdminHistoryBinding
import java.text.NumberFormat
import java.util.Locale

class AdminHistoryActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAdminHistoryBinding
    private lateinit var auth: FirebaseAuth
    
    private lateinit var adapter: TransactionAdapter
    /**
     * Each list is owned by one listener and is cleared and refilled on every snapshot, so
     * repeated callbacks replace entries rather than append duplicates.
     */
    private val historyList = ArrayList<Transaction>()
    private val pendingList = ArrayList<Transaction>()
    /**
     * Each query is paired with its listener so onDestroy can detach exactly what was attached;
     * left attached, callbacks would keep updating views of a destroyed activity.
     */
    private val activeListeners = ArrayList<Pair<Query, ValueEventListener>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdminHistoryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        auth = FirebaseAuth.getInstance()

        binding.btnBack.setOnClickListener { finish() }

        // The adapter is set up first so the lateinit adapter exists before any listener callback
        // reaches mergeAndShowData.
        setupRecyclerView()
        fetchHistory()
        fetchPendingRequests()
    }

    private fun setupRecyclerView() {
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        adapter = TransactionAdapter(ArrayList())
        binding.rvHistory.adapter = adapter
    }

    private fun fetchHistory() {
        binding.progressBar.visibility = View.VISIBLE
        // With no signed-in user, the method returns without attaching a listener.
        val uid = auth.currentUser?.uid ?: return
        val ref = FirebaseDatabase.getInstance().getReference("distributors").child(uid).child("history")

        // addValueEventListener returns the listener it was given, so the stored pair holds the
        // same object that onDestroy later removes.
        activeListeners.add(ref to ref.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                historyList.clear()
                if (snapshot.exists()) {
                    for (ds in snapshot.children) {
                        try {
                            // A child that cannot be mapped is caught and skipped, so one
                            // malformed entry does not stop the rest from loading.
                            val txn = ds.getValue(Transaction::class.java)
                            if (txn != null) historyList.add(txn)
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                }
                mergeAndShowData()
            }

            override fun onCancelled(error: DatabaseError) {
                binding.progressBar.visibility = View.GONE
            }
        }))
    }

    private fun fetchPendingRequests() {
        val uid = auth.currentUser?.uid ?: return
        // Only requests whose "uid" child equals the current user's uid are delivered.
        val ref = FirebaseDatabase.getInstance().getReference("admin/deposit_requests")
            .orderByChild("uid").equalTo(uid)

        activeListeners.add(ref to ref.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                pendingList.clear()
                if (snapshot.exists()) {
                    for (ds in snapshot.children) {
                        try {
                            // Missing fields fall back to an empty id, amount 0, status PENDING
                            // and timestamp 0, so a request without a timestamp sorts to the
                            // bottom.
                            val reqId = ds.child("req_id").getValue(String::class.java) ?: ""
                            val amount = ds.child("amount").getValue(Long::class.java) ?: 0L
                            val status = ds.child("status").getValue(String::class.java) ?: "PENDING"
                            val timestamp = ds.child("timestamp").getValue(Long::class.java) ?: 0L

                            // Each request is shaped as a Transaction with the fixed type
                            // ADMIN_LOAD, so it can share the adapter with the history rows.
                            val txn = Transaction(
                                id = reqId,
                                amount = amount,
                                type = "ADMIN_LOAD",
                                status = status,
                                description = "Wallet Load Request",
                                timestamp = timestamp,
                                related_user_id = "HQ"
                            )
                            pendingList.add(txn)
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                }
                mergeAndShowData()
            }

            override fun onCancelled(error: DatabaseError) {}
        }))
    }

    private fun mergeAndShowData() {
        val finalList = ArrayList<Transaction>()
        // Pending requests are added first, and sortByDescending is stable, so on equal timestamps
        // they stay ahead. For example, pending t=500 with history t=900 and t=200 gives 900, 500,
        // 200.
        finalList.addAll(pendingList)
        finalList.addAll(historyList)

        if (finalList.size > 1) {
            finalList.sortByDescending { it.timestamp }
        }

        adapter.updateList(finalList)
        // Totals are computed from historyList alone, so pending requests never count toward the
        // in and out figures.
        calculateStats()

        if (finalList.isEmpty()) {
            binding.tvEmpty.visibility = View.VISIBLE
            binding.rvHistory.visibility = View.GONE
        } else {
            binding.tvEmpty.visibility = View.GONE
            binding.rvHistory.visibility = View.VISIBLE
        }
        binding.progressBar.visibility = View.GONE
    }

    /**
     * Sums only SUCCESS entries: CREDIT goes to in, DEBIT goes to out, and any other type or
     * status is ignored. For example, CREDIT 500 SUCCESS, DEBIT 200 SUCCESS and CREDIT 300 PENDING
     * give in 500 and out 200.
     */
    private fun calculateStats() {
        var inAmt = 0L
        var outAmt = 0L
        
        for (txn in historyList) {
            if (txn.status == "SUCCESS") {
                if (txn.type == "CREDIT") {
                    inAmt += txn.amount
                } else if (txn.type == "DEBIT") {
                    outAmt += txn.amount
                }
            }
        }

        // The raw Long amounts are formatted as currency under the en-IN locale.
        val format = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
        binding.tvTotalIn.text = format.format(inAmt)
        binding.tvTotalOut.text = format.format(outAmt)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each listener is removed from the same query it was attached to.
        for ((ref, listener) in activeListeners) ref.removeEventListener(listener)
    }
}
