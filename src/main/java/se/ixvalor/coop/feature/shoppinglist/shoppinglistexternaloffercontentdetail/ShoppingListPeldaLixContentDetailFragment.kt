/*
 * Shows one offer content item that is on a shopping list and lets the user remove it from that
 * list. newInstance packs the list id and the parcelable content into the arguments, and onCreate
 * reads them back to build the injection component and inject the presenter. onCreate then
 * restores saved presenter state. The view binds the content into the image and text holders, and
 * the menu's remove item opens a confirmation dialog whose positive button asks the presenter to
 * remove the offer. The view callbacks onOfferRemoved and onOfferRemoveFailed show a snackbar, and
 * on success the fragment leaves the back stack.
 */
package se.ixvalor.coop.feature.shoppinglist.shoppinglistexternaloffercontentdetail

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.core.BaseFragment
import app.core.TrackingEvent
import app.binding.PeldaLixDetailBinding
import app.direction.popBackStackTo
import app.ixradex.setupToolbar
import com.melsanor.apputils.appcompat.ui.tintIcon
import peldalix.PeldaLixContentDetailPresenter
import peldalix.PeldaLixContentDetailView
import externalofferdi.PeldaLixContentDetailComponentFactory
import injection.PresenterInjector
import javax.inject.Inject
import ui.offers.OfferImageHolder
import ui.offers.OfferTextHolder
import ui.offers.bindOfferImage
import ui.offers.bindOfferText
import presenterstate.PresenterStateRestorer
import app.screen.Screen
import se.ixvalor.common.R.color
import se.ixvalor.coop.CoopApplication
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.data.offers.PeldaLixContent

class ShoppingListPeldaLixContentDetailFragment : BaseFragment(), PeldaLixContentDetailView {

    companion object {

        private const val ARG_SHOPPING_LIST_ID = "ShoppingListId.key"
        private const val ARG_OFFER_CONTENT = "OfferContent.key"

        fun newInstance(
            shoppingListId: Int,
            offerContent: PeldaLixContent,
        ): ShoppingListPeldaLixContentDetailFragment {
            return ShoppingListPeldaLixContentDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SHOPPING_LIST_ID, shoppingListId)
                    putParcelable(ARG_OFFER_CONTENT, offerContent)
                }
            }
        }
    }

    private val shoppingListId: Int by lazy {
        // A missing key yields the default -1, which takeIf turns into null so requireNotNull
        // throws; this also means a stored id of -1 is rejected the same way.
        requireNotNull(arguments?.getInt(ARG_SHOPPING_LIST_ID, -1).takeIf { it != -1 })
    }

    /**
     * Assigned in onCreate, so it must not be read before then; onViewCreated relies on that
     * order.
     */
    private lateinit var offerContent: PeldaLixContent

    private var _binding: PeldaLixDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding get() = _binding!!

    override val screenTracking = TrackingEvent.ScreenTracking(Screen.OfferDetailScreen())

    @Inject
    lateinit var presenter: PeldaLixContentDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was created without newInstance, since the parcelable argument
        // would then be missing.
        offerContent = requireNotNull(arguments?.getParcelable<PeldaLixContent>(ARG_OFFER_CONTENT))
        // offerContent is assigned above because the builder lambda passes it into the component;
        // injection must finish before the restore call below uses presenter.
        PresenterInjector.create(this) {
            PeldaLixContentDetailComponentFactory.builder()
                .coopApplication(requireContext().applicationContext as CoopApplication)
                .peldaLixContent(offerContent)
                .shoppingListId(shoppingListId)
                .build()
        }.inject(this)
        PresenterStateRestorer.restore(this, presenter, this, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_shopping_list_external_offer_content_detail, menu)
        val tintColor = ContextCompat.getColor(requireContext(), color.colorAccent)
        // The safe call skips tinting when the menu resource has no such item.
        menu.findItem(R.id.menu_shopping_list_external_offer_content_detail_remove_offer)
            ?.tintIcon(android.content.res.ColorStateList.valueOf(tintColor))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PeldaLixDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.title = ""
        // Without this the options menu callbacks above and below are not invoked for this
        // fragment.
        setHasOptionsMenu(true)
        setupToolbar(binding.toolbar, showBackArrow = true)

        // Both holders look up their views inside the given root and fill them from the same
        // content object.
        OfferImageHolder(requireContext(), view).bindOfferImage(offerContent)
        OfferTextHolder(requireContext(), view).bindOfferText(offerContent)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the destroyed view hierarchy is not kept alive while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
    }

    // Navigates back itself only when the base class did not handle the press.
    override fun onBackPressed(): Boolean {
        if (!super.onBackPressed()) {
            popBackStackTo(this)
            return true
        }
        // Both branches return true, so the press is reported as consumed whether or not the base
        // class handled it.
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's back arrow enabled by setupToolbar arrives here as the home item.
            android.R.id.home -> {
                popBackStackTo(this)
                true
            }

            R.id.menu_shopping_list_external_offer_content_detail_remove_offer -> {
                showRemoveDialog()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun showRemoveDialog() {

        AlertDialog.Builder(requireContext())
            .setTitle(R.string.shopping_list_remove_offer_from_shopping_list_dialog_title)
            .setMessage(R.string.shopping_list_remove_offer_from_shopping_list_dialog_message)
            .setPositiveButton(R.string.remove) { _, _ -> onRemoveConfirmed() }
            .setNegativeButton(R.string.cancel) { _, _ -> onRemoveCancelled() }
            .show()
    }

    private fun onRemoveConfirmed() {
        // The outcome is reported back through onOfferRemoved or onOfferRemoveFailed rather than
        // returned here.
        presenter.removeOffer()
    }

    private fun onRemoveCancelled() {
        // do nothing
    }

    override fun onOfferRemoved() {
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.root,
            R.string.offers_offer_removed_from_shopping_list,
            0,
        )
            .show()

        // Leaves the detail screen after success, since the content shown is no longer on the
        // list.
        popBackStackTo(this)
    }

    override fun onOfferRemoveFailed() {
        // The fragment stays open on failure, so the user can try the remove action again.
        SnackbarFactory.makeNegativeSnackbarRes(
            binding.root,
            R.string.offers_offer_could_not_be_removed_from_shopping_list,
            0,
        )
            .show()
    }
}
