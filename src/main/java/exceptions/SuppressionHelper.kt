/*
 * Records one throwable as suppressed by another through a Throwable method found by reflection,
 * so suppress does nothing when addSuppressed is absent. The lookup runs once, on first use of the
 * private object, and its results are shared by all instances. Both members are open for
 * subclasses to replace.
 */
package exceptions

import java.lang.reflect.Method

open class SuppressionHelper {
    open fun suppress(cause: Throwable, exception: Throwable) {
        SuppressedMethods.addSuppressedMethod?.invoke(cause, exception)
    }

    open fun newReporter(): jm.c_2 = jm.b_2()

    // Looked up reflectively; each stays null when the runtime's Throwable lacks it.
    private object SuppressedMethods {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            addSuppressedMethod = methods.firstOrNull { method ->
                method.name == "addSuppressed" && method.parameterTypes.single() == Throwable::class.java
            }
            getSuppressedMethod = methods.firstOrNull { method ->
                method.name == "getSuppressed"
            }
        }
    }
}
