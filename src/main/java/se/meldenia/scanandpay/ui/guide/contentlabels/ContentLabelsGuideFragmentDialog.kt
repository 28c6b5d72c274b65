/*
 * Shows a popup guide in a ViewPager with a page indicator. onCreateView binds the layout and
 * makes this dialog the layout's controller, which the close button reaches. It then fills the
 * pager from pages through the inner adapter. onDismiss forwards each dismissal to an optional
 * listener that the caller sets.
 */
package se.meldenia.scanandpay.ui.guide.contentlabels

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.PagerAdapter
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpDialogContentLabelsGuideBinding
import se.meldenia.scanandpay.module.databinding.SnpDialogContentLabelsGuidePageBinding
import se.meldenia.scanandpay.ui.guide.components.PopupGuidePage

/**
 * Popup guide that presents the content labels (allergen warnings); closed by its close button.
 */
class ContentLabelsGuideFragmentDialog : DialogFragment() {

    /**
     * Set in onCreateView; it is null before that.
     */
    private var binding: SnpDialogContentLabelsGuideBinding? = null

    var onDismissListener: DialogInterface.OnDismissListener? = null

    /**
     * Each entry becomes one pager page, and the list size is the indicator's count; with one
     * entry there is a single page.
     */
    private val pages = arrayListOf(
        PopupGuidePage(R.drawable.snp_ic_content_labels, R.string.snp_content_labels_guide_popup_title, R.string.snp_content_labels_guide_popup_body)
    )

    companion object {
        const val TAG = "ContentLabelsGuideFragmentDialog"
    }

    fun onCloseDialogClicked() {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The title bar is dropped before the dialog is shown, so only the rounded background
            // frames the content.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            window?.setBackgroundDrawableResource(R.drawable.snp_bg_rounded_corners)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SnpDialogContentLabelsGuideBinding.inflate(inflater)
        binding?.apply {
            controller = this@ContentLabelsGuideFragmentDialog
            guideViewPager.adapter = PageAdapter()
            // The indicator count is copied from the adapter once here; it is not updated later.
            guideViewPager.adapter?.let { guidePageIndicator.count = it.count }
        }
        return binding!!.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base class's own handling, so the caller hears of every dismissal,
        // whether from the close button or otherwise.
        onDismissListener?.onDismiss(dialog)
    }

    private inner class PageAdapter : PagerAdapter() {
        override fun getCount(): Int = pages.size

        /**
         * instantiateItem returns the page's root view as its key, so a page matches only when it
         * is that same view.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(collection: ViewGroup, position: Int): Any {
            // Inflated without attaching (false) because the pager expects the view to be added
            // explicitly, as done below.
            val page: SnpDialogContentLabelsGuidePageBinding = DataBindingUtil.inflate(
                LayoutInflater.from(collection.context),
                R.layout.snp_dialog_content_labels_guide_page,
                collection,
                false
            )
            page.pageImageView.setImageResource(pages[position].image)
            page.pageTitle.setText(pages[position].title)
            page.pageSubtitle.setText(pages[position].subTitle)
            collection.addView(page.root)
            return page.root
        }

        override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
            // The key from instantiateItem is the root view itself, so it can be removed directly.
            collection.removeView(view as View)
        }
    }
}
