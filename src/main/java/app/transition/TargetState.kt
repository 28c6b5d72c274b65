/*
 * Generic pair holding an initial value and a target value.
 */
package app.transition

data class TargetState<T>(
    val initial: T,
    val target: T
)
