/*
 * Covers the distributor dashboard: name and wallet from the distributor record, live balance
 * updates and forced logout on a ban. It also covers the sign-in guard, the deposit request dialog
 * and the quick recharge that moves money from distributor to dealer. Each write or click is
 * followed by idle, since the screen learns of data only through listeners posted to the main
 * looper.
 */
package com.welroro.admin

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : AppTest() {

    /**
     * Builds and resumes the dashboard, then idles so the profile read and the listeners have
     * delivered.
     */
    private fun dashboard(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return activity
    }

    @Test
    fun dashboardFollowsTheWalletAndLogsOutABannedDistributor() {
        val uid = makeAdmin("meena", 5000)
        val main = dashboard()
        assertEquals("MEENA", main.findViewById<TextView>(R.id.tvAdminName).text.toString())
        assertEquals("₹5,000.00", main.findViewById<TextView>(R.id.tvHeaderBalance).text.toString())

        // A write to the balance alone, a path below the distributor record, is enough to update
        // the wallet card.
        db.getReference("distributors/$uid/balance").setValue(7500L)
        idle()
        assertEquals("₹7,500.00", main.findViewById<TextView>(R.id.tvBalance).text.toString())

        // Setting is_banned while the screen is open raises the revoke dialog at once, without
        // restarting the activity.
        db.getReference("distributors/$uid/is_banned").setValue(true)
        idle()
        val alert = latestDialog()
        assertEquals("⚠️ ACCESS REVOKED", shadowOf(alert).title.toString())
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun guardSendsTheSignedOutAndTheUnknownToSignIn() {
        val signedOut = dashboard()
        assertEquals(LoginActivity::class.java.name, shadowOf(signedOut).nextStartedActivity.component!!.className)

        // An auth account, left signed in, with no record under distributors.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("noprofile@hq.example", "secret1")
        idle()
        val noProfile = dashboard()
        assertEquals("User Profile Not Found!", ShadowToast.getTextOfLatestToast())
        // The guard signs such a user out as well as leaving for sign-in.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginActivity::class.java.name, shadowOf(noProfile).nextStartedActivity.component!!.className)
    }

    @Test
    fun depositRequestNeedsAtLeast5000() {
        val uid = makeAdmin("meena", 0)
        val main = dashboard()
        main.findViewById<View>(R.id.cvWallet).performClick()
        val dialog = latestDialog()

        dialog.click(R.id.btnAddMoney)
        assertEquals("Enter Amount", dialog.findViewById<EditText>(R.id.etAmount).error)
        dialog.type(R.id.etAmount, "4999")
        // 4999 is one under the minimum, so it is refused with a toast while the dialog stays
        // open.
        dialog.click(R.id.btnAddMoney)
        assertEquals("Minimum Deposit Limit is ₹5,000", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isShowing)

        // 5000 itself is accepted, so the minimum is inclusive; the request is written and the
        // dialog closed.
        dialog.type(R.id.etAmount, "5000")
        dialog.click(R.id.btnAddMoney)
        // The requests node is shared by every distributor, so only this uid's entries are
        // counted.
        val requests = read("admin/deposit_requests").children.filter { it.child("uid").getValue(String::class.java) == uid }
        assertEquals(1, requests.size)
        val request = requests[0]
        // The request's req_id repeats the key it is stored under.
        assertEquals(request.key, request.child("req_id").getValue(String::class.java))
        assertEquals(5000L, request.child("amount").getValue(Long::class.java))
        assertEquals("PENDING", request.child("status").getValue(String::class.java))
        assertEquals("ADMIN_LOAD", request.child("type").getValue(String::class.java))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun quickRechargeVerifiesTheDealerAndMovesTheMoney() {
        val uid = makeAdmin("meena", 10000)
        val dealerUid = makeDealer(uid, "Sunil Traders", "DLR-QR1", "9876543210", 300)
        val main = dashboard()
        main.findViewById<View>(R.id.btnQuickRecharge).performClick()
        val dialog = latestDialog()

        // A successful verify comes first so the failed one after it can be shown to clear it: the
        // details hide and a transfer is refused as unverified.
        dialog.type(R.id.etDealerId, "DLR-QR1")
        dialog.click(R.id.btnVerify)
        dialog.type(R.id.etDealerId, "DLR-NONE")
        dialog.click(R.id.btnVerify)
        assertEquals("Invalid Dealer ID", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.layoutDealerDetails).visibility)
        dialog.type(R.id.etAmount, "2500")
        dialog.click(R.id.btnTransfer)
        assertEquals("Verify Dealer ID first", ShadowToast.getTextOfLatestToast())
        assertEquals(10000L, read("distributors/$uid/balance").getValue(Long::class.java))

        dialog.type(R.id.etDealerId, "DLR-QR1")
        dialog.click(R.id.btnVerify)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.layoutDealerDetails).visibility)
        assertEquals("Sunil Traders", dialog.findViewById<TextView>(R.id.tvDealerName).text.toString())
        assertEquals("Current: ₹300", dialog.findViewById<TextView>(R.id.tvDealerBalance).text.toString())

        // 10001 is one over the distributor's 10000, so nothing moves and the dealer keeps 300.
        dialog.type(R.id.etAmount, "10001")
        dialog.click(R.id.btnTransfer)
        assertEquals("Insufficient Funds in your Wallet!", ShadowToast.getTextOfLatestToast())
        assertEquals(300L, read("dealers/$dealerUid/balance").getValue(Long::class.java))

        // Another transfer reaches the dealer between the verify and this one
        db.getReference("dealers/$dealerUid/balance").setValue(800L)
        dialog.type(R.id.etAmount, "2500")
        dialog.click(R.id.btnTransfer)
        // 3300 is 800 + 2500, not 300 + 2500 from the verify, so the credit is added to the
        // balance stored when the transfer runs; 7500 is 10000 − 2500.
        assertEquals(7500L, read("distributors/$uid/balance").getValue(Long::class.java))
        assertEquals(3300L, read("dealers/$dealerUid/balance").getValue(Long::class.java))
        // single() also proves that each side got exactly one history entry.
        val sent = read("distributors/$uid/history").children.single().getValue(Transaction::class.java)!!
        assertEquals(listOf("DEBIT", "SUCCESS", dealerUid), listOf(sent.type, sent.status, sent.related_user_id))
        val received = read("dealers/$dealerUid/history").children.single().getValue(Transaction::class.java)!!
        assertEquals(listOf("CREDIT", 2500L, uid), listOf(received.type, received.amount, received.related_user_id))
        assertEquals("₹7,500.00", main.findViewById<TextView>(R.id.tvBalance).text.toString())
    }
}
