/*
 * Runs the screen where the user types a personal number and moves on to login. Dependencies are
 * injected in onCreate; the view binding lives between onCreateView and onDestroyView. The layout
 * gets this fragment as its controller, so eula, login and navigateBack run from the view. login
 * checks the input, then picks a destination through LoginWithSsnFragmentDirections, or marks the
 * field with an error. Each edit clears that error.
 */
package se.meldenia.scanandpay.ui.guide.ssn

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import androidx.navigation.fragment.NavHostFragment
import javax.inject.Inject

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentLoginWithSsnBinding
import se.meldenia.scanandpay.ui.common.ApplyStatusBarTopMarginInsetListener
import se.meldenia.scanandpay.ui.common.SoftInputMethodInsetListener
import se.meldenia.scanandpay.util.KeyboardUtil
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.SsnTextTransformationMethod
import se.meldenia.scanandpay.util.extensions.navigateSafe

class LoginWithSsnFragment : Fragment() {

    /**
     * Throws if read before onCreateView or after onDestroyView has set the backing field to null.
     */
    private val binding get() = _binding!!
    private var _binding: SnpFragmentLoginWithSsnBinding? = null

    @Inject
    lateinit var keyboardUtil: KeyboardUtil

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository

    @Inject
    lateinit var packageManager: PackageManager

    @Inject
    lateinit var securityHelper: SecurityHelper

    /**
     * Injection only happens when the host is MainActivity. Otherwise the lateinit fields stay
     * unset, and the first use throws UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return SnpFragmentLoginWithSsnBinding.inflate(inflater).apply {
            _binding = this
            // Gives the layout this fragment as its controller variable, so bindings in the layout
            // can call its public methods.
            controller = this@LoginWithSsnFragment
            backButton.setOnApplyWindowInsetsListener(ApplyStatusBarTopMarginInsetListener())
            eulaText.setOnApplyWindowInsetsListener(SoftInputMethodInsetListener())
            // Changes only how the number is displayed. The text that login reads is still the raw
            // input.
            ssnInput.transformationMethod = SsnTextTransformationMethod()
            ssnInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Any edit removes the message left by a failed login, so it never outlives
                    // the text it was about.
                    clearInputError()
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            })
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before the binding is nulled below, because it needs the input view.
        keyboardUtil.closeKeyboard(binding.ssnInput)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        keyboardUtil.showKeyboard(binding.ssnInput)
    }

    private fun clearInputError() {
        binding.ssnInputLayout.error = null
    }

    private fun setInputError() {
        binding.ssnInputLayout.error = getString(R.string.snp_ssn_login_invalid_ssn)
    }

    /**
     * An empty string or exactly 12 characters counts as valid. For example, "19900101" has 8
     * characters, fails the check, and login shows the error.
     */
    private fun ssnInputIsValid(ssn: String): Boolean {
        return ssn.isEmpty() || ssn.length == 12
    }

    fun eula() {
        Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(remoteConfigRepository.eulaUrl)
            // If no installed app can open the link, nothing happens. Without this check,
            // startActivity would throw ActivityNotFoundException.
            if (resolveActivity(packageManager) != null) startActivity(this)
        }
    }

    fun login() {
        val ssn = binding.ssnInput.text?.toString().orEmpty()
        if (ssnInputIsValid(ssn)) {
            // Review accounts are sent to a separate login screen
            if (securityHelper.isGoogleReviewId(ssn)) {
                navigateSafe(LoginWithSsnFragmentDirections.actionLoginWithSsnFragmentToLoginReviewFragment())
            } else {
                // fromQr keeps its default of false, since the number was typed rather than
                // scanned.
                navigateSafe(LoginWithSsnFragmentDirections.actionGuideFragmentToLoginFragment(ssn))
            }
        } else {
            // Vibration plus an inline error is the only feedback. No navigation happens on
            // invalid input.
            binding.ssnInput.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            setInputError()
        }
    }

    fun navigateBack() {
        // Pops back to the QR login screen. Passing false keeps that destination on the stack, so
        // it becomes the visible screen.
        NavHostFragment.findNavController(this).popBackStack(R.id.loginWithQrCodeFragment, false)
    }
}
