/*
 * Shows the completed-checkout screen: a barcode holding the exit code, a header tinted by
 * purchase weekday, a product count, and a loyalty points notice. The view model's LiveData feeds
 * the views in onViewCreated. The layout receives this fragment as its controller and can call its
 * public action methods. Injection in onCreate must run before any view-model delegate is read,
 * since they all use the lateinit factory. Actions open the receipt or a survey, close the screen,
 * or hand the store to the activity-scoped ScanViewModel and pop back to the scan screen.
 */
package se.meldenia.scanandpay.ui.checkout.completed

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import javax.inject.Inject
import kotlinx.coroutines.launch
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.NavGraphDirections
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentCheckoutCompletedBinding
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.remote.vourity.VourityLockPlacement
import se.meldenia.scanandpay.ui.common.ApplyStatusBarTopMarginInsetListener
import se.meldenia.scanandpay.ui.scan.ScanViewModel
import se.meldenia.scanandpay.ui.shared.viewmodels.SkinViewModel
import se.meldenia.scanandpay.util.PdfUtil
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.SystemUtil
import se.meldenia.scanandpay.util.extensions.navigateSafe

class CheckoutCompletedFragment : Fragment() {

    private val TAG = CheckoutCompletedFragment::class.java.simpleName

    @Inject
    @Suppress("MemberVisibilityCanBePrivate")
    lateinit var viewModelFactory: DaggerViewModelFactory

    @Inject
    lateinit var authenticationHelper: AuthenticationHelper

    @Inject
    lateinit var securityHelper: SecurityHelper

    @Inject
    lateinit var pdfUtil: PdfUtil

    /**
     * ScanViewModel and SkinViewModel are scoped to the activity, so their state is shared with
     * other screens; the checkout view model lives only as long as this fragment.
     */
    private val scanViewModel: ScanViewModel by activityViewModels { viewModelFactory }
    private val viewModel: CheckoutCompletedViewModel by viewModels { viewModelFactory }
    private val skinViewModel: SkinViewModel by activityViewModels { viewModelFactory }

    private lateinit var binding: SnpFragmentCheckoutCompletedBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = SnpFragmentCheckoutCompletedBinding.inflate(inflater).also { binding ->
        this.binding = binding
        binding.apply {
            controller = this@CheckoutCompletedFragment
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@CheckoutCompletedFragment.viewModel
            skinViewModel = this@CheckoutCompletedFragment.skinViewModel

            // Both views get a top margin from the status bar inset so they sit below it.
            productCount.setOnApplyWindowInsetsListener(ApplyStatusBarTopMarginInsetListener())
            barcode.setOnApplyWindowInsetsListener(ApplyStatusBarTopMarginInsetListener())
            // Only the LOGGED_IN_BANK_ID_COOP_LOYALTY state shows the notice and every other state
            // hides it; the state is read once when the view is created.
            pointNotice.visibility = when (authenticationHelper.userState.authenticationState) {
                AuthenticationHelper.AuthenticationState.LOGGED_IN_BANK_ID_COOP_LOYALTY -> View.VISIBLE
                else -> View.GONE
            }
        }
    }.root

    override fun onPause() {
        super.onPause()
        // Undoes the maximum brightness set in onResume, so leaving the screen restores normal
        // brightness.
        SystemUtil.resetScreenBrightness(activity)
    }

    override fun onResume() {
        super.onResume()
        SystemUtil.maxScreenBrightness(activity)
        // Runs on every resume, including returns from the receipt or survey screens.
        viewModel.checkAuthStatus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.exitCode.observe(viewLifecycleOwner) { exitCode ->
            binding.barcode.content = exitCode
        }

        skinViewModel.activeSkin.observe(viewLifecycleOwner) { activeSkin ->
            if (activeSkin != null) {
                // An active skin supplies its own banner; without one the bundled default drawable
                // is used.
                skinViewModel.loadImage(view.context, activeSkin.checkoutTopBannerImage, binding.barcodeBackground)
            } else {
                binding.barcodeBackground.setImageResource(R.drawable.snp_ic_barcode_top_skin)
            }
        }

        viewModel.productCount.observe(viewLifecycleOwner) { productCount: Int ->
            binding.productLabel.setText(resources.getQuantityText(R.plurals.snp_checkout_completed_wares, productCount))
        }

        viewModel.purchaseDayOfWeek.observe(viewLifecycleOwner) { purchaseDayOfWeek ->
            if (purchaseDayOfWeek in 0..6) {
                val colors = resources.getIntArray(R.array.snp_weekday_colors_header)
                binding.header.backgroundTintList = ColorStateList.valueOf(colors[purchaseDayOfWeek])

                val textColor = resources.getIntArray(R.array.snp_weekday_colors_text)[purchaseDayOfWeek]
                binding.productCount.setTextColor(textColor)
                binding.productLabel.setTextColor(textColor)

                binding.header.setDayOfWeek(purchaseDayOfWeek)
            }
        }

        // Observed without handling so the response stays available to showReceipt
        viewModel.digitalReceiptPdfResponse.observe(viewLifecycleOwner) {
        }
    }

    @Suppress("unused")
    fun showOmbeaSurveyDialog(purchaseIndex: Int) {
        // Navigates only when both the store and its survey base URL are present; for example,
        // purchaseIndex 2 is passed as option "2".
        viewModel.store?.let { store ->
            store.ombeaSurvey?.baseURL?.let { baseURL ->
                navigateSafe(
                    NavGraphDirections.actionGlobalToOmbeaSurveyDialogFragment(
                        path = baseURL,
                        storeID = store.id,
                        option = purchaseIndex.toString()
                    )
                )
            }
        }
    }

    private fun showLocalReceipt() {
        // With no payment id, nothing happens.
        viewModel.paymentId?.let {
            navigateSafe(CheckoutCompletedFragmentDirections.actionCheckoutCompletedFragmentToPurchaseDetailsFragment(it))
        }
    }

    @Suppress("unused")
    fun showReceipt() {
        // Null here covers both a response that has not arrived yet and a failed result.
        val pdfResponse = viewModel.digitalReceiptPdfResponse.value?.getOrNull()
        // A null stored membership flag fails the == true check and counts as not a member.
        if (pdfResponse != null && securityHelper.getStoredIsCoopLoyaltyMember() == true) {
            ScanAndPayLog.debugLog(TAG, "Coop loyalty member, show digital receipt")
            // Launched in lifecycleScope, so the work is cancelled when the fragment is destroyed.
            lifecycleScope.launch {
                viewModel.paymentId?.let { paymentId ->
                    val showDigitalReceipt = pdfUtil.showDigitalReceiptPdf(paymentId, pdfResponse)
                    // The local receipt opens only when the PDF call returns true.
                    if (showDigitalReceipt) {
                        showLocalReceipt()
                    }
                }
            }
        } else {
            // A non-null response here means this branch was taken because the membership flag was
            // not true.
            ScanAndPayLog.debugLog(
                TAG, if (pdfResponse != null) {
                    "Show local receipt"
                } else {
                    "Not coop loyalty member, show local receipt"
                }
            )
            showLocalReceipt()
        }
    }

    @Suppress("unused")
    fun close() {
        // Pops only this screen off the back stack.
        findNavController().popBackStack()
    }

    @Suppress("unused")
    fun unlockAgain() {
        // Runs only when the store has an id. It selects the store, asks for a QR unlock at the
        // START placement flagged as an unlock again, then returns to the scan screen without
        // removing it.
        viewModel.store?.id?.let { storeID ->
            scanViewModel.selectStore(storeID)
            scanViewModel.showQrCodeUnlock(unlockingStoreId = storeID, placement = VourityLockPlacement.START, unlockAgain = true)
            findNavController().popBackStack(R.id.scanFragment, false)
        }
    }

    @Suppress("unused")
    fun unlockWithQrCode() {
        // The store id may be null and is passed through as it is.
        scanViewModel.showQrCodeUnlock(unlockingStoreId = viewModel.store?.id)
        findNavController().popBackStack(R.id.scanFragment, false)
    }
}
