/*
 * Yields creation extras for an activity-scoped ViewModel, using the given producer first.
 */
package se.meldenia.scanandpay.ui.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

internal class ScanFragmentActivityCreationExtras2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Without a producer, the extras come from the attached activity, and calling this before
        // attachment throws.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
