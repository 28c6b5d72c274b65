/*
 * Pages onboarding items through a ViewPager and also serves as its page transformer.
 * instantiateItem inflates each item's layout, binds it and tags the view with its position.
 * transformPage later reads that tag to pass the swipe offset to the same item. Positions past the
 * end of items give null from getItem, so the color and icon lookups fall back to 0 and null.
 */
package se.ixvalor.coop.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.viewpager.widget.ViewPager

abstract class OnboardingPagerAdapter(
    private val context: Context
) : androidx.viewpager.widget.PagerAdapter(), ViewPager.PageTransformer {

    private var inflater: LayoutInflater = LayoutInflater.from(context)

    abstract val items: List<SwipeBackground>

    override fun transformPage(page: View, position: Float) {
        // The tag is the Int position set in instantiateItem.
        val pagePosition = page.tag as Int
        getItem(pagePosition)
            ?.onSwipeProgress(page, position)
    }

    fun getBackgroundColor(position: Int): Int = getItem(position)?.getBackgroundColor(context) ?: 0

    fun getPageIcon(position: Int): Drawable? = getItem(position)?.getBackgroundDrawable(context)

    fun getItem(position: Int): SwipeBackground? {
        return when {
            position >= items.size -> null
            else -> items[position]
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): View {
        val item = getItem(position)
        if (item == null) {
            // An out-of-range position yields an empty Space that is neither tagged nor added to
            // the container.
            return Space(context)
        } else {
            val view = inflater.inflate(item.getViewType(), container, false)
            item.bindView(view)
            view.tag = position

            container.addView(view)

            return view
        }
    }

    override fun getCount(): Int = items.size

    /**
     * Identity comparison works because instantiateItem returns the page view itself as the key.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

}
