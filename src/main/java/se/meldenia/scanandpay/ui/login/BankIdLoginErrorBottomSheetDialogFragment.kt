/*
 * Bottom sheet shown after a BankID login error that offers a retry. The retry flag decides which
 * callback on the parent BankIdLoginFragment runs. retry() sets the flag, asks the parent to retry
 * the login and then dismisses. Any other dismissal leaves the flag false, so onDismiss asks the
 * parent to clean up the cancelled login. If the parent is not a BankIdLoginFragment, neither call
 * is made.
 */
package se.meldenia.scanandpay.ui.login

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpDialogBankIdLoginErrorBinding

class BankIdLoginErrorBottomSheetDialogFragment : BottomSheetDialogFragment() {
    private var retry = false

    override fun getTheme() = R.style.SnpCustomBottomSheetDialogTheme

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SnpDialogBankIdLoginErrorBinding.inflate(inflater)

        binding.apply {
            lifecycleOwner = viewLifecycleOwner
            controller = this@BankIdLoginErrorBottomSheetDialogFragment
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!retry) {
            (parentFragment as? BankIdLoginFragment)?.cleanUpCancelledLogin()
        }
    }

    fun retry() {
        // The flag is set before dismiss() so that the resulting onDismiss sees it and skips the
        // cleanup.
        retry = true
        (parentFragment as? BankIdLoginFragment)?.retryLogin()
        dismiss()
    }
}
