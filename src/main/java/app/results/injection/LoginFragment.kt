/*
 * Login screen that collects an email and password, hands them to an injected presenter, and shows
 * whatever the presenter reports back through the view callbacks: field errors, a loading state on
 * the login button, result dialogs, an account-blocked web-login dialog, or a successful finish.
 * The presenter is injected and attached in onCreate, started and stopped with onStart and onStop,
 * and detached in onDetach. Its state is saved into the instance-state bundle and restored from
 * it. View listeners are wired once the view exists, and the view binding lives only between
 * onCreateView and onDestroyView. Vertical scroll offsets go to the hosting activity when it
 * accepts them.
 */
package app.results.injection

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.widget.NestedScrollView
import app.binding.LoginBinding
import app.callback.IntCallback
import app.callback2.CallbackComponent
import app.core.BaseFragment
import app.core.TrackingEvent
import app.ixradex.activityComponent
import javax.inject.Inject
import login.LoginPresenter
import login.LoginView
import profile.forgotpassword.ForgottenPasswordDialog
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginWithBankIdActivity
import se.ixvalor.coop.ui.CoopDialogFragment

class LoginFragment :
    BaseFragment(),
    LoginView,
    ForgottenPasswordDialog.ConfirmListener {

    companion object {
        /**
         * Bundle key under which onSaveInstanceState stores the presenter state and onCreate reads
         * it back.
         */
        private const val PRESENTER_STATE = "se.meldenia.coop:PRESENTER_STATE"
    }

    override val screenTracking = TrackingEvent.Cleared

    @Inject
    lateinit var presenter: LoginPresenter

    private var loginBinding: LoginBinding? = null
    /**
     * Receives scroll offsets; stays null when the activity passed to setActivityListener is not
     * an IntCallback, and then scrolling is not reported.
     */
    private var listener: IntCallback? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, since the backing field is null
     * outside that window.
     */
    private val binding get() = loginBinding!!

    /**
     * Called from onViewCreated, so every bound view exists here.
     */
    private fun bindListeners() {
        binding.email.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    // A null editable yields null, which updateEmailClearButton treats like
                    // non-empty, so the clear button is shown.
                    updateEmailClearButton(editable?.isEmpty())
                }
            }
        )
        // Set after the email watcher is registered, so the watcher runs for the remembered value
        // and the clear button matches it.
        binding.email.setText(presenter.rememberedEmail)
        binding.clearUsername.setOnClickListener(::onClearEmailClick)
        binding.logInButton.setOnClickListener(::onSubmitClick)
        binding.password.setOnEditorActionListener(::onEditorAction)
        binding.passwordVisibilityToggle.setOnClickListener(::onTogglePasswordClick)
        binding.password.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    text: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    text: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(editable: Editable?) {
                    updatePasswordClearButton(editable?.isEmpty())
                }
            }
        )
        binding.clearPassword.setOnClickListener(::onClearPasswordClick)
        binding.forgotPasswordButton.setOnClickListener(::onForgotPasswordClick)
        binding.scrollView.setOnScrollChangeListener(::onScrollChanged)
        binding.bankIdButton.setOnClickListener(::onBankIdClick)
        // Moves focus to the scroll view rather than leaving it in a text field.
        binding.scrollView.requestFocus()
    }

    private fun onClearEmailClick(v: View) {
        binding.email.setText("")
    }

    private fun onSubmitClick(v: View) {
        submitLogin()
    }

    private fun onBankIdClick(v: View) {
        startActivity(Intent(requireContext(), LoginWithBankIdActivity::class.java))
    }

    private fun onEditorAction(
        view: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // Only the Go action submits and is consumed; any other action returns false so the
        // default handling still runs.
        val handled = actionId == EditorInfo.IME_ACTION_GO
        if (handled) submitLogin()
        return handled
    }

    private fun onTogglePasswordClick(v: View) {
        // A null transformation means the password is currently shown, so this branch masks it and
        // labels the toggle to show; otherwise it unmasks it and labels the toggle to hide.
        if (binding.password.transformationMethod == null) {
            binding.passwordVisibilityToggle.setText(R.string.profile_create_password_show)
            binding.password.transformationMethod = PasswordTransformationMethod()
        } else {
            binding.passwordVisibilityToggle.setText(R.string.profile_create_password_hide)
            binding.password.transformationMethod = null
        }
        // Puts the cursor back at the end of the text after the switch.
        binding.password.text?.let {
            binding.password.setSelection(it.length)
        }
    }

    private fun onClearPasswordClick(v: View) {
        binding.password.setText("")
    }

    private fun onForgotPasswordClick(v: View) {
        // Does nothing when the fragment is not attached to an activity.
        val activity = activity ?: return
        val dialog = ForgottenPasswordDialog.create()
        dialog.setListener(this)
        // This tag must match the one searched in onStart, which reattaches this fragment as
        // listener to a dialog that survived recreation.
        dialog.show(
            activity.supportFragmentManager,
            "LoginFragment.confirmForgottenPasswordSend"
        )
    }

    private fun onScrollChanged(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldX: Int,
        oldY: Int
    ) {
        listener?.onValue(scrollY)
    }

    private fun openUrl() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(presenter.businessLoginUrl))
        startActivity(intent)
    }

    /**
     * Called by the forgotten-password dialog; the reset request uses whatever is in the email
     * field at that moment.
     */
    override fun onConfirm() {
        presenter.onForgotPassword(binding.email.text.toString())
    }

    private fun submitLogin() {
        presenter.onLogin(binding.email.text.toString(), binding.password.text.toString())
    }

    override fun clearErrors() {
        binding.emailLayout.error = null
        binding.passwordLayout.error = null
    }

    override fun navigateAfterLogin() {
        val resultIntent = Intent()
        // The caller reads this extra from the result to learn that login succeeded.
        resultIntent.putExtra("LoginActivity.login_success", true)
        requireActivity().setResult(Activity.RESULT_OK, resultIntent)
        requireActivity().finish()
    }

    override fun showAccountBlocked() {
        val loginInWebDialog = binding.loginInWebDialog
        // Renders the dialog into the compose host. Its dismiss callback replaces the content with
        // an empty composable, and its other callback opens the presenter's business login URL
        // with a view intent.
        loginInWebDialog.setContent {
            LoginInWebDialog(
                { loginInWebDialog.setContent(LoginFragmentLambdas.emptyContent) },
                { openUrl() },
            )
        }
    }

    override fun showEmailRequired() {
        binding.emailLayout.error = getString(
            R.string.profile_information_details_invalid_email
        )
    }

    override fun showPasswordRequired() {
        binding.passwordLayout.error = getString(
            R.string.profile_log_in_must_provide_password
        )
    }

    override fun showLoading() {
        // Blocks repeat submissions while a request runs; hideProgress and onStart make the button
        // clickable again.
        binding.logInButton.isClickable = false
        binding.logInText.visibility = View.GONE
        binding.logInLoading.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        binding.logInButton.isClickable = true
        binding.logInText.visibility = View.VISIBLE
        binding.logInLoading.visibility = View.GONE
    }

    override fun showLoginFailure() {
        showDialog(
            getString(R.string.profile_log_in_failed),
            getString(R.string.profile_log_in_failed_password_email),
            R.drawable.ic_dialog_error
        )
    }

    override fun showForgotPasswordError() {
        // Sets a non-null but blank error on the email field, while the dialog carries the
        // message.
        binding.emailLayout.error = " "
        showDialog(
            getString(R.string.profile_log_in_forgotten_password_sending_failed_title),
            getString(R.string.profile_log_in_forgotten_password_sending_failed_subtitle),
            R.drawable.ic_dialog_error
        )
    }

    override fun showPasswordResetSent() {
        // The success dialog has no subtitle, so an empty string is passed.
        showDialog(
            getString(R.string.profile_log_in_forgotten_password_email_sent),
            "",
            R.drawable.ic_dialog_success
        )
    }

    private fun showDialog(
        title: String,
        subtitle: String,
        @DrawableRes image: Int
    ) {
        // Skipped when detached; every result dialog uses the same tag.
        val activity = activity ?: return
        CoopDialogFragment
            .newInstance(title, subtitle, image)
            .show(activity.supportFragmentManager, "DialogFragment.errorDialog")
    }

    fun setActivityListener(activity: Activity) {
        listener = activity as? IntCallback
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish before the presenter is used in the next steps.
        CallbackComponent
            .builder()
            .activityComponent(requireActivity().activityComponent())
            .build()
            .inject(this)
        presenter.attachView(this)
        // On first creation there is no bundle, so null is passed to restoreState.
        presenter.restoreState(savedInstanceState?.getParcelable(PRESENTER_STATE))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loginBinding = LoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindListeners()
    }

    override fun onStart() {
        super.onStart()
        presenter.start()

        // Reset the login button to its idle state
        binding.logInButton.isClickable = true
        binding.logInText.visibility = View.VISIBLE
        binding.logInLoading.visibility = View.GONE

        // Reattach this fragment as listener to an already shown ForgottenPasswordDialog
        val dialogFragment = (activity?.supportFragmentManager?.findFragmentByTag(
            "LoginFragment" +
                ".confirmForgottenPasswordSend"
        ) as? ForgottenPasswordDialog)

        dialogFragment?.setListener(this)

        // UI initialization
        updateEmailClearButton(binding.email.text.isNullOrEmpty())
        updatePasswordClearButton(binding.password.text.isNullOrEmpty())
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onDetach() {
        super.onDetach()
        // Pairs with attachView in onCreate, so the presenter keeps this view for as long as the
        // fragment is attached.
        presenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views; the binding getter throws until the next onCreateView.
        loginBinding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            // The toolbar home button behaves like back.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    fun updateEmailClearButton(emailFieldEmpty: Boolean?) {
        // Only an explicit true hides the button; false or null show it.
        if (emailFieldEmpty != true) {
            binding.clearUsername.visibility = View.VISIBLE
        } else {
            binding.clearUsername.visibility = View.GONE
        }
    }

    fun updatePasswordClearButton(passwordFieldEmpty: Boolean?) {
        // Runs from the password watcher as well as onStart, so any password error is cleared on
        // every password edit.
        if (binding.passwordLayout.error != null) {
            binding.passwordLayout.error = null
        }
        if (passwordFieldEmpty != true) {
            binding.clearPassword.visibility = View.VISIBLE
        } else {
            binding.clearPassword.visibility = View.GONE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Read back in onCreate under the same key.
        outState.putParcelable(PRESENTER_STATE, presenter.saveState())
    }
}
