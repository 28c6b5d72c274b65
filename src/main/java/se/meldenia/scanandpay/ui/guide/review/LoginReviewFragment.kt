/*
 * Drives a username and password login screen: a tap disables the login button, starts a
 * three-circle waiting animation and hands the credentials to LoginReviewViewModel, whose LiveData
 * results come back through observers set up in onViewCreated. Success navigates to the scan
 * screen, while failure logs, stops the animation, re-enables the button and shows an error
 * dialog. Views are reached through a binding that exists only between onCreateView and
 * onDestroyView.
 */
package se.meldenia.scanandpay.ui.guide.review

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentLoginReviewBinding
import se.meldenia.scanandpay.ui.common.ApplyStatusBarTopMarginInsetListener
import se.meldenia.scanandpay.ui.common.ErrorDialogHandler
import se.meldenia.scanandpay.util.KeyboardUtil
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.extensions.navigateSafe
import se.meldenia.scanandpay.util.extensions.scale
import java.util.concurrent.TimeUnit

class LoginReviewFragment : Fragment() {

    companion object {
        private val TAG = LoginReviewFragment::class.java.simpleName
    }

    /**
     * Filled by inject in onCreate and must be set before viewModel is first read, or the lateinit
     * access throws.
     */
    lateinit var viewModelFactory: DaggerViewModelFactory
    lateinit var keyboardUtil: KeyboardUtil

    /**
     * Lazy, so the factory is first read when onViewCreated touches viewModel, after onCreate has
     * injected it. The ViewModel outlives view recreation, so a login in flight still reports to
     * it.
     */
    private val viewModel: LoginReviewViewModel by viewModels { viewModelFactory }
    private var _binding: SnpFragmentLoginReviewBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so every view access must stay
     * inside that window.
     */
    private val binding get() = _binding!!

    /**
     * Blocks a second subscription when login is called again while the animation is still
     * running, for example after a repeated tap.
     */
    private var waitingAnimationInitiated = false
    private var waitingAnimationDisposable: Disposable? = null

    /**
     * Undoes what login set up, so the user can try again.
     */
    private fun onLoginError(message: String, e: ScanAndPayException) {
        ScanAndPayLog.errorLog(TAG, message, e)
        stopWaitingAnimation()
        binding.reviewLoginBtn.isEnabled = true
        context?.let { ErrorDialogHandler.showFromException(it, e) { _, _ -> } }
    }

    // Pulses the three circles one after another, each repeating until disposed.
    private fun startWaitingAnimation(startCircle: View, middleCircle: View, endCircle: View) {
        if (waitingAnimationInitiated) {
            return
        }
        // The start circle emits at once, the middle after 500 ms and the end after 1 s. Each 2 s
        // cycle (1 s up, 1 s down) is therefore staggered by half a second per circle. observeOn
        // moves the scale calls onto the main thread because they touch views.
        waitingAnimationDisposable = Observable.mergeArray(
            Observable.just(startCircle),
            Observable.just(middleCircle).delay(500, TimeUnit.MILLISECONDS),
            Observable.just(endCircle).delay(1, TimeUnit.SECONDS)
        )
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .flatMapCompletable {
                // repeat never completes, so all three chains keep running until the disposable is
                // disposed.
                it.scale(0.0f, 1.0f, 1000L, true, true)
                    .andThen(it.scale(1.0f, 0.0f, 1000L, true, false))
                    .repeat()
            }
            .subscribe()
        waitingAnimationInitiated = true
    }

    private fun stopWaitingAnimation() {
        waitingAnimationInitiated = false
        waitingAnimationDisposable?.dispose()
        waitingAnimationDisposable = null
        binding.reviewWaitingAnimationGroup.visibility = View.GONE
    }

    fun login() {
        keyboardUtil.closeKeyboard(binding.reviewPasswordInput)
        binding.reviewLoginBtn.isEnabled = false
        startWaitingAnimation(binding.startCircle, binding.middleCircle, binding.endCircle)
        // A null text becomes an empty string, so the ViewModel always receives non-null values.
        val username = binding.reviewUsernameInput.text?.toString().orEmpty()
        val password = binding.reviewPasswordInput.text?.toString().orEmpty()
        viewModel.login(username, password)
    }

    fun navigateBack() {
        // Pops back to loginWithSsnFragment and keeps it on the stack because inclusive is false.
        // If that destination is not on the back stack, nothing is popped.
        findNavController().popBackStack(R.id.loginWithSsnFragment, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the host is not MainActivity, injection is skipped and both lateinit fields stay
        // unset, so later use would throw.
        val component = (activity as? MainActivity)?.scanAndPayComponent
        component?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SnpFragmentLoginReviewBinding.inflate(inflater)
        // Exposes this fragment to the layout's data binding as its controller variable.
        binding.controller = this

        // Move back button down below the status bar.
        binding.reviewBackButton.setOnApplyWindowInsetsListener(ApplyStatusBarTopMarginInsetListener())

        return binding.root
    }

    override fun onDestroyView() {
        // Disposes the endless animation before the binding is dropped, so it stops scaling views
        // of the destroyed hierarchy.
        waitingAnimationInitiated = false
        waitingAnimationDisposable?.dispose()
        waitingAnimationDisposable = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so updates stop with the view. LiveData replays its last
        // value to a new observer, so a recreated view receives a stored result again.
        viewModel.onSuccessLogin.observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                navigateSafe(
                    LoginReviewFragmentDirections.actionLoginReviewFragmentToScanFragment()
                )
            }
        }
        // A null value is ignored, so only real errors reach onLoginError.
        viewModel.onErrorLogin.observe(viewLifecycleOwner) { error ->
            error?.let {
                onLoginError(
                    message = "onReviewLogin",
                    e = it as ScanAndPayException
                )
            }
        }
    }
}
