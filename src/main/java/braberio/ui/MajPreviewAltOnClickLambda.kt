/*
 * A singleton click handler that does nothing, usable wherever a () -> Unit is expected.
 */
package braberio.ui

internal object MajPreviewAltOnClickLambda : () -> Unit {
    override fun invoke() {}
}
