/*
 * Runs the QR-code login screen. Each time the view is created it asks the view model to order a
 * BankID login, then observes three streams: the QR content, which it draws, login errors, which
 * it logs and shows in a dialog, and a flag that the code was scanned on another device, which
 * sends it to the login fragment. Polling and cached state are tied to the view's lifetime. They
 * are stopped and cleared in onDestroyView, so a rebuilt view starts a fresh order. eula,
 * loginWithSsn and navigateBack are called from the layout through the bound controller.
 */
package se.meldenia.scanandpay.ui.guide.qrcode

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentLoginWithQrCodeBinding
import se.meldenia.scanandpay.ui.common.ApplyStatusBarTopMarginInsetListener
import se.meldenia.scanandpay.ui.common.ErrorDialogHandler
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.extensions.navigateSafe

class LoginWithQrCodeFragment : Fragment() {

    private var _binding: SnpFragmentLoginWithQrCodeBinding? = null
    /**
     * This is only usable while the view exists. The observers respect that limit because they are
     * bound to viewLifecycleOwner.
     */
    private val binding get() = _binding!!

    @Inject lateinit var packageManager: PackageManager
    @Inject lateinit var remoteConfigRepository: RemoteConfigRepository
    @Inject lateinit var viewModelFactory: DaggerViewModelFactory
    /**
     * The view model is created lazily with the factory injected in onCreate, so it must not be
     * read before onCreate has run.
     */
    private val viewModel: LoginWithQrCodeViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = SnpFragmentLoginWithQrCodeBinding.inflate(inflater)
        binding.controller = this
        binding.backButton.setOnApplyWindowInsetsListener(ApplyStatusBarTopMarginInsetListener())
        // The order is placed on every view creation, including a return from the back stack.
        viewModel.orderBankIdLogin()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Polling stops together with the view, so no scan result arrives while nothing is
        // observing.
        viewModel.stopPollingForScannedQrCode()
        viewModel.clearCache()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // An empty string is ignored, so the QR code already shown stays in place.
        viewModel.qrCodeContent.observe(viewLifecycleOwner) { qrCodeContent ->
            if (qrCodeContent.isNotEmpty()) {
                binding.qrCode.content = (qrCodeContent)
            }

        }

        viewModel.onErrorLogin.observe(viewLifecycleOwner) {
            // A non-null error must be a ScanAndPayException, or the cast throws; a null value is
            // skipped.
            it?.let { onLoginError("onOrderBankId", it as ScanAndPayException) }
        }

        viewModel.qrCodeScannedOnOtherDevice.observe(viewLifecycleOwner) {
            // Only true leads to navigation; false is ignored.
            if (it) {
                qrCodeScanned()
            }
        }
    }

    private fun onLoginError(tag: String, exception: ScanAndPayException) {
        ScanAndPayLog.errorLog(TAG, tag, exception)
        // The error is always logged, but the dialog is skipped if the fragment is no longer
        // attached to a context.
        val context = this.context ?: return
        // The listener does nothing, so confirming only dismisses the dialog.
        ErrorDialogHandler.showFromException(context, exception) { _, _ -> }
    }

    private fun qrCodeScanned() {
        val qrCodeScanned = true
        // The login fragment receives qrCodeScanned = true so it knows the QR code was scanned.
        val action = LoginWithQrCodeFragmentDirections.actionLoginWithQrCodeFragmentToLoginFragment(
            qrCodeScanned
        )
        navigateSafe(action)
    }

    /**
     * Opens the EULA URL from remote config in an external app; if no app can handle it, nothing
     * happens.
     */
    fun eula() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(remoteConfigRepository.eulaUrl)
        }

        // check if any activity is able to open this intent
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    fun loginWithSsn() {
        // The auth cache is cleared before leaving this screen, here and in navigateBack.
        viewModel.clearAuthCache()
        val action = LoginWithQrCodeFragmentDirections.actionLoginWithQrCodeFragmentToLoginWithSsnFragment()
        navigateSafe(action)
    }

    fun navigateBack() {
        viewModel.clearAuthCache()
        // This pops back to guideFragment and keeps it, because inclusive is false. If
        // guideFragment is not on the back stack, nothing is popped.
        findNavController().popBackStack(R.id.guideFragment, false)
    }

    companion object {
        /**
         * Used as the log tag in onLoginError.
         */
        private val TAG = LoginWithQrCodeFragment::class.java.simpleName
    }
}
