/*
 * Runs a BankID sign-in screen. On view creation it either orders a login for the nav-arg ssn or,
 * when the user arrived from a QR code scanned on another device, only waits; both paths start a
 * three-circle pulsing animation. Once an order exists, onResume polls AuthenticationHelper, then
 * runs a federation step, and handleLoggedIn routes by authentication state. isLoginInitiated
 * blocks repeat orders and enables polling on resume, onPause stops polling, and cancellations or
 * errors reset the helper and view model before going back or retrying.
 */
package se.meldenia.scanandpay.ui.login

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentLoginBinding
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.ui.common.ErrorDialogHandler
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.extensions.navigateSafe
import se.meldenia.scanandpay.util.extensions.scale

class LoginFragment : Fragment(), WaitingForBankIdInterface {

    companion object {
        private val TAG = LoginFragment::class.java.simpleName
    }

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory
    @Inject
    lateinit var authenticationHelper: AuthenticationHelper
    @Inject
    lateinit var securityHelper: SecurityHelper
    @Inject
    lateinit var preferenceUtil: PreferenceUtil

    private val navArgs by navArgs<LoginFragmentArgs>()

    private val viewModel: LoginViewModel by viewModels { viewModelFactory }

    private lateinit var binding: SnpFragmentLoginBinding

    /**
     * Set by login and by the QR path, cleared only in cleanUpCancelledLogin; while true, login
     * does nothing and every onResume calls startAuthentication.
     */
    private var isLoginInitiated = false
    /**
     * Together with the disposable, this keeps one animation subscription per view; both are reset
     * in onDestroyView so a recreated view animates again.
     */
    private var waitingAnimationInitiated = false
    private var waitingAnimationDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SnpFragmentLoginBinding.inflate(inflater)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        binding.controller = this

        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        val ssn = navArgs.ssn

        // The QR path places no order, so polling in startAuthentication goes ahead only if the
        // helper already reports ORDERED.
        if (navArgs.fromQr) {
            qrCodeScannedOnOtherDevice()
        } else {
            // A null or empty ssn means BankID is opened on this device; a non-empty one means the
            // user signs on another device.
            login((ssn))
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The animation repeats forever and holds the circle views, so it must be disposed of with
        // the view.
        waitingAnimationDisposable?.dispose()
        waitingAnimationDisposable = null
        waitingAnimationInitiated = false
    }



    override fun onPause() {
        super.onPause()
        // isLoginInitiated stays set, so onResume restarts polling. Returning from the BankID app
        // resumes the fragment, and polling begins at that point.
        authenticationHelper.stopAuthentication()
    }

    override fun onResume() {
        super.onResume()

        // If login is initiated and we have ordered a bankid login we should now start authentication
        if (isLoginInitiated) startAuthentication()
    }

    /* Common */
    private fun cleanUpCancelledLogin(goBack: Boolean) {
        authenticationHelper.stopAuthentication()
        authenticationHelper.clearMemoryCache()

        // Cleared before the retry below, because login returns early while the flag is set.
        isLoginInitiated = false
        viewModel.resetLoginState()
        if (goBack) {
            // Dialog callbacks can arrive after the fragment is detached, when there is no
            // NavController to pop.
            if (isAdded) findNavController().popBackStack()
        } else login(navArgs.ssn)
    }

    internal fun handleLoggedIn() {
        // A plain BankID session shows the member-info state through the binding; guest and
        // loyalty sessions go straight to scanning.
        when(authenticationHelper.userState.authenticationState) {
            AuthenticationHelper.AuthenticationState.LOGGED_OUT -> {
                onLoginError("handleLogin called when logged out", ScanAndPayException.UnknownErrorException)
            }
            AuthenticationHelper.AuthenticationState.LOGGED_IN_BANK_ID -> {
                viewModel.loginState.value = LoginViewModel.LoginState.NOT_MEMBER_INFO
            }
            AuthenticationHelper.AuthenticationState.LOGGED_IN_GUEST,
            AuthenticationHelper.AuthenticationState.LOGGED_IN_BANK_ID_COOP_LOYALTY -> {
                if (isAdded) navigateSafe(LoginFragmentDirections.actionLoginFragmentToScanFragment())
            }
        }
    }

    private fun launchBankId(ssn: String?) {
        // Without an ssn the BankID app is launched on this device
        if (ssn.isNullOrEmpty()) {
            // When the BankID app opens, polling waits for onResume after the user returns. A
            // missing activity or URL ends the launch silently. If launchBankID returns false,
            // polling starts right away.
            if (securityHelper.launchBankID(activity ?: return, authenticationHelper.getBankIdUrl() ?: return)) return
        }

        startAuthentication()
    }

    private fun qrCodeScannedOnOtherDevice() {
        val firstCircle = binding.loginWaitingForBankid.startCircle
        val secondCircle = binding.loginWaitingForBankid.middleCircle
        val thirdCircle = binding.loginWaitingForBankid.endCircle

        startWaitingAnimation(firstCircle, secondCircle, thirdCircle)

        // Polling starts from onResume, which also restarts it after a pause.
        isLoginInitiated = true
    }

    private fun startAuthentication() {
        // Polling without a placed order is pointless, so both the QR and resume paths stop here
        // until the helper reports ORDERED.
        if(authenticationHelper.bankIdOrderState != AuthenticationHelper.BankIdOrderState.ORDERED) return

        // An existing session skips polling. Otherwise, a successful poll is followed by the
        // federation call. If federation fails, the user is logged out and shown the retry dialog.
        // A poll error shows the same dialog unless it is the interruption exception, which is
        // ignored.
        if (authenticationHelper.isLoggedIn()) handleLoggedIn()
        else authenticationHelper.startAuthentication()
            .subscribeBy(
                onError = {
                    if (it !is ScanAndPayException.CoopAuthenticationInterruptedException) {
                        onLoginBankIdOrGoogleSignInError()
                    }
                },
                onComplete = {
                    authenticationHelper.federateCoopSignInToGoogle()
                        .subscribeBy(
                            onError = {
                                authenticationHelper.logout()
                                onLoginBankIdOrGoogleSignInError()
                            },
                            onComplete = { handleLoggedIn() }
                        )
                }
            )
    }

    private fun orderBankIdLogin(ssn: String?) {
        // Orders only once per helper order state. On success, the view model's not-opened timer
        // starts, and then the app is launched or polling begins.
        if (authenticationHelper.bankIdOrderState == AuthenticationHelper.BankIdOrderState.NOT_ORDERED) {
            // A null ssn is sent as an empty string, which matches the same-device case in
            // launchBankId.
            authenticationHelper.orderBankIdLogin(ssn ?: "")
                .subscribeBy(
                    onError = { onLoginError("tryGetStatus: onError", it as ScanAndPayException) },
                    onComplete = {
                        viewModel.startBankIdNotOpenTimer()
                        launchBankId(ssn)
                    }
                )
        }
    }

    private fun startWaitingAnimation(firstCircle: View, secondCircle: View, thirdCircle: View) {
        // The animation runs once per view, whether it was started by login or by the QR path.
        if (waitingAnimationInitiated) return

        // The circles are emitted at 0, 500 and 1000 ms. Each scales 0→1 in 1000 ms and then 1→0
        // in 1000 ms, repeating, so each cycle lasts 2 s and the three circles stay 500 ms apart.
        // observeOn moves the scaling onto the main thread.
        waitingAnimationDisposable = Observable.mergeArray(
            Observable.just(firstCircle),
            Observable.just(secondCircle).delay(500L, TimeUnit.MILLISECONDS),
            Observable.just(thirdCircle).delay(1L, TimeUnit.SECONDS)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable { view ->
                view.scale(0f, 1f, 1000L, true, true).andThen(
                    view.scale(1f, 0f, 1000L, true, false)
                ).repeat()
            }
            .subscribe()

        waitingAnimationInitiated = true
    }
    /* Common */

    /* Error handling */
    private fun onLoginError(stacktraceString: String, scanAndPayException: ScanAndPayException) {
        // The error is logged even when no dialog can be shown.
        ScanAndPayLog.errorLog(TAG, stacktraceString, scanAndPayException)

        // Without a context there is no dialog to confirm, so the fragment cleans up and goes back
        // at once.
        val context = context ?: run {
            cleanUpCancelledLogin(true)
            return
        }
        // Dismissing the error dialog always leaves the screen; it never retries.
        ErrorDialogHandler.showFromException(context, scanAndPayException) { _, _ ->
            cleanUpCancelledLogin(true)
        }
    }

    /**
     * Shows a two-way dialog: the positive button retries login with the nav-arg ssn, and the
     * negative button cleans up and goes back. If there is no context, nothing is shown and the
     * login stays in its current state.
     */
    internal fun onLoginBankIdOrGoogleSignInError() {
        context?.let {
            val builder = AlertDialog.Builder(it)
            builder.setTitle(R.string.snp_login_error_cancelled_title)
                .setMessage(R.string.snp_login_error_cancelled_message)
                .setPositiveButton(R.string.snp_login_error_cancelled_positive_btn_text) { _, _ ->
                    cleanUpCancelledLogin(false)
                }
                .setNegativeButton(R.string.snp_login_error_cancelled_negative_btn_text) { _, _ ->
                    cleanUpCancelledLogin(true)
                }
                .create().apply {
                    // AlertDialog creates its buttons only once shown, so the colours below must
                    // be set after show().
                    show()

                    getButton(AlertDialog.BUTTON_NEGATIVE).run {
                        setBackgroundColor(
                            ContextCompat.getColor(it, R.color.snp_white)
                        )
                        setTextColor(
                            ContextCompat.getColor(it, R.color.snp_black)
                        )
                    }

                    getButton(AlertDialog.BUTTON_POSITIVE).run {
                        setBackgroundColor(
                            ContextCompat.getColor(it, R.color.snp_white)
                        )
                        setTextColor(
                            ContextCompat.getColor(it, R.color.snp_black)
                        )
                    }
                }
        }
    }
    /* Error handling */

    /* Interface */
    override fun cancelLogin() {
        // Cancelling from the waiting UI always leaves the screen rather than retrying.
        cleanUpCancelledLogin(true)
    }

    fun finished() {
        // Unlike handleLoggedIn, this navigates without checking isAdded.
        navigateSafe(LoginFragmentDirections.actionLoginFragmentToScanFragment())
    }

    fun login(ssn: String?) {
        if (isLoginInitiated) return

        isLoginInitiated = true
        // The waiting state is set before the asynchronous order, so the layout switches at once.
        viewModel.loginState.value = LoginViewModel.LoginState.WAITING_FOR_BANKID

        orderBankIdLogin(ssn)

        val firstCircle = binding.loginWaitingForBankid.startCircle
        val secondCircle = binding.loginWaitingForBankid.middleCircle
        val thirdCircle = binding.loginWaitingForBankid.endCircle

        startWaitingAnimation(firstCircle, secondCircle, thirdCircle)
    }

    override fun manuallyLaunchBankId() {
        // A non-empty nav-arg ssn skips the app launch and goes straight to polling.
        launchBankId(navArgs.ssn)
    }
    /* Interface */
}
