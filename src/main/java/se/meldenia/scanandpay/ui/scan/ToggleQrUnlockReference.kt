/*
 * Wraps a ScanFragment as a Boolean-taking function; invoking it calls toggleQrUnlockFragment on
 * that fragment with the flag and returns the result.
 */
package se.meldenia.scanandpay.ui.scan

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Toggle qr unlock reference
 */
internal class ToggleQrUnlockReference(scan: ScanFragment) : FunctionReferenceImpl(
    1,
    scan,
    ScanFragment::class.java,
    "toggleQrUnlockFragment",
    "toggleQrUnlockFragment(Z)V",
    0
), (Boolean) -> Any? {
    override fun invoke(show: Boolean): Any? {
        return (this.receiver as ScanFragment).toggleQrUnlockFragment(show)
    }
}
