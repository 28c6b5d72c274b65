/*
 * Base for search screens that act as the cart view. Quantity, variant and substitution actions go
 * to the presenter a subclass supplies, while stop-time warnings and add failures are shown in the
 * subclass's rootView. Adding a product opens a quantity dialog under a fixed tag with this
 * fragment as its listener, and onStart looks that tag up again to reattach the listener, so a
 * dialog that outlives a recreated fragment still reports here.
 */
package app.cart

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.core.BaseFragment
import app.product.CartItem2
import app.quantity.QuantityDialogFragment
import app.util2.hide
import app.util2.setClickableLink
import app.util2.show
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.deliverytimesoverview.DeliveryTimesOverviewActivity
import se.ixvalor.coop.feature.zipcode.ZipcodeActivity
import se.ixvalor.coop.ui.SnackbarFactory
import se.ixvalor.coop.ui.withBottomGravity
import se.ixvalor.coop.repositories.ProductGroupInfo
import se.ixvalor.data.ApiProductIdentifier
import product.interaction.ProductActionParams

abstract class BaseSearchFragment : BaseFragment(), ProductCartActions, CartView,
    QuantityDialogFragment.QuantityListener {

    /**
     * Must contain the TextView with id stop_time_warning, and is the anchor for failure
     * snackbars.
     */
    protected abstract val rootView: View

    protected abstract val presenter: AddProductHelper

    override fun showRemovedProducts(removedProductsWithQuantity: Map<ApiProductIdentifier, Int>) {
        // Not handled on this screen.
    }

    override fun showStopTimeWarning(stopTime: String) {
        val warning = getString(R.string.stop_time_warning_message, stopTime)
        val clickableSubstring = getString(R.string.stop_time_warning_message_link_part)
        // Only the link-part substring of the formatted message is clickable, and it opens the
        // delivery times overview.
        rootView.findViewById<TextView>(R.id.stop_time_warning).apply {
            setClickableLink(warning, clickableSubstring, se.ixvalor.common.R.color.gray4, onclick = { openDeliveryTimes() })
            show()
        }
    }

    override fun setProductUnavailable(isProductUnavailable: Boolean?) {
        // Compared with true because the flag is nullable: both null and false fall through to the
        // generic failure snackbar.
        if (isProductUnavailable == true) {
            // With no context (fragment detached) no dialog is shown.
            context?.let {
                AlertDialog.Builder(it)
                    .setTitle(R.string.product_add_failed_product_unavailable_title)
                    .setMessage(R.string.product_add_failed_product_unavailable_description)
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .show()
            }
        } else {
            SnackbarFactory.makeNegativeSnackbarRes(rootView, R.string.product_add_failed, -1)
                .withBottomGravity()
                .show()
        }
    }

    override fun onVariantSelected(product: CartItem2, variantId: String) {
        presenter.selectVariant(product, variantId)
    }

    override fun showProductQuantity(
        apiProductIdentifier: ApiProductIdentifier,
        product: CartItem2,
        quantity: Int,
        oldQuantity: Int,
        productGroupInfo: ProductGroupInfo,
        params: ProductActionParams
    ) {
        presenter.changeQuantity(apiProductIdentifier, product, quantity, oldQuantity, productGroupInfo, params)
    }

    /**
     * A substitution request is handled here by removing the product through the presenter.
     */
    override fun showProductSubstitution(product: CartItem2, productGroupInfo: ProductGroupInfo, params: ProductActionParams) {
        presenter.removeProduct(product, productGroupInfo, params)
    }

    fun onProductAdded(product: CartItem2) {
        activity?.let {
            // productIdentifier must be non-null or this throws; a null quantity is passed as 0.
            val quantityDialogFragment = QuantityDialogFragment
                .newInstance(product.productIdentifier!!, newlyAdded = true, product = product, quantity = product.quantity ?: 0)
                .apply {
                    listener = this@BaseSearchFragment
                }
            // This tag must match the one looked up in onStart, or the listener is not restored.
            quantityDialogFragment.show(it.supportFragmentManager, "ProductQuantityDialog.tag")
        }
    }

    override fun openZipcode() {
        startActivity(ZipcodeActivity.createIntent(requireContext()))
    }

    override fun hideStopTimeWarning() {
        rootView.findViewById<TextView>(R.id.stop_time_warning).apply {
            // The text is cleared before hiding, so no old stop time lingers if the view is shown
            // again without new text.
            text = ""
            hide()
        }
    }

    override fun onStart() {
        super.onStart()

        activity?.let { fragmentActivity ->
            val quantityDialogFragment = fragmentActivity.supportFragmentManager
                .findFragmentByTag("ProductQuantityDialog.tag") as? QuantityDialogFragment
            quantityDialogFragment?.listener = this
        }
    }

    companion object {}

    /**
     * Does nothing when the fragment has no context.
     */
    private fun openDeliveryTimes() {
        context?.let { startActivity(DeliveryTimesOverviewActivity.createIntent(it)) }
    }
}
