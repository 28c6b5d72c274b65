/*
 * Supplies a two-page ViewPager2 with RalveVioFragment at position 0 and
 * MyPointsProductHistoryFragment at position 1.
 */
package se.ixvalor.coop.feature.profilenavigation.ralvevio

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsproducthistory.MyPointsProductHistoryFragment

class RalveVioPagerAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {
    /**
     * This count must stay in step with the when branches below, because any other position
     * throws.
     */
    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment =
        when (position) {
            0 -> RalveVioFragment.newInstance()
            1 -> MyPointsProductHistoryFragment.create()
            else -> throw IllegalArgumentException("Undefined fragment for tab position $position")
        }
}
