/*
 * Runs the BankID login screen. When its view is created it orders a BankID login, opens the
 * BankID app with the helper's URL, and pulses three waiting circles. Status polling through the
 * authentication helper runs only while the fragment is resumed, because onPause stops it and
 * onResume restarts it. A finished BankID authentication is then federated to Google sign-in, and
 * the screen pops itself off the back stack. Failures either show an error bottom sheet, or show
 * an error dialog and cancel the login.
 */
package se.meldenia.scanandpay.ui.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.databinding.SnpFragmentBankidLoginBinding
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.ui.common.ErrorDialogHandler
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.extensions.scale

class BankIdLoginFragment : Fragment(), WaitingForBankIdInterface {

    @Inject
    lateinit var viewModelFactory: DaggerViewModelFactory

    @Inject
    lateinit var authenticationHelper: AuthenticationHelper

    @Inject
    lateinit var securityHelper: SecurityHelper

    @Inject
    lateinit var preferenceUtil: PreferenceUtil

    private val viewModel by viewModels<LoginViewModel> { viewModelFactory }

    private lateinit var binding: SnpFragmentBankidLoginBinding

    /**
     * Set by login and cleared only by cleanUpCancelledLogin. onResume restarts polling only while
     * this is true, so a cancelled login is not resumed.
     */
    private var isLoginInitiated: Boolean = false

    /**
     * Once true, later calls such as retryLogin start no second animation, because the circles are
     * scheduled only once per fragment instance.
     */
    private var waitingAnimationInitiated: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SnpFragmentBankidLoginBinding.inflate(inflater)

        binding.lifecycleOwner = viewLifecycleOwner
        binding.controller = this


        binding.viewModel = viewModel

        // Called on each view creation, but the isLoginInitiated guard means a recreated view on
        // the same instance orders no second login.
        login()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (isLoginInitiated) startAuthentication()
    }

    override fun onPause() {
        super.onPause()
        // Polling stops on every pause, including when the BankID app comes to the front. onResume
        // restarts it when the user returns.
        authenticationHelper.stopAuthentication()
    }

    fun login() {
        if (isLoginInitiated) return

        isLoginInitiated = true
        orderBankIdLogin()
        startWaitingAnimation()
    }

    override fun manuallyLaunchBankId() = launchBankID()

    private fun startAuthentication() {
        // Does nothing until the order has completed, so an early onResume starts no polling.
        // Federation runs only after BankID completes, and a federation failure logs out before
        // showing the error sheet.
        if (authenticationHelper.bankIdOrderState != AuthenticationHelper.BankIdOrderState.ORDERED) return

        authenticationHelper.startAuthentication()
            .subscribeBy(
                onError = {
                    onLoginBankIdOrGoogleSignInError()
                },
                onComplete = {
                    authenticationHelper.federateCoopSignInToGoogle()
                        .subscribeBy(onError = {
                            authenticationHelper.logout()
                            onLoginBankIdOrGoogleSignInError()
                        }, onComplete = {
                            handleLoggedIn()
                        })
                }
            )
    }

    private fun startWaitingAnimation() {
        if (waitingAnimationInitiated) return

        // Each circle is emitted once, at 0 ms, 500 ms and 1000 ms. Each then scales from 0 to 1
        // over 1000 ms and back from 1 to 0 over 1000 ms, so the pulses overlap in sequence.
        Observable.mergeArray(
            Observable.just(binding.loginBankidWaiting.startCircle),
            Observable.just(binding.loginBankidWaiting.middleCircle).delay(500, TimeUnit.MILLISECONDS),
            Observable.just(binding.loginBankidWaiting.endCircle).delay(1, TimeUnit.SECONDS)
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                it.scale(0f, 1f, 1000, true, true)
                    .concatWith(it.scale(1f, 0f, 1000, true, false))
            }
            .subscribe()

        waitingAnimationInitiated = true
    }

    override fun cancelLogin() = cleanUpCancelledLogin()

    private fun onLoginError(text: String, throwable: ScanAndPayException) {
        context?.let { ErrorDialogHandler.showFromException(it, throwable) }
        ScanAndPayLog.errorLog(TAG, text, throwable)
        cleanUpCancelledLogin()
    }

    private fun launchBankID() {
        val activity = activity ?: return
        // Quietly does nothing when there is no activity or no BankID URL yet.
        val bankIdAutoStartUrl = authenticationHelper.getBankIdUrl() ?: return
        val secureBankIdAutoStartWasLaunched =
            securityHelper.launchBankID(activity, bankIdAutoStartUrl)

        // If the secure launch did not happen, no pause and resume will follow to trigger polling,
        // so polling starts here instead.
        if (!secureBankIdAutoStartWasLaunched) {
            startAuthentication()
        }
    }

    fun retryLogin() {
        orderBankIdLogin()
        startWaitingAnimation()
    }

    private fun orderBankIdLogin() {
        // Orders only from NOT_ORDERED. A retry while an order already exists only makes sure the
        // animation is running.
        if (authenticationHelper.bankIdOrderState == AuthenticationHelper.BankIdOrderState.NOT_ORDERED) {
            authenticationHelper.orderBankIdLogin()
                .subscribeBy(
                    onError = {
                        onLoginError("tryGetStatus: onError", (it as ScanAndPayException))
                    },
                    onComplete = {
                        viewModel.startBankIdNotOpenTimer()
                        launchBankID()
                    }
                )
        }
    }

    private fun handleLoggedIn() {
        // Callbacks can arrive after the fragment is detached. Without this check
        // findNavController would fail on a detached fragment.
        if (!isAdded) return

        // A LOGGED_OUT state after a successful sign-in is treated as an unknown error and cancels
        // the login. Any other state leaves the screen.
        when (authenticationHelper.userState.authenticationState) {
            AuthenticationHelper.AuthenticationState.LOGGED_OUT ->
                onLoginError(
                    "handleLogin called when logged out",
                    ScanAndPayException.UnknownErrorException
                )
            else -> {
                findNavController().popBackStack()
            }
        }
    }

    private fun onLoginBankIdOrGoogleSignInError() {
        if (!isAdded) return

        BankIdLoginErrorBottomSheetDialogFragment().show(childFragmentManager, null)
    }

    /**
     * Shared by cancelLogin and onLoginError. It stops polling and clears the flag before popping,
     * and it pops only while the fragment is attached.
     */
    fun cleanUpCancelledLogin() {
        authenticationHelper.stopAuthentication()
        isLoginInitiated = false
        if (isAdded) findNavController().popBackStack()
    }

    companion object {
        private val TAG: String = BankIdLoginFragment::class.java.simpleName
        fun newInstance() = BankIdLoginFragment()
    }
}
