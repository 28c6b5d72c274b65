/*
 * Runs the account-creation screen as a passive view driven by an injected presenter: taps and
 * typed text go to the presenter, and the presenter calls back through the CreateUserScreen
 * methods to show errors, loading, company or private mode, and navigation. Registration takes two
 * steps: navigateToLogin opens the newsletter screen for a result, onActivityResult stores the
 * choice in newsletterAccepted, and onResume consumes it to call submitCreateUser with the current
 * email and password. View references live in _binding, which is valid only between onCreateView
 * and onDestroyView. The terms bottom sheet reports link taps back here and is re-wired by tag in
 * onStart.
 */
package app.createuser

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import app.binding.FragmentCreateUserBinding
import app.callback.IntCallback
import app.core.BaseFragment
import app.core.BuildFlags
import app.core.TrackingEvent
import app.factories.CreateUserScreen
import app.factories.CreateUserView
import app.listener.FragmentComponent
import app.ixradex.ActivityComponentProvider
import app.ixradex.colorSubstring
import app.ui.terms.TermsBottomSheet
import presenterstate.PresenterStateRestorer
import common.util.KeyboardUtils
import java.time.Instant
import javax.inject.Inject
import optional.Optional
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.createusercomplete.CreateUserCompleteActivity
import se.ixvalor.coop.feature.newsletter.NewsletterActivity
import se.ixvalor.coop.ui.SnackbarFactory

class CreateUserFragment : BaseFragment(), CreateUserScreen, TermsBottomSheet.Listener {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws with a null
     * pointer error outside that window.
     */
    private var _binding: FragmentCreateUserBinding? = null

    /**
     * Set by attachActivity only when the host implements IntCallback; it receives the vertical
     * scroll offset of the root view.
     */
    private var activityListener: IntCallback? = null

    private val binding get() = _binding!!

    @Inject
    lateinit var presenter: CreateUserView

    /**
     * Holds a newsletter choice returned by the newsletter screen until onResume submits it; empty
     * means nothing is pending.
     */
    private var newsletterAccepted: Optional<Boolean> = Optional.empty()

    override val screenTracking: TrackingEvent = TrackingEvent.None

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before the restore below, because presenter is lateinit and reading
        // it earlier throws.
        FragmentComponent.builder()
            .setParent(ActivityComponentProvider.get(requireActivity()))
            .build()
            .inject(this)

        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared while the binding can still be read; once _binding is nulled, any binding access
        // throws.
        binding.createUserBtn.setOnLongClickListener(null)
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow is handled the same way as the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The pending value is cleared before submitting, so each returned choice is submitted
        // once even if onResume runs again. Waiting for onResume means the presenter is called
        // only after onActivityResult has stored the value and the fragment is active again.
        newsletterAccepted.orNull()?.let { selected ->
            newsletterAccepted = Optional.empty()
            submitRegistration(selected)
        }
    }

    override fun onStart() {
        super.onStart()
        // Resets the button to its idle look each time the screen starts, undoing a loading state
        // that was left in place.
        binding.createUserBtn.isClickable = true
        binding.createUserText.visibility = View.VISIBLE
        binding.createUserLoading.visibility = View.GONE
        // A sheet restored by the fragment manager is a new instance, so it is found by the tag
        // used in show and given this fragment as its listener again.
        val sheet = activity?.supportFragmentManager
            ?.findFragmentByTag("CreateUserFragment.termsBottomSheet") as? TermsBottomSheet
        sheet?.setListener(this)

        // Brings the clear buttons and the requirement hint in line with whatever text the fields
        // already hold.
        updateEmailClearVisibility(binding.email.text.isNullOrEmpty())
        updatePasswordVisibility(binding.password.text.isNullOrEmpty())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only a successful result carrying the request code used in navigateToLogin; a
        // missing intent or extra counts as declined (false).
        if (resultCode == Activity.RESULT_OK && requestCode == 9922) {
            val newsletter = data?.getBooleanExtra(
                "NewsletterActivity.NewsletterAccepted.result",
                false
            ) ?: false
            newsletterAccepted = Optional.of(newsletter)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.email.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable passes null, which updateEmailClearVisibility treats as not
                // empty.
                updateEmailClearVisibility(s?.isEmpty())
            }
        })

        binding.clearUsername.setOnClickListener {
            binding.email.setText("")
        }

        binding.password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Through updatePasswordVisibility, every edit also clears any password error that
                // is showing.
                updatePasswordVisibility(s?.isEmpty())
            }
        })

        binding.clearPassword.setOnClickListener {
            binding.password.setText("")
        }

        // Switches to company mode and then hides the keyboard; the keyboard step is skipped when
        // the fragment is detached.
        binding.companyUserCard.setOnClickListener {
            presenter.enableCompanyUser()
            activity?.let { KeyboardUtils.hideKeyboard(it) }
        }

        binding.privateUserCard.setOnClickListener {
            presenter.disableCompanyUser()
        }

        binding.createUserBtn.setOnClickListener {
            // The raw field texts are passed unchecked; the presenter decides what comes next
            // through the CreateUserScreen methods.
            presenter.onLoginClicked(binding.email.text.toString(), binding.password.text.toString())
        }

        val colorSpannableString =
            SpannableStringBuilder().append(getString(R.string.profile_create_user_terms_approval))
        val linkColor = ContextCompat.getColor(requireContext(), color.green)
        var termsIdentifier = getString(R.string.profile_log_in_coop_terms)
        // The terms title and the data-protection title are each passed to colorSubstring with the
        // green link colour inside the approval sentence.
        colorSpannableString.colorSubstring(linkColor, termsIdentifier)
        termsIdentifier = getString(R.string.profile_log_in_data_protection_policy)
        colorSpannableString.colorSubstring(linkColor, termsIdentifier)

        binding.termsText.text = colorSpannableString

        // The whole text opens the sheet, not only the coloured parts; the tag matches the lookup
        // in onStart.
        binding.termsText.setOnClickListener {
            val sheet = TermsBottomSheet.newInstance()
            sheet.setListener(this)
            activity?.let { activity ->
                sheet.show(
                    activity.supportFragmentManager,
                    "CreateUserFragment.termsBottomSheet"
                )
            }
        }

        binding.passwordVisibilityToggle.setOnClickListener {
            // A non-null transformation means the password is masked, so this branch reveals it
            // and relabels the toggle as hide.
            if (binding.password.transformationMethod != null) {
                binding.passwordVisibilityToggle.setText(R.string.profile_create_password_hide)
                binding.password.transformationMethod = null
            } else {
                binding.passwordVisibilityToggle.setText(R.string.profile_create_password_show)
                binding.password.transformationMethod = PasswordTransformationMethod()
            }
            // Puts the cursor at the end after the switch; for example, a 6-character password
            // gets selection 6.
            binding.password.text?.let { text -> binding.password.setSelection(text.length) }
        }

        binding.root.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                activityListener?.onValue(scrollY)
            }
        )
        // Requests focus for the root view instead of either text field.
        binding.root.requestFocus()
        // The long-press fill shortcut is registered only in debug builds.
        if (BuildFlags.isDebugBuild) {
            binding.createUserBtn.setOnLongClickListener {
                fillTestData()
                true
            }
        }
    }

    private fun fillTestData() {
        if (!BuildFlags.isDebugBuild)
            return

        // The epoch-second suffix gives a different address for fills made at least one second
        // apart.
        val email = "shoptest+${Instant.now().epochSecond}@mailinator.com"
        val password = "testar"
        binding.email.setText(email)
        binding.password.setText(password)
    }

    private fun openPresenterUrl() {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(presenter.getCompanySignUpUrl())
            )
        )
    }

    /**
     * Reads both fields at the moment it is called from onResume, not when the button was tapped.
     */
    private fun submitRegistration(newsletterAccepted: Boolean) = presenter.submitCreateUser(
        binding.email.text.toString(),
        binding.password.text.toString(),
        newsletterAccepted
    )

    /**
     * Must be called for scroll offsets to reach the host; a host that is not an IntCallback
     * leaves the listener null.
     */
    fun attachActivity(activity: Activity) {
        activityListener = activity as? IntCallback
    }

    /**
     * Shows the create-in-web button when the company user type is selected.
     *
     * @param showCompanyUser true for showing the button
     */
    private fun setCreateUserContent(showCompanyUser: Boolean) {
        // setContent replaces the earlier composition, so passing false leaves the area empty.
        binding.createInWeb.setContent {
            if (showCompanyUser) {
                CreateUserLinkButton { openPresenterUrl() }
            }
        }
    }

    override fun showInvalidEmail() {
        binding.emailLayout.error =
            getString(R.string.profile_information_details_invalid_email)
    }

    override fun showInvalidPassword() {
        // Hides the requirement hint so the error takes its place; the next edit brings the hint
        // back and clears the error through updatePasswordVisibility.
        binding.passwordRequirement.visibility = View.GONE
        binding.passwordLayout.error =
            getString(R.string.profile_password_too_short_error)
    }

    override fun showCompanyUser(showCompanyUser: Boolean) {
        val selectedBackground = R.drawable.button_outline_green
        // Resource id 0 removes the background, so exactly one of the two option labels carries
        // the green outline.
        binding.companyUserTextView.setBackgroundResource(
            if (showCompanyUser) {
                selectedBackground
            } else {
                0
            }
        )
        binding.privateUserTextView.setBackgroundResource(
            if (showCompanyUser) {
                0
            } else {
                selectedBackground
            }
        )
        binding.gpRegisterItem.visibility = if (showCompanyUser) View.GONE else View.VISIBLE

        setCreateUserContent(showCompanyUser)

        // In company mode the password helper views are hidden whatever the field holds; in
        // private mode they follow the actual text. Both paths also clear any password error.
        if (showCompanyUser) {
            updatePasswordVisibility(true)
        } else {
            updatePasswordVisibility(binding.password.text.isNullOrEmpty())
        }
    }

    override fun showLoading() {
        // Disabling both layouts blocks edits while the request runs; hideLoading reverses each of
        // these steps.
        binding.createUserBtn.isClickable = false
        binding.createUserText.visibility = View.GONE
        binding.createUserLoading.visibility = View.VISIBLE
        binding.passwordLayout.isEnabled = false
        binding.emailLayout.isEnabled = false
    }

    override fun hideLoading() {
        binding.createUserBtn.isClickable = true
        binding.createUserText.visibility = View.VISIBLE
        binding.createUserLoading.visibility = View.GONE
        binding.passwordLayout.isEnabled = true
        binding.emailLayout.isEnabled = true
        // Each call also shows the generic error snackbar.
        SnackbarFactory.makeNegativeSnackbarRes(binding.root, R.string.error_generic, 0).show()
    }

    fun updateEmailClearVisibility(isEmpty: Boolean?) {
        binding.clearUsername.visibility = if (isEmpty == true) View.GONE else View.VISIBLE
    }

    /**
     * Runs on every password edit, so a shown password error disappears as soon as the user types.
     */
    fun updatePasswordVisibility(isEmpty: Boolean?) {
        if (binding.passwordLayout.error != null) {
            binding.passwordLayout.error = null
        }
        // A null value, for example from a null Editable, counts as not empty and shows both
        // views.
        binding.clearPassword.visibility = if (isEmpty == true) View.GONE else View.VISIBLE
        binding.passwordRequirement.visibility =
            if (isEmpty == true) View.GONE else View.VISIBLE
    }

    override fun clearErrors() {
        binding.emailLayout.error = null
        binding.passwordLayout.error = null
    }

    override fun onPersonalDataClick() {
        // Does nothing when the fragment is detached and has no context.
        context?.let {
            ActivityComponentProvider.openUrl(
                it,
                "https://www.store.example/Globala-sidor/Om-webbplatsen/personuppgifter/#cmpnoscreen"
            )
        }
    }

    override fun onTermsClick() {
        // Uses the same detached guard as onPersonalDataClick but opens the fixed terms page.
        context?.let {
            ActivityComponentProvider.openUrl(
                it,
                "https://www.store.example/globala-sidor/anvandarvillkor/#cmpnoscreen"
            )
        }
    }

    override fun navigateToCreatedUser() {
        // The host activity is finished so that back does not return to this form.
        startActivity(CreateUserCompleteActivity.createIntent(requireActivity()))
        requireActivity().finish()
    }

    override fun navigateToLogin() {
        // The newsletter screen's result comes back to onActivityResult under this same request
        // code.
        startActivityForResult(
            NewsletterActivity.createIntent(requireContext()),
            9922
        )
    }

    companion object
}
