/*
 * Returns the hosting activity's view model store on each call; requireActivity throws if the
 * fragment is not attached to an activity.
 */
package se.meldenia.scanandpay.ui.scan

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Activity view model store provider
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
