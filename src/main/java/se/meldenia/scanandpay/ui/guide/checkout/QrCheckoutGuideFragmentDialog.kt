/*
 * Shows a one-page QR checkout guide in a dialog with no title and a rounded background.
 * onCreateView inflates the binding and wires the close button, then fills the view pager through
 * setupViewPager, which needs the binding to be set first. The page indicator is sized from the
 * adapter's count. Every dismissal, by button or otherwise, runs onDismiss, which forwards to
 * onDismissListener after the framework's own handling.
 */
package se.meldenia.scanandpay.ui.guide.checkout

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpDialogQrCheckoutGuideBinding
import se.meldenia.scanandpay.ui.guide.components.PopupGuidePage

class QrCheckoutGuideFragmentDialog : DialogFragment() {

    private var binding: SnpDialogQrCheckoutGuideBinding? = null
    private var pageAdapter: QrCheckoutGuidePagerAdapter? = null
    /**
     * Set by the caller before showing, and notified on every dismissal, not only through the
     * close button.
     */
    var onDismissListener: DialogInterface.OnDismissListener? = null
    private val pages = arrayListOf(
        PopupGuidePage(
            R.drawable.snp_ic_frame_qr,
            R.string.snp_checkout_qr_popup_title,
            R.string.snp_checkout_qr_popup_body
        )
    )

    private fun setupViewPager() {
        pageAdapter = QrCheckoutGuidePagerAdapter(requireContext())
        pageAdapter?.addItems(pages)
        // pages holds one entry, so this evaluates to 0.
        binding?.guideViewPager?.offscreenPageLimit = pages.size - 1
        binding?.guideViewPager?.adapter = pageAdapter
        binding?.guideViewPager?.currentItem = 0
        // The indicator takes the adapter's count, 1 for the current pages list, so it matches
        // what the pager shows.
        binding?.guideViewPager?.adapter?.let {
            binding?.guidePageIndicator?.setCount(it.count)
        }
    }

    fun onCloseDialogClicked() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The window feature must be requested before the dialog's content view is set, which is
        // why this happens while the dialog is created rather than after the view exists.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawableResource(R.drawable.snp_bg_rounded_corners)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SnpDialogQrCheckoutGuideBinding.inflate(inflater).also { binding ->
            binding.controller = this
            binding.qrPopupButton?.setOnClickListener { onCloseDialogClicked() }
        }
        setupViewPager()
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.onDismiss(dialog)
    }

    companion object {
        const val TAG = "QrCheckoutGuideDialogFragment"
    }
}
