/*
 * Lets the customer switch to the store whose id arrives in the navigation arguments, showing the
 * current and new store names and a loading flag through data binding. onCreate must inject
 * viewModelFactory before the view model is first read, because the lazy view model delegate
 * builds it with that factory. The layout calls changeStore, which observes the view model's
 * result. On success it either opens the cart or returns to the scan screen, and on failure it
 * shows an error dialog.
 */
package se.meldenia.scanandpay.ui.scan.changestore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import javax.inject.Inject
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpDialogWrongStoreBinding
import se.meldenia.scanandpay.ui.common.ErrorDialogHandler

/**
 * Dialog that lets the customer switch from the current store
 * to the store given by the navigation arguments.
 */
class WrongStoreDialogFragment : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    /**
     * Created lazily on first access, which happens in onCreateView after onCreate has injected
     * the factory; reading it before injection would hit the uninitialized lateinit factory.
     */
    private val viewModel by viewModels<ChangeStoreViewModel> { viewModelFactory }
    private val navArgs by navArgs<WrongStoreDialogFragmentArgs>()

    /**
     * Function used as click listener from layout, keep name.
     */
    fun changeStore() {

        // The observer is bound to the view lifecycle, so it is dropped when the dialog's view is
        // destroyed; each click calls changeStoreWithId again.
        viewModel.changeStoreWithId(navArgs.storeId).observe(viewLifecycleOwner) { result: Result<Boolean> ->

            result.fold(onSuccess = { shouldNavigateToCart ->
                if (shouldNavigateToCart) {
                    // Opens the cart bottom sheet and pops the back stack down to scanFragment,
                    // keeping scanFragment, so this dialog does not stay under the cart.
                    findNavController().navigate(R.id.cartBottomSheetFragment, null, NavOptions.Builder().setPopUpTo(R.id.scanFragment, false).build())
                } else {
                    // No cart needed: popping to scanFragment (not inclusive) closes this dialog
                    // and anything above scan.
                    findNavController().popBackStack(R.id.scanFragment, false)
                }
            }, onFailure = { error ->

                if (error is ScanAndPayException.StoreCustomerUnderAgedException) {
                    // If the fragment has lost its context, return@observe skips the dialog
                    // entirely; the under-age error's button callback also returns to
                    // scanFragment.
                    ErrorDialogHandler.showFromException(
                        context = context ?: return@observe,
                        scanAndPayException = error
                    ) { _, _ ->
                        findNavController().popBackStack(R.id.scanFragment, false)
                    }

                } else {
                    // Any other failure gets a generic dialog and leaves this dialog open.
                    ErrorDialogHandler.showUnknownErrorDialog(
                        context = context ?: return@observe
                    )
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog and its view are created, to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.SnpAppTheme_RoundedDialog)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SnpDialogWrongStoreBinding.inflate(inflater)
        // Makes bound LiveData such as loading refresh the layout as it changes.
        binding.lifecycleOwner = this
        binding.controller = this
        binding.currentStore = viewModel.getSelectedStoreName()
        binding.newStore = viewModel.getStoreNameFromId(navArgs.storeId)
        binding.loading = viewModel.loading
        return binding.root
    }

    companion object {
        /**
         * Same key that the args class reads and writes.
         */
        const val STORE_ID_ARG = "store_id"
    }
}
