/*
 * Signs an admin in with email and password through Firebase Auth and hands over to MainActivity.
 * A session FirebaseAuth already holds skips the form, and openDashboard finishes this screen so
 * Back does not return to it.
 */
package com.welroro.admin

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.welroro.admin.databinding.ActivityLoginBinding

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    private lateinit var auth: FirebaseAuth

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        auth = FirebaseAuth.getInstance()

        // Already signed in: straight to the dashboard
        if (auth.currentUser != null) {
            openDashboard()
            // Returns before inflating, so binding stays unset on this path and the form's methods
            // are never reached.
            return
        }

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnLogin.setOnClickListener { attemptLogin() }
    }

    private fun attemptLogin() {
        val email = binding.etEmail.text.toString().trim()
        // Unlike the email, the password is not trimmed, so surrounding spaces are part of it.
        val password = binding.etPassword.text.toString()

        if (email.isEmpty()) { binding.etEmail.error = "Enter Email"; return }
        if (password.isEmpty()) { binding.etPassword.error = "Enter Password"; return }

        // Blocks repeat taps while the request runs. Only failure re-enables the button, since
        // success leaves the screen.
        setLoading(true)
        auth.signInWithEmailAndPassword(email, password)
            .addOnSuccessListener { openDashboard() }
            .addOnFailureListener { e ->
                setLoading(false)
                Toast.makeText(this, "Login Failed: ${e.message}", Toast.LENGTH_LONG).show()
            }
    }

    private fun openDashboard() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun setLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.btnLogin.isEnabled = !isLoading
    }
}
