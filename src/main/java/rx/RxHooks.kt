package rx

import io.reactivex.plugins.RxJavaPlugins

/**
 * Global RxJava hooks: [setErrorHandler] receives errors that no subscriber could take.
 */
object RxHooks {

    fun setErrorHandler(handler: (Throwable) -> Unit) {
        RxJavaPlugins.setErrorHandler { handler(it) }
    }
}
