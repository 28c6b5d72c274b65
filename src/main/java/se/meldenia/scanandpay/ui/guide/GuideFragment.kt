/*
 * Runs a four-page onboarding guide: a ViewPager shows the pages and an animated image view above
 * it cross-fades to each page's animation. Swipes on the image and the back button move the pager,
 * and each page selection passes through onPageSelected into handlePageChange. Whether the user is
 * logged out, read from authenticationHelper, sets the shared ViewModel's guide state and picks
 * where finishing or backing out of the guide navigates: login or scan. On view creation the guide
 * is marked as seen, and a dialog appears when a forced-logout reason is passed in the arguments.
 */
package se.meldenia.scanandpay.ui.guide

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.viewpager.widget.ViewPager

import javax.inject.Inject

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.injection.module.viewmodel.factory.DaggerViewModelFactory
import se.meldenia.scanandpay.module.MainActivity
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.databinding.SnpFragmentGuideBinding
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper
import se.meldenia.scanandpay.ui.guide.components.GuidePagerAdapter
import se.meldenia.scanandpay.ui.guide.components.OnSwipeTouchListener
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.ScanAndPayLog
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.extensions.isScrollable
import se.meldenia.scanandpay.util.extensions.navigateSafe

class GuideFragment : Fragment() {

    @Inject lateinit var authenticationHelper: AuthenticationHelper
    @Inject lateinit var preferenceUtil: PreferenceUtil
    @Inject lateinit var remoteConfigRepository: RemoteConfigRepository
    @Inject lateinit var packageManager: PackageManager
    @Inject lateinit var securityHelper: SecurityHelper
    @Inject lateinit var viewModelFactory: DaggerViewModelFactory

    private lateinit var binding: SnpFragmentGuideBinding
    private lateinit var pageAdapter: GuidePagerAdapter
    /**
     * Index of the selected page, written by onPageSelected and read by the swipe handlers, the
     * fade-end callback and shouldImageBeHidden.
     */
    private var pageNumber = 0
    private var previousPageNumber = 0

    private val args: GuideFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so other fragments in the same activity get this same instance;
     * viewModelFactory must already be injected when this is first read.
     */
    private val viewModel: GuideViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(GuideViewModel::class.java)
    }

    /**
     * Each entry pairs a title string with a raw animation resource, and the list order is the
     * pager order.
     */
    private val pages = arrayListOf(
        GuidePage(
            R.string.snp_guide_start_title,
            R.raw.onboarding_1
        ),
        GuidePage(
            R.string.snp_guide_payment_title,
            R.raw.onboarding_2
        ),
        GuidePage(
            R.string.snp_guide_phone_title,
            R.raw.onboarding_3
        ),
        GuidePage(
            R.string.snp_guide_member_title,
            R.raw.onboarding_4
        )
    )

    /**
     * Milliseconds for each half of the cross-fade: 150 to fade out, then 150 to fade in the new
     * animation.
     */
    private val fadeDuration = 150L

    /**
     * Set once the image has been hidden, so the next page change starts from alpha 0 and its
     * fade-out is effectively instant.
     */
    private var nextAlphaShouldBeZero = false

    private var onPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

        // The index is stored before handlePageChange runs, because that method and its animation
        // callback read pageNumber.
        override fun onPageSelected(position: Int) {
            previousPageNumber = pageNumber
            pageNumber = position

            handlePageChange()
        }
    }

    /**
     * viewLifecycleOwner is available here because this callback comes after onCreateView, and the
     * back callback is removed when the view is destroyed.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupBackPressedCallback(requireActivity())
    }

    /**
     * Injection happens here, before onCreateView reads authenticationHelper and viewModel; if the
     * host is not MainActivity the lateinit fields stay unset and any access to them throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (activity as? MainActivity)?.scanAndPayComponent?.inject(this)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The layout receives this fragment as controller and the shared ViewModel, so its views
        // can call the public methods below.
        binding = SnpFragmentGuideBinding.inflate(inflater).apply {
            controller = this@GuideFragment
            viewModel = this@GuideFragment.viewModel
        }

        // Must run after binding is assigned; it also fires the first page change for page 0.
        setupViewPager()

        val swipeListener = object : OnSwipeTouchListener(requireContext()) {
            override fun onSwipeLeft() {
                super.onSwipeLeft()
                // Only moves forward when not on the last page: with four pages, a left swipe on
                // index 3 does nothing. Setting currentItem triggers onPageSelected.
                if (pageNumber < pageAdapter.count - 1) {
                    binding.viewpager.currentItem = pageNumber + 1
                }
            }
            override fun onSwipeRight() {
                super.onSwipeRight()
                if (pageNumber > 0) {
                    binding.viewpager.currentItem = pageNumber - 1
                }
            }
        }

        binding.guideImageView.setOnTouchListener(swipeListener)

        // Set once per view creation; a later login or logout while the guide is open does not
        // update it.
        val guideState = if (authenticationHelper.isLoggedOut()) { GuideViewModel.GuideState.LOGGED_OUT } else { GuideViewModel.GuideState.LOGGED_IN }
        viewModel.guideState.value = guideState
        
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guide counts as seen as soon as it is displayed, whether or not the user finishes
        // it.
        preferenceUtil.setHasSeenGuide()

        // -1 means no forced-logout reason was passed.
        if (args.forceLogoutReason != -1) {
            showForcedLoggedOutDialog()
        }
    }

    fun onClose() {
        activity?.finish()
    }

    /**
     * Opens the remote EULA address in an external viewer. The terms are marked seen only when
     * some activity can handle the intent; otherwise the call does nothing.
     */
    fun eula() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(remoteConfigRepository.eulaUrl)
        }

        if (intent.resolveActivity(packageManager) != null) {
            preferenceUtil.setHasSeenTerms()
            startActivity(intent)
        }
    }

    fun login() {
        handleGuideFinished()
    }
    
    fun loginWithQr() {
        navigateSafe(GuideFragmentDirections.actionGuideFragmentToLoginWithQrCodeFragment())
    }

    fun goBack() {
        handleGuideFinished()        
    }

    /**
     * Shared by login and goBack: logged-out users go to login, everyone else to scan.
     */
    private fun handleGuideFinished() {
        if (authenticationHelper.isLoggedOut()) {
            navigateSafe(GuideFragmentDirections.actionGuideFragmentToLoginFragment())
        } else {
            navigateSafe(GuideFragmentDirections.actionGuideFragmentToScanFragment())
        }
    }

    /**
     * True only for a ScrollView that can scroll; any other view type gives false.
     */
    private fun doesScrollExistInPageAndIsItScrollable(v: View): Boolean {
        return v is ScrollView && v.isScrollable
    }

    /**
     * hideImageView is posted, so its check runs after this method; the nextAlphaShouldBeZero read
     * below therefore reflects the previous page change.
     */
    private fun handlePageChange() {
        restorePage()
        hideImageView()

        if (nextAlphaShouldBeZero) {
            binding.guideImageView.alpha = 0f
            nextAlphaShouldBeZero = false
        }

        val animator = ObjectAnimator.ofFloat(
            binding.guideImageView,
            "alpha",
            binding.guideImageView.alpha,
            0f
        ).apply {
            duration = fadeDuration
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Reads pageNumber when the fade-out ends, so if the user flips again during the
                // 150 ms fade, the latest page's animation is loaded.
                binding.guideImageView.setAnimation(pageAdapter.getItem(pageNumber).animationResourceId)

                ObjectAnimator.ofFloat(
                    binding.guideImageView,
                    "alpha",
                    binding.guideImageView.alpha,
                    1f
                ).apply {
                    duration = fadeDuration
                }.start()

                binding.guideImageView.playAnimation()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })

        animator.start()
    }

    private fun hideImageView() {
        // Deferred to a later main-thread pass, so the tagged page view is looked up after this
        // page change has been handled.
        binding.viewpager.post {
            if (shouldImageBeHidden()) {
                nextAlphaShouldBeZero = true
                binding.guideImageView.visibility = View.GONE
            }
        }
    }

    private fun restorePage() {
        binding.guideImageView.visibility = View.VISIBLE
    }

    private fun setupBackPressedCallback(parentActivity: FragmentActivity) {
        parentActivity.onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // On the first page the callback disables itself before forwarding to the activity, so
            // onBackPressed does not call it again; logged-in users go to scan instead. On any
            // other page, back steps one page left.
            override fun handleOnBackPressed() {
                if (binding.viewpager.currentItem == 0) {
                    isEnabled = false
                    if (!authenticationHelper.isLoggedOut()) {
                        navigateSafe(GuideFragmentDirections.actionGuideFragmentToScanFragment())
                    } else {
                        parentActivity.onBackPressed()
                    }
                } else {
                    binding.viewpager.currentItem = binding.viewpager.currentItem - 1
                }
            }
        })
    }

    private fun setupViewPager() {
        pageAdapter = GuidePagerAdapter(requireContext()).apply {
            addItems(pages)
        }
        binding.viewpager.adapter = pageAdapter
        binding.viewpager.currentItem = 0
        // Sets the indicator to the adapter's page count, four with the list above.
        binding.viewpager.adapter?.let { binding.indicator.setCount(it.count) }
        binding.viewpager.addOnPageChangeListener(onPageChangeListener)
        // Called directly so that page 0 gets its animation loaded and faded in without waiting
        // for a selection event.
        onPageChangeListener.onPageSelected(0)
    }

    // The image is hidden when the current page is missing or is a scrollable page.
    private fun shouldImageBeHidden(): Boolean {
        // For pageNumber 2 this looks for the tag "page 2"; a found page that is not a scrollable
        // ScrollView gives false, so the image stays visible.
        return binding.viewpager.findViewWithTag<View>("page $pageNumber")?.let { doesScrollExistInPageAndIsItScrollable(it) } ?: true
    }

    private fun showForcedLoggedOutDialog() {
        // requireContext throws IllegalStateException when the fragment is detached; that case is
        // logged instead of crashing.
        try {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.snp_error_authentication_automatic_logout_title)
                .setMessage(R.string.snp_error_authentication_automatic_logout_message)
                .setNeutralButton(android.R.string.ok, null)
                .show()
        } catch (e: IllegalStateException) {
            ScanAndPayLog.errorLog(TAG, "Could not display force logged out dialog due to missing context.")
        }
    }

    companion object {
        fun newInstance() = GuideFragment()
        const val FORCE_LOGOUT_REASON_KEY = "force_logout_reason"
        private val TAG = GuideFragment::class.java.simpleName
    }
}
