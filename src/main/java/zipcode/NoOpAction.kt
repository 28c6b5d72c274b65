/*
 * Empty action, used as the default end action for view animations.
 */
package zipcode

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
