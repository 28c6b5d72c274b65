/*
 * Supplies a ViewModel's creation extras, preferring the caller's producer and otherwise the host
 * activity's defaults.
 */
package se.meldenia.scanandpay.ui.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class ScanFragmentActivityCreationExtras1(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The activity fallback applies only when no producer was given, and requireActivity
        // throws if the fragment is detached.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
