/*
 * Checks two screens. The admin history screen merges the distributor's own transactions with its
 * own deposit requests. The dealer profile shows the dealer, opens call and chat links and sends
 * funds from the distributor's wallet. Data is written straight into the database, then idle lets
 * the screens' listeners deliver.
 */
package com.welroro.admin

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class TransactionScreensTest : AppTest() {

    /**
     * Stores each transaction under its id, one write per entry.
     */
    private fun history(path: String, vararg entries: Transaction) =
        entries.forEach { db.getReference(path).child(it.id).setValue(it) }

    /**
     * Collects the amount text of every row in adapter order.
     */
    private fun amounts(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { text(row(list, it), R.id.tvAmount) }

    @Test
    fun adminHistoryMergesOwnRequestsNewestFirstWithTotals() {
        val uid = makeAdmin("meena", 0)
        val activity = Robolectric.buildActivity(AdminHistoryActivity::class.java).setup().get()
        idle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tvEmpty).visibility)

        // This sets up the order checked below. By their last values t1 is 1000, t2 is 3000 and t3
        // is 4000, and request r1 is 2000. Newest first that gives t3 700, t2 2000, r1 6000, t1
        // 5000. r2 at 5000 belongs to another uid and is left out.
        history(
            "distributors/$uid/history",
            Transaction("t1", 5000, "CREDIT", "SUCCESS", "Loaded by HQ", 1000),
            Transaction("t2", 2000, "DEBIT", "SUCCESS", "Sent to Dealer", 3000),
            Transaction("t3", 700, "DEBIT", "FAILED", "Sent to Dealer", 4000)
        )
        val request = mapOf("req_id" to "r1", "uid" to uid, "amount" to 6000L, "status" to "PENDING", "timestamp" to 2000L)
        db.getReference("admin/deposit_requests/r1").setValue(request)
        db.getReference("admin/deposit_requests/r2").setValue(request + mapOf("uid" to "someone-else", "timestamp" to 5000L))
        idle()

        val list = activity.findViewById<RecyclerView>(R.id.rvHistory)
        assertEquals(listOf("- ₹700.00", "- ₹2,000.00", "+ ₹6,000.00", "+ ₹5,000.00"), amounts(list))
        assertEquals("Wallet Load Request", text(row(list, 2), R.id.tvTitle))
        // In is t1's 5000 alone, leaving out the pending 6000 request; out is t2's 2000 alone,
        // leaving out the FAILED 700.
        assertEquals("₹5,000.00", text(activity.window.decorView, R.id.tvTotalIn))
        assertEquals("₹2,000.00", text(activity.window.decorView, R.id.tvTotalOut))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.tvEmpty).visibility)
    }

    @Test
    fun dealerProfileShowsTheDealerAndSendsAFund() {
        val uid = makeAdmin("meena", 3000)
        val dealer = makeDealer(uid, "Sunil Traders", "DLR-P1", "9876543210", 100)
        history("dealers/$dealer/history", Transaction("d1", 100, "CREDIT", "SUCCESS", "Received from HQ", 1000))
        val intent = Intent(RuntimeEnvironment.getApplication(), DealerProfileActivity::class.java).putExtra("DEALER_UID", dealer)
        val profile = Robolectric.buildActivity(DealerProfileActivity::class.java, intent).setup()
        val activity = profile.get()
        idle()
        val screen = activity.window.decorView
        assertEquals(listOf("Sunil Traders", "ID: DLR-P1", "9876543210", "₹100.00"), listOf(R.id.tvName, R.id.tvDealerId, R.id.tvMobile, R.id.tvBalance).map { text(screen, it) })

        screen.findViewById<View>(R.id.btnCall).performClick()
        assertEquals("tel:9876543210", shadowOf(activity).nextStartedActivity.dataString)
        screen.findViewById<View>(R.id.btnWhatsapp).performClick()
        // The chat link carries the mobile number with +91 in front.
        assertEquals("https://api.whatsapp.com/send?phone=+919876543210", shadowOf(activity).nextStartedActivity.dataString)

        screen.findViewById<View>(R.id.btnAddFund).performClick()
        val dialog = latestDialog()
        // 3001 is one more than the distributor's 3000, so the transfer is refused.
        dialog.type(R.id.etAmount, "3001")
        dialog.click(R.id.btnTransfer)
        assertEquals("Insufficient Funds in your Wallet!", ShadowToast.getTextOfLatestToast())

        dialog.type(R.id.etAmount, "1200")
        dialog.click(R.id.btnTransfer)
        // 1200 moves: the dealer goes from 100 to 1300 and the distributor from 3000 to 1800.
        assertEquals(1300L, read("dealers/$dealer/balance").getValue(Long::class.java))
        assertEquals(1800L, read("distributors/$uid/balance").getValue(Long::class.java))
        assertEquals("Sent to Sunil Traders", read("distributors/$uid/history").children.single().child("description").getValue(String::class.java))
        // The new credit is listed ahead of the seeded one, and the balance view follows without
        // reopening the screen.
        assertEquals(listOf("+ ₹1,200.00", "+ ₹100.00"), amounts(activity.findViewById(R.id.rvHistory)))
        assertEquals("₹1,300.00", text(screen, R.id.tvBalance))

        // Once destroyed, the screen no longer hears changes: the rename leaves the old name on
        // it.
        profile.pause().stop().destroy()
        db.getReference("dealers/$dealer/name").setValue("Sunil Stores")
        idle()
        assertEquals("Sunil Traders", text(screen, R.id.tvName))
    }

    @Test
    fun profileWithoutDealerUidCloses() {
        // Without a DEALER_UID extra the profile shows an error toast and finishes during setup.
        val activity = Robolectric.buildActivity(DealerProfileActivity::class.java).setup().get()
        assertEquals("Error: Dealer Not Found", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
