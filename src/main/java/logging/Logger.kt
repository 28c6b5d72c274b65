/*
 * Collects log calls under many alias names and fans each one out to the planted destinations.
 * Every leveled call ends in dispatch, which takes and clears the one-shot tag for the current
 * thread, copies the tree list under its lock, formats the message and appends any throwable's
 * stack trace. It then hands the same text to each tree. plant and uprootAll change the shared
 * list under that same lock.
 */
package logging

import android.util.Log

/**
 * The app's logging facade: calls go to every planted [Tree]; with no tree planted nothing is
 * written. [log], [instance], [Default], [logger] and [Log2] all name this same facade.
 */
object Logger {

    val log: Logger get() = this
    val instance: Logger get() = this
    val Default: Logger get() = this
    val logger: Logger get() = this
    /**
     * The JVM name keeps this getter apart from log2's, since both would otherwise compile to
     * getLog2.
     */
    @get:JvmName("getLog2Capital")
    val Log2: Logger get() = this
    val log2: Logger get() = this

    private val trees = mutableListOf<Tree>()
    /**
     * Per thread, so a tag set on one thread never labels another thread's message.
     */
    private val explicitTag = ThreadLocal<String?>()

    /**
     * A log destination. [log] receives the priority (android.util.Log constants), the tag set
     * just before the call, the formatted message and the throwable, if any.
     */
    abstract class Tree {
        abstract fun log(priority: Int, tag: String?, message: String, t: Throwable?)
    }

    fun plant(tree: Tree) {
        synchronized(trees) { trees.add(tree) }
    }

    fun uprootAll() {
        synchronized(trees) { trees.clear() }
    }

    /** Sets the tag used by the next call on this thread. */
    fun tag(tag: String): Logger {
        explicitTag.set(tag)
        return this
    }

    private fun dispatch(priority: Int, t: Throwable?, message: String?, args: Array<out Any?>) {
        val tag = explicitTag.get()
        // Cleared before anything else, even when no tree is planted, so a tag never carries over
        // to a later call.
        explicitTag.remove()
        // Copying under the lock lets trees be planted or uprooted while this call is logging, and
        // the trees themselves run outside the lock.
        val forest = synchronized(trees) { trees.toList() }
        if (forest.isEmpty()) return
        // Formats only when there are args, so a lone message containing % passes through as is;
        // for example d("%d items", 3) gives "3 items", while a null message becomes empty text.
        var text = if (message != null && args.isNotEmpty()) message.format(*args) else message ?: ""
        if (t != null) {
            // The stack trace stands alone when there is no text, otherwise it follows the text
            // after a newline.
            text = if (text.isEmpty()) Log.getStackTraceString(t) else text + "\n" + Log.getStackTraceString(t)
        }
        forest.forEach { it.log(priority, tag, text, t) }
    }

    fun v(message: String?, vararg args: Any?) = dispatch(Log.VERBOSE, null, message, args)
    fun v(t: Throwable?, message: String?, vararg args: Any?) = dispatch(Log.VERBOSE, t, message, args)

    fun d(message: String?, vararg args: Any?) = dispatch(Log.DEBUG, null, message, args)
    fun d(t: Throwable?, message: String?, vararg args: Any?) = dispatch(Log.DEBUG, t, message, args)
    fun d(t: Throwable?) = dispatch(Log.DEBUG, t, null, emptyArray())

    fun i(message: String?, vararg args: Any?) = dispatch(Log.INFO, null, message, args)
    fun i(t: Throwable?, message: String?, vararg args: Any?) = dispatch(Log.INFO, t, message, args)

    fun w(message: String?, vararg args: Any?) = dispatch(Log.WARN, null, message, args)
    fun w(t: Throwable?, message: String?, vararg args: Any?) = dispatch(Log.WARN, t, message, args)
    fun w(t: Throwable?) = dispatch(Log.WARN, t, null, emptyArray())

    fun e(message: String?, vararg args: Any?) = dispatch(Log.ERROR, null, message, args)
    fun e(t: Throwable?, message: String?, vararg args: Any?) = dispatch(Log.ERROR, t, message, args)
    fun e(t: Throwable?) = dispatch(Log.ERROR, t, null, emptyArray())

    fun a(message: String?, vararg args: Any?) = dispatch(Log.ASSERT, null, message, args)

    fun debug(message: String?, vararg args: Any?) = d(message, *args)
    fun debug(t: Throwable?, message: String?, vararg args: Any?) = d(t, message, *args)
    fun debug(t: Throwable?) = d(t)

    fun info(message: String?, vararg args: Any?) = i(message, *args)
    fun info(t: Throwable?, message: String?, vararg args: Any?) = i(t, message, *args)

    fun warn(message: String?, vararg args: Any?) = w(message, *args)
    fun warn(t: Throwable?, message: String?, vararg args: Any?) = w(t, message, *args)
    fun warn(t: Throwable?) = w(t)
    fun warning(message: String?, vararg args: Any?) = w(message, *args)

    fun error(message: String?, vararg args: Any?) = e(message, *args)
    fun error(t: Throwable?, message: String?, vararg args: Any?) = e(t, message, *args)
    fun error(t: Throwable?) = e(t)

    fun log(message: String?, vararg args: Any?) = d(message, *args)
    fun log(t: Throwable?, message: String?, vararg args: Any?) = d(t, message, *args)

    /**
     * Both parameters default to null, so logError() alone dispatches an empty error message.
     */
    fun logError(t: Throwable? = null, message: String? = null) = e(t, message)
    fun logException(t: Throwable?) = e(t)
}

/** Logs this text, formatted with [args], at debug level. */
fun String.toLog(vararg args: Any?) = Logger.d(this, *args)
