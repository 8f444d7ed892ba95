package com.welroro.admin

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.provider.FirebaseInitProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper

/**
 * The app's start: Robolectric is its host here. Does what Android does at process start (the
 * Firebase init provider), launches the manifest's launcher activity and prints what it shows.
 * Run it with the README's start command; the test command leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {

    @Test
    fun start() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.welroro.admin.firebaseinitprovider")
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(launch.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("Screen: ${activity.javaClass.simpleName}")
        show(activity.window.decorView)
    }

    private fun show(view: View) {
        if (view.visibility != View.VISIBLE) return
        val text = when (view) {
            is EditText -> "[${view.text.ifEmpty { view.hint ?: "" }}]"
            is TextView -> view.text
            else -> ""
        }
        val ownId = R.id::class.java.fields.any { it.getInt(null) == view.id }
        if (ownId || text.isNotEmpty()) {
            println("  " + (if (ownId) view.resources.getResourceEntryName(view.id) + ": " else "") + text)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i))
    }
}
