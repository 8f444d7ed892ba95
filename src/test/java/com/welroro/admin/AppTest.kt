/*
 * Base for the Robolectric screen tests. It initializes Firebase before each test and writes
 * distributor and dealer records straight into the database. Its helpers read paths, fill dialogs
 * and bind list rows. Database listeners deliver by posting to the main looper, so results appear
 * only after idle runs. Ids and default emails are random, so records made by different tests do
 * not collide.
 */
package com.welroro.admin

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.util.UUID

/** What each test needs: the process start that Android does, and data made as HQ would make it. */
abstract class AppTest {

    protected val db: FirebaseDatabase get() = FirebaseDatabase.getInstance()

    @Before
    fun startProcess() {
        // FirebaseAuth.getInstance() goes through FirebaseApp.getInstance(), which needs the
        // default app that this provider sets up.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.welroro.admin.firebaseinitprovider")
    }

    @After
    fun endProcess() {
        // Signing out must come first, since FirebaseAuth.getInstance() looks up the default app
        // that the next line clears.
        FirebaseAuth.getInstance().signOut()
        FirebaseApp.clearInstancesForTest()
    }

    protected fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** A distributor account and its `distributors/{uid}` record; it is left signed in. */
    protected fun makeAdmin(name: String, balance: Long, email: String = "${UUID.randomUUID()}@hq.example"): String {
        // The sign-up also signs the new account in; result.result throws if the task failed, for
        // example on an email already registered.
        val result = FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret1")
        idle()
        val uid = result.result.user!!.uid
        db.getReference("distributors").child(uid).setValue(mapOf("name" to name, "balance" to balance))
        return uid
    }

    protected fun makeDealer(adminUid: String, name: String, dealerId: String, mobile: String, balance: Long): String {
        // Only a database record: no auth account is made for a dealer.
        val uid = "dealer-" + UUID.randomUUID()
        db.getReference("dealers").child(uid).setValue(
            mapOf(
                "uid" to uid, "name" to name, "dealer_id" to dealerId, "mobile" to mobile,
                "balance" to balance, "image_url" to "", "created_by_admin_id" to adminUid
            )
        )
        return uid
    }

    /** The data at a path, as a single-value listener hears it. */
    protected fun read(path: String): DataSnapshot {
        // found stays null until idle delivers the snapshot, so found!! throws if the listener
        // never ran.
        var found: DataSnapshot? = null
        db.getReference(path).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) { found = snapshot }
            override fun onCancelled(error: DatabaseError) {}
        })
        idle()
        return found!!
    }

    protected fun latestDialog(): AlertDialog = ShadowAlertDialog.getLatestAlertDialog()

    protected fun AlertDialog.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    protected fun AlertDialog.click(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /** The row that a list's adapter binds at this position. */
    protected fun row(list: RecyclerView, position: Int): View {
        // A fresh holder is created and bound, so the row does not depend on what the RecyclerView
        // has laid out.
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    protected fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()
}
