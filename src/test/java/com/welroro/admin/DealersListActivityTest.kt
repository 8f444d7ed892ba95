/*
 * Checks the dealer list: it shows only the signed-in distributor's dealers and narrows them by a
 * search typed in lowercase. It also checks how a row is formatted, and that clicking the row
 * opens the dealer's profile with its uid.
 */
package com.welroro.admin

import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DealersListActivityTest : AppTest() {

    @Test
    fun listsOwnDealersFiltersAndOpensTheProfile() {
        // A dealer of another distributor, also named Amit, so the count of 2 and the single match
        // for "amit" show it is left out.
        makeDealer(makeAdmin("other", 0), "Amit Elsewhere", "DLR-L0", "9000000000", 0)
        val uid = makeAdmin("meena", 0)
        makeDealer(uid, "Sunil Traders", "DLR-L1", "9000000001", 100)
        val amit = makeDealer(uid, "Amit Mobiles", "DLR-L2", "9000000002", 200)
        val activity = Robolectric.buildActivity(DealersListActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvDealers)
        assertEquals(2, list.adapter!!.itemCount)

        activity.findViewById<EditText>(R.id.etSearch).setText("amit")
        // No idle is needed here: the filter acts on the text change itself.
        assertEquals(1, list.adapter!!.itemCount)
        val row = row(list, 0)
        assertEquals(listOf("Amit Mobiles", "ID: DLR-L2", "₹200.00"), listOf(R.id.tvName, R.id.tvDealerId, R.id.tvBalance).map { text(row, it) })

        row.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DealerProfileActivity::class.java.name, next.component!!.className)
        assertEquals(amit, next.getStringExtra("DEALER_UID"))
    }
}
