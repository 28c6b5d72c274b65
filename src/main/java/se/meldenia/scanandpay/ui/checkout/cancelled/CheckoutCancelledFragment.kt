/*
 * Screen shown after a checkout is cancelled, offering a BankID check-in or a QR-code unlock back
 * on the scan screen. Dependencies are injected in onCreate, before the lazily created view models
 * are first read. The store LiveData is kept active so its value is ready when the unlock action
 * runs. Authentication is checked again on every resume.
 */
package se.meldenia.scanandpay.ui.checkout.cancelled

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import javax.inject.Inject

import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentCheckoutCancelledBinding
import se.meldenia.scanandpay.ui.scan.ScanViewModel
import se.meldenia.scanandpay.util.extensions.navigateSafe

class CheckoutCancelledFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    /**
     * Both view models come from the injected factory, so they must not be read before onCreate
     * has run the injection.
     */
    private val viewModel: CheckoutCancelledViewModel by viewModels { viewModelFactory }

    private val scanViewModel: ScanViewModel by activityViewModels { viewModelFactory }

    private var _binding: SnpFragmentCheckoutCancelledBinding? = null
    /**
     * Throws if used before onCreateView assigns the binding.
     */
    private val binding: SnpFragmentCheckoutCancelledBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SnpFragmentCheckoutCancelledBinding.inflate(inflater).apply {
            controller = this@CheckoutCancelledFragment
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CheckoutCancelledFragment.viewModel
        }
        // The binding reads none of the view model's LiveData, so the store is observed here: a
        // Room query holds its value only while it has an active observer.
        viewModel.store.observe(viewLifecycleOwner) {}
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        viewModel.checkAuthStatus()
    }

    fun onCheckInClicked() {
        navigateSafe(CheckoutCancelledFragmentDirections.actionCheckoutCancelledFragmentToBankIdLoginFragment())
    }

    fun unlockWithQrCode() {
        viewModel.store.value?.id?.let {
            // ScanViewModel is scoped to the activity, so the request outlives this fragment and
            // reaches the scan screen. If no store is loaded yet, no unlock is requested, but the
            // navigation below still happens.
            scanViewModel.showQrCodeUnlock(it)
        }
        // Pops back to the scan fragment and keeps it on the stack, since inclusive is false.
        findNavController().popBackStack(R.id.scanFragment, false)
    }
}
