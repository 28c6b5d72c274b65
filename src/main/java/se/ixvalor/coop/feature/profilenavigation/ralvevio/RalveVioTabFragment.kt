/*
 * Shows a screen with two tabs and a collapsing header, and it also logs a screen view for
 * whichever page is selected. onViewCreated wires the header buttons and sets the toolbar titles.
 * It also attaches the pager to the tabs through a mediator, and it posts two jobs: measuring the
 * header and selecting the starting tab. Measuring the header sizes the cover and places the large
 * title. After that it registers an offset listener that scales and moves the titles as the app
 * bar collapses, and that swaps them for the toolbar titles near full collapse. The binding is
 * only valid between onCreateView and onDestroyView.
 */
package se.ixvalor.coop.feature.profilenavigation.ralvevio

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.RalveVioTabsBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.detail.Destination
import app.ixradex.ActivityComponentProvider
import app.ixradex.navigateBack
import app.ixradex.navigateTo
import app.screen.Screen
import app.util2.dpToPx
import app.util2.fadeIn
import app.util2.fadeOut
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import ralvevio.DaggerRalveVioComponent
import kotlin.math.abs
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsproducthistory.MyPointsProductHistoryFragment

class RalveVioTabFragment : BaseFragment(), RalveVioFragment.RalveVioListener,
    MyPointsProductHistoryFragment.Listener {

    interface Callback {
    }

    private var callback: Callback? = null
    private var refreshPending: Boolean = false
    private var _binding: RalveVioTabsBinding? = null
    private val trackingEvent: TrackingEvent = TrackingEvent.Cleared
    private val useCustomTitle = true
    /**
     * Stays -1 until updateTitleLayout computes it. The offset listener is only registered after
     * that, so it never reads -1.
     */
    private var titleOffset = -1f

    /**
     * Sizes in sp. The offset listener blends each collapsed and expanded pair linearly.
     */
    private val collapsedTitleSize = 16
    private val expandedTitleSize = 28
    private val collapsedSubtitleSize = 14
    private val expandedSubtitleSize = 16


    /**
     * Converts the theme's actionBarSize to pixels. It returns -1 when there is no activity or the
     * attribute does not resolve.
     */
    private fun getActionBarHeight(): Int = with(TypedValue()) {
        if (activity?.theme?.resolveAttribute(android.R.attr.actionBarSize, this, true) == true) {
            TypedValue.complexToDimensionPixelSize(data, resources.displayMetrics)
        } else {
            -1
        }
    }

    /**
     * Throws IllegalStateException if it is read outside the view lifecycle.
     */
    private val binding: RalveVioTabsBinding
        get() = checkNotNull(_binding)

    override fun isEdgeToEdgeEnabled(): Boolean {
        return refreshPending
    }

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * Each attached child of a known type gets this fragment as its listener, so the pages can
     * report back to it.
     */
    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        when (childFragment) {
            is RalveVioFragment -> {
                childFragment.listener = this
            }

            is MyPointsProductHistoryFragment -> {
                childFragment.attachListener(this)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerRalveVioComponent.builder()
            .activityComponent(ActivityComponentProvider.get(requireActivity()))
            .build()
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = RalveVioTabsBinding.inflate(inflater, container, false)
        return binding.root;
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the destroyed view hierarchy from being held in memory.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.searchImage.setOnClickListener(this::onNavigateClick)
        binding.backImage.setOnClickListener(this::onInfoClick)
        // Header layout and the starting tab are posted, so they run after this call returns. The
        // header needs the toolbar's measured width.
        scheduleHeaderLayout()
        setTitles()
        setupViewPager()
        scheduleInitialTab()
    }

    private fun scheduleInitialTab() {
        binding.viewPager.post(this::selectInitialTab)
    }

    private fun selectInitialTab() {
        arguments?.let {
            // A missing key reads as 0, so the first tab is selected by default.
            val position = it.getInt("initial_selected_tab")
            val tab = binding.tabs.getTabAt(position)
            binding.tabs.selectTab(tab)
        }
    }

    private fun setupViewPager() {
        // Swiping is off, so pages change only through the tabs, which the mediator forwards to
        // the pager.
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = RalveVioPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Runs for each page change, including the first page shown, and logs that page's
            // screen.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                navigateToTab(position)
            }
        })
        TabLayoutMediator(binding.tabs, binding.viewPager) { tab, position ->
            bindTabTitle(tab, position)
        }.attach()
    }

    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = getTabTitle(position)
    }

    override val screenTracking: TrackingEvent get() = trackingEvent

    override fun isDarkStatusBar(): Boolean = useCustomTitle

    /**
     * Only positions 0 and 1 have a title, so any other position the mediator passes throws.
     */
    private fun getTabTitle(position: Int): String = when (position) {
        0 -> getString(R.string.point_shop)
        1 -> getString(R.string.points_purchased_points_products)
        else -> throw IllegalArgumentException("Undefined fragment for tab position $position")
    }

    private fun scheduleHeaderLayout() {
        // If the view is already gone, nothing is posted.
        view?.let {
            it.post(this::layoutHeader)
        }
    }

    private fun layoutHeader() {
        // Header height is 30% of the collapsing toolbar width
        val headerHeight =
            (binding.collapsingToolbar.width * 0.3).toInt()
        setHeaderHeight(headerHeight)
        updateTitleLayout(headerHeight)
        // Registered after titleOffset is set, because the listener positions the title relative
        // to it.
        binding.appBar.addOnOffsetChangedListener(ToolbarOffsetListener())
    }

    private fun setHeaderHeight(height: Int) {
        val params = binding.coverImage.layoutParams
        params.height = height
    }

    private fun setTitles() = with(binding) {
        toolbarTitle.text = getString(R.string.point_shop_title)
        toolbarSubtitle.text = getString(R.string.point_shop_title)
    }

    private fun onNavigateClick(view: View) {
        navigateTo(Destination.RalveVioSearch)
    }

    private fun onInfoClick(view: View) {
        navigateBack()
    }

    private inner class ToolbarOffsetListener : AppBarLayout.OnOffsetChangedListener {

        /**
         * A 4 dp gap in pixels between the title and the subtitle.
         */
        private val PADDING = binding.title.context.dpToPx(4)

        override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
            val totalScrollRange = appBarLayout?.totalScrollRange ?: 0
            // Runs from 0 when expanded to 1 when fully collapsed. For example, verticalOffset
            // -150 with a range of 300 gives 0.5.
            val offset = abs(verticalOffset).toFloat() / totalScrollRange
            // Below 90% collapse the large titles track the scroll. At 0.5 the title sits at half
            // its offset and is 16·0.5 + 28·0.5 = 22 sp, and the subtitle is 15 sp.
            if (offset < 0.9) {
                binding.title.y = titleOffset - titleOffset * offset
                binding.subtitle.y = binding.title.y + PADDING + binding.title.height
                binding.title.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    collapsedTitleSize * offset + expandedTitleSize * (1 - offset)
                )
                binding.subtitle.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    collapsedSubtitleSize * offset + expandedSubtitleSize * (1 - offset)
                )

                // Guarded by the title's visibility so the swap is only attempted when the title
                // is not already VISIBLE.
                if (binding.title.visibility != View.VISIBLE) {
                    binding.title.fadeIn()
                    binding.subtitle.fadeIn()
                    binding.toolbarTitle.fadeOut()
                    binding.toolbarSubtitle.fadeOut()
                }
            } else if (binding.title.visibility != View.GONE) {
                binding.title.fadeOut()
                binding.subtitle.fadeOut()
                binding.toolbarTitle.fadeIn()
                binding.toolbarSubtitle.fadeIn()
            }
        }
    }

    private fun updateTitleLayout(coverHeight: Int) {
        binding.title.text = getString(R.string.point_shop_title)
        // Cover plus action bar height, for example 324 + 168 = 492 px. When the action bar height
        // does not resolve, it comes out one pixel short.
        val rateItemsHeight = coverHeight + getActionBarHeight()
        binding.frameParent.layoutParams.height = rateItemsHeight
        // Centres the title vertically. With a title 80 px high, the offset is (492 − 80) / 2 =
        // 206 and the first y is 286.
        titleOffset = (rateItemsHeight - binding.title.height) / 2f
        binding.title.y = titleOffset + binding.title.height
        binding.subtitle.y = binding.title.y + binding.title.height
    }

    private fun navigateToTab(position: Int) {
        // Nothing is logged while detached or for positions other than 0 and 1.
        activity?.let {
            when (position) {
                0 -> firebaseTracker.logScreen(
                    it,
                    Screen.RalveVioScreen()
                )

                1 -> firebaseTracker.logScreen(
                    it,
                    Screen.PointsBoughtProductsRoute()
                )
            }
        }
    }

    companion object {

        fun newInstance(initialSelectedTab: Int = 0): RalveVioTabFragment {
            val fragment = RalveVioTabFragment()
            val args = Bundle().apply {
                // Uses the same key that selectInitialTab reads back after the view is created.
                putInt("initial_selected_tab", initialSelectedTab)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
