/*
 * Registers a new dealer from an admin screen: it collects a name, a mobile number and an optional
 * profile photo from the camera or gallery, then generates a dealer ID and password. Control flows
 * from validateAndRegister through uploadImageAndRegister (only when a photo was chosen) to
 * createSecondaryUser, registerDealerToDatabase and showSuccessDialog, each step running in the
 * success callback of the previous Firebase task. Every failure in that chain shows a toast and
 * calls setLoading(false) so the admin can retry. Photo state is shared through imageUri, which
 * both pickers set and the upload reads.
 */
package com.welroro.admin

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.net.Uri
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.storage.FirebaseStorage
import com.welroro.admin.databinding.ActivityAddDealerBinding
import java.io.File
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

class AddDealerActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAddDealerBinding
    private lateinit var mainAuth: FirebaseAuth
    /**
     * Photo to upload with the dealer; null means the dealer is registered without an image.
     */
    private var imageUri: Uri? = null
    /**
     * URI handed to the camera before capture; it becomes imageUri only when the capture succeeds,
     * so a cancelled capture keeps any earlier photo.
     */
    private var tempImageUri: Uri? = null

    // 1. Gallery Picker
    private val pickImageGallery = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) { imageUri = uri; showImage(uri) }
    }

    // 2. Camera Permission Launcher
    private val requestCameraPermission = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) launchCameraIntent() else Toast.makeText(this, "Camera Permission is required to take photos", Toast.LENGTH_SHORT).show()
    }

    // 3. Camera Action Launcher
    private val takePictureCamera = registerForActivityResult(ActivityResultContracts.TakePicture()) { success ->
        if (success && tempImageUri != null) { imageUri = tempImageUri; showImage(tempImageUri!!) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddDealerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        mainAuth = FirebaseAuth.getInstance()

        binding.btnBack.setOnClickListener { finish() }

        binding.cardImage.setOnClickListener { showImageSourceDialog() }

        binding.btnRegister.setOnClickListener { validateAndRegister() }
    }

    private fun showImageSourceDialog() {
        val options = arrayOf("Camera", "Gallery")
        AlertDialog.Builder(this).setTitle("Upload Profile Photo").setItems(options) { _, which ->
            if (which == 0) checkCameraPermissionAndOpen() else if (which == 1) pickImageGallery.launch("image/*")
        }.show()
    }

    private fun checkCameraPermissionAndOpen() {
        when {
            // With permission already granted the camera opens at once; otherwise the permission
            // launcher opens it from its callback once the user grants access.
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED -> {
                launchCameraIntent()
            }
            else -> requestCameraPermission.launch(Manifest.permission.CAMERA)
        }
    }

    private fun launchCameraIntent() {
        // Failures creating the file or resolving its content URI are caught here and shown as a
        // toast instead of crashing the screen.
        try {
            val photoFile: File = createImageFile()
            // FileProvider authority is derived from the package name
            val authority = "${packageName}.provider"
            val photoUri = FileProvider.getUriForFile(this, authority, photoFile)
            tempImageUri = photoUri
            takePictureCamera.launch(photoUri)
        } catch (e: Exception) {
            e.printStackTrace()
            Toast.makeText(this, "Camera Error: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (storageDir != null && !storageDir.exists()) storageDir.mkdirs()
        // createTempFile adds a unique suffix, so two photos taken in the same second still get
        // different files; if storageDir is null, Java falls back to its default temp directory.
        return File.createTempFile("JPEG_${timeStamp}_", ".jpg", storageDir)
    }

    private fun showImage(uri: Uri) {
        Glide.with(this).load(uri).circleCrop().into(binding.imgProfile)
    }

    private fun validateAndRegister() {
        val name = binding.etName.text.toString().trim()
        val mobile = binding.etMobile.text.toString().trim()

        if (name.isEmpty() || mobile.isEmpty()) { Toast.makeText(this, "Please fill Name and Mobile", Toast.LENGTH_SHORT).show(); return }
        // The mobile must be exactly 10 characters after trimming.
        if (mobile.length != 10) { Toast.makeText(this, "Invalid Mobile Number", Toast.LENGTH_SHORT).show(); return }

        // Disables the button so the asynchronous chain below cannot be started twice.
        setLoading(true)

        val generatedDealerId = generateDealerId()
        val email = "$generatedDealerId@mail.example"
        val password = generatePassword()

        if (imageUri != null) uploadImageAndRegister(name, mobile, email, password, generatedDealerId)
        else createSecondaryUser(name, mobile, email, password, generatedDealerId, null)
    }

    private fun uploadImageAndRegister(name: String, mobile: String, email: String, password: String, dealerId: String) {
        // Appending the current millis gives each upload a distinct object name even for the same
        // dealer ID.
        val storageRef = FirebaseStorage.getInstance().getReference("dealer_images/${dealerId}_${System.currentTimeMillis()}.jpg")
        // Called only when imageUri is non-null.
        storageRef.putFile(imageUri!!).addOnSuccessListener {
            storageRef.downloadUrl.addOnSuccessListener { createSecondaryUser(name, mobile, email, password, dealerId, it.toString()) }
                .addOnFailureListener { Toast.makeText(this, "Image Upload Failed", Toast.LENGTH_SHORT).show(); setLoading(false) }
        }.addOnFailureListener { Toast.makeText(this, "Image Upload Failed", Toast.LENGTH_SHORT).show(); setLoading(false) }
    }

    private fun createSecondaryUser(name: String, mobile: String, email: String, password: String, dealerId: String, imageUrl: String?) {
        val secondaryApp = getSecondaryApp()
        val secondaryAuth = FirebaseAuth.getInstance(secondaryApp)

        secondaryAuth.createUserWithEmailAndPassword(email, password).addOnSuccessListener { authResult ->
            registerDealerToDatabase(authResult, name, mobile, email, password, dealerId, imageUrl)
            // The database write that follows goes through the default app, where the admin is
            // still signed in, so ending the secondary session does not affect it.
            secondaryAuth.signOut()
        }.addOnFailureListener { e -> setLoading(false); Toast.makeText(this, "Registration Failed: ${e.message}", Toast.LENGTH_LONG).show() }
    }

    private fun registerDealerToDatabase(userCredential: AuthResult, name: String, mobile: String, fullEmail: String, pass: String, dealerId: String, imageUrl: String?) {
        // A successful createUserWithEmailAndPassword result carries the new user.
        val uid = userCredential.user!!.uid

        val timestamp = System.currentTimeMillis()

        // A new dealer starts with zero balance, not banned or on hold, with role DEALER; a
        // missing photo is stored as an empty string.
        val dealerMap = hashMapOf(
            "uid" to uid,
            "name" to name,
            "mobile" to mobile,
            "email" to fullEmail,
            "dealer_id" to dealerId,
            "balance" to 0L,
            "is_banned" to false,
            "is_hold" to false,
            "role" to "DEALER",
            "timestamp" to timestamp,
            "image_url" to (imageUrl ?: ""),
            "created_by_admin_id" to (mainAuth.currentUser?.uid ?: "")
        )

        // Records are keyed by the new auth uid, so each account maps to exactly one dealer node.
        FirebaseDatabase.getInstance().getReference("dealers").child(uid).setValue(dealerMap)
            .addOnSuccessListener {
                setLoading(false)
                showSuccessDialog(dealerId, pass)
            }.addOnFailureListener { e -> setLoading(false); Toast.makeText(this, "DB Error: ${e.message}", Toast.LENGTH_SHORT).show() }
    }

    private fun showSuccessDialog(dealerId: String, pass: String) {
        // Not cancellable, so OK is the only way out and it closes the screen; the generated
        // password is shown only here.
        AlertDialog.Builder(this).setTitle("REGISTRATION SUCCESSFUL")
            .setMessage("Dealer ID: $dealerId\nPassword: $pass\n\nPlease share these credentials with the dealer.")
            .setPositiveButton("OK") { _, _ -> finish() }.setCancelable(false).show()
    }

    /**
     * The upper bound is exclusive, so IDs range from DLR1000 to DLR9998; a repeated ID produces
     * an existing email, and account creation then fails with the registration toast.
     */
    private fun generateDealerId(): String = "DLR" + Random.nextInt(1000, 9999)
    /**
     * Builds a 10-character password, each character drawn from PASSWORD_CHARS with SecureRandom.
     */
    private fun generatePassword(): String = SecureRandom().let { random -> (1..10).map { PASSWORD_CHARS[random.nextInt(PASSWORD_CHARS.length)] }.joinToString("") }
    // Separate FirebaseApp so creating the dealer account leaves the admin's session untouched
    private fun getSecondaryApp(): FirebaseApp {
        // getInstance throws when no app has that name yet, so the first call creates it with the
        // default app's options and later calls reuse it.
        return try { FirebaseApp.getInstance("SecondaryAuth") } catch (e: Exception) { val options = FirebaseApp.getInstance().options; FirebaseApp.initializeApp(this, options, "SecondaryAuth") }
    }
    /**
     * Also restores the button label after any failure in the registration chain.
     */
    private fun setLoading(isLoading: Boolean) { binding.btnRegister.isEnabled = !isLoading; binding.btnRegister.text = if (isLoading) "PROCESSING..." else "AUTO-GENERATE & REGISTER" }

    companion object {
        /**
         * The 56-character alphabet leaves out look-alike characters: I, O, l, o, 0 and 1.
         */
        private const val PASSWORD_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789"
    }
}
