/*
 * Shows the dealers created by the signed-in admin as a searchable list and opens a dealer's
 * profile when a row is tapped. fetchDealers attaches a live query, and each update replaces
 * dealerList, the full unfiltered set. filterList builds the adapter's contents from that set and
 * the current search text, so new data and new typing pass through the same filter. The query and
 * its listener are kept in fields so onDestroy can detach the listener, which would otherwise keep
 * receiving updates after the screen is gone.
 */
package com.welroro.admin

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.welroro.admin.databinding.ActivityDealersListBinding

class DealersListActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDealersListBinding
    private lateinit var adapter: DealerAdapter
    private val dealerList = ArrayList<DealerModel>()

    private var dealersQuery: Query? = null
    private var dealersListener: ValueEventListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDealersListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }

        // A tap passes the dealer's uid as the DEALER_UID extra. The adapter stays empty until the
        // first snapshot arrives.
        adapter = DealerAdapter(ArrayList()) { dealer ->
            val intent = Intent(this, DealerProfileActivity::class.java)
            intent.putExtra("DEALER_UID", dealer.uid)
            startActivity(intent)
        }
        binding.rvDealers.layoutManager = LinearLayoutManager(this)
        binding.rvDealers.adapter = adapter

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) { filterList(s.toString()) }
        })

        fetchDealers()
    }

    // Only the dealers this admin created
    private fun fetchDealers() {
        // Without a signed-in user nothing is queried and the progress bar never appears.
        val uid = FirebaseAuth.getInstance().currentUser?.uid ?: return
        binding.progressBar.visibility = View.VISIBLE

        val query = FirebaseDatabase.getInstance().getReference("dealers")
            .orderByChild("created_by_admin_id").equalTo(uid)
        dealersQuery = query
        dealersListener = query.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // Cleared first so each snapshot replaces the list rather than appending to it. A
                // child whose value maps to null is skipped.
                dealerList.clear()
                for (ds in snapshot.children) {
                    ds.getValue(DealerModel::class.java)?.let { dealerList.add(it) }
                }
                binding.progressBar.visibility = View.GONE
                // Reapplies the current search text so a live update keeps the user's filter.
                filterList(binding.etSearch.text.toString())
            }

            override fun onCancelled(error: DatabaseError) {
                binding.progressBar.visibility = View.GONE
                Toast.makeText(this@DealersListActivity, "Error: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    // Search by name, Dealer ID or mobile
    private fun filterList(text: String) {
        // Example: " sun " trims to "sun" and matches the name "Sunil Traders" ignoring case.
        // Mobile is matched case-sensitively, and an empty query matches every dealer.
        val q = text.trim()
        val filtered = dealerList.filter {
            it.name.contains(q, true) || it.dealer_id.contains(q, true) || it.mobile.contains(q)
        }
        adapter.updateList(filtered)
        binding.tvEmpty.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        dealersListener?.let { listener -> dealersQuery?.removeEventListener(listener) }
    }
}
