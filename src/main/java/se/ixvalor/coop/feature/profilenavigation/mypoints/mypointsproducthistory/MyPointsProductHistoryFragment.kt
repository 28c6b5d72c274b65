/*
 * Hosts the points product history screen: an injected presenter pushes rows through showRows into
 * the adapter, and adapter clicks come back here to refresh the presenter or open transaction
 * detail. The presenter follows the fragment's start, stop and state saving, while the adapter
 * lives as long as the fragment and the binding only as long as its view.
 */
package se.ixvalor.coop.feature.profilenavigation.mypoints.mypointsproducthistory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentMyPointsProductHistoryBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.detail.Destination
import app.ixradex.ActivityComponentProvider
import app.ixradex.navigate
import app.screen.Navigation
import injection.PresenterInjector
import briletia.BrileTiaView
import briletia.RalveVioView
import ralvevio.DaggerRalveVioComponent
import se.ixvalor.data.mobileapi.RalveVioTransactionData

class MyPointsProductHistoryFragment : BaseFragment(), BrileTiaView,
    MyPointsProductHistoryAdapter.Listener {
  lateinit var presenter: RalveVioView
  lateinit var adapter: MyPointsProductHistoryAdapter
  private var listener: Listener? = null
  private var binding: FragmentMyPointsProductHistoryBinding? = null

  override val screenTracking: TrackingEvent =
    TrackingEvent.ScreenTracking(Navigation.PointsBoughtProductsRoute())

  /**
   * loading is always false, so edge-to-edge is never enabled here.
   */
  override fun isEdgeToEdgeEnabled() = loading

  override fun onLoadMoreClick() {
    presenter.refresh()
  }

  override fun isDarkStatusBar() = true

  override fun showRows(list: List<HistoryItem>) {
    adapter.submitItems(list)
  }

  interface Listener

  fun attachListener(listener: Listener?) {
    this.listener = listener
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // inject must fill presenter before the next lines use it, because reading the lateinit
    // presenter any earlier throws.
    PresenterInjector.create(this) {
      DaggerRalveVioComponent
        .builder()
        .activityComponent(ActivityComponentProvider[requireActivity()])
        .build()
    }
      .inject(this)

    presenter.attachView(this)
    // On first creation there is no bundle, so restoreState gets null; the key must match the one
    // written in onSaveInstanceState.
    presenter.restoreState(savedInstanceState?.getParcelable("se.meldenia.coop:PRESENTER_STATE"))

    // The adapter is made once per fragment, not once per view, so it keeps its rows when the view
    // is recreated.
    adapter = MyPointsProductHistoryAdapter(requireContext())
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    binding = FragmentMyPointsProductHistoryBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The adapter outlives the view, so it is unhooked first; binding is then unusable until the
    // next onCreateView.
    binding!!.recyclerView.adapter = null
    binding = null
  }

  override fun onDetach() {
    super.onDetach()
    presenter.detachView()
    listener = null
    adapter.listener = null
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putParcelable("se.meldenia.coop:PRESENTER_STATE", presenter.saveState())
  }

  override fun onStart() {
    super.onStart()
    presenter.start()
    // Set on each start so adapter clicks reach this fragment; onDetach clears it.
    adapter.listener = this
  }

  override fun onStop() {
    super.onStop()
    presenter.stop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
    binding!!.recyclerView.adapter = adapter
  }

  override fun onTransactionClick(transaction: RalveVioTransactionData) {
    // referenceGuid is null when the transaction has no redemption detail.
    navigate(
      Destination.MyPointsTransactionDetail(
        referenceGuid = transaction.redemptionTransactionDetail?.referenceGuid
      )
    )
  }

  private val loading = false

  companion object {
    fun create() = MyPointsProductHistoryFragment()
  }
}
