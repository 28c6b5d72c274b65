/*
 * Shows an offer's title and description in a titleless dialog with rounded corners, reading both
 * from the fragment arguments under TITLE_KEY and DESCRIPTION_KEY. The layout receives this
 * fragment as its controller, and every dismissal is passed on to onDismissListener when one is
 * set.
 */
package se.meldenia.scanandpay.ui.checkout.waiting.offer

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpDialogOfferInfoBinding

class OfferInfoDialogFragment : DialogFragment() {

    companion object {
        const val TAG = "OfferInfoDialogFragment"
        const val TITLE_KEY = "title"
        const val DESCRIPTION_KEY = "description"
    }

    /**
     * Set in onCreateView and null before the view exists.
     */
    private var binding: SnpDialogOfferInfoBinding? = null
    var onDismissListener: DialogInterface.OnDismissListener? = null

    fun onCloseDialogClicked() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestWindowFeature has to come before any content is added to the window, so it runs
        // here, ahead of onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.drawable.snp_bg_rounded_corners)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SnpDialogOfferInfoBinding
            .inflate(inflater)
            .apply {
                controller = this@OfferInfoDialogFragment
            }
        // A missing argument, or no argument bundle at all, leaves the text null, so that view
        // shows empty.
        val title = arguments?.getString(TITLE_KEY)
        val description = arguments?.getString(DESCRIPTION_KEY)
        binding?.dialogOfferInfoTitle?.text = title
        binding?.dialogOfferInfoDescription?.text = description
        return binding!!.root
    }

    /**
     * Calling super first lets the fragment finish its own dismissal before the listener is told.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }
}
