/*
 * Shows the detail screen for one DkeOffer and lets the user add its offers to a shopping list or,
 * when opened from a shopping list, remove the offer from it. newInstance packs the offer, store
 * name and entry group into the arguments. onCreate unpacks them, builds the presenter through a
 * Dagger component and restores its state, and onViewCreated binds the toolbar, the offer and the
 * grid through holder classes. Grid clicks open AddOfferDialog, whose choice goes to the
 * presenter, which reports back through the ShoppingListOfferView callbacks that show snackbars;
 * Listener is told when the screen should close.
 */
package se.ixvalor.coop.feature.profilenavigation.dkeofferdetail

import app.addoffer.AddOfferDialog
import app.screen.Screen
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import optional.Optional
import strings.nullIfBlank
import app.core.BaseFragment
import app.core.TrackingEvent
import app.binding.DkeOfferDetailBinding
import injection.PresenterInjector
import javax.inject.Inject
import offerdetail.DaggerOfferDetailComponent
import app.offer.PeldaLixBase
import app.order.injection.ShoppingListOfferPresenterContract
import app.order.injection.ShoppingListOfferView
import se.ixvalor.common.R as CommonR
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.data.offers.DkeOffer
import app.shoppinglist.ShoppingList2
import presenterstate.PresenterStateRestorer
import app.ixradex.FloatUtils
import app.ixradex.ToolbarHelper
import app.ixradex.navigateUp
import app.inject.dkeoffer.OfferGridHolder
import app.inject.dkeoffer.OfferViewHolder
import app.inject.dkeoffer.ToolbarHolder
import app.inject.dkeoffer.bindOffer
import app.inject.dkeoffer.bindToolbar

class DkeOfferDetailFragment : BaseFragment(),
    ShoppingListOfferView,
    AddOfferDialog.ShoppingListSelectListener,
    DkeOfferDetailAdapter.OnOfferClickListener {

    override val screenTracking = TrackingEvent.ScreenTracking(Screen.OfferDetailScreen())

    @Inject
    lateinit var presenter: ShoppingListOfferPresenterContract

    /**
     * Cleared in onDetach, so calls made after detaching reach no one.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    private var binding: DkeOfferDetailBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window it throws because
     * binding is null.
     */
    private fun getBinding() = binding!!

    private val enteredFromGroup: EnteredFromGroup by lazy {
        // Throws if the argument is missing, which newInstance rules out. Being lazy, it is first
        // read during onCreate, when the component is built.
        requireNotNull(arguments?.getParcelable<EnteredFromGroup>(ENTERED_FROM_GROUP) as? EnteredFromGroup)
    }

    private lateinit var adapter: DkeOfferDetailAdapter

    private lateinit var offer: DkeOffer

    private lateinit var storeName: Optional<String>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Throws when the fragment was created without the offer argument.
        offer = requireNotNull(arguments?.getParcelable<DkeOffer>(OFFER))

        storeName = Optional(requireNotNull(arguments?.getString(STORE_NAME)).nullIfBlank())

        // The component is given the offer and entry group, so this must run after offer is
        // assigned. The presenter is usable only once inject has run.
        PresenterInjector.create(this) {
            DaggerOfferDetailComponent.builder()
                .coopComponent(CoopApplication.fromContext(requireContext()))
                .offer(offer)
                .enteredFromGroup(enteredFromGroup)
                .build()
        }.inject(this)

        // Must follow injection because it works on the injected presenter.
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")

        // Created once per fragment rather than per view, so the same adapter is handed to the
        // grid each time onViewCreated runs.
        adapter = DkeOfferDetailAdapter(requireContext())
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_dke_offer_detail, menu)

        // Tint icon
        val color = ContextCompat.getColor(requireContext(), CommonR.color.colorAccent)
        val menuItem = menu.findItem(R.id.menu_dke_offer_detail_remove_offer_from_shopping_list)
        menuItem?.let {
            FloatUtils.tint(menuItem, color)
            // The remove action is shown only for the ShoppingList entry group, the same case in
            // which removeOffer finds a shopping list id.
            menuItem.isVisible = enteredFromGroup is EnteredFromGroup.ShoppingList
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DkeOfferDetailBinding.inflate(inflater, container, false)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Swaps in the default span lookup before the view is dropped, replacing any custom lookup
        // set on the grid.
        val layoutManager = getBinding().recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanSizeLookup = GridLayoutManager.DefaultSpanSizeLookup()
        }

        // Detaching unregisters the RecyclerView from the adapter, which outlives the view.
        getBinding().recyclerView.adapter = null

        // After this, getBinding throws until onCreateView runs again.
        binding = null
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> navigateUp()
            R.id.menu_dke_offer_detail_remove_offer_from_shopping_list -> {
                showRemoveOfferDialog()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // The adapter listener is set only while the fragment is started, so grid clicks reach
        // onOfferClick only between onStart and onStop.
        adapter.listener = this
    }

    override fun onStop() {
        super.onStop()
        adapter.listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getBinding().toolbar.title = ""
        // Needed for onCreateOptionsMenu to be called and the remove item to appear.
        setHasOptionsMenu(true)
        ToolbarHelper.setupToolbar(this, getBinding().toolbar, showBackArrow = true)

        val toolbarHolder = ToolbarHolder(requireContext(), view)
        toolbarHolder.bindToolbar(offer, storeName, enteredFromGroup)

        val offerViewHolder = OfferViewHolder(requireContext(), view)
        offerViewHolder.bindOffer(offer)

        val gridHolder = OfferGridHolder(requireContext(), view, adapter)
        gridHolder.buildOfferModels(offer, enteredFromGroup)
    }

    override fun onBackPressed(): Boolean {
        // Consumes back in both branches; the listener is told to close only when the base class
        // did not handle the press.
        return if (!super.onBackPressed()) {
            listener?.onClosed()
            true
        } else {
            true
        }
    }

    private fun showRemoveOfferDialog() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setTitle(R.string.shopping_list_remove_offer_from_shopping_list_dialog_title)
            .setMessage(R.string.shopping_list_remove_offer_from_shopping_list_dialog_message)
            .setPositiveButton(R.string.remove, this::removeOffer)
            .setNegativeButton(R.string.cancel, this::onCancelClicked)
        builder.show()
    }

    private fun removeOffer(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        val enteredFromGroup = enteredFromGroup

        // For any other entry group the id is null and nothing is sent to the presenter.
        val shoppingListId = (enteredFromGroup as? EnteredFromGroup.ShoppingList)?.shoppingListId
        if (shoppingListId != null) {
            presenter.removeOffer(shoppingListId, offer)
        }
    }

    /**
     * The dialog closes itself on the button press, so nothing else has to happen.
     */
    private fun onCancelClicked(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) {
        // Noop
    }

    override fun onShoppingListChosen(shoppingList: ShoppingList2, offer: PeldaLixBase) {
        // Called by AddOfferDialog once the user picks a list. The outcome comes back through
        // onOfferAdded or showAddFlowError.
        presenter.addOffer(shoppingList.listId, offer)
    }

    override fun onOfferAdded(shoppingListId: Int, offer: PeldaLixBase) {
        SnackbarFactory.makeSnackbarRes(getBinding().recyclerView, R.string.offers_offer_added_to_shopping_list, 0).show()
    }

    override fun showAddFlowError() {
        SnackbarFactory.makeNegativeSnackbarRes(getBinding().recyclerView, R.string.offers_offer_could_not_be_add_to_shopping_list, 0).show()
    }

    override fun onOfferRemoved(shoppingListId: Int, offer: PeldaLixBase) {
        SnackbarFactory.makeNegativeSnackbarRes(getBinding().recyclerView, R.string.offers_offer_removed_from_shopping_list, 0).show()
    }

    override fun showRemoveOfferError() {
        SnackbarFactory.makeNegativeSnackbarRes(getBinding().recyclerView, R.string.offers_offer_could_not_be_removed_from_shopping_list, 0).show()
    }

    override fun onOfferClick(offer: PeldaLixBase) {
        // Does nothing when the fragment is not attached to an activity.
        val fragmentManager = activity?.supportFragmentManager ?: return

        val fragment = AddOfferDialog.factory.newInstance(offer)
        // Routes the dialog's list choice back into onShoppingListChosen.
        fragment.setListener(this)
        fragment.show(fragmentManager, "DkeOfferDetail.AddToShoppingList.tag")
    }

    override fun showRemoveFlowError() {
        SnackbarFactory.makeNegativeSnackbarRes(getBinding().recyclerView, R.string.offers_offer_could_not_be_removed_from_shopping_list, 0).show()
    }

    override fun onRemoveOfferFinished() {
        // Unlike onOfferRemoved, this also asks the listener to close the screen after the
        // snackbar is shown.
        SnackbarFactory.makeNegativeSnackbarRes(getBinding().recyclerView, R.string.offers_offer_removed_from_shopping_list, 0).show()
        listener?.onClosed()
    }

    interface Listener {
        fun onClosed()
    }

    companion object {
        private const val OFFER = "offer"

        private const val STORE_NAME = "store_name"

        private const val ENTERED_FROM_GROUP = "entered_from_group"

        fun newInstance(
            offer: DkeOffer,
            storeName: String,
            enteredFromGroup: EnteredFromGroup
        ): DkeOfferDetailFragment {
            // The keys written here are the ones onCreate and enteredFromGroup read back, and
            // storeName is always stored, so its requireNotNull passes.
            val fragment = DkeOfferDetailFragment()
            val arguments = Bundle()
            arguments.putParcelable(OFFER, offer)
            arguments.putString(STORE_NAME, storeName)
            arguments.putParcelable(ENTERED_FROM_GROUP, enteredFromGroup)
            fragment.arguments = arguments
            return fragment
        }
    }
}
