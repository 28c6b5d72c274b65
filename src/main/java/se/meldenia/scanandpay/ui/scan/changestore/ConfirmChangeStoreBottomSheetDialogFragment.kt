/*
 * Shows a bottom sheet that cannot be dragged or dismissed and asks the user to confirm a store
 * change. It sends the user to the map sheet, which returns the chosen store's document id through
 * this entry's saved state under "change_store_result". That id goes to ChangeStoreViewModel. A
 * true result leads to the cart sheet, and any other success returns to the scan screen. An
 * under-age error gets its own dialog, and any other failure gets a retry dialog. The layout calls
 * onChangeStore and onCancel through the bound controller.
 */
package se.meldenia.scanandpay.ui.scan.changestore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetConfirmStoreChangeBinding
import se.meldenia.scanandpay.ui.common.ErrorDialogHandler
import se.meldenia.scanandpay.ui.scan.ScanViewModel
import se.meldenia.scanandpay.util.extensions.behavior
import se.meldenia.scanandpay.util.extensions.navigateSafe

class ConfirmChangeStoreBottomSheetDialogFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    /**
     * Scoped to the activity, so this is the same ScanViewModel instance the scan screen uses,
     * while changeStoreViewModel below belongs to this fragment alone.
     */
    private val viewModel: ScanViewModel by activityViewModels {
        viewModelFactory
    }

    private val changeStoreViewModel: ChangeStoreViewModel by viewModels {
        viewModelFactory
    }

    override fun getTheme(): Int {
        return R.style.SnpCustomBottomSheetDialogTheme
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
        return SnpFragmentBottomSheetConfirmStoreChangeBinding
            .inflate(inflater)
            .apply {
                // Without a lifecycle owner, the bound LiveData such as loading would never update
                // the views.
                lifecycleOwner = viewLifecycleOwner
                viewModel = this@ConfirmChangeStoreBottomSheetDialogFragment.viewModel
                loading = changeStoreViewModel.loading
                controller = this@ConfirmChangeStoreBottomSheetDialogFragment
            }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Together with isCancelable, this keeps the sheet open until an action or the store
        // change decides where to go next.
        behavior?.setDraggable(false)
        isCancelable = false

        findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.let { handle ->
                handle.getLiveData<String?>("change_store_result")
                    .observe(viewLifecycleOwner) { result ->
                        // A handled result is set back to null, not removed: removing the key would
                        // cut this LiveData off from a store chosen later on the map sheet.
                        if (result == null) return@observe
                        changeStore(result)
                        handle.set<String>("change_store_result", null)
                    }
            }
    }

    fun onChangeStore() {
        // The change_store flag goes to the map sheet, and the picked store comes back through the
        // saved-state observer set up in onViewCreated.
        navigateSafe(
            R.id.mapBottomSheetDialogFragment,
            bundleOf("change_store" to true)
        )
    }

    fun onCancel() {
        // Pops everything above scanFragment, this sheet included, and keeps scanFragment itself.
        findNavController().popBackStack(
            destinationId = R.id.scanFragment,
            inclusive = false
        )
    }

    private fun changeStore(documentId: String) {
        val selectedStoreResult = findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.get<String>("change_store_result")

        // Each call, retries included, adds a new observer tied to the view lifecycle.
        changeStoreViewModel.changeStore(documentId).observe(viewLifecycleOwner) { result ->
            val exception = result.exceptionOrNull()
            if (exception == null) {
                val expiredPurchaseId = result.getOrNull()
                // Only an exact true goes to the cart. A false or null success value falls through
                // to the scan screen.
                if (expiredPurchaseId == true) {
                    // popUpTo scanFragment (non-inclusive) removes this sheet first, so pressing
                    // back from the cart lands on the scan screen.
                    findNavController().navigate(
                        R.id.cartBottomSheetFragment,
                        null,
                        NavOptions.Builder()
                            .setPopUpTo(R.id.scanFragment, false)
                            .build()
                    )
                } else {
                    findNavController().popBackStack(
                        destinationId = R.id.scanFragment,
                        inclusive = false
                    )
                }
            } else {
                when (exception) {
                    is ScanAndPayException.StoreCustomerUnderAgedException -> {
                        // When the fragment is detached, context is null and no dialog is shown.
                        context?.let { context ->
                            ErrorDialogHandler.showFromException(context, exception)
                        }
                    }
                    else -> {
                        // Every exception other than the under-age case ends up in the generic
                        // retry dialog.
                        showErrorDialog(documentId)
                    }
                }
            }
        }
    }

    /**
     * Retry calls changeStore again with the same document id and starts a fresh request, while
     * Cancel only closes the dialog and leaves this sheet open.
     */
    private fun showErrorDialog(documentId: String) {
        context?.let { context ->
            MaterialAlertDialogBuilder(context)
                .setTitle(R.string.snp_unknown_error_dialog_title)
                .setMessage(R.string.snp_unknown_error_dialog_message)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(R.string.snp_change_store_confirm_retry) { _, _ ->
                    changeStore(documentId)
                }
                .show()
        }
    }
}
