/*
 * Registers one set of activity lifecycle callbacks on the application and passes each activity
 * resume to every listener in the shared registry, ignoring all other lifecycle events. Listeners
 * hear nothing until initialize has been called, and they can be added before or after that call.
 */
package monitor

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Watches the app's activities once [initialize]d and tells its [listeners] which one is resumed.
 */
object Monitor {

    val listeners = ListenerRegistry()

    private var initialized = false

    fun initialize(application: Application) {
        // A later call returns here, so repeated calls do not register a second set of callbacks,
        // which would notify each listener twice per resume.
        if (initialized) return
        initialized = true
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                // Listeners are called in the order they were added.
                listeners.forEach { it.onActivityResumed(activity) }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
