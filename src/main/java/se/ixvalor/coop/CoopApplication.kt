/*
 * Bootstraps the app process in onCreate: it sets up chat, logging, context and the dependency
 * component, enforces the locale, installs a global Rx error handler, stores the Firebase
 * installation ID and starts monitoring. The component field is assigned in onCreate and then read
 * by fromContext, by ForegroundTracker and by the installation-ID callback, so none of them may
 * run before that assignment. ForegroundTracker turns per-activity start and stop events into
 * app-wide foreground and background calls on the component's listeners.
 */
package se.ixvalor.coop

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.tasks.Task
import com.google.firebase.installations.FirebaseInstallations
import app.core.ContextInitializer
import app.core.LocaleManager
import app.di.AppComponent
import app.di.AppComponentHolder
import app.di.AppModule
import app.cache.ErrorReporter
import instructions.ConsumerInstructions
import logging.Logger
import monitor.Monitor
import rx.RxHooks
import zendesk.chat.Chat

class CoopApplication : Application(), LifecycleObserver {

    /**
     * Set once in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var component: AppComponent

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the locale after every configuration change, as onCreate does at startup.
        LocaleManager.enforceLocale(this)
    }

    override fun onCreate() {
        super.onCreate()

        initZendeskChat();

        // Plants a tree whose log method does nothing, so entries routed to it are dropped.
        Logger.log.plant(NoOpLogTree())

        ContextInitializer.initialize(this)

        component = AppComponentHolder.builder()
                .appModule(AppModule(this))
                .build()

        LocaleManager.enforceLocale(this);

        // Every error that reaches the Rx hook is logged locally and then passed to ErrorReporter
        // twice, once to log it and once to report it.
        RxHooks.setErrorHandler { e ->
            Logger.log.e(e, "RxJava error handler caught exception")

            ErrorReporter.log(e)
            ErrorReporter.report(e)
        }

        // The callback runs asynchronously and reads component, which is already built above.
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task -> onInstallationIdFetched(this, task) }

        Monitor.initialize(this);

        Monitor.listeners.add(EmptyLifecycleListener())

        // Registered only after component is built, because the tracker's callbacks read it.
        registerActivityLifecycleCallbacks(ForegroundTracker())

        ConsumerInstructions.getInstance().setEnabled(true);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_STOP)
    fun onEnterBackground() {
        Logger.log.i("onEnterBackground")
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_START)
    fun onEnterForeground() {
        Logger.log.i("onEnterForeground")
    }

    interface ForegroundListener {
        fun onForeground()
        fun onBackground()
    }

    private inner class ForegroundTracker : ActivityLifecycleCallbacks {
        /**
         * Number of activities between onStart and onStop; 0 means no activity is visible. Android
         * starts the next activity before stopping the previous one, so moving from A to B counts
         * 1, 2, 1 and fires no background event.
         */
        private var startedCount = 0

        override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

        }

        override fun onActivityStarted(activity: Activity) {
            if (++startedCount == 1) {
                Logger.log.i("App foregrounded")
                component.getApplicationListeners().forEach(ForegroundListener::onForeground)
            }
        }

        override fun onActivityResumed(activity: Activity) {

        }

        override fun onActivityPaused(activity: Activity) {

        }

        override fun onActivityStopped(activity: Activity) {
            if (--startedCount == 0) {
                Logger.log.i("App backgrounded")
                component.getApplicationListeners().forEach(ForegroundListener::onBackground)
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {

        }

        override fun onActivityDestroyed(activity: Activity) {

        }
    }

    private fun initZendeskChat() {
        Chat.INSTANCE.init(applicationContext, "YOUR_ZENDESK_ACCOUNT_KEY", "YOUR_ZENDESK_APP_ID");
    }

    companion object {
        /**
         * Throws ClassCastException if the application object is not a CoopApplication.
         */
        fun fromContext(context: Context): AppComponent {
            return (context.applicationContext as CoopApplication).component
        }

        private fun onInstallationIdFetched(app: CoopApplication, task: Task<String>) {

            // On failure the stored installation GUID is left unchanged.
            if (task.isSuccessful) {
                Logger.log.i("Installation ID: " + task.result)
                app.component.getAppPreferences().setInstallationGuid(task.getResult())
            } else {
                Logger.log.w("Unable to get Installation ID")
            }
        }
    }

    private class NoOpLogTree : Logger.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // NO-OP
        }
    }
}
