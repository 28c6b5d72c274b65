/*
 * Shows the choose-store sheet, bound to the activity-scoped ScanViewModel, where the user either
 * picks a new store on the map or unlocks the last-used store again. onCreate injects the factory
 * before onCreateView first reads the lazy viewModel. The layout calls back into
 * onChooseStoreClicked and unlockAgain through its controller variable.
 */
package se.meldenia.scanandpay.ui.scan.choosestore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels

import javax.inject.Inject

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetChooseStoreBinding
import se.meldenia.scanandpay.remote.vourity.VourityLockPlacement
import se.meldenia.scanandpay.ui.scan.ScanFragment
import se.meldenia.scanandpay.ui.scan.ScanViewModel
import se.meldenia.scanandpay.util.extensions.navigateSafe
import se.meldenia.scanandpay.util.extensions.observeOnce

class ChooseStoreBottomSheetFragment : Fragment() {
    private lateinit var binding: SnpFragmentBottomSheetChooseStoreBinding

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory
    /**
     * The view model is scoped to the activity, so latestStore and latestPurchase are shared with
     * other screens; viewModelFactory must be set before this property is first read.
     */
    private val viewModel: ScanViewModel by activityViewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SnpFragmentBottomSheetChooseStoreBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ChooseStoreBottomSheetFragment.viewModel
            controller = this@ChooseStoreBottomSheetFragment
        }
        return binding.root
    }

    fun onChooseStoreClicked() {
        // Clearing latestStore before opening the map means a later unlockAgain falls back to the
        // store id of latestPurchase unless a new store gets chosen.
        viewModel.latestStore.value = null
        navigateSafe(R.id.mapBottomSheetDialogFragment)
    }

    fun unlockAgain() {
        // latestStore wins whenever it is set; if it is set but its documentId is null, the method
        // returns without trying latestPurchase.
        val storeId = if (viewModel.latestStore.value != null) {
            viewModel.latestStore.value?.documentId ?: return
        } else {
            viewModel.latestPurchase.value?.storeId ?: return
        }

        // observeOnce handles the lookup result a single time: it dismisses the parent dialog when
        // hosted in ScanFragment, then requests a START-placement unlock with the found store's
        // id, which is null if no store matched.
        viewModel.getStoreByDocumentId(storeId).observeOnce(viewLifecycleOwner) { store ->
            (parentFragment as? ScanFragment)?.dismissSelectStoreDialog()
            viewModel.showQrCodeUnlock(store?.id, VourityLockPlacement.START, true)
        }
    }
}
