/*
 * Hosts the "my offers" list screen. It wires a presenter to it as a MyOffersView, shows the
 * presenter's items through MyOffersAdapter and handles the adapter's click callbacks. In onCreate
 * the presenter is injected first, then the adapter is created, then the presenter state is
 * restored. In onViewCreated the toolbar and RecyclerView are set up. Taps on adding an offer open
 * AddOfferDialog, whose chosen list goes back to the presenter, while the add and remove outcomes
 * show snackbars.
 */
package se.ixvalor.coop.feature.offersnavigation.offers.myoffers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.addoffer.AddOfferDialog
import app.binding.MyOffersBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import injection.PresenterInjector
import app.myoffers.MyOffersComponent
import app.navigation2.Destination
import app.offer.PeldaLixBase
import app.offers2.MyOffersFragmentArgs
import presenterstate.PresenterStateRestorer
import app.ixradex.ToolbarHelper
import app.ixradex.appComponent
import app.ixradex.navigate
import app.ixradex.navigateUp
import app.shoppinglist.ShoppingList2
import javax.inject.Inject
import myoffers.presenter.ShoppingListOffersCallbacks
import myoffers.presenter.MyOffersView
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.elveria.ElveRiaActivity
import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.data.offers.PeldaLix

class MyOffersFragment : BaseFragment(),
    MyOffersView, MyOffersAdapter.Listener, AddOfferDialog.ShoppingListSelectListener {

    /**
     * Because this is a getter, it reads scope each time it is called rather than once when the
     * fragment is built.
     */
    override val screenTracking: TrackingEvent get() = scope

    private var _binding: MyOffersBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Outside that span the non-null assertion
     * throws.
     */
    private val binding: MyOffersBinding get() = _binding!!
    private val viewModel: MyOffersFragmentArgs by navArgs()

    /**
     * Created once per fragment in onCreate, so the same adapter and its items are reused when the
     * view is destroyed and created again.
     */
    private lateinit var adapter: MyOffersAdapter

    @Inject
    lateinit var presenter: ShoppingListOffersCallbacks

    private val scope = TrackingEvent.Cleared

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before anything else in onCreate because the presenter is lateinit and
        // PresenterStateRestorer.restore reads it.
        PresenterInjector.create(this) {
            MyOffersComponent.builder()
                .setAppComponent(requireActivity().appComponent)
                .build()
        }.onFragmentReady(this)

        val context = requireContext()
        adapter = MyOffersAdapter(context, this)

        // Must come after injection and after the adapter exists, since it reads the presenter and
        // may lead to view callbacks such as showInfoBubbleItems.
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = MyOffersBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view hierarchy is not held while the fragment
        // lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter already holds whatever items were submitted before the view existed, so they
        // appear as soon as it is attached.
        binding.recyclerView.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                navigateUp()
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun openElveRia() {
        startActivity(ElveRiaActivity.createIntent(requireContext()))
    }

    override fun onLoginClicked() {
        startActivity(LoginActivity.createIntent(requireContext(), showStoreDialog = true))
    }

    override fun onLoginRequired() {
        startActivity(LoginActivity.createIntent(requireContext()))
    }

    override fun onAddToShoppingList(offer: PeldaLixBase) {
        // Returns without showing anything if the fragment is not attached to an activity.
        val activity = activity ?: return
        AddOfferDialog.factory.newInstance(offer).apply {
            setListener(this@MyOffersFragment)
        }.show(
            activity.supportFragmentManager,
            "AddRecipeToShoppingListDialog.tag"
        )
    }

    /**
     * Called by AddOfferDialog because this fragment is set as its listener. It passes only the
     * list id and the offer on to the presenter.
     */
    override fun onShoppingListChosen(shoppingList: ShoppingList2, offer: PeldaLixBase) {
        presenter.onOfferAdded(shoppingList.listId, offer)
    }

    /**
     * An offer tap takes the same route as navigateToOffer and opens the offer detail destination.
     */
    override fun onOfferClicked(offer: PeldaLix) {
        navigateToOffer(offer)
    }

    /**
     * This and the three snackbar callbacks below attach their snackbar to the list view, so they
     * need the view to exist.
     */
    override fun onOfferAdded(position: Int, offer: PeldaLixBase) {
        SnackbarFactory.makeSnackbarRes(binding.recyclerView, R.string.offers_offer_added_to_shopping_list, 0)
            .show()
    }

    override fun onOfferRemoved(position: Int, offer: PeldaLixBase) {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.recyclerView,
            R.string.offers_offer_removed_from_shopping_list,
            0
        )
            .show()
    }

    override fun onAddOfferFailed() {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.recyclerView,
            R.string.offers_offer_could_not_be_add_to_shopping_list,
            0
        )
            .show()
    }

    override fun onRemoveOfferFailed() {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.recyclerView,
            R.string.offers_offer_could_not_be_removed_from_shopping_list,
            0
        )
            .show()
    }

    /**
     * Hands the complete list to the adapter, which replaces all current items.
     */
    override fun showInfoBubbleItems(items: List<MyOffersGroup>) {
        adapter.submitItems(items)
    }

    override fun onRetry() {
        presenter.onBannerDismissed()
    }

    override fun navigateToOffer(offer: PeldaLix) {
        navigate(Destination.PeldaLixDetail(offer))
    }

    private fun setupToolbar() {
        updateTitle()
        val toolbar = binding.toolbarBinding.root
        ToolbarHelper.setupToolbar(this, toolbar, showBackArrow = true)
        setHasOptionsMenu(true)
    }

    /**
     * With a positive offersCount the title includes the count, for example a count of 3 is
     * formatted into offers_my_offers_with_count. With zero or a negative count, with no context,
     * or with an empty formatted string, the plain offers_my_offers title is used instead.
     */
    private fun updateTitle() {
        val offersCount = viewModel.offersCount
        if (offersCount > 0) {
            val context = context
            val title = context?.getString(R.string.offers_my_offers_with_count, offersCount)
            if (title.isNullOrEmpty()) {
                binding.toolbarBinding.root.setTitle(R.string.offers_my_offers)
            } else {
                binding.toolbarBinding.root.title = title
            }
        } else {
            binding.toolbarBinding.root.setTitle(R.string.offers_my_offers)
        }
    }

    companion object
}
