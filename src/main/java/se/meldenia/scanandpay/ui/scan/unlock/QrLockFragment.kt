/*
 * Runs the door unlock as a chain of states. While the view exists, this fragment is a scanner
 * listener, so each scanned QR code goes to the unlock view model. Each unlockState change updates
 * the notice and sheets and starts the next step, from key creation to unlock, with a detour
 * through login when the state asks for it. The activity-scoped scan view model supplies the store
 * id, the torch and the closing of this screen. Errors show a dialog, and its dismissal reports
 * back to the unlock view model.
 */
package se.meldenia.scanandpay.ui.scan.unlock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentQrLockBinding
import se.meldenia.scanandpay.ui.scan.ScanFragmentDirections
import se.meldenia.scanandpay.ui.scan.ScanViewModel
import se.meldenia.scanandpay.ui.scan.components.ScannerListener
import se.meldenia.scanandpay.util.extensions.navigateSafe

/**
 * Door unlock screen of an unmanned store, shown over the scanner: the user scans the QR code at
 * the door; the sheets ask to scan and offer to resume shopping after the unlock.
 */
class QrLockFragment : Fragment(), ScannerListener {

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    /**
     * Scoped to this fragment, so unlock progress ends with it; the scan view model below belongs
     * to the activity and outlives it.
     */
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
        // The store id is passed before shouldShowDialog is asked; the intro sheet's visibility is
        // decided here once, when the view is created, and is not observed.
        unlockViewModel.setStoreId(scanViewModel.unlockingStoreId)
        binding.qrUnlockDialogSheet.root.visibility = if (unlockViewModel.shouldShowDialog()) View.VISIBLE else View.GONE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While this screen is up, a scanned QR code is the door's and goes to the unlock.
        scanViewModel.addScannerListener(this)
        unlockViewModel.unlockState.observe(viewLifecycleOwner, ::onUnlockState)
        unlockViewModel.error.observe(viewLifecycleOwner) { e ->
            if (e != null) showError()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Matches the registration in onViewCreated, so scans stop arriving here once the view is
        // gone.
        scanViewModel.removeScannerListener(this)
        binding = null
    }

    override fun onQrCodeScanned(qrData: String): Boolean {
        // A code that comes while one is handled is consumed and dropped.
        if (unlockViewModel.unlockInProgress.value != true) unlockViewModel.setScannedCode(qrData)
        // Returning true claims every QR code while this screen is up, including the dropped ones.
        return true
    }

    /**
     * Barcodes are left unclaimed here.
     */
    override fun onBarcodeScanned(barcodeData: String): Boolean = false

    private fun onUnlockState(state: UnlockState) {
        // Only Unlocked shows the notice and the resume sheet; any other state hides them again,
        // and the intro sheet is hidden only on unlock.
        val unlocked = state == UnlockState.Unlocked
        binding?.apply {
            val notice = if (unlocked) View.VISIBLE else View.GONE
            noticeTitle.visibility = notice
            noticeMessage.visibility = notice
            qrUnlockResumeShoppingSheet.root.visibility = notice
            if (unlocked) qrUnlockDialogSheet.root.visibility = View.GONE
        }
        // Each step's result arrives as a new state: for example, CodeScanned leads to createKey,
        // and the Key state that follows leads to unlock.
        when (state) {
            is UnlockState.CodeScanned -> unlockViewModel.createKey(state.data)
            UnlockState.Key -> unlockViewModel.unlock()
            // The key needs a fresh login: the scan screen's login, once per scanned code; back
            // from it, the key is used if the login went through.
            UnlockState.Login -> when {
                unlockViewModel.shouldLaunchLogin() -> navigateSafe(ScanFragmentDirections.actionScanFragmentToLoginFragment())
                unlockViewModel.loginComplete() -> unlockViewModel.unlock()
                else -> unlockViewModel.setIdleState()
            }
            else -> Unit
        }
    }

    private fun showError() {
        val context = context ?: return
        // The dialog can't be cancelled, so only OK closes it; the dismiss listener set on the
        // shown dialog then calls handleError.
        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.snp_qr_unlock_error_title)
            .setMessage(R.string.snp_qr_unlock_error_message)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null).show()
            .setOnDismissListener { unlockViewModel.handleError() }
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
        // false keeps the selected store when the user resumes shopping after the unlock.
        dismiss(false)
    }
}
