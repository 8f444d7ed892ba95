/*
 * Robolectric tests that drive AddDealerActivity through its views. They check the dealer record
 * it writes, the toast or dialog it shows, and that the admin stays the signed-in user. Each test
 * makes an admin, builds a fresh activity and registers through register, and dealersOf then
 * selects the records whose created_by_admin_id is that admin's uid. The photo tests first feed a
 * picture in through the gallery or the camera path, then check that image_url leads to a file
 * with the same bytes.
 */
package com.welroro.admin

import android.Manifest
import android.app.Activity
import android.content.pm.ProviderInfo
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AddDealerActivityTest : AppTest() {

    /**
     * Fills only name and mobile, clicks register and calls idle() before returning, so callers
     * check state only afterwards.
     */
    private fun register(activity: AddDealerActivity, mobile: String) {
        activity.findViewById<EditText>(R.id.etName).setText("Sunil Traders")
        activity.findViewById<EditText>(R.id.etMobile).setText(mobile)
        activity.findViewById<View>(R.id.btnRegister).performClick()
        idle()
    }

    private fun dealersOf(uid: String) =
        read("dealers").children.filter { it.child("created_by_admin_id").getValue(String::class.java) == uid }

    @Test
    fun registersADealerAndKeepsTheAdminSignedIn() {
        val uid = makeAdmin("meena", 0)
        val activity = Robolectric.buildActivity(AddDealerActivity::class.java).setup().get()
        // Nine digits are rejected with a toast and nothing is written.
        register(activity, "987654321")
        assertEquals("Invalid Mobile Number", ShadowToast.getTextOfLatestToast())
        assertTrue(dealersOf(uid).isEmpty())

        register(activity, "9876543210")
        val dealer = dealersOf(uid).single()
        val dealerId = dealer.child("dealer_id").getValue(String::class.java)!!
        // Ten digits succeed. The record's key equals its uid field, and image_url is empty since
        // no photo was chosen.
        assertEquals(dealer.key, dealer.child("uid").getValue(String::class.java))
        assertEquals(listOf("Sunil Traders", "9876543210", "DEALER", ""), listOf("name", "mobile", "role", "image_url").map { dealer.child(it).getValue(String::class.java) })
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)
        // The password is cut from the success dialog between the Password label and the next line
        // break. No field of the stored record may equal it.
        val password = shadowOf(latestDialog()).message.toString().substringAfter("Dealer ID: $dealerId\nPassword: ").substringBefore("\n")
        assertTrue(dealer.children.none { it.value == password })

        register(activity, "9876543211")
        // A second dealer gets a different password, and the first dealer's credentials still sign
        // in under an address built from its dealer ID.
        assertNotEquals(password, shadowOf(latestDialog()).message.toString().substringAfter("Password: ").substringBefore("\n"))
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("$dealerId@mail.example", password).isSuccessful)
    }

    @Test
    fun galleryPhotoIsUploadedWithTheDealer() {
        val uid = makeAdmin("meena", 0)
        val activity = Robolectric.buildActivity(AddDealerActivity::class.java).setup().get()
        val photo = File(activity.cacheDir, "face.jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        activity.findViewById<View>(R.id.cardImage).performClick()
        // Item 1 is the gallery choice; the GET_CONTENT request is answered with a plain file Uri.
        shadowOf(latestDialog()).clickOnItem(1)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))

        register(activity, "9876543210")
        val url = dealersOf(uid).single().child("image_url").getValue(String::class.java)!!
        assertArrayEquals(photo.readBytes(), File(Uri.parse(url).path!!).readBytes())
    }

    @Test
    fun cameraPhotoGoesThroughTheFileProvider() {
        val uid = makeAdmin("meena", 0)
        val activity = Robolectric.buildActivity(AddDealerActivity::class.java).setup().get()
        Robolectric.buildContentProvider(FileProvider::class.java)
            .create(ProviderInfo().apply { authority = "com.welroro.admin.provider"; grantUriPermissions = true })
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.findViewById<View>(R.id.cardImage).performClick()
        // Item 0 is the camera choice, made after a FileProvider is registered under the package's
        // provider authority and CAMERA is granted.
        shadowOf(latestDialog()).clickOnItem(0)
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.action)
        // The camera app writes the picture where it was asked to
        val picture = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!.single()
        picture.writeBytes(byteArrayOf(5, 6, 7))
        // The result has no data Intent, so the upload must use the file the activity created
        // before the request, which is the single file in that folder.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null)

        register(activity, "9876543210")
        val url = dealersOf(uid).single().child("image_url").getValue(String::class.java)!!
        assertArrayEquals(byteArrayOf(5, 6, 7), File(Uri.parse(url).path!!).readBytes())
    }
}
