/*
 * Dialog that offers to send an error report, uploaded through ExternalLogUtil with an injected
 * FirebaseStorage. The host activity, either MainActivity or SendErrorLogActivity, supplies the
 * injection. The bound layout calls onSendErrorReportClick through its controller variable.
 * Dismissing the dialog also finishes the host when it is SendErrorLogActivity.
 */
package se.meldenia.scanandpay.ui.common

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.firebase.storage.FirebaseStorage
import javax.inject.Inject
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.SendErrorLogActivity
import se.meldenia.scanandpay.module.databinding.SnpDialogSendErrorReportBinding
import se.meldenia.scanandpay.util.ExternalLogUtil

class SendErrorReportPopup : DialogFragment() {

    /**
     * The binding is only valid between onCreateView and onDestroyView, and the getter throws
     * outside that span.
     */
    private var _binding: SnpDialogSendErrorReportBinding? = null
    private val binding: SnpDialogSendErrorReportBinding
        get() = _binding!!

    @Inject
    lateinit var firebaseStorage: FirebaseStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
        (activity as? SendErrorLogActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        _binding = SnpDialogSendErrorReportBinding.inflate(inflater).apply {
            // Lets bound values follow the view lifecycle and lets the layout call back into this
            // dialog.
            lifecycleOwner = viewLifecycleOwner
            controller = this@SendErrorReportPopup
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing the dialog also closes a SendErrorLogActivity host.
        if (activity is SendErrorLogActivity) {
            activity?.finish()
        }
    }

    fun onSendErrorReportClick() {
        ExternalLogUtil.sendErrorReport(firebaseStorage)
        dismiss()
    }
}
