package app.ixradex

import android.content.Context
import app.di.AppComponent
import se.ixvalor.coop.CoopApplication

/**
 * Hands screens the application component that their own components depend on.
 */
object ActivityComponentProvider {

    /** The application component, from any context of the app. */
    @JvmStatic
    operator fun get(context: Context): AppComponent = CoopApplication.fromContext(context)

    /** The dependencies of an activity component: the application component. */
    @JvmStatic
    fun dependencies(context: Context): AppComponent = get(context)

    @JvmStatic
    fun getAppComponent(context: Context): AppComponent = get(context)

    /** Opens [url] in the app that handles it. */
    @JvmStatic
    fun openUrl(context: Context, url: String) = context.openUrl(url)
}

/** The application component (see [ActivityComponentProvider]). */
val Context.appComponent: AppComponent
    get() = ActivityComponentProvider[this]

/** The component that activity-scoped components depend on: the application component. */
fun Context.activityComponent(): AppComponent = ActivityComponentProvider[this]

fun appComponentOf(context: Context): AppComponent = ActivityComponentProvider[context]

fun componentOf(context: Context): AppComponent = ActivityComponentProvider[context]

@JvmName("appComponentFrom")
fun Context.getAppComponent(): AppComponent = ActivityComponentProvider[this]

@JvmName("componentFrom")
fun Context.getComponent(): AppComponent = ActivityComponentProvider[this]

fun Context.provide(): AppComponent = ActivityComponentProvider[this]

fun Context.coreComponent(): AppComponent = ActivityComponentProvider[this]

fun componentFor(context: Context): AppComponent = ActivityComponentProvider[context]

val Context.component: AppComponent
    get() = ActivityComponentProvider[this]

val Context.componentProvider: AppComponent
    get() = ActivityComponentProvider[this]
