/*
 * Bottom sheet offering to change store or cancel the purchase, backed by a ScanViewModel shared
 * with other fragments of the same activity. Dagger injects the view model factory in onCreate,
 * which must run before the first viewModel access in onCreateView, because the delegate calls the
 * factory lazily.
 */
package se.meldenia.scanandpay.ui.scan.changestore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetChangeStoreBinding
import se.meldenia.scanandpay.ui.scan.ScanViewModel
import se.meldenia.scanandpay.util.extensions.navigateSafe

class ChangeStoreBottomSheetDialogFragment : BottomSheetDialogFragment() {

    companion object {
        val TAG: String = this::class.java.simpleName
    }

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    /**
     * Created on first access in the activity's ViewModelStore, so the instance outlives this
     * sheet.
     */
    private val viewModel: ScanViewModel by activityViewModels { viewModelFactory }

    override fun getTheme(): Int = R.style.SnpCustomBottomSheetDialogTheme

    fun onCancelPurchase() {
        findNavController().navigate(ChangeStoreBottomSheetDialogFragmentDirections.toCancelPurchaseBottomSheetDialog())
    }

    fun onChangeStore() {
        // A null cart, null rows or an empty list all count as empty and open the map directly.
        // Any row in the cart routes through the confirmation sheet first.
        if (viewModel.cart.value?.rows.isNullOrEmpty()) {
            navigateSafe(R.id.mapBottomSheetDialogFragment)
        } else {
            navigateSafe(ChangeStoreBottomSheetDialogFragmentDirections.toConfirmChangeStoreBottomSheetDialogFragment())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = SnpFragmentBottomSheetChangeStoreBinding.inflate(inflater)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.controller = this
        return binding.root
    }
}
