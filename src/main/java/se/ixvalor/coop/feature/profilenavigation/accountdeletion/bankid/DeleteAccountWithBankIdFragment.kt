/*
 * Confirms account deletion by having the user retype their email address. The view model supplies
 * the expected email, which is shown in the header subtitle, and a stream of deletion states. Each
 * edit compares the input with viewModel.email, ignoring case, and enables the delete button and
 * clears the error styling only on a match. Pressing delete shows the progress view and calls
 * deleteAccount. A deleted state triggers logout, and the logged-out state leads to a success
 * dialog; a failure leads to a failure dialog. Both dialogs open after popping back toward the
 * profile destination.
 */
package se.ixvalor.coop.feature.profilenavigation.accountdeletion.bankid

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.core.BaseFragment
import app.core.CheckoutResult
import app.binding.DeleteAccountWithBankIdBinding
import app.util2.hide
import app.util2.show
import injection.PresenterInjector
import common.util.hideKeyboard
import app.detail.Destination
import se.ixvalor.coop.R
import se.ixvalor.common.R as CommonR
import app.ixradex.ActivityComponentProvider
import app.ixradex.ToolbarHelper
import app.direction.navigate
import app.direction.popBackStackTo
import zendesk.chat.Chat
import java.util.Locale
import javax.inject.Inject

class DeleteAccountWithBankIdFragment : BaseFragment() {
    companion object

    /**
     * Filled in onCreate. The viewModels delegate is lazy, so the factory is first read when
     * viewModel is first used in onViewCreated, after injection.
     */
    @Inject
    lateinit var viewModelFactory: CheckoutResult

    private val viewModel: BankIdDeleteAccountViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Set in onCreateView. The binding getter throws if it is read while this is null.
     */
    private var _binding: DeleteAccountWithBankIdBinding? = null
    private val binding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection runs in onCreate so the factory exists before any view code touches viewModel.
        PresenterInjector.create(this) {
            val factory = DeleteAccountWithBankIdComponentFactory.newBuilder()
            factory.setCoopComponent(ActivityComponentProvider.getAppComponent(requireActivity()))
                .build()
        }.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DeleteAccountWithBankIdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The title is blanked because the header's description text, set in showSubtitle, carries
        // the message. The back arrow is handled as android.R.id.home below.
        binding.header.toolbar.title = ""
        ToolbarHelper.setupToolbar(this, binding.header.toolbar, showBackArrow = true)
        setupDeleteButton()
        setupEmailWatcher()
        setupClearButton()
        observeViewModel()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                popBackStackTo(this)
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun setupDeleteButton() {
        binding.btnDeleteAccount.setOnClickListener {
            // The typed text is sent as it is. A mismatch is reported back as EmailMismatchState,
            // which removes the loading view again.
            binding.email.text?.let {
                binding.email.hideKeyboard()
                showLoading()
                clearErrorState()
                viewModel.deleteAccount(it.toString())
            }
        }
    }

    private fun setupEmailWatcher() {
        binding.email.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This also fires for setText calls from code, so the clear button's setText("")
                // goes through onEmailChanged's empty branch.
                onEmailChanged(s?.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    private fun setupClearButton() {
        binding.iconClearEmail.setOnClickListener {
            // The watcher hides the clear icon and the error. clearEmailField then removes focus
            // and disables the button, which the empty branch leaves unchanged.
            binding.email.setText("")
            clearEmailField()
        }
    }

    private fun observeViewModel() {
        // Both observers are tied to viewLifecycleOwner, so their callbacks, which use binding,
        // stop once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            handleState(state)
        }

        viewModel.emailLiveData.observe(viewLifecycleOwner) { email ->
            showSubtitle(email)
        }
    }

    private fun onEmailChanged(text: String?) {
        // Empty input removes the error styling but does not change whether the button is enabled.
        if (text.isNullOrEmpty()) {
            clearErrorState()
            binding.iconClearEmail.hide()
        } else {
            binding.iconClearEmail.show()
            if (emailsMatch(text, viewModel.email)) {
                setDeleteButtonEnabled()
                clearErrorState()
            } else {
                setDeleteButtonDisabled()
                showErrorState()
            }
        }
    }

    private fun emailsMatch(e1: String, e2: String): Boolean {
        // Locale.ROOT keeps the comparison the same whatever the device language is, for example
        // Turkish dotted and dotless i.
        return e1.lowercase(Locale.ROOT) == e2.lowercase(Locale.ROOT)
    }

    private fun handleState(state: BankIdDeleteAccountViewModel.DeleteAccountState?) {
        if (state == null) return
        when (state) {
            // The loading view is not hidden on failure, because this screen is popped and
            // replaced by the failure dialog.
            BankIdDeleteAccountViewModel.DeleteAccountState.FailureState -> showDeleteFailed()
            BankIdDeleteAccountViewModel.DeleteAccountState.EmailMismatchState -> {
                hideLoading()
                showErrorState()
            }
            // Deletion alone shows nothing; the success dialog waits for LoggedOutState.
            BankIdDeleteAccountViewModel.DeleteAccountState.DeletedState -> viewModel.logout()
            BankIdDeleteAccountViewModel.DeleteAccountState.LoggedOutState -> {
                // Clears the Zendesk chat identity so the deleted user's details are not used in
                // later chats.
                Chat.INSTANCE.resetIdentity()
                showDeleteSuccess()
            }
        }
    }

    private fun hideLoading() {
        binding.loading.hide()
        binding.btnDeleteAccount.show()
    }

    private fun showLoading() {
        binding.loading.show()
        binding.btnDeleteAccount.hide()
    }

    private fun showDeleteFailed() {
        // Pops back toward Destination.Profile first, so the dialog opens over that destination
        // and not over this screen.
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

    private fun showDeleteSuccess() {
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

    private fun setDeleteButtonDisabled() {
        // A disabled button uses gray9 text and an enabled one uses white, so its look follows
        // isEnabled.
        binding.btnDeleteAccount.setTextColor(
            ContextCompat.getColor(requireContext(), CommonR.color.gray9)
        )
        binding.btnDeleteAccount.isEnabled = false
    }

    private fun setDeleteButtonEnabled() {
        binding.btnDeleteAccount.setTextColor(
            ContextCompat.getColor(requireContext(), R.color.white)
        )
        binding.btnDeleteAccount.isEnabled = true
    }

    private fun clearErrorState() {
        binding.messageError.hide()
        // The error message, the outline colour and the hint colour always change together, here
        // back to the grey defaults.
        binding.emailLayout.setBoxStrokeColor(ContextCompat.getColor(requireContext(), CommonR.color.gray9))
        binding.emailLayout.setHintTextColor(
            ContextCompat.getColorStateList(requireContext(), CommonR.color.gray7)
        )
    }

    private fun showErrorState() {
        binding.messageError.show()
        binding.emailLayout.setBoxStrokeColor(ContextCompat.getColor(requireContext(), CommonR.color.red))
        binding.emailLayout.setHintTextColor(
            ContextCompat.getColorStateList(requireContext(), CommonR.color.red)
        )
    }

    private fun showSubtitle(email: String) {
        // The format string receives the expected email from emailLiveData, so the user sees which
        // address to type.
        binding.header.topDescription.text =
            getString(R.string.profile_delete_account_subtitle, email)
    }

    private fun clearEmailField() {
        // Removing focus together with disabling the button leaves the field in its untouched
        // state after clearing.
        binding.email.clearFocus()
        setDeleteButtonDisabled()
    }
}
