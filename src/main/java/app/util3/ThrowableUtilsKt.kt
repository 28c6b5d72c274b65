/*
 * Helpers that recognise cancellation exceptions and rethrow any throwable.
 */
package app.util3

public val Throwable.isProcessCanceledException: Boolean
    get() {
        var clazz: Class<*>? = javaClass

        while (clazz != null) {
            // Comparing names up the superclass chain also catches subclasses without referencing
            // the class itself.
            if (clazz.canonicalName == "com.intellij.openapi.progress.ProcessCanceledException") {
                return true
            }

            clazz = clazz.superclass
        }

        return false
    }

public fun rethrowUnchecked(e: Throwable): RuntimeException {
    throw e
}
