/*
 * Shows the store welcome panel inside the scan screen and binds its layout to this fragment and
 * to the activity-wide ScanViewModel. onCreate must inject viewModelFactory before anything reads
 * viewModel, because the lazy delegate calls the factory on first access. Both layout actions
 * close the panel through the parent ScanFragment. unlockAgain also asks the view model for an
 * exit QR unlock for the current store.
 */
package se.meldenia.scanandpay.ui.scan.choosestore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import javax.inject.Inject
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.databinding.SnpFragmentWelcomeToStoreBinding
import se.meldenia.scanandpay.remote.vourity.VourityLockPlacement
import se.meldenia.scanandpay.ui.scan.ScanFragment
import se.meldenia.scanandpay.ui.scan.ScanViewModel

class WelcomeToStoreBottomSheetFragment : Fragment() {
    private lateinit var binding: SnpFragmentWelcomeToStoreBinding

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory
    /**
     * Scoped to the activity, so this panel and any other fragment of the same activity that asks
     * for ScanViewModel share one instance and its store state.
     */
    private val viewModel: ScanViewModel by activityViewModels { viewModelFactory }

    /**
     * The safe cast makes this do nothing when the panel is not hosted by a ScanFragment.
     */
    private fun dismissBottomSheet() {
        (parentFragment as? ScanFragment)?.dismissWelcomeMessage()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SnpFragmentWelcomeToStoreBinding.inflate(inflater)
        // Needed so LiveData-backed expressions in the layout refresh while the view exists.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.controller = this
        binding.viewModel = viewModel
        return binding.root
    }

    fun startScanning() {
        dismissBottomSheet()
    }

    fun unlockAgain() {
        dismissBottomSheet()
        // With no store or no store id, the panel is only dismissed.
        viewModel.store.value?.id?.let { storeId ->
            viewModel.showQrCodeUnlock(storeId, VourityLockPlacement.EXIT, true)
        }
    }
}
