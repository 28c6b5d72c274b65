/*
 * Supplies guide pages to a ViewPager. instantiateItem inflates one binding per position, sets
 * that GuidePage's text and adds the root view to the pager, and destroyItem removes it again. The
 * root view itself serves as the page key, which isViewFromObject compares by identity.
 */
package se.meldenia.scanandpay.ui.guide.components

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpViewGuidePageBinding
import se.meldenia.scanandpay.ui.guide.GuidePage

/**
 * Pager adapter for the start guide: each page shows its text; the animation of the current page
 * is shown by the guide fragment itself.
 */
class GuidePagerAdapter(private val context: Context) : PagerAdapter() {
    private var items: ArrayList<GuidePage> = ArrayList()

    fun addItems(items: ArrayList<GuidePage>) {
        // Keeps the caller's list rather than a copy.
        this.items = items
    }

    fun getItem(position: Int): GuidePage {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return items[position]
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(collection: ViewGroup, position: Int): Any {
        val binding: SnpViewGuidePageBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.snp_view_guide_page,
            collection,
            false
        )
        binding.guidePageText.setText(items[position].stringResourceId)
        // The view is inflated unattached and added here, because a PagerAdapter must add its own
        // page views to the container.
        collection.addView(binding.root)
        return binding.root
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }
}
