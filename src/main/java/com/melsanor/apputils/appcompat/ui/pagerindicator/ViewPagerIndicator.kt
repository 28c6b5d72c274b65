/*
 * Binds the indicator to a ViewPager. Page scrolling sets a fractional currentPosition, and every
 * assignment refreshes the drawable states. Adapter swaps and data set changes rebuild the
 * drawables. In the layout editor it shows 5 items at position 0.8.
 */
package com.melsanor.apputils.appcompat.ui.pagerindicator

import android.content.Context
import android.database.DataSetObserver
import android.util.AttributeSet
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

class ViewPagerIndicator(
        context: Context,
        attrs: AttributeSet?
) : BasePagerIndicator(context, attrs) {

    override var currentPosition: Float = 0f
        /**
         * Every assignment, including one with the same value, reruns updateDrawableStates.
         */
        private set(value) {
            field = value
            updateDrawableStates()
        }

    // region: View pager

    /**
     * The view pager being monitored.
     */
    var viewPager: ViewPager? = null
        set(value) {
            // Assigning the same pager returns early, so listeners are never registered twice.
            // Otherwise all three listeners are detached from the old pager and its adapter.
            field.let { oldPager ->
                if (oldPager == value) {
                    return
                } else if (oldPager != null) {
                    oldPager.removeOnPageChangeListener(pageChangeListener)
                    oldPager.removeOnAdapterChangeListener(adapterChangeListener)
                    oldPager.adapter?.unregisterDataSetObserver(dataSetObserver)
                }
            }

            field = value

            // The position starts at the pager's current item, or at 0 when the pager is cleared.
            currentPosition = if (value != null) {
                value.addOnPageChangeListener(pageChangeListener)
                value.addOnAdapterChangeListener(adapterChangeListener)

                value.adapter?.apply {
                    registerDataSetObserver(dataSetObserver)
                }

                value.currentItem.toFloat()
            } else {
                0f
            }

            // The item count comes from the new pager's adapter, so the drawables are rebuilt.
            recreateDrawables()
        }

    // endregion

    private val pageChangeListener = PageChangeListener()
    private val adapterChangeListener = AdapterChangeListener()
    internal val dataSetObserver: DataSetObserver = InternalDataSetObserver()

    init {
        if (isInEditMode) {
            currentPosition = 0.8f
            recreateDrawables()
        }
    }

    override fun getItemCount(): Int = when {
        isInEditMode -> 5
        else -> viewPager?.adapter?.count ?: 0
    }

    // region: Page change listener

    inner class PageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            // For example, page 2 scrolled 30% toward page 3 gives a position of 2.3.
            currentPosition = position + positionOffset
        }
    }

    // endregion

    // region: Adapter change listener

    inner class AdapterChangeListener : ViewPager.OnAdapterChangeListener {
        override fun onAdapterChanged(viewPager: ViewPager, oldAdapter: PagerAdapter?, newAdapter: PagerAdapter?) {
            // The observer moves from the old adapter to the new one before the rebuild.
            oldAdapter?.unregisterDataSetObserver(dataSetObserver)
            newAdapter?.registerDataSetObserver(dataSetObserver)
            recreateDrawables()
        }
    }

    // endregion

    inner class InternalDataSetObserver : DataSetObserver() {
        /**
         * Both a change and an invalidation rebuild the drawables for the adapter's current count.
         */
        override fun onChanged() {
            super.onChanged()
            recreateDrawables()
        }

        override fun onInvalidated() {
            super.onInvalidated()
            recreateDrawables()
        }
    }
}
