/*
 * Shows store offer items in a RecyclerView and turns adapter clicks into navigation, URL opening
 * or presenter calls. The presenter is injected in onCreate and then has its saved state restored.
 * The view is inflated in onCreateView and released in onDestroyView. Vertical scroll offsets go
 * to the presenter through setOfferActivated. The ShoppingListView methods fill the adapter,
 * change the title and show snackbars. Picking an offer opens AddOfferDialog, and the shopping
 * list chosen there is passed on to the presenter.
 */
package se.ixvalor.coop.feature.offersnavigation.offers.bridero

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.addoffer.AddOfferDialog
import app.binding.FragmentBrideRoBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.bridero.DaggerBrideRoComponent
import app.bridero.adapters.BrideRoAdapter
import app.navigation2.Destination
import app.offer.PeldaLixBase
import app.offers.ShoppingListView
import app.offers.StoreOffersView
import app.ixradex.getComponent
import app.ixradex.navigate
import app.ixradex.openUrl
import app.screen.Navigation
import app.screen.Screen
import app.shoppinglist.ShoppingList2
import homefeed.OfferListItem
import injection.PresenterInjector
import javax.inject.Inject
import presenterstate.PresenterStateRestorer
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.feature.profilenavigation.dkeofferdetail.EnteredFromGroup
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.coop.ui.StickyHeaderDecoration
import se.ixvalor.data.mobileapi.ExternalStore
import se.ixvalor.data.offers.DkeOffer
import app.threading.MainThreadExecutor

class BrideRoFragment : BaseFragment(),
    ShoppingListView,
    AddOfferDialog.ShoppingListSelectListener,
    BrideRoAdapter.Listener {

    @Inject
    lateinit var presenter: StoreOffersView
    override val screenTracking = TrackingEvent.None

    private lateinit var adapter: BrideRoAdapter
    /**
     * Holds the inflated views only between onCreateView and onDestroyView; binding throws a
     * NullPointerException if read outside that window, so every method that touches binding needs
     * a live view.
     */
    private var _binding: FragmentBrideRoBinding? = null
    private val binding get() = _binding!!
    /**
     * Scroll offset in pixels, as given by computeVerticalScrollOffset, that separates the large
     * shrinking title from the compact one.
     */
    private var scrollThreshold = 400
    /**
     * Filled only by showError and shown as the title once the position passes scrollThreshold; it
     * stays empty until showError runs.
     */
    private var storeName = ""

    /**
     * Integer math makes the size fall in whole steps: position 0 gives 24, 200 gives -1400/400 =
     * -3 and so 21, and 400 gives 17, which matches the fixed 17 used past the threshold, so the
     * size does not jump there.
     */
    private fun textSizeForPosition(position: Int): Float {
        return (position * (-7) / scrollThreshold + 24).toFloat()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // presenter is a lateinit read by the restore call below, so this injection has to have
        // filled it by then; the adapter is built after it and takes the base fragment's
        // firebaseTracker.
        PresenterInjector.create(this) {
            DaggerBrideRoComponent.builder()
                .parent(requireActivity().getComponent())
                .build()
        }.attachTo(this)
        adapter = BrideRoAdapter(requireContext(), this, coopFirebaseAnalytics = this.firebaseTracker)

        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.addItemDecoration(StickyHeaderDecoration(adapter))
        binding.recyclerView.adapter = adapter
        // Each scroll reports the total vertical offset rather than the delta dy, so the result
        // depends only on how far the list is from its top.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                onScrollOffsetChanged(recyclerView.computeVerticalScrollOffset())
            }
        })
        activity?.let { activity ->
            presenter.showLocationPermissionDialog(activity, Navigation.StoresSavedStores() )
        }
    }

    fun onScrollOffsetChanged(offset: Int) {
        // The flag is true up to and including the threshold: offset 400 gives true, 401 gives
        // false.
        presenter.setOfferActivated(offset <= scrollThreshold, offset)
    }

    override fun showStores(items: List<OfferListItem>) {
        adapter.setItems(items)
    }

    override fun onStoreDetailsClick(weeklyOfferUrl: String, title: String?, message: String?) {
        presenter.showMessage(title, message)
        requireContext().openUrl(weeklyOfferUrl)
    }

    override fun showError(text: String) {
        storeName = text
    }

    // Shrinks the title while scrolling; past the threshold it shows the store name instead.
    override fun showOfferRemoved(position: Int) {
        // The test is strictly greater, so at exactly 400 the shrinking branch runs and
        // textSizeForPosition gives 17.
        if (position > scrollThreshold) {
            binding.title.text = storeName
            binding.title.textSize = 17f
        } else {
            binding.title.text = binding.title.context.getString(R.string.stores)
            binding.title.textSize = textSizeForPosition(position)
        }
    }

    override fun onDkeOfferClick(offer: DkeOffer) {
        navigate(Destination.DkeOfferDetailDestination(offer, presenter.getSelectedStore()?.storeName ?: "", EnteredFromGroup.Unknown))
    }

    override fun onRetry() {
        navigate(Destination.ShoppingListOverviewDestination)
    }

    override fun onMessageShown(text: String) {
        presenter.showTitle(text)
    }

    override fun onStoreSelected(store: ExternalStore) {
        navigate(Destination.StoreDetailDestination(store))
    }

    override fun onCartClick() {
        startActivity(LoginActivity.newIntent(requireContext()))
    }

    override fun onLoginClick() {
        navigate(Destination.BarcodeScanDestination)
    }

    override fun onViewAllClick() {
        // A denied permission sends the user to the location permission screen first; a granted
        // one goes straight to the stores overview.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_DENIED) {
            navigate(Destination.LocationPermissionDestination)
        } else {
            navigate(Destination.StoresOverviewDestination)
        }
    }

    override fun onOfferGroupScrolled(position: Int, scrollOffset: Int) {
    }

    override fun onCarouselPositionChanged(position: Int) {
        navigate(Destination.MyOffersDestination(position))
    }

    override fun onOfferClick(offer: PeldaLixBase) {
        // With no activity, as when the fragment is detached, the click does nothing.
        val fragmentManager: FragmentManager? = activity?.supportFragmentManager
        if(fragmentManager != null) {
            val dialogFragment = AddOfferDialog
                .factory.newInstance(offer)
            // Registers this fragment as the dialog's ShoppingListSelectListener, whose
            // onShoppingListChosen passes the chosen list id and the offer to the presenter.
            dialogFragment.setListener(this)
            dialogFragment.show(fragmentManager, "AddRecipeToShoppingListDialog.tag")
        }
    }

    override fun onShoppingListChosen(shoppingList: ShoppingList2, offer: PeldaLixBase) {
        presenter.addOfferToShoppingList(shoppingList.listId, offer)
    }

    override fun onStoreFavoriteToggled(position: Int, externalStore: ExternalStore?) {
        onMessageShown(externalStore?.storeName ?: "")
        MainThreadExecutor.execute { presenter.openStore(position, externalStore) }
    }

    /**
     * All four snackbar methods anchor to the recycler view and read binding, so they must only
     * run while the view exists.
     */
    override fun showLoading() {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.recyclerView,
            R.string.offers_offer_could_not_be_removed_from_shopping_list,
            0
        ).show()
    }

    override fun showOfferAdded(position: Int, offer: PeldaLixBase) {
        SnackbarFactory.makeSnackbarRes(binding.recyclerView, R.string.offers_offer_added_to_shopping_list, 0).show()
    }

    override fun hideLoading() {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.recyclerView,
            R.string.offers_offer_could_not_be_add_to_shopping_list,
            0
        ).show()
    }

    override fun showOfferUpdated(position: Int, offer: PeldaLixBase) {
        SnackbarFactory.makeNegativeSnackbarRes(binding.recyclerView, R.string.offers_offer_removed_from_shopping_list, 0).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentBrideRoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep the destroyed view hierarchy
        // alive.
        _binding = null
    }

    companion object {
        const val SPAN_COUNT = 8
    }
}
