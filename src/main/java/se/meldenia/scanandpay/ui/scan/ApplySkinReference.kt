/*
 * Wraps a ScanFragment as a one-argument function that, when invoked with a Skin, calls applySkin
 * on that fragment and returns its result.
 */
package se.meldenia.scanandpay.ui.scan

import kotlin.jvm.internal.FunctionReferenceImpl
import se.meldenia.scanandpay.skins.model.Skin

/**
 * Apply skin reference
 */
internal class ApplySkinReference(scan: ScanFragment) : FunctionReferenceImpl(
    1,
    scan,
    ScanFragment::class.java,
    "applySkin",
    "applySkin(Lse/meldenia/scanandpay/skins/model/Skin;)V",
    0
), (Skin) -> Any? {
    override fun invoke(skin: Skin): Any? {
        return (this.receiver as ScanFragment).applySkin(skin)
    }
}
