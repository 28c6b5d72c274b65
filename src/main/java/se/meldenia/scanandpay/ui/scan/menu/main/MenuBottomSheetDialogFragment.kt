/*
 * Drives the full-screen menu bottom sheet. Each public action method is called from the
 * data-bound layout through its controller variable. An action either navigates with navigateSafe,
 * logs out, or hands off to an external app through an implicit intent. Dependencies are injected
 * in onCreate from the hosting MainActivity's component, which must happen before the view model,
 * package manager or repositories are used. The companion object keeps the most recently created
 * instance, set in onCreate and cleared in onDestroy only while it still points at this one.
 */
package se.meldenia.scanandpay.ui.scan.menu.main

import android.content.Intent
import android.content.Intent.ACTION_SENDTO
import android.content.Intent.ACTION_VIEW
import android.content.Intent.EXTRA_EMAIL
import android.content.Intent.EXTRA_STREAM
import android.content.Intent.EXTRA_SUBJECT
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import javax.inject.Inject
import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.NavGraphDirections
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentBottomSheetMenuBinding
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.ui.common.FullScreenBottomSheetDialogFragment
import se.meldenia.scanandpay.util.extensions.navigateSafe

class MenuBottomSheetDialogFragment : FullScreenBottomSheetDialogFragment() {

    companion object {
        private val TAG = MenuBottomSheetDialogFragment::class.java.simpleName

        // The most recently created instance
        var latestInstance: MenuBottomSheetDialogFragment? = null

        const val FEEDBACK_EMAIL = "feedback@shop.example"
        const val FEEDBACK_EMAIL_SUBJECT = "Feedback for Scan & Pay"
    }

    /************************************************************************************
     * Injected
     ************************************************************************************/
    @Inject
    lateinit var authenticationHelper: AuthenticationHelper

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var packageManager: PackageManager

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    /************************************************************************************
     * Variables
     ************************************************************************************/

    private lateinit var binding: SnpFragmentBottomSheetMenuBinding
    /**
     * Scoped to this fragment. The factory lambda reads the injected viewModelFactory only when
     * the view model is first accessed, which comes after injection in onCreate.
     */
    private val viewModel by viewModels<MenuBottomSheetViewModel>({ this }, factoryProducer = { viewModelFactory })

    /**
     * Counts taps toward opening the error report. It lives only as long as this instance, so a
     * new menu starts again from zero.
     */
    private var openErrorReportDialogCounter = 0


    /************************************************************************************
     * Lifecycle
     ************************************************************************************/

    override fun getTheme(): Int = R.style.SnpCustomBottomSheetDialogTheme


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Store this as the latest created instance
        latestInstance = this

        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view lifecycle owner stops the layout's LiveData bindings when the view is
        // destroyed. Setting controller to this lets the layout call the action methods below.
        binding = SnpFragmentBottomSheetMenuBinding.inflate(inflater).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.viewModel = viewModel
            it.controller = this
        }
        return binding.root
    }


    override fun onDestroy() {
        // Clear the latest instance since this now is destroyed
        if (latestInstance == this) {
            // The check matters because a newer menu may already have replaced the reference in
            // its own onCreate. Clearing it here would drop that live instance.
            latestInstance = null
        }

        super.onDestroy()
    }


    /************************************************************************************
     * Actions
     ************************************************************************************/

    fun showChooseStoreMenu() {
        navigateSafe(MenuBottomSheetDialogFragmentDirections.toMapBottomSheetDialogFragment())
    }

    /**
     * The logout call returns before navigation starts, so the guide screen opens only after it.
     */
    fun logout() {
        authenticationHelper.logout()

        navigateSafe(MenuBottomSheetDialogFragmentDirections.toGuideFragment())
    }

    fun showPreviousPurchases() {
        navigateSafe(MenuBottomSheetDialogFragmentDirections.toPurchasesFragment())
    }

    /**
     * For example, the first call raises the counter to 1 and does nothing. The second raises it
     * to 2, resets it to 0 and opens the popup. The third starts over at 1.
     */
    fun showErrorReportDialog() {
        // Only open the error report on every second call
        if (++openErrorReportDialogCounter == 2) {
            openErrorReportDialogCounter = 0
            navigateSafe(NavGraphDirections.actionGlobalErrorReportPopup())
        }
    }

    fun showContentLabels() {
        navigateSafe(MenuBottomSheetDialogFragmentDirections.toContentLabelsFragment())
    }

    /************************************************************************************
     * Action utilities
     ************************************************************************************/

    fun showFaq() {
        navigateSafe(MenuBottomSheetDialogFragmentDirections.toFaqWebViewFragment())
    }

    fun showProvideFeedback() {
        // No attachment is passed, so composeEmail leaves EXTRA_STREAM unset.
        composeEmail(arrayOf(FEEDBACK_EMAIL), FEEDBACK_EMAIL_SUBJECT)
    }

    fun showTermsAndConditions() {
        // The EULA address comes from remote configuration and opens in whichever app handles
        // ACTION_VIEW for it.
        startUriIntent(remoteConfigRepository.eulaUrl)
    }

    /*********************************************************************************************
     * Methods
     *********************************************************************************************/

    /**
     * Email intent creation aimed at email apps.
     * Email address and subject are required.
     * Attachment is optional and can be left null.
     */
    private fun composeEmail(
        addresses: Array<String>,
        subject: String,
        attachment: Uri? = null
    ) {

        // Intent
        val intent = Intent(ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // only email apps should handle this
            putExtra(EXTRA_EMAIL, addresses)
            putExtra(EXTRA_SUBJECT, subject)
            if (attachment != null) {
                putExtra(EXTRA_STREAM, attachment)
            }
        }

        // Start email intent if mail client exists
        if (intent.resolveActivity(packageManager) != null) {
            // When no app can handle the mailto intent, nothing starts and the user sees no
            // message. The resolveActivity check avoids the ActivityNotFoundException that
            // startActivity would throw.
            startActivity(intent)
        }
    }

    /**
     * Start uri intent
     */
    private fun startUriIntent(url: String) {
        // Uri.parse does not validate the address. A URL that no app handles fails the
        // resolveActivity check below, and nothing opens.
        val intent: Intent = Intent(ACTION_VIEW).apply {
            data = Uri.parse(url)
        }
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

}
