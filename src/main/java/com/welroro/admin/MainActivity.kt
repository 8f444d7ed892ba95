/*
 * Runs the signed-in distributor's dashboard. It keeps a live listener on the user's record under
 * distributors, fills the name and balance views from it, and signs the user out when that record
 * is missing or flagged as banned. The wallet views open a deposit dialog that pushes a pending
 * request under admin/deposit_requests. The quick recharge dialog first looks a dealer up through
 * the companion's dealer_id query, then moves money with one multi-path update. These paths share
 * the uid read in onCreate, the cached name and balance, and the listener handle, which is
 * detached on ban and in onDestroy.
 */
package com.welroro.admin

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import com.welroro.admin.databinding.ActivityMainBinding
import java.text.NumberFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference

/**
 * Fields below are set in onCreate and by the profile listener, and the dialogs read them later,
 * so they hold whatever the latest snapshot delivered rather than a fresh read.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var auth: FirebaseAuth
    /**
     * Built at construction, so every profile read and every listener add or remove hangs off this
     * distributors node, keyed by the user's uid.
     */
    private val dbRef = FirebaseDatabase.getInstance().getReference("distributors")

    // Data Variables
    private var currentBalance: Long = 0L
    /**
     * Both this name and the balance above start as defaults and are overwritten on every profile
     * snapshot. The deposit request copies the name and the transfer check compares against the
     * balance.
     */
    private var adminName: String = "Admin"

    // Security Variables
    private var userRefListener: ValueEventListener? = null
    /**
     * Set once in onCreate from the current auth user. Every database method returns early when it
     * is null, and the add and remove calls must use this same uid so the same reference is
     * detached.
     */
    private var currentUserUid: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // auth has to be assigned before the null check because forceLogout calls auth.signOut.
        auth = FirebaseAuth.getInstance()
        currentUserUid = auth.currentUser?.uid

        // With no signed-in user the activity leaves and returns before any listener or click
        // handler is registered, so onDestroy sees a null uid and removes nothing.
        if (currentUserUid == null) {
            forceLogout()
            return
        }

        // 🔥 START SECURITY & DATA SYNC
        startSecurityAndDataSync()

        // --- CLICK LISTENERS ---
        binding.btnLogout.setOnClickListener { showLogoutConfirmation() }
        binding.btnHeaderWallet.setOnClickListener { showAddMoneyDialog() }
        // The header button and the wallet card both open the same deposit dialog.
        binding.cvWallet.setOnClickListener { showAddMoneyDialog() }

        binding.btnQuickRecharge.setOnClickListener { showQuickRechargeDialog() }

        binding.btnAddDealer.setOnClickListener {
            startActivity(Intent(this, AddDealerActivity::class.java))
        }

        binding.btnAllDealers.setOnClickListener {
            startActivity(Intent(this, DealersListActivity::class.java))
        }

        binding.btnHistory.setOnClickListener {
            startActivity(Intent(this, AdminHistoryActivity::class.java))
        }

    }

    // --- ⚠️ SECURITY & DATA SYNC ---
    private fun startSecurityAndDataSync() {
        val uid = currentUserUid ?: return

        // addValueEventListener fires once with current data and again on each change, so a ban
        // set remotely takes effect while the screen is open. The returned listener is kept so it
        // can be removed later.
        userRefListener = dbRef.child(uid).addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A deleted or never-created profile is handled like a revoked session.
                if (!snapshot.exists()) {
                    Toast.makeText(this@MainActivity, "User Profile Not Found!", Toast.LENGTH_LONG).show()
                    forceLogout()
                    return
                }

                // 1. Check Ban Status
                val isBanned = snapshot.child("is_banned").getValue(Boolean::class.java) ?: false
                // A missing is_banned field is read as false, so only a stored true takes the ban
                // path.
                if (isBanned) {
                    showBanAlertAndLogout()
                    return
                }

                // 2. Fetch Data & Update UI
                adminName = snapshot.child("name").getValue(String::class.java) ?: "Master Admin"
                // A missing balance gives 0, and the transfer check then refuses every amount,
                // since any amount of at least 1 exceeds 0.
                currentBalance = snapshot.child("balance").getValue(Long::class.java) ?: 0L

                binding.tvAdminName.text = adminName.uppercase()

                // Format Balance
                val format = NumberFormat.getCurrencyInstance(Locale("en", "IN"))
                // Formats the whole-number balance with the en-IN currency format, and the same
                // text feeds both balance views.
                val balanceText = format.format(currentBalance)

                binding.tvBalance.text = balanceText
                binding.tvHeaderBalance.text = balanceText
            }

            // Read errors such as a permission denial only show a toast and do not sign the user
            // out.
            override fun onCancelled(error: DatabaseError) {
                Toast.makeText(this@MainActivity, "Sync Error: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    private fun showBanAlertAndLogout() {
        // The listener is detached first so later snapshots cannot open a second dialog or start
        // another logout while this one is showing.
        currentUserUid?.let { uid ->
            userRefListener?.let { listener ->
                dbRef.child(uid).removeEventListener(listener)
            }
        }

        val builder = AlertDialog.Builder(this)
        builder.setTitle("⚠️ ACCESS REVOKED")
        builder.setMessage("Your account has been SUSPENDED by ACME HEADQUARTERS.\n\nYou are being logged out immediately.")
        // The dialog cannot be cancelled, so the only way out is OK, which signs out.
        builder.setCancelable(false)
        builder.setPositiveButton("OK") { _, _ -> forceLogout() }

        // When the activity is already finishing, it signs out directly instead of showing a
        // dialog.
        if (!isFinishing) {
            builder.show()
        } else {
            forceLogout()
        }
    }

    private fun forceLogout() {
        auth.signOut()
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK with CLEAR_TASK drops this activity and the rest of its task, so Back from the
        // login screen cannot return to the dashboard.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun showLogoutConfirmation() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle("TERMINATE SESSION")
        builder.setMessage("Are you sure you want to secure logout from Master Console?")

        builder.setPositiveButton("LOGOUT") { _, _ -> forceLogout() }
        builder.setNegativeButton("CANCEL") { dialog, _ -> dialog.dismiss() }

        val dialog = builder.create()
        dialog.show()
    }

    // --- ADD MONEY DIALOG (DEPOSIT REQUEST) ---
    private fun showAddMoneyDialog() {
        // Inflated with a null parent because the AlertDialog supplies the container through
        // setView.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_money, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)

        val dialog = builder.create()
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val etAmount = dialogView.findViewById<EditText>(R.id.etAmount)
        val btnAdd = dialogView.findViewById<MaterialButton>(R.id.btnAddMoney)

        // Button Text Change karein
        btnAdd.text = "SEND DEPOSIT REQUEST"

        btnAdd.setOnClickListener {
            val amountStr = etAmount.text.toString().trim()
            if (amountStr.isEmpty()) {
                etAmount.error = "Enter Amount"
                return@setOnClickListener
            }

            // Non-numeric text such as 12a becomes 0 and falls into the minimum check below. For
            // example, 4999 is rejected and 5000 passes.
            val amount = amountStr.toLongOrNull() ?: 0L

            // 🔥 CHECK MINIMUM DEPOSIT (₹5000)
            if (amount < 5000) {
                Toast.makeText(this, "Minimum Deposit Limit is ₹5,000", Toast.LENGTH_LONG).show()
                etAmount.error = "Min ₹5000 Required"
                return@setOnClickListener
            }

            // Send request to 'deposit_requests' node
            sendDepositRequest(amount, dialog)
        }
        dialog.show()
    }

    /**
     * Nothing is credited here; only a record with status PENDING is written. push creates a child
     * with a generated key, and that key is also stored inside the record as req_id. The dialog
     * stays open on failure so the amount can be resent.
     */
    private fun sendDepositRequest(amount: Long, dialog: Dialog) {
        val uid = currentUserUid ?: return
        val ref = FirebaseDatabase.getInstance().getReference("admin/deposit_requests").push()

        val requestId = ref.key
        val requestData = hashMapOf(
            "req_id" to requestId,
            "uid" to uid,
            "name" to adminName,
            "amount" to amount,
            "status" to "PENDING", // HQ isse approve karega
            "type" to "ADMIN_LOAD",
            "timestamp" to System.currentTimeMillis()
        )

        ref.setValue(requestData)
            .addOnSuccessListener {
                Toast.makeText(this, "Request Sent to HQ for Approval!", Toast.LENGTH_LONG).show()
                dialog.dismiss()
            }
            .addOnFailureListener { e ->
                Toast.makeText(this, "Failed to send request: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

    // --- QUICK RECHARGE DIALOG ---
    private fun showQuickRechargeDialog() {
        // Uses the same window setup as the deposit dialog. The verify step and the transfer step
        // below share state only through the two holders.
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_quick_recharge, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)

        val dialog = builder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // --- Views ---
        val etDealerId = dialogView.findViewById<EditText>(R.id.etDealerId)
        val btnVerify = dialogView.findViewById<MaterialButton>(R.id.btnVerify)

        // Details Section
        val layoutDetails = dialogView.findViewById<LinearLayout>(R.id.layoutDealerDetails)
        val tvDealerName = dialogView.findViewById<TextView>(R.id.tvDealerName)
        val tvDealerBalance = dialogView.findViewById<TextView>(R.id.tvDealerBalance)

        // Transfer Section
        val etAmount = dialogView.findViewById<EditText>(R.id.etAmount)
        val btnTransfer = dialogView.findViewById<MaterialButton>(R.id.btnTransfer)
        val imgDealer = dialogView.findViewById<ImageView>(R.id.imgDealer)

        // Temp variables to hold found dealer data
        val targetDealerUid = AtomicReference<String?>("")
        // The AtomicReferences are mutable holders handed to the verify listener, and the transfer
        // click reads whatever they contain when pressed. The uid starts empty, so a transfer
        // before any uid is stored is refused.
        val targetDealerCurrentBalance = AtomicReference<Long?>(0L)

        // STEP 1: Verify Dealer
        btnVerify.setOnClickListener(
            VerifyDealerClickListener(
                etDealerId, btnVerify, targetDealerUid, targetDealerCurrentBalance, layoutDetails,
                tvDealerName, tvDealerBalance, this, imgDealer
            )
        )

        // STEP 2: Transfer Money
        btnTransfer.setOnClickListener {
            val amountStr = etAmount.text.toString().trim()
            if (amountStr.isEmpty()) return@setOnClickListener
            // Both null and empty count as no dealer, so the transfer stops here.
            if (targetDealerUid.get().isNullOrEmpty()) {
                Toast.makeText(this, "Verify Dealer ID first", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Non-numeric text becomes 0 and is refused by the check below, as are negatives such
            // as -5.
            val amount = amountStr.toLongOrNull() ?: 0L
            if (amount < 1) {
                Toast.makeText(this, "Enter valid amount", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // Compared with the balance from the latest profile snapshot. For example, 300
            // requested against 250 is refused here before any write.
            if (amount > currentBalance) {
                Toast.makeText(this, "Insufficient Funds in your Wallet!", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            // Process Transaction
            performTransaction(targetDealerUid.get() ?: "", amount, targetDealerCurrentBalance.get() ?: 0L, dialog)
        }

        dialog.show()
    }

    // --- TRANSACTION LOGIC (Distributor -> Dealer) ---
    private fun performTransaction(dealerUid: String, amount: Long, dealerOldBal: Long, dialog: Dialog) {
        val myUid = currentUserUid ?: return
        // All four writes go into one map applied with updateChildren at the root, so both
        // balances and both history entries are written together or not at all.
        val rootRef = FirebaseDatabase.getInstance().reference

        // 1. Generate Unique Keys
        val myHistoryKey = rootRef.child("distributors").child(myUid).child("history").push().key!!
        // push is called only to generate fresh keys locally, so each history entry is stored
        // under a new id and also carries that id in its id field.
        val dealerHistoryKey = rootRef.child("dealers").child(dealerUid).child("history").push().key!!

        // 2. Prepare Multi-Path Updates
        val updates = HashMap<String, Any>()

        // Update Balances
        updates["/distributors/$myUid/balance"] = ServerValue.increment(-amount)
        // ServerValue.increment adjusts the stored value on the server instead of writing a
        // computed total. With amount 500, the distributor balance drops by 500 and the dealer's
        // rises by 500, even if either changed since it was read.
        updates["/dealers/$dealerUid/balance"] = ServerValue.increment(amount)

        // 📝 SENDER HISTORY (Aapka Data - 'id' aur 'related_user_id' ke sath)
        val adminHistoryItem = hashMapOf(
            "id" to myHistoryKey,
            "amount" to amount,
            "type" to "DEBIT",
            "status" to "SUCCESS",
            "description" to "Sent to Dealer",
            "timestamp" to System.currentTimeMillis(),
            "related_user_id" to dealerUid
        )
        // Paths are relative to the root reference and use the same distributors and dealers
        // segments as the history keys generated above.
        updates["/distributors/$myUid/history/$myHistoryKey"] = adminHistoryItem

        // 🧾 RECEIVER HISTORY (Dealer ke liye - Same Structure)
        val dealerHistoryItem = hashMapOf(
            "id" to dealerHistoryKey,
            "amount" to amount,
            "type" to "CREDIT",
            "status" to "SUCCESS",
            "description" to "Received from HQ",
            "timestamp" to System.currentTimeMillis(),
            "related_user_id" to myUid // Kisne bheja wo batayega
        )
        updates["/dealers/$dealerUid/history/$dealerHistoryKey"] = dealerHistoryItem

        // 3. Execute Atomic Update
        rootRef.updateChildren(updates)
            .addOnSuccessListener {
                // The dashboard balance is not set here; the profile listener receives the new
                // balance and refreshes the views.
                Toast.makeText(this, "Transfer Successful! ₹$amount Sent.", Toast.LENGTH_LONG).show()
                dialog.dismiss()
            }
            .addOnFailureListener { e ->
                Toast.makeText(this, "Transaction Failed: ${e.message}", Toast.LENGTH_LONG).show()
            }
    }

    /**
     * Removes the profile listener so it stops delivering snapshots to an activity that no longer
     * exists.
     */
    override fun onDestroy() {
        super.onDestroy()
        currentUserUid?.let { uid ->
            userRefListener?.let { listener ->
                dbRef.child(uid).removeEventListener(listener)
            }
        }
    }

    /**
     * A static entry point, so the verify flow receives every view and holder as a parameter
     * instead of reaching into an instance.
     */
    companion object {
        // The quick-recharge verify button (VerifyDealerClickListener) lands here
        @JvmStatic
        fun onVerifyDealerClick(
            etDealerId: EditText,
            btnVerify: MaterialButton,
            targetDealerUid: AtomicReference<String?>,
            targetDealerCurrentBalance: AtomicReference<Long?>,
            layoutDetails: LinearLayout,
            tvDealerName: TextView,
            tvDealerBalance: TextView,
            activity: MainActivity,
            imgDealer: ImageView,
            view: View
        ) {
            // An empty id sets an error on the field and returns before any query or change to the
            // button.
            val searchId = etDealerId.text.toString().trim()
            if (searchId.isEmpty()) {
                etDealerId.error = "Enter Dealer ID"
                return
            }

            // The button is disabled during the lookup so repeated taps cannot start overlapping
            // queries. It is passed on to the result listener along with the holders.
            btnVerify.text = "SEARCHING..."
            btnVerify.isEnabled = false

            // Search in 'dealers' node by 'dealer_id' field
            val query = FirebaseDatabase.getInstance().getReference("dealers")
                .orderByChild("dealer_id").equalTo(searchId)

            // equalTo on the ordered dealer_id child returns every dealer whose field matches
            // exactly, which may be none or more than one. A single-value listener reads that
            // result once and then detaches.
            query.addListenerForSingleValueEvent(
                DealerSearchListener(
                    btnVerify, targetDealerUid, targetDealerCurrentBalance, layoutDetails,
                    tvDealerName, tvDealerBalance, activity, imgDealer
                )
            )
        }
    }
}
