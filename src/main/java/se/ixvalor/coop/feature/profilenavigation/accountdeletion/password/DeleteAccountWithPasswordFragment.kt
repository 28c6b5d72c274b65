/*
 * Screen where the user types a password to delete the account. onCreate injects the view-model
 * factory, onCreateView inflates a binding that onDestroyView releases, and onViewCreated wires
 * the field, the clear and show/hide icons and the delete button before observing the view model.
 * Pressing delete shows a spinner and passes the password to DeleteAccountViewModel. The fragment
 * then follows its state: Deleted starts logout, LoggedOut resets the chat identity and shows a
 * success dialog, GenericError shows a failure dialog, and WrongPassword marks the field red.
 */
package se.ixvalor.coop.feature.profilenavigation.accountdeletion.password

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.core.BaseFragment
import app.core.CheckoutResult as ViewModelFactory
import app.binding.DeleteAccountWithPasswordBinding
import app.ixradex.setupToolbar
import app.direction.navigate
import app.direction.popBackStackTo
import app.ixradex.ActivityComponentProvider
import injection.PresenterInjector
import common.util.hideKeyboard
import app.detail.Destination
import se.ixvalor.coop.R
import app.util2.hide
import app.util2.show
import zendesk.chat.Chat
import javax.inject.Inject

class DeleteAccountWithPasswordFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created lazily on first read, so viewModelFactory must already be injected, which onCreate
     * does before any view exists.
     */
    private val viewModel by viewModels<DeleteAccountViewModel> { viewModelFactory }

    private var _binding: DeleteAccountWithPasswordBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PresenterInjector.create(this) {
            DeleteAccountWithPasswordComponentFactory.newBuilder()
                .withCoopComponent(ActivityComponentProvider.getAppComponent(requireActivity()))
                .build()
        }.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DeleteAccountWithPasswordBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be freed while the fragment instance stays
        // on the back stack.
        _binding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up navigation pops this fragment and consumes the event.
            android.R.id.home -> {
                popBackStackTo(this)
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupClearButton() {
        binding.clearPassIcon.setOnClickListener {
            // setText("") also fires the text watcher, which runs updateEmptyState(true) and hides
            // the icons and error styling.
            binding.password.setText("")
            binding.password.clearFocus()
            disableDeleteButton()
        }
    }

    private fun setupDeleteButton() {
        binding.btnDeleteAccount.setOnClickListener {
            val password = binding.password.text
            // Only non-null text proceeds. The keyboard is hidden and the spinner replaces the
            // button before the request starts.
            if (password != null) {
                binding.password.hideKeyboard()
                showLoading()
                hideError()
                // The loading indicator stays up until the state is GenericError or
                // WrongPassword.
                viewModel.deleteAccount(password.toString())
            }
        }
    }

    private fun setupPasswordWatcher() {
        binding.password.doAfterTextChanged {
            // The value is null only when the editable is null, and updateEmptyState treats null
            // like non-empty text.
            updateEmptyState(it?.isEmpty())
        }
    }

    private fun setupVisibilityToggle() {
        binding.showHidePassIcon.setOnClickListener {
            // A non-null transformation method means the text is masked, so the icon switches and
            // masking is removed; otherwise masking is restored.
            if (binding.password.transformationMethod != null) {
                binding.showHidePassIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_hide_password
                    )
                )
                binding.password.transformationMethod = null
            } else {
                binding.showHidePassIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_show
                    )
                )
                binding.password.transformationMethod = PasswordTransformationMethod()
            }

            // Moves the cursor to the end after the swap, or to 0 when the text is null.
            binding.password.setSelection(binding.password.text?.length ?: 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The title is cleared before setupToolbar so the toolbar shows no title; the email
        // subtitle is shown instead.
        binding.header.toolbar.title = ""
        setupToolbar(binding.header.toolbar, true)
        setupDeleteButton()
        setupClearButton()
        setupVisibilityToggle()
        setupPasswordWatcher()
        // Observing comes last, so every listener and view is in place before the first state is
        // rendered.
        observeViewModel()
    }

    private fun observeViewModel() {
        // Bound to viewLifecycleOwner so these observers stop with the view. Each value from
        // getErrorMessage is formatted into the header subtitle.
        viewModel.getState().observe(viewLifecycleOwner) { renderState(it) }
        viewModel.getErrorMessage().observe(viewLifecycleOwner) { showEmailSubtitle(it) }
    }

    /**
     * Deleted leaves the spinner up and only starts logout, so the success dialog waits for
     * LoggedOut. Null is ignored.
     */
    private fun renderState(state: DeleteAccountViewModel.DeletionState?) {
        when (state) {
            null -> return
            is DeleteAccountViewModel.DeletionState.Deleted -> viewModel.logout()
            is DeleteAccountViewModel.DeletionState.GenericError -> {
                hideLoading()
                showFailureDialog()
            }

            is DeleteAccountViewModel.DeletionState.LoggedOut -> {
                // The chat identity is reset only after logout has completed, just before the
                // success dialog opens.
                Chat.INSTANCE.resetIdentity()
                showSuccessDialog()
            }

            is DeleteAccountViewModel.DeletionState.WrongPassword -> {
                hideLoading()
                showErrorState()
            }
        }
    }

    /**
     * true clears focus, disables the delete button and hides the password icons. false or null
     * enables the button and shows them. In every case the error styling is removed, so typing
     * after a wrong password clears the red state.
     */
    private fun updateEmptyState(isEmpty: Boolean?) {
        when (isEmpty) {
            true -> {
                clearPasswordInput()
                binding.gpPasswordIcons.isVisible = false
            }

            else -> {
                enableDeleteButton()
                binding.gpPasswordIcons.isVisible = true
            }
        }
        hideError()
    }

    private fun clearPasswordInput() {
        binding.password.clearFocus()
        disableDeleteButton()
    }

    private fun showSuccessDialog() {
        // Pops back to the profile destination first, then opens the confirmation dialog from
        // there.
        popBackStackTo(this, Destination.Profile, false)
        navigate(
            this,
            Destination.CoopDialogFragment(
                title = requireContext().getString(R.string.profile_delete_account_success_title),
                subtitle = requireContext().getString(R.string.profile_delete_account_success_subtitle),
                icon = R.drawable.ic_delete_confirm
            )
        )
    }

    /**
     * Same flow as showSuccessDialog with the failure text and icon. renderState has already
     * called hideLoading.
     */
    private fun showFailureDialog() {
        popBackStackTo(this, Destination.Profile, false)
        navigate(
            this,
            Destination.CoopDialogFragment(
                title = requireContext().getString(R.string.profile_delete_account_failed_title),
                subtitle = requireContext().getString(R.string.profile_delete_account_failed_subtitle),
                icon = R.drawable.ic_delete_fail
            )
        )
    }

    private fun showEmailSubtitle(email: String) {
        binding.header.subtitle.text = getString(R.string.profile_delete_account_subtitle, email)
    }

    /**
     * Shows the message and turns the outline and hint red; hideError reverts these to gray9 and
     * gray7 and hides the message.
     */
    private fun showErrorState() {
        binding.tvMessageError.show()
        binding.passwordLayout.boxStrokeColor =
            ContextCompat.getColor(requireContext(), se.ixvalor.common.R.color.red)

        val color =
            ContextCompat.getColorStateList(requireContext(), se.ixvalor.common.R.color.red)
        binding.passwordLayout.hintTextColor = color
    }

    private fun hideError() {
        binding.tvMessageError.hide()
        binding.passwordLayout.boxStrokeColor =
            ContextCompat.getColor(requireContext(), se.ixvalor.common.R.color.gray9)
        binding.passwordLayout.hintTextColor =
            ContextCompat.getColorStateList(requireContext(), se.ixvalor.common.R.color.gray7)
    }

    /**
     * The spinner and the delete button swap places; hideLoading reverses this on GenericError and
     * WrongPassword.
     */
    private fun showLoading() {
        binding.loading.show()
        binding.btnDeleteAccount.hide()
    }

    private fun hideLoading() {
        binding.loading.hide()
        binding.btnDeleteAccount.show()
    }

    /**
     * The text colour follows the enabled state: white when enabled, gray9 when disabled.
     */
    private fun enableDeleteButton() {
        binding.btnDeleteAccount.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        binding.btnDeleteAccount.isEnabled = true
    }

    private fun disableDeleteButton() {
        binding.btnDeleteAccount.setTextColor(
            ContextCompat.getColor(requireContext(), se.ixvalor.common.R.color.gray9)
        )
        binding.btnDeleteAccount.isEnabled = false
    }

    companion object
}
