/*
 * A stateless no-op handler object that is passed as a () -> Unit callback.
 */
package braberio.ui

internal object MajPreviewOnClickLambda : () -> Unit {
    override fun invoke() {}
}
