/*
 * Feeds PopupGuidePage items to a ViewPager, inflating one page view per position and filling its
 * image, title and subtitle from the item. The root view returned by instantiateItem is itself the
 * page key. As a result, isViewFromObject compares by identity, and destroyItem casts the key back
 * to a View to remove it.
 */
package se.meldenia.scanandpay.ui.guide.checkout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpDialogQrCheckoutGuidePageBinding
import se.meldenia.scanandpay.ui.guide.components.PopupGuidePage

class QrCheckoutGuidePagerAdapter(private val context: Context) : PagerAdapter() {
    var items: ArrayList<PopupGuidePage> = ArrayList()

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in
     * getCount.
     */
    fun addItems(items: ArrayList<PopupGuidePage>) {
        this.items = items
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    fun getItem(position: Int): PopupGuidePage {
        return items[position]
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        // attachToRoot is false, so the view is added to the container explicitly further down.
        val binding: SnpDialogQrCheckoutGuidePageBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.snp_dialog_qr_checkout_guide_page,
            collection,
            false
        )
        // Tags the root with its position, so position 0 gives "page 0".
        binding.root.tag = "page $position"
        val page = items[position]
        binding.pageImageView?.setImageResource(page.image)
        binding.pageTitle?.setText(page.title)
        binding.pageSubtitle?.setText(page.subTitle)

        collection.addView(binding.root)
        return binding.root
    }
}
