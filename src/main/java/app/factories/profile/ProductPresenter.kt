/*
 * Turns user actions on the product and cart screens into ScreenDetail destinations for the screen
 * to render. Actions pass through a publish subject that is drained into renderState only while
 * the presenter is started, so actions emitted while stopped are lost. Back, up, close and dismiss
 * all just pop the back stack. On the first start it renders the home overview once; that flag and
 * the navigation-handled flag are parcelled in State so they survive recreation.
 */
package app.factories.profile

import android.annotation.SuppressLint
import android.os.Parcelable
import app.cache.ErrorReporter
import app.detail.ScreenDetail
import app.product.CartItem2
import kotlinx.parcelize.Parcelize
import mvp.BasePresenter
import logging.Logger
import io.reactivex.subjects.PublishSubject
import se.ixvalor.coop.repositories.ProductGroupInfo

class ProductPresenter(model: CartModel) :
    BasePresenter<CartScreen, CartModel>(model),
    ProductView2 {

    /**
     * Guards the one-time home render; restoring it from State keeps a recreated presenter from
     * rendering home again.
     */
    private var hasInitializedNavigation = false
    /**
     * Holds the latest value of the cart stream, which is passed into product detail; it falls
     * back to false if that stream errors.
     */
    private var cartEmpty = false
    private var ralveVioNavigationHandled = false

    /**
     * A PublishSubject does not replay, so any emission made with no active subscriber is dropped.
     */
    private val actionSubject = PublishSubject.create<ScreenDetail>()

    override fun onBackPressed() {
        view.popBackstack()
    }

    override fun setRalveVioNavigationHandled(handled: Boolean) {
        ralveVioNavigationHandled = handled
    }

    override fun requestCartReload() {
        actionSubject.onNext(ScreenDetail.CartOverview)
    }

    override fun onCloseClicked() {
        view.popBackstack()
    }

    override fun onQuantityChanged(
        productId: Int,
        isPreOrder: Boolean,
    ) {
        actionSubject.onNext(
            ScreenDetail.ShoppingListDetail(
                productId,
                isPreOrder,
            ),
        )
    }

    override fun onUpClicked() {
        view.popBackstack()
    }

    override fun addProductToCart(
        product: CartItem2,
        fromGroup: ProductGroupInfo,
    ) {
        // The product detail receives cartEmpty as it stands at tap time; slotId is null when the
        // article has no entity event data.
        actionSubject.onNext(
            ScreenDetail.ProductDetail(
                product.article.apiProductIdentifier,
                fromGroup,
                product.article.toProductTrackingData(),
                cartEmpty,
                product.article.entityEventData?.slotId,
            ),
        )
    }

    override fun onDismissClicked() {
        view.popBackstack()
    }

    override fun isRalveVioNavigationHandled(): Boolean = ralveVioNavigationHandled

    override fun onStart() {
        super.onStart()

        if (!hasInitializedNavigation) {
            view.renderState(ScreenDetail.HomeOverview)

            hasInitializedNavigation = true
        }

        model.observeCart()
            .subscribe(
                { cartEmpty = it },
                { cartEmpty = false },
            ).disposeOnStop()

        actionSubject.subscribe(
            { view.renderState(it) },
            CartErrorHandler.instance,
        ).disposeOnStop()
    }

    override fun saveState(): Parcelable? =
        State(
            hasInitializedNavigation,
            isRalveVioNavigationHandled(),
        )

    /**
     * A null parcelable, or one of another type, leaves both flags unchanged.
     */
    override fun restoreState(parcelable: Parcelable?) {
        super.restoreState(parcelable)

        (parcelable as? State)?.let {
            hasInitializedNavigation = it.hasInitializedNavigation

            setRalveVioNavigationHandled(it.ralveVioNavigationHandled)
        }
    }

    @Parcelize
    @SuppressLint("ParcelCreator")
    data class State(
        val hasInitializedNavigation: Boolean,
        var ralveVioNavigationHandled: Boolean,
    ) : Parcelable

    private class CartErrorHandler : (Throwable) -> Unit {
        companion object {
            val instance = CartErrorHandler()
        }

        override fun invoke(e: Throwable) {
            Logger.e(e, "Error in cart navigation")
            ErrorReporter.trackError(e)
        }
    }
}
