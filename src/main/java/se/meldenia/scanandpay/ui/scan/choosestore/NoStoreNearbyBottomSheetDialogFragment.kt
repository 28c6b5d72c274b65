/*
 * Bottom sheet telling the user that no store is nearby. Its one action, close, reports back to
 * the screen beneath it through the navigation back stack. The layout calls onCloseDialogClicked
 * through its controller variable.
 */
package se.meldenia.scanandpay.ui.scan.choosestore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetNoStoreNearbyBinding

class NoStoreNearbyBottomSheetDialogFragment : BottomSheetDialogFragment() {
    companion object {
        val TAG: String = javaClass.simpleName

        /** Key under which the close result is stored in the previous back stack entry's saved state */
        const val NO_STORE_NEARBY_RESULT_KEY = "no_store_nearby_result"
    }

    /**
     * Applies the app's custom bottom sheet dialog theme in place of the default.
     */
    override fun getTheme(): Int = R.style.SnpCustomBottomSheetDialogTheme

    fun onCloseDialogClicked() {
        with(findNavController()) {
            // The result is written before popping, so the screen below can read true under this
            // key once it is back on top. With no previous entry nothing is written, but the pop
            // still happens.
            previousBackStackEntry?.savedStateHandle?.set(NO_STORE_NEARBY_RESULT_KEY, true)

            popBackStack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = SnpFragmentBottomSheetNoStoreNearbyBinding.inflate(inflater).apply {
        lifecycleOwner = viewLifecycleOwner
        controller = this@NoStoreNearbyBottomSheetDialogFragment
    }.root
}
