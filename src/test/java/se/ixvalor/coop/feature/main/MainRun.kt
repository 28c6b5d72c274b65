package se.ixvalor.coop.feature.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.di.context.AppPreferences
import app.ixradex.ActivityComponentProvider
import backend.Backend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import se.ixvalor.coop.R
import testsupport.BackendRule

/**
 * Starts the main screen the way the app does (the manifest's application builds its component
 * against the backend stand-in on loopback, then MainActivity gets the intent the splash sends).
 */
internal object MainRun {
    // One backend stand-in for the run: the app's classes keep the address they were given.
    val backend: Backend by lazy { Backend.start(0) }

    val context: Context get() = ApplicationProvider.getApplicationContext()

    // What launch started: closeAll destroys them.
    private val launched = mutableListOf<ActivityController<MainActivity>>()

    /**
     * Puts the backend stand-in back to its data (what an earlier test changed is gone) and points the app's environment
     * setting at it; call before the application starts.
     */
    fun pointAtBackend() {
        backend.reset()
        BackendRule.pointAt(backend)
        // Robolectric creates a manifest's providers only when asked; a device creates Picasso's at the app's start
        Robolectric.setupContentProvider(PicassoProvider::class.java)
    }

    /** Launches MainActivity with [deepLink] as its data, the app's onboarding seen as [onboardingSeen], and the shop's as [shopOnboardingSeen]. */
    fun launch(deepLink: String? = null, shopOnboardingSeen: Boolean = true, onboardingSeen: Boolean = true): MainActivity {
        AppPreferences(context).setHasSeenOnboarding(onboardingSeen)
        AppPreferences(context).setHasSeenHandlaOnboarding(shopOnboardingSeen)
        // The splash fetches remote config (its defaults included) before it opens the main screen.
        runBlocking { ActivityComponentProvider[context].getRemoteConfigRepository().fetchRemoteConfigs() }
        val intent = Intent(context, MainActivity::class.java)
        deepLink?.let { intent.data = Uri.parse(it) }
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        launched += controller
        val activity = controller.get()
        settle()
        return activity
    }

    /**
     * Destroys every MainActivity that [launch] started in this test (one left by an earlier test belongs to an application
     * Robolectric has already torn down: it is only forgotten), then runs the main looper so the work the destroy hands to
     * Compose's main dispatcher is done within the test: Robolectric drops queued messages between tests, and that
     * dispatcher (one per JVM) would then never dispatch again.
     */
    fun closeAll() {
        launched.filter { it.get().application === context }.forEach { it.pause().stop().destroy() }
        launched.clear()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The controller that [launch] started [activity] with (to stop it while another screen covers it, and start it again). */
    fun controllerOf(activity: Any?) = launched.single { it.get() === activity }

    fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    fun MainActivity.currentRoot(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragment_container)

    fun MainActivity.selectedTab(): Int = findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId
}
