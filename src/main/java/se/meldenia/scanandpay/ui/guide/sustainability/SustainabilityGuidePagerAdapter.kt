/*
 * Turns a list of PopupGuidePage entries into ViewPager pages, each showing an image, a title and
 * a subtitle. addItems swaps in the list, getCount reports its size, instantiateItem inflates a
 * page and attaches it to the pager, and destroyItem detaches it. The object returned for a page
 * is the page view itself, which is why isViewFromObject matches by identity.
 */
package se.meldenia.scanandpay.ui.guide.sustainability

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.PagerAdapter
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpDialogSustainabilityGuidePageBinding
import se.meldenia.scanandpay.ui.guide.components.PopupGuidePage

class SustainabilityGuidePagerAdapter(private val context: Context) : PagerAdapter() {

    var items = arrayListOf<PopupGuidePage>()

    fun addItems(items: ArrayList<PopupGuidePage>) {
        // This replaces the reference instead of appending or copying, so the adapter shares the
        // caller's list, and later changes to that list show up here.
        this.items = items
    }

    override fun destroyItem(collection: ViewGroup, position: Int, view: Any) {
        collection.removeView(view as View)
    }

    override fun getCount(): Int = items.size

    fun getItem(position: Int): PopupGuidePage = items[position]

    override fun instantiateItem(
        collection: ViewGroup,
        position: Int
    ): Any {
        val binding: SnpDialogSustainabilityGuidePageBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.snp_dialog_sustainability_guide_page,
            collection,
            false
        )
        // Each page view gets a tag based on its position, for example "page 2" at position 2.
        binding.root.tag = "page $position"
        val item = items[position]
        binding.pageImageView?.setImageResource(item.image)
        binding.pageTitle?.setText(item.title)
        binding.pageSubtitle?.setText(item.subTitle)
        // The page is inflated with attachToParent set to false, so it has to be added here; the
        // returned root then serves as the page key for isViewFromObject.
        collection.addView(binding.root)
        return binding.root
    }

    /**
     * Reference equality works because instantiateItem returns the same view it added.
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj
}
