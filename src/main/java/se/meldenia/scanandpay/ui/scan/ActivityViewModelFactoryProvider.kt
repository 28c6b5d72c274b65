/*
 * Supplies the hosting activity's default view model factory on each call, so a fragment can
 * create view models scoped to its activity.
 */
package se.meldenia.scanandpay.ui.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

/**
 * Activity view model factory provider
 */
class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
