/*
 * Shows the points overview: a collapsing header with the balance passed in arguments, above a
 * transaction list fed by the view model. onCreate injects the view-model factory, and the lazy
 * view model is first created in observeTransactions. The adapter reports user actions through the
 * Listener methods, which either forward to the view model or navigate. After layout the header is
 * sized once, then an offset listener slides, shrinks and cross-fades the large subtitle with the
 * toolbar subtitle as the app bar collapses.
 */
package se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsdetail

import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.util2.fadeIn
import app.util2.fadeOut
import com.google.android.material.appbar.AppBarLayout
import app.core.BaseFragment
import app.core.CheckoutResult
import app.binding.MyPointsDetailBinding
import app.ixradex.StringFormatter.formatNumber
import app.ixradex.componentOf as getComponent
import app.ixradex.navigate
import app.ixradex.navigateUp
import java.time.LocalDate
import javax.inject.Inject
import kotlin.math.abs
import app.detail.Destination
import injection.retainedComponent
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.profilenavigation.mypoints.PointsInfoActivity
import se.ixvalor.data.mobileapi.RalveVioTransactionData

class MyPointsDetailFragment : BaseFragment(), MyPointsDetailAdapter.Listener {

  private var _binding: MyPointsDetailBinding? = null
  /**
   * Throws NullPointerException if read before onCreateView assigns _binding.
   */
  private val binding get() = _binding!!
  private val viewModel by viewModels<MyPointsDetailViewModel> { viewModelFactory }

  /**
   * Stays -1 until updateHeaderLayout measures the header; the offset listener is added only after
   * that, so it never sees -1.
   */
  private var subtitleY = -1f
  val hasToolbar = true
  override fun isEdgeToEdgeEnabled() = false

  @Inject
  lateinit var viewModelFactory: CheckoutResult

  lateinit var adapter: MyPointsDetailAdapter

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before viewModel is first read, since the viewModels delegate is lazy and its
    // factory lambda reads the lateinit viewModelFactory.
    retainedComponent(this) {
      DaggerMyPointsDetailComponent.builder()
        .setAppComponent(getComponent(requireActivity()))
        .build()
    }.inject(this)
    // Created in onCreate so setupRecyclerView finds it set; the fragment itself is the adapter's
    // listener.
    adapter = MyPointsDetailAdapter(requireContext(), this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = MyPointsDetailBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    postLayoutUpdate()
    setupViews()
    setupRecyclerView()
    observeTransactions()
  }

  // Header sizes depend on measured widths, so wait until the view is laid out.
  private fun postLayoutUpdate() {
    view?.post {
      updateHeaderLayout()
      binding.appBar.addOnOffsetChangedListener(OffsetChangedListener())
    }
  }

  private fun updateHeaderLayout() {
    binding.tvToolbarTitle.text = getString(R.string.my_points_detail_points_overview)
    binding.tvSubtitle.text = getPointsText()

    val toolbarHeight = getToolbarHeight()
    // Example: a collapsing toolbar 1000 px wide and a 150 px toolbar height give imageHeight 300
    // + 150 = 450 and subtitleY 202.5; if the height can't be resolved, -1 is added instead.
    val imageHeight = (binding.collapsingToolbar.width * 0.3).toInt() + toolbarHeight
    subtitleY = (imageHeight.toFloat() * 0.45f)
    binding.fragmentParent.layoutParams.height = imageHeight
    binding.tvSubtitle.y = subtitleY
  }

  /**
   * Retrieves the default toolbar height for the current theme, or -1 if it can't be resolved.
   *
   * Used to calculate the vertical spacing for overlaying the subTitle text
   * on top of the background image.
   */
  private fun getToolbarHeight(): Int {
    val value = TypedValue()
    return if (activity?.theme?.resolveAttribute(android.R.attr.actionBarSize, value, true) == true) {
      TypedValue.complexToDimensionPixelSize(value.data, resources.displayMetrics)
    } else -1
  }

  private fun setupViews() {
    binding.tvToolbarTitle.text = getString(R.string.my_points_detail_points_overview)
    binding.tvToolbarSubtitle.text = getPointsText()
    binding.ivBack.setOnClickListener { navigateUp() }
    binding.ivInfo.setOnClickListener { openPointsInfo() }
  }

  // A stored value of -1 means the balance is unknown.
  private fun getPointsText(): String {
    // getInt through arguments?. yields Int?, so takeUnless turns -1 into null and the elvis falls
    // back to "-".
    return if (arguments?.containsKey(KEY_TOTAL_POINTS) == true) {
      val pointsCount = arguments?.getInt(KEY_TOTAL_POINTS)
        .takeUnless { it == -1 }
      pointsCount?.let { getString(R.string.profile_point_balance, formatNumber(it)) } ?: "-"
    } else {
      "-"
    }
  }

  companion object {
    private const val KEY_TOTAL_POINTS = "total_points"
    fun newInstance(totalPoints: Int?) = MyPointsDetailFragment().apply {
      arguments = Bundle().apply {
        // A null totalPoints leaves the key out, which getPointsText shows as "-".
        totalPoints?.let { putInt(KEY_TOTAL_POINTS, it) }
      }
    }
  }

  private fun setupRecyclerView() {
    binding.recyclerView.adapter = adapter
    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
  }

  private fun observeTransactions() {
    viewModel.observeItems().observe(viewLifecycleOwner) {
      adapter.setItems(it)
    }
  }

  override fun onTabChanged() {
    viewModel.collapseDetails()
  }

  private fun openPointsInfo() {
    startActivity(PointsInfoActivity.newIntent(requireContext()))
  }

  override fun onMonthSelected() {
    viewModel.expandDetails()
  }

  override fun onTransactionClicked(transaction: RalveVioTransactionData, isExpanded: Boolean) {
    viewModel.setTransactionExpanded(transaction, isExpanded)
  }

  override fun onCollectPointsClicked() {
    navigate(Destination.RalveVioNav.RalveVioSelectedTabOne)
  }

  override fun onRalveVioClicked() {
    navigate(Destination.RalveVioNav.RalveVioSelectedTabZero)
  }

  override fun onPreviousMonthClicked() {
    viewModel.goToPreviousMonth()
  }

  override fun onNextMonthClicked() {
    viewModel.goToNextMonth()
  }

  override fun onShowMoreClicked(month: LocalDate) {
    viewModel.showAllTransactionsFor(month)
  }

  // Moves and shrinks the subtitle as the app bar collapses; past 65% it is swapped for the toolbar subtitle.
  private inner class OffsetChangedListener : AppBarLayout.OnOffsetChangedListener {
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
      val scrollRange = appBarLayout?.totalScrollRange ?: 0
      val newVerticalOffset = abs(verticalOffset)
      // offset runs from 0 when expanded to 1 when fully collapsed; if totalScrollRange is 0 the
      // division is 0/0, giving NaN, so the comparison fails and the else branch runs.
      val offset = newVerticalOffset.toFloat() / scrollRange

      if (offset < 0.65) {
        // Example: subtitleY 200 and offset 0.5 place the subtitle at y 100 with size 16 × 0.5 +
        // 60 × 0.5 = 38 sp; at offset 0 it sits at 200 with 60 sp.
        binding.tvSubtitle.y = subtitleY - (subtitleY * offset)

        val textSize = collapsedTextSize * offset + (1 - offset) * expandedTextSize
        binding.tvSubtitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)

        // Fades start only when the subtitle isn't already in the target state, so later scroll
        // events inside the same range don't restart them.
        if (binding.tvSubtitle.isVisible.not()) {
          binding.tvSubtitle.fadeIn()
          binding.tvToolbarSubtitle.fadeOut()
        }
      } else {

        if (!binding.tvSubtitle.isGone) {
          binding.tvSubtitle.fadeOut()
          binding.tvToolbarSubtitle.fadeIn()
        }
      }
    }
  }

  /**
   * Sizes in sp, blended linearly by the offset listener; they are set at construction, before any
   * offset callback.
   */
  private val collapsedTextSize = 16
  private val expandedTextSize = 60

}
