/*
 * Shows a four-page swipeable guide in a dialog with no title bar and a rounded-corner window
 * background. onCreateView inflates the binding, exposes the fragment to the layout as its
 * controller, and then calls setupViewPager. setupViewPager builds the pager adapter from the
 * fixed page list and sizes the page indicator to match. Closing goes through onCloseDialogClicked
 * or the usual dialog dismissal, and onDismiss passes the event on to an optional listener that a
 * caller sets beforehand.
 */
package se.meldenia.scanandpay.ui.guide.sustainability

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpDialogSustainabilityGuideBinding
import se.meldenia.scanandpay.ui.guide.components.PopupGuidePage

class SustainabilityGuideDialogFragment : DialogFragment() {

    private var binding: SnpDialogSustainabilityGuideBinding? = null

    /**
     * Optional hook for the caller; it runs after the framework's own dismiss handling, with the
     * same dialog.
     */
    var onDismissListener: DialogInterface.OnDismissListener? = null

    private val pages = arrayListOf(
        PopupGuidePage(R.drawable.snp_ic_sustainability, R.string.snp_sustainability_guide_page_1_title, R.string.snp_sustainability_guide_page_1_subtitle),
        PopupGuidePage(R.drawable.snp_ic_sustainability_guide_2, R.string.snp_sustainability_guide_page_2_title, R.string.snp_sustainability_guide_page_2_subtitle),
        PopupGuidePage(R.drawable.snp_ic_sustainability_guide_3, R.string.snp_sustainability_guide_page_3_title, R.string.snp_sustainability_guide_page_3_subtitle),
        PopupGuidePage(R.drawable.snp_ic_sustainability_guide_4, R.string.snp_sustainability_guide_page_4_title, R.string.snp_sustainability_guide_page_4_subtitle)
    )

    companion object {
        const val TAG = "SustainabilityGuideDialogFragment"
    }

    private var pageAdapter: SustainabilityGuidePagerAdapter? = null

    private fun setupViewPager() {
        pageAdapter = SustainabilityGuidePagerAdapter(requireContext())
        pageAdapter?.addItems(pages)
        binding?.apply {
            // Setting the limit to pages.size - 1 (3 for four pages) keeps every page alive, so
            // swiping back and forth never inflates a page again.
            guideViewPager.offscreenPageLimit = pages.size - 1
            guideViewPager.adapter = pageAdapter
            guideViewPager.currentItem = 0
            // The indicator count comes from the adapter, so it always equals the page count (4
            // here).
            guideViewPager.adapter?.let { guidePageIndicator.count = it.count }
        }
    }

    fun onCloseDialogClicked() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The title feature has to be requested before the dialog content is set, which is why
            // it is done here rather than in onCreateView.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.drawable.snp_bg_rounded_corners)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SnpDialogSustainabilityGuideBinding.inflate(inflater)
        binding?.apply {
            controller = this@SustainabilityGuideDialogFragment
        }
        // This must run after binding is assigned, because setupViewPager writes through binding?;
        // if binding were still null, the pager setup would be silently skipped.
        setupViewPager()
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.let {
            it.onDismiss(dialog)
        }
    }
}
