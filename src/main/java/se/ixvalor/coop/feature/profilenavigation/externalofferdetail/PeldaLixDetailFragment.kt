/*
 * Shows one offer taken from the navigation arguments and lets the user activate it or add it to a
 * shopping list. onCreate builds a dependency component around that offer, injects the presenter,
 * attaches this fragment as its view and restores its saved state. The presenter is started and
 * stopped with fragment visibility, is detached in onDetach, and calls back through the view
 * methods to render the offer or show snackbars and a dialog. The three binders that render the
 * offer are created in onViewCreated, which runs before onStart starts the presenter. A
 * shopping-list choice comes back from AddOfferDialog through onShoppingListChosen.
 */
package se.ixvalor.coop.feature.profilenavigation.externalofferdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.navArgs

import app.addoffer.AddOfferDialog
import app.binding.PeldaLixDetailBinding
import app.core.BaseFragment
import app.core.TrackingEvent
import app.injector.peldalix.PeldaLixDetailComponentFactory
import injection.ExternalOfferDetailModule
import app.offer.PeldaLixBase
import app.offers.repository.PeldaLixView
import app.offers.repository.OfferActionListener
import extensions.changeStatusBarColor
import app.ixradex.navigateBack
import app.ixradex.getComponent
import app.ixradex.setupToolbar
import app.screen.Screen
import app.shoppinglist.ShoppingList2

import javax.inject.Inject

import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.data.offers.PeldaLix

import ui.offers.PeldaLixDetailFragmentArgs
import ui.offers.OfferActionButtons
import ui.offers.OfferImageHolder
import ui.offers.OfferTextHolder
import ui.offers.bindOfferActions
import ui.offers.bindOfferImage
import ui.offers.bindOfferText

class PeldaLixDetailFragment : BaseFragment(), PeldaLixView, AddOfferDialog.ShoppingListSelectListener {

    /**
     * Set only by the inject call in onCreate, so no lifecycle method before that may touch it.
     */
    @Inject
    lateinit var presenter: OfferActionListener

    /**
     * These three binders are assigned in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var collapsibleBarBinder: OfferImageHolder
    private lateinit var offerContentBinder: OfferTextHolder

    private lateinit var interactionBinder: OfferActionButtons

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * fails on the !! with a NullPointerException.
     */
    private var bindingOrNull: PeldaLixDetailBinding? = null
    private val binding get() = bindingOrNull!!
    /**
     * One tracking object is created per fragment and returned on every read of screenTracking.
     */
    private val stateHolder = TrackingEvent.ScreenTracking(Screen.OfferDetailScreen())
    override val screenTracking: TrackingEvent get() = stateHolder

    /**
     * navArgs reads the fragment's arguments Bundle lazily on first access, so viewModel.offer
     * needs the arguments to be set by then.
     */
    private val viewModelDelegate = navArgs<PeldaLixDetailFragmentArgs>()
    private val viewModel by viewModelDelegate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The module is built with the offer from the arguments, so the injected presenter is tied
        // to that one offer.
        PeldaLixDetailComponentFactory.builder()
            .setComponent(requireActivity().getComponent())
            .setModule(ExternalOfferDetailModule(viewModel.offer))
            .build()
            .inject(this)

        // Attachment is paired with detachView in onDetach, so the presenter keeps this view
        // across view recreation as long as the fragment stays attached.
        presenter.attachView(this)
        // On first creation savedInstanceState is null, so restoreState receives null; after
        // recreation it gets the parcel written in onSaveInstanceState under the same key.
        presenter.restoreState(savedInstanceState?.getParcelable(STATE))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingOrNull = PeldaLixDetailBinding.inflate(inflater, container, false)

        return binding.coordinatorLayout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        bindingOrNull = null
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detachView()
    }

    /**
     * The toolbar's up arrow reports android.R.id.home because setupToolbar is called
     * with true; other items fall through to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == android.R.id.home) {
        navigateBack()
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Counterpart of the restoreState call in onCreate.
        outState.putParcelable(STATE, presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        presenter.start()
        // Re-attach the listener to a dialog that survived a configuration change
        activity?.supportFragmentManager?.let { fm ->
            (fm.findFragmentByTag(ADD_TO_SHOPPING_LIST_DIALOG_TAG) as? AddOfferDialog)
                ?.setListener(this)
        }
    }

    override fun onStop() {
        super.onStop()
        presenter.stop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.title = getString(R.string.my_offers_detail_toolbar_title)
        setHasOptionsMenu(true)

        setupToolbar(binding.toolbar, true)

        // Student offers also set a gray status bar colour; all other offers only make the status
        // bar transparent.
        if (viewModel.offer.isStudentOffer) {
            changeStatusBarColor(
                transparent = true,
                statusBarColor = se.ixvalor.common.R.color.gray4
            )
        } else {
            changeStatusBarColor(
                transparent = true
            )
        }

        collapsibleBarBinder = OfferImageHolder(requireContext(), view)
        offerContentBinder = OfferTextHolder(requireContext(), view)
        // The activate callback passes the offer from the navigation arguments, not the one last
        // given to showOffer.
        interactionBinder = OfferActionButtons(
            requireContext(),
            view,
            onActivateClick = { presenter.onActivateOffer(viewModel.offer) },
            onAddToListClick = { openAddToShoppingListDialog() },
        )
    }

    private fun openAddToShoppingListDialog() {
        // Nothing is shown when there is no activity or the offer has no content; the tag lets
        // onStart find the dialog again after recreation.
        activity?.supportFragmentManager?.let { fm ->
            viewModel.offer.content?.let { content ->
                AddOfferDialog.factory.newInstance(content).apply {
                    setListener(this@PeldaLixDetailFragment)
                }.show(fm, ADD_TO_SHOPPING_LIST_DIALOG_TAG)
            }
        }
    }

    override fun showOffer(offer: PeldaLix) {
        // Inside the lambda, offer refers to the content, so image and text are bound only when
        // content exists, while the action buttons are always bound.
        offer.content?.let { offer ->
            collapsibleBarBinder.bindOfferImage(offer)
            offerContentBinder.bindOfferText(offer)
        }

        interactionBinder.bindOfferActions(offer)
    }

    override fun closeView() {
        // The OK button calls onBackPressed, which navigates back unless the base class consumes
        // the press.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.offers_offer_loaded_on_card_title)
            .setMessage(R.string.offers_offer_loaded_on_card_message)
            .setPositiveButton(R.string.ok) { _, _ -> onBackPressed() }
            .show()
    }

    override fun showActivationError() {
        // This error snackbar is anchored on the toolbar, unlike the shopping-list snackbars,
        // which use the coordinator layout.
        SnackbarFactory.makeNegativeSnackbarText(
            binding.toolbar,
            getString(R.string.offers_offer_loaded_on_card_failed),
            0,
        ).show()
    }

    override fun showAddedToList(shoppingListId: Int, offer: PeldaLixBase) {
        SnackbarFactory.makeSnackbarRes(
            binding.coordinatorLayout,
            R.string.offers_offer_added_to_shopping_list,
            0,
        ).show()
    }

    override fun showRemovedFromList(shoppingListId: Int, offer: PeldaLixBase) {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.coordinatorLayout,
            R.string.offers_offer_removed_from_shopping_list,
            0,
        ).show()
    }

    override fun showAddToListError() {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.coordinatorLayout,
            R.string.offers_offer_could_not_be_add_to_shopping_list,
            0,
        ).show()
    }

    override fun showRemoveFromListError() {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.coordinatorLayout,
            R.string.offers_offer_could_not_be_removed_from_shopping_list,
            0,
        ).show()
    }

    override fun onShoppingListChosen(shoppingList: ShoppingList2, offer: PeldaLixBase) {
        // Only the list's id is passed on; the presenter reports the outcome through
        // showAddedToList or showAddToListError.
        presenter.onAddToShoppingList(shoppingList.listId, offer)
    }

    /**
     * When the base class does not consume back, the screen navigates back (also after the
     * loaded-on-card dialog's OK).
     */
    override fun onBackPressed(): Boolean = !super.onBackPressed() && navigateBack()

    companion object {
        // Bundle key for the presenter's saved state, shared by onSaveInstanceState and onCreate.
        private const val STATE = "se.meldenia.coop:PRESENTER_STATE"
        private const val ADD_TO_SHOPPING_LIST_DIALOG_TAG = "PeldaLixDetail.AddToShoppingList.tag"
    }
}
