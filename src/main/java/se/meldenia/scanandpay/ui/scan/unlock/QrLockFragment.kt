package se.meldenia.scanandpay.ui.scan.unlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import javax.inject.Inject
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.databinding.SnpFragmentQrLockBinding
import se.meldenia.scanandpay.ui.scan.ScanViewModel

/**
 * Door unlock screen of an unmanned store, shown over the scanner: the user scans the QR code at
 * the door; the sheets ask to scan and offer to resume shopping after the unlock.
 */
class QrLockFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    private val unlockViewModel: QrLockViewModel by viewModels { viewModelFactory }

    private val scanViewModel: ScanViewModel by activityViewModels { viewModelFactory }

    private var binding: SnpFragmentQrLockBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SnpFragmentQrLockBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.controller = this
        binding.unlockViewModel = unlockViewModel
        binding.scanViewModel = scanViewModel
        this.binding = binding
        unlockViewModel.setStoreId(scanViewModel.unlockingStoreId)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun toggleFlashlight() {
        scanViewModel.toggleTorchState()
    }

    fun dismiss(shouldRemoveSelectedStore: Boolean) {
        scanViewModel.dismissQrCodeUnlock(shouldRemoveSelectedStore)
    }

    fun closeDialogSheet() {
        binding?.qrUnlockDialogSheet?.root?.visibility = View.GONE
    }

    fun closeResumeShoppingDialog() {
        binding?.qrUnlockResumeShoppingSheet?.root?.visibility = View.GONE
    }

    fun resumeShopping() {
        closeResumeShoppingDialog()
        dismiss(false)
    }
}
