/*
 * Shows the details of a store picked on the map and handles what its buttons trigger: BankID
 * login, directions, starting a scan with an age check, and QR unlock. ChooseStoreViewModel lives
 * in the parent fragment's view model store, so it is shared with the map sheet, while
 * ScanViewModel is shared across the activity. Dependencies are injected in onCreate and must be
 * present before either view model is first read. The login flag survives recreation through the
 * saved bundle. A created receipt leads back to the scan screen, and a failure shows a generic
 * error dialog.
 */
package se.meldenia.scanandpay.ui.scan.choosestore

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.data.model.domain.Store
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentStoreDetailsSheetBinding
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.ui.common.ErrorDialogHandler
import se.meldenia.scanandpay.ui.scan.ScanViewModel
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.extensions.notNull
import se.meldenia.scanandpay.util.extensions.safeLet

class StoreDetailsSheetFragment : Fragment() {

    companion object {
        val TAG: String = javaClass.simpleName
        /**
         * Bundle key for the login flag, written in onSaveInstanceState and read back in
         * onViewStateRestored.
         */
        const val LOGIN_STARTED = "login_started"
    }

    /**
     * Both view model delegates read this lazily, so touching a view model before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: DaggerViewModelFactory
    lateinit var authenticationHelper: AuthenticationHelper
    lateinit var securityHelper: SecurityHelper

    /**
     * Shared with the scan screen, which receives the welcome store name and the QR unlock request
     * from here.
     */
    val scanViewModel: ScanViewModel by activityViewModels {
        viewModelFactory
    }

    // Scoped to the parent fragment's view model store
    val viewModel: ChooseStoreViewModel by createViewModelLazy(
        ChooseStoreViewModel::class,
        { requireParentFragment().viewModelStore },
        { CreationExtras.Empty },
        { viewModelFactory }
    )

    /**
     * Null when the parent is some other fragment; close and the change-store branch then do
     * nothing.
     */
    private val mapBottomSheetDialogFragment: MapBottomSheetDialogFragment?
        get() = parentFragment as? MapBottomSheetDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity as? MainActivity)?.let {
            // If the activity is not MainActivity or the component is null, the lateinit fields
            // stay unset.
            it.scanAndPayComponent?.inject(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting controller to this fragment lets the layout call close, locate, login, startScan
        // and openQrLock directly.
        val binding = SnpFragmentStoreDetailsSheetBinding.inflate(inflater).apply {
            lifecycleOwner = viewLifecycleOwner
            controller = this@StoreDetailsSheetFragment
            viewModel = this@StoreDetailsSheetFragment.viewModel
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Polls again on every resume, so a login started earlier is rechecked when the user
        // returns to this screen.
        viewModel.pollBankIdLogin()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is written while the value is null.
        viewModel.loginInProgress.value?.let {
            outState.putBoolean(LOGIN_STARTED, it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.bankIdLaunchUrl.observe(viewLifecycleOwner) {
            // A null URL is ignored.
            securityHelper.launchBankID(requireActivity(), it ?: return@observe)
        }

        // notNull drops null values, so only real errors are logged and shown in the dialog.
        viewModel.bankIdError.notNull().observe(viewLifecycleOwner) {
            ScanAndPayLog.errorLog(TAG, "Bank Id Login error", it)

            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.snp_unknown_error_dialog_title)
                .setMessage(R.string.snp_unknown_error_dialog_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        savedInstanceState?.let {
            // getBoolean returns false for a missing key, so a flag that was null when saved comes
            // back as false.
            val loginStarted = savedInstanceState.getBoolean(LOGIN_STARTED)
            viewModel.loginInProgress.value = loginStarted
        }
    }

    fun close() {
        mapBottomSheetDialogFragment?.dismissStoreDetailsSheet()
    }

    fun locate() {
        // Does nothing without a pending store. Coordinates 59.3 and 18.1 give
        // destination=59.3,18.1 in the directions URL.
        viewModel.pendingStore.value?.let {
            val mapsIntent = Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse("https://www.google.com/maps/dir/?api=1&destination=${it.latitude},${it.longitude}"))
            startActivity(mapsIntent)
        }
    }

    fun login() {
        viewModel.startBankIdLogin()
    }

    fun startScan() {
        // Works with the pending store and the stored customer age that safeLet passes in.
        safeLet(
            viewModel.pendingStore.value, securityHelper.getStoredAge()
        ) { pendingStore, customerAge ->
            if (pendingStore.isAllowedToShop(customerAge).not()) {
                // An underage customer gets a dialog only if the store has an ageLimit. Either way
                // the scan is not started.
                context?.let {
                    pendingStore.ageLimit?.let { ageLimit ->
                        ErrorDialogHandler.showFromException(
                            it,
                            ScanAndPayException.StoreCustomerUnderAgedException(ageLimit)
                        )
                    }

                }
                return@safeLet
            }

            // Changing store keeps the current receipt: the map sheet hands the store back.
            mapBottomSheetDialogFragment?.takeIf { it.changeStore }?.let {
                // Returning early here skips receipt creation, so the current receipt is kept.
                it.returnChangeStoreResult(pendingStore.documentId)
                return@safeLet
            }

            viewModel.createReceipt()
                .observe(viewLifecycleOwner) { result ->
                    if (!handleResult(result)) {
                        return@observe
                    }
                    // Set before popping so the scan screen can read the store name. popBackStack
                    // with false keeps scanFragment on the stack.
                    scanViewModel.welcomeMessageStoreName = pendingStore.name
                    findNavController().popBackStack(R.id.scanFragment, false)
                }
        }
    }

    fun openQrLock() {
        viewModel.createReceipt()
            .observe(viewLifecycleOwner) {
                if (handleResult(it)) {
                    // The store id may be null and is passed on as is.
                    scanViewModel.showQrCodeUnlock(viewModel.pendingStore.value?.id)
                    findNavController().popBackStack(R.id.scanFragment, false)
                }
            }
    }

    /**
     * Logs any failure and shows the dialog only while the fragment is still attached to a
     * context.
     */
    private fun handleResult(result: Result<Boolean>): Boolean {
        if (result.isFailure) {
            ScanAndPayLog.errorLog(TAG, "Create receipt error", result.exceptionOrNull())

            val context = context ?: return false

            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.snp_unknown_error_dialog_title)
                .setMessage(R.string.snp_unknown_error_dialog_message)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
        // Any success counts, even when the Boolean inside the result is false.
        return result.isSuccess
    }
}
