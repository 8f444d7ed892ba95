/*
 * Drives the sign-in screen through the auth stub. A good sign-in finishes the screen and opens
 * the dashboard, while empty fields and a wrong password leave it open with an error. Logout from
 * the dashboard asks first, then signs out and restarts at sign-in. Each login call builds a fresh
 * LoginActivity, so any nextStartedActivity belongs to that attempt alone.
 */
package com.welroro.admin

import android.app.AlertDialog
import android.content.Intent
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : AppTest() {

    /**
     * Sets both fields, presses the button and idles so the sign-in task's result reaches the
     * screen before the caller checks it.
     */
    private fun login(email: String, password: String): LoginActivity {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.findViewById<TextView>(R.id.etEmail).text = email
        activity.findViewById<TextView>(R.id.etPassword).text = password
        activity.findViewById<TextView>(R.id.btnLogin).performClick()
        idle()
        return activity
    }

    @Test
    fun signInOpensTheDashboardWithTheWallet() {
        val uid = makeAdmin("ravi kumar", 25000, email = "ravi@hq.example")
        // makeAdmin leaves the account signed in, which would make the sign-in screen pass
        // straight on.
        FirebaseAuth.getInstance().signOut()

        val login = login("ravi@hq.example", "secret1")
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)
        assertTrue(login.isFinishing)
        val next = shadowOf(login).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle()
        assertEquals("RAVI KUMAR", main.findViewById<TextView>(R.id.tvAdminName).text.toString())
        // 25000 is shown with grouping and two decimals, and the name on the line above is in
        // capitals.
        assertEquals("₹25,000.00", main.findViewById<TextView>(R.id.tvBalance).text.toString())

        // Signed in already: the sign-in screen passes straight on
        val again = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test
    fun emptyFieldsAndWrongPasswordAreRefused() {
        makeAdmin("ravi", 0, email = "ravi2@hq.example")
        FirebaseAuth.getInstance().signOut()

        // Each empty field gets its own error text on that field.
        val noEmail = login("", "secret1")
        assertEquals("Enter Email", noEmail.findViewById<TextView>(R.id.etEmail).error)
        val noPassword = login("ravi2@hq.example", "")
        assertEquals("Enter Password", noPassword.findViewById<TextView>(R.id.etPassword).error)

        val wrong = login("ravi2@hq.example", "nope")
        // The toast puts the auth exception's message after "Login Failed: ", here the stub's
        // wrong-password message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Login Failed: The password is invalid"))
        // The button is enabled after the failure, so another attempt can be made.
        assertTrue(wrong.findViewById<TextView>(R.id.btnLogin).isEnabled)
        assertNull(FirebaseAuth.getInstance().currentUser)
        listOf(noEmail, noPassword, wrong).forEach { assertNull(shadowOf(it).nextStartedActivity) }
    }

    @Test
    fun logoutAsksThenSignsOutAndClearsTheTask() {
        makeAdmin("ravi", 0)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        main.findViewById<TextView>(R.id.btnLogout).performClick()
        // The positive button of the confirmation dialog performs the logout; idle lets what it
        // posts run.
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()

        assertNull(FirebaseAuth.getInstance().currentUser)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // NEW_TASK with CLEAR_TASK empties the back stack, so going back from sign-in cannot
        // return to the dashboard.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
        assertTrue(main.isFinishing)
    }
}
