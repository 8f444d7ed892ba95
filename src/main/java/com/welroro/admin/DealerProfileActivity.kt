/*
 * Shows one dealer's profile, wallet balance and transaction history, and lets the signed-in user
 * move funds from their record under distributors to that dealer. onCreate reads the dealer uid
 * from the launching intent, then attaches three realtime listeners: the user's own balance, the
 * dealer record and the dealer history. Each listener is stored in activeListeners and detached in
 * onDestroy. The balances, name and mobile cached by the listeners feed the contact buttons and
 * the add-fund dialog. A transfer writes both balance changes and both history entries in one
 * multi-path updateChildren call.
 */
package com.welroro.admin

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import com.welroro.admin.databinding.ActivityDealerProfileBinding
import java.text.NumberFormat
import java.util.Locale

class DealerProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDealerProfileBinding
    private lateinit var auth: FirebaseAuth
    private lateinit var historyAdapter: TransactionAdapter

    /**
     * Null only if the intent lacks the extra; onCreate stops early in that case, so later methods
     * rely on it with !!.
     */
    private var dealerUid: String? = null
    /**
     * Stays empty until the dealer listener fills it, so the call and WhatsApp buttons do nothing
     * before the first snapshot.
     */
    private var dealerMobile = ""
    private var dealerName = ""

    /**
     * Stays 0 until the first distributor snapshot arrives, so any transfer tried before then
     * fails the balance check.
     */
    private var adminCurrentBal: Long = 0
    private var dealerCurrentBal: Long = 0

    private val historyList = ArrayList<Transaction>()
    /**
     * Each query is kept with its listener so onDestroy can detach exactly what was attached.
     */
    private val activeListeners = ArrayList<Pair<Query, ValueEventListener>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDealerProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        auth = FirebaseAuth.getInstance()
        dealerUid = intent.getStringExtra("DEALER_UID")

        // Returning right after finish keeps the listeners below, which use dealerUid!!, from
        // being attached.
        if (dealerUid == null) {
            Toast.makeText(this, "Error: Dealer Not Found", Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        binding.btnBack.setOnClickListener { finish() }

        // Must run before fetchDealerHistory, because the history callback calls
        // historyAdapter.updateList and the lateinit adapter would otherwise be unset.
        setupRecyclerView()
        fetchAdminBalance()
        fetchDealerDetails()
        fetchDealerHistory()

        // Contact Buttons
        binding.btnCall.setOnClickListener {
            if (dealerMobile.isNotEmpty()) {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$dealerMobile")))
            }
        }

        binding.btnWhatsapp.setOnClickListener {
            if (dealerMobile.isNotEmpty()) {
                // The +91 country code is prefixed to the stored mobile number.
                val url = "https://api.whatsapp.com/send?phone=+91$dealerMobile"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }

        // Add Fund Button
        binding.btnAddFund.setOnClickListener {
            showAddFundDialog()
        }
    }

    private fun setupRecyclerView() {
        binding.rvHistory.layoutManager = LinearLayoutManager(this)
        historyAdapter = TransactionAdapter(ArrayList())
        binding.rvHistory.adapter = historyAdapter
    }

    private fun fetchAdminBalance() {
        // With no signed-in user no listener is added, adminCurrentBal stays 0 and every transfer
        // is refused as insufficient.
        val uid = auth.currentUser?.uid ?: return
        val dbRef = FirebaseDatabase.getInstance().getReference("distributors").child(uid)

        activeListeners.add(dbRef to dbRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    // A missing record keeps the previous value; a record without a balance child
                    // reads as 0.
                    adminCurrentBal = snapshot.child("balance").getValue(Long::class.java) ?: 0
                }
            }
            override fun onCancelled(error: DatabaseError) {}
        }))
    }

    private fun fetchDealerDetails() {
        val dealerRef = FirebaseDatabase.getInstance().getReference("dealers").child(dealerUid!!)
        activeListeners.add(dealerRef to dealerRef.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) {
                    dealerName = snapshot.child("name").getValue(String::class.java) ?: "Unknown"
                    val dealerId = snapshot.child("dealer_id").getValue(String::class.java) ?: "---"
                    dealerMobile = snapshot.child("mobile").getValue(String::class.java) ?: ""
                    dealerCurrentBal = snapshot.child("balance").getValue(Long::class.java) ?: 0L
                    val imageUrl = snapshot.child("image_url").getValue(String::class.java) ?: ""

                    binding.tvName.text = dealerName
                    binding.tvDealerId.text = "ID: $dealerId"
                    binding.tvMobile.text = dealerMobile

                    // Formats the whole-rupee Long as currency, for example 2500 shows as
                    // ₹2,500.00.
                    val format = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
                    binding.tvBalance.text = format.format(dealerCurrentBal)

                    if (imageUrl.isNotEmpty()) {
                        Glide.with(this@DealerProfileActivity).load(imageUrl).circleCrop().into(binding.imgProfile)
                    }
                }
            }
            override fun onCancelled(error: DatabaseError) {}
        }))
    }

    private fun fetchDealerHistory() {
        val ref = FirebaseDatabase.getInstance().getReference("dealers").child(dealerUid!!).child("history")

        activeListeners.add(ref to ref.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Each callback delivers the whole history node, so the list is rebuilt from
                // scratch; without clearing, entries would repeat on every change.
                historyList.clear()
                if (snapshot.exists()) {
                    for (data in snapshot.children) {
                        try {
                            // An entry that cannot map to Transaction is logged and skipped, so
                            // one bad record does not hide the rest.
                            val transaction = data.getValue(Transaction::class.java)
                            if (transaction != null) {
                                historyList.add(transaction)
                            }
                        } catch (e: Exception) { e.printStackTrace() }
                    }
                    // Sort Latest First
                    if (historyList.size > 1) historyList.sortByDescending { it.timestamp }
                }
                // By now entries are newest first, for example timestamps 100, 300, 200 become
                // 300, 200, 100; an empty or missing node yields an empty list.
                historyAdapter.updateList(historyList)

                // Show Empty View if needed
                if (historyList.isEmpty()) {
                    // An empty history shows the placeholder text instead of the list.
                    binding.tvEmptyHistory.visibility = View.VISIBLE
                    binding.rvHistory.visibility = View.GONE
                } else {
                    binding.tvEmptyHistory.visibility = View.GONE
                    binding.rvHistory.visibility = View.VISIBLE
                }
            }
            override fun onCancelled(error: DatabaseError) {}
        }))
    }

    // --- QUICK RECHARGE / ADD FUND LOGIC ---
    private fun showAddFundDialog() {
        // Reuses the quick-recharge layout; the dealer lookup views are hidden because the dealer
        // is already fixed by this screen.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_quick_recharge, null)
        val builder = AlertDialog.Builder(this).setView(dialogView)
        val alertDialog = builder.create()
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Hide Search Layout
        dialogView.findViewById<View>(R.id.layoutDealerDetails).visibility = View.GONE
        dialogView.findViewById<View>(R.id.etDealerId).visibility = View.GONE
        dialogView.findViewById<View>(R.id.btnVerify).visibility = View.GONE

        val etAmount = dialogView.findViewById<EditText>(R.id.etAmount)
        val btnTransfer = dialogView.findViewById<MaterialButton>(R.id.btnTransfer)

        btnTransfer.setOnClickListener {
            val amountStr = etAmount.text.toString().trim()
            if (amountStr.isEmpty()) return@setOnClickListener

            // Non-digits or a value too large for Long give null and become 0; "abc" becomes 0 and
            // "-5" stays -5, and both are refused by the check below.
            val amountToSend = amountStr.toLongOrNull() ?: 0L
            if (amountToSend < 1) {
                Toast.makeText(this, "Enter valid amount", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Balance Check
            if (amountToSend > adminCurrentBal) {
                // Compared against the cached balance: with 1000 available, 1500 is refused and
                // 1000 is allowed.
                Toast.makeText(this, "Insufficient Funds in your Wallet!", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // The dialog stays open here; performTransfer dismisses it only after a successful
            // write.
            performTransfer(amountToSend, alertDialog)
        }
        alertDialog.show()
    }

    private fun performTransfer(amount: Long, dialog: Dialog) {
        val adminUid = auth.currentUser?.uid ?: return
        val dbRef = FirebaseDatabase.getInstance().reference

        // push().key makes a new unique child key on the client without writing anything; the same
        // key is used as the path and as the stored id.
        val txIdAdmin = dbRef.child("distributors").child(adminUid).child("history").push().key!!
        val txIdDealer = dbRef.child("dealers").child(dealerUid!!).child("history").push().key!!

        val updates = HashMap<String, Any>()

        // Update Balances
        updates["/distributors/$adminUid/balance"] = ServerValue.increment(-amount)
        // ServerValue.increment is applied on the server, so balance changes written elsewhere in
        // between are added to rather than replaced; the distributor gets -amount and the dealer
        // +amount.
        updates["/dealers/$dealerUid/balance"] = ServerValue.increment(amount)

        // Admin History (DEBIT for Admin)
        val adminTx = hashMapOf<String, Any>(
            "id" to txIdAdmin, "amount" to amount, "type" to "DEBIT", "status" to "SUCCESS",
            "description" to "Sent to $dealerName", "timestamp" to System.currentTimeMillis(), "related_user_id" to dealerUid!!
        )

        // Dealer History (CREDIT for Dealer)
        val dealerTx = hashMapOf<String, Any>(
            "id" to txIdDealer, "amount" to amount, "type" to "CREDIT", "status" to "SUCCESS",
            "description" to "Received from HQ", "timestamp" to System.currentTimeMillis(), "related_user_id" to adminUid
        )

        // The history entries join the balance changes in the same map so that all four paths are
        // written in one call.
        updates["/distributors/$adminUid/history/$txIdAdmin"] = adminTx
        updates["/dealers/$dealerUid/history/$txIdDealer"] = dealerTx

        // A multi-path updateChildren applies all four paths together or none of them, so balances
        // and history entries never part ways.
        dbRef.updateChildren(updates).addOnSuccessListener {
            // On failure the dialog is left open with the entered amount, so the user can retry.
            Toast.makeText(this, "Transfer Successful! ₹$amount Sent.", Toast.LENGTH_SHORT).show()
            dialog.dismiss()
        }.addOnFailureListener { e ->
            Toast.makeText(this, "Failed: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches every listener so callbacks no longer write to this activity's views; when
        // onCreate stopped early the list is empty.
        for ((ref, listener) in activeListeners) ref.removeEventListener(listener)
    }
}
