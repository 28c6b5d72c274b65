/*
 * Shows a two-page onboarding in a ViewPager and animates a shared layered background while the
 * user swipes. onViewCreated builds a three-layer background and wires up the pager, indicator and
 * buttons. onPageScrolled then blends the background color and cross-fades the current and next
 * page icons on each scroll frame, and onPageSelected toggles the skip, finish and chevron
 * controls. The adapter is created in onCreate, and the binding exists only between onCreateView
 * and onDestroyView, so that lifecycle order must hold.
 */
package shoppinglist.voiceonboarding

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.melsanor.apputils.appcompat.ui.pagerindicator.CircleIndicatorDrawable
import com.melsanor.apputils.appcompat.ui.pagerindicator.PagerIndicatorDrawable
import com.melsanor.apputils.appcompat.ui.pagerindicator.DrawableFactory
import listener.ComponentHolder
import e40.OnboardingPresenter
import app.screen.Navigation
import app.binding.ShoppingListVoiceOnboardingBinding
import app.ixradex.getComponent
import com.google.android.material.animation.ArgbEvaluatorCompat
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import app.core.BaseFragment
import app.core.TrackingEvent

/**
 * A [Fragment] for an onboarding experience.
 */
class VoiceOnboardingFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    private lateinit var adapter: VoiceOnboardingAdapter
    /**
     * Never assigned in this class. It has to be set before either button is clicked, because
     * reading an unset lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: OnboardingPresenter

    override val screenTracking: TrackingEvent = TrackingEvent.ScreenTracking(Navigation.ShoppingListVoiceOnboarding())

    /** The listener that will be notified when the user completes or skips the onboarding. */
    private var listener: OnboardingListener? = null
    /**
     * Non-null only from onCreateView until onDestroyView. Every binding!! below assumes it runs
     * inside that window and would throw NullPointerException outside it.
     */
    private var binding: ShoppingListVoiceOnboardingBinding? = null

    /** The background of the whole fragment. */
    private lateinit var background: LayerDrawable
    /**
     * Transparent placeholder that fills layers 1 and 2 whenever a page has no icon, so those
     * layer slots always hold a drawable.
     */
    private val emptyDrawable = ColorDrawable(Color.TRANSPARENT)

    /**
     * Back finishes the hosting activity, if there is one, and reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        activity?.finish()
        return true
    }

    /**
     * Register a callback to be invoked when the onboarding has been completed or skipped.
     *
     * @param listener The callback that will be invoked.
     */
    fun setListener(listener: OnboardingListener?) {
        this@VoiceOnboardingFragment.listener = listener
    }

    /**
     * Injection and adapter creation happen here, so both exist before onViewCreated and the pager
     * callbacks use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentHolder.builder()
            .parentComponent(requireActivity().getComponent())
            .build()
            .inject(this)

        adapter = VoiceOnboardingAdapter(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ShoppingListVoiceOnboardingBinding.inflate(inflater, container, false).also {
            binding = it
        }.container
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    /**
     * Clearing the listener on detach stops completeOnboarding from calling a host this fragment
     * is no longer attached to.
     */
    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    /**
     * Called on every scroll frame with the leftmost visible page and how far, from 0 to 1, the
     * next page has moved in. The current icon fades out while the next fades in, each capped at a
     * tenth of full alpha. At position 0 with offset 0.4, layer2Alpha is 0.6 and layer3Alpha is
     * 0.4, so the icons get round(15.3)=15 and round(10.2)=10 out of 255. The background color
     * lies 40% of the way from the current page's value to the next page's value.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        var layer2Alpha = 1 - positionOffset
        val layer3Alpha = 1 - layer2Alpha

        val currentPage = position
        val nextPage = position + 1

        var currentModule = adapter.getPageIcon(currentPage)
        val currentColorResId = adapter.getBackgroundColor(currentPage)

        var nextModule = adapter.getPageIcon(nextPage)
        val nextColorResId = adapter.getBackgroundColor(nextPage)

        // With the same offset of 0.4 and no next icon, the container alpha becomes 0.6, and the
        // current icon keeps its full share, round(25.5)=26.
        if (adapter.getPageIcon(nextPage) == null) {
            binding!!.container.alpha = layer2Alpha
            // The next page has no image, so the content fades while the current background stays opaque
            layer2Alpha = 1f
        } else {
            binding!!.container.alpha = 1f
        }

        currentModule = currentModule?.apply {
            alpha = Math.round((0xff * layer2Alpha) * 0.1f)
        } ?: emptyDrawable
        nextModule = nextModule?.apply {
            alpha = Math.round((0xff * layer3Alpha) * 0.1f)
        } ?: emptyDrawable

        (background.getDrawable(0) as ColorDrawable)
            .setColor(ArgbEvaluatorCompat.getInstance().evaluate(positionOffset, currentColorResId, nextColorResId))

        // These layers are found through the ids set in onViewCreated. Layer 0 is reached by index
        // and must stay a ColorDrawable for the cast above.
        background.setDrawableByLayerId(R.id.layer2, currentModule)
        background.setDrawableByLayerId(R.id.layer3, nextModule)

        background.invalidateSelf()
    }

    /**
     * Only the current position matters: the first page offers skip, and the last page offers
     * finish.
     */
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            binding!!.skipButton.visibility = View.VISIBLE
            binding!!.chevronLeft.visibility = View.GONE
        } else {
            binding!!.skipButton.visibility = View.GONE
            binding!!.chevronLeft.visibility = View.VISIBLE
        }

        // With two pages, position 0 shows skip and the right chevron, and position 1 shows the
        // left chevron and finish. The >= also covers a single-page adapter, where both the skip
        // and finish rules apply at position 0.
        if (position >= adapter.count - 1) {
            binding!!.finishButton.visibility = View.VISIBLE
            binding!!.chevronRight.visibility = View.GONE
        } else {
            binding!!.finishButton.visibility = View.GONE
            binding!!.chevronRight.visibility = View.VISIBLE
        }
    }

    /**
     * Required by the listener interface; scroll state changes need no handling.
     */
    override fun onPageScrollStateChanged(state: Int) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Setup the initial background
        val layers = arrayOf<Drawable>(
            ColorDrawable(Color.TRANSPARENT),
            emptyDrawable,
            emptyDrawable
        )

        // Ids on layers 1 and 2 let onPageScrolled replace those layers by id.
        background = LayerDrawable(layers).apply {
            setId(1, R.id.layer2)
            setId(2, R.id.layer3)
        }
        binding!!.container.background = background

        // Setup the pager
        binding!!.viewPager.run {
            this@run.adapter = this@VoiceOnboardingFragment.adapter
            addOnPageChangeListener(this@VoiceOnboardingFragment)
            // The adapter also serves as the page transformer, and false keeps the normal drawing
            // order of pages.
            setPageTransformer(false, this@VoiceOnboardingFragment.adapter)

            binding!!.circleIndicator.viewPager = this
            binding!!.circleIndicator.drawableFactory = OnboardingIndicatorFactory()
            // ColorStateList uses the first state set that matches. The selected entry must
            // therefore come before the plain enabled one, or every dot would take the unselected
            // color.
            binding!!.circleIndicator.color = (
                ColorStateList(
                    arrayOf(
                        intArrayOf(android.R.attr.state_enabled, android.R.attr.state_selected),
                        intArrayOf(android.R.attr.state_enabled)
                    ),
                    intArrayOf(
                        ContextCompat.getColor(requireContext(), color.base_light),
                        ContextCompat.getColor(requireContext(), color.gray_light2)
                    )
                )
            )
        }

        // Skip and finish end the onboarding the same way.
        binding!!.skipButton.setOnClickListener { completeOnboarding() }
        binding!!.finishButton.setOnClickListener { completeOnboarding() }
    }

    /**
     * The presenter is told before the listener, and a null listener simply skips the second call.
     */
    private fun completeOnboarding() {
        presenter.onOnboardingCompleted()
        listener?.onOnboardingFinished()
    }

    /**
     * Gives every indicator position its own new circle drawable.
     */
    private class OnboardingIndicatorFactory : DrawableFactory {
        override fun createDrawable(position: Int): PagerIndicatorDrawable {
            return CircleIndicatorDrawable()
        }
    }

    interface OnboardingListener {
        fun onOnboardingFinished()
    }

    companion object
}
