/*
 * Drives the cart screen's navigation through a single PublishSubject. User actions push
 * Navigation targets into the subject, and onStart subscribes it to view.showScreen. It also
 * caches the model's cart flag so product detail screens know the edit mode. Only whether the Root
 * screen was already shown survives saveState/restoreState, which keeps Root from being pushed
 * again after recreation.
 */
package cart

import android.os.Parcel
import android.os.Parcelable
import app.cache.ErrorReporter
import app.product.CartItem
import logging.Logger
import mvp.BasePresenter
import se.ixvalor.coop.feature.cartnavigation.Navigation
import se.ixvalor.coop.repositories.ProductGroupInfo
import io.reactivex.subjects.PublishSubject

class CartPresenterImpl(
    model: CartModel,
) : BasePresenter<CartView, CartModel>(model), CartPresenter {
    /**
     * Last value from model.observeCartState(); reset to false when that stream errors.
     */
    private var cartAvailable = false
    /**
     * Set once Root has been shown; carried across recreation by CartPresenterState.
     */
    private var navigationInitialized = false

    /**
     * A PublishSubject does not replay, so targets pushed while nothing is subscribed are dropped.
     */
    private val navigationSubject: PublishSubject<Navigation> = PublishSubject.create()

    override fun onBackPressed() {
        view.showPreviousScreen()
    }

    override fun onCloseClicked() {
        view.showPreviousScreen()
    }

    override fun onCartClicked() {
        navigationSubject.onNext(Navigation.Overview)
    }

    override fun onStart() {
        super.onStart()

        // Root is shown once per presenter lifetime, including after a restored state, never on
        // every start.
        if (!navigationInitialized) {
            view.showScreen(Navigation.Root)
            navigationInitialized = true
        }

        // Both subscriptions are re-created on each start and registered with disposeOnStop.
        disposeOnStop(
            model.observeCartState()
                .subscribe(
                    { value ->
                        cartAvailable = value
                    },
                    { _ ->
                        cartAvailable = false
                    },
                )
        )

        // Errors in the navigation stream are logged and reported by CartErrorHandler instead of
        // reaching the view.
        disposeOnStop(
            navigationSubject.subscribe(
                { navigation ->
                    view.showScreen(navigation)
                },
                CartErrorHandler
            )
        )
    }

    override fun addProduct(product: CartItem, fromGroup: ProductGroupInfo) {
        // Requires product.productIdentifier to be non-null: the !! below throws before any
        // navigation is emitted or anything is logged.
        val slotId = product.article.entityEventData?.slotId
        navigationSubject.onNext(
            Navigation.ProductDetail(
                apiProductIdentifier = product.productIdentifier!!,
                fromGroup = fromGroup,
                productTrackingData = product.article.toProductTrackingData(),
                isInOrderEditMode = cartAvailable,
                slotId = slotId
            )
        )
        // Runs after the navigation push, so the analytics event is logged only when that push did
        // not throw.
        model.addProductToCart(product)
    }

    /**
     * Only the navigation flag is saved; cartAvailable is refilled by the next subscription in
     * onStart.
     */
    override fun saveState(): Parcelable {
        return CartPresenterState(hasInitializedNavigation = navigationInitialized)
    }

    /**
     * A null or foreign Parcelable leaves navigationInitialized unchanged.
     */
    override fun restoreState(parcelable: Parcelable?) {
        super.restoreState(parcelable)
        (parcelable as? CartPresenterState)?.let { state ->
            navigationInitialized = state.hasInitializedNavigation
        }
    }

    /**
     * Shared error callback for the navigation subscription.
     */
    private object CartErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            Logger.log.e(throwable, "Error in cart navigation")
            ErrorReporter.report(throwable)
        }
    }

    /**
     * Hand-written Parcelable holding one Boolean, stored as an int.
     */
    class CartPresenterState(
        val hasInitializedNavigation: Boolean
    ) : Parcelable {
        override fun writeToParcel(out: Parcel, flags: Int) {
            // true is written as 1 and false as 0; createFromParcel treats any non-zero int as
            // true.
            out.writeInt(if (hasInitializedNavigation) 1 else 0)
        }

        override fun describeContents(): Int = 0

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CartPresenterState) return false
            return hasInitializedNavigation == other.hasInitializedNavigation
        }

        /**
         * Matches equals: the two states hash to 1 and 0.
         */
        override fun hashCode(): Int = if (hasInitializedNavigation) 1 else 0

        override fun toString(): String = "State(hasInitializedNavigation=$hasInitializedNavigation)"

        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<CartPresenterState> = StateCreator()
        }

        /**
         * Rebuilds the state from the single int that writeToParcel wrote.
         */
        class StateCreator : Parcelable.Creator<CartPresenterState> {
            override fun createFromParcel(parcel: Parcel): CartPresenterState {
                return CartPresenterState(
                    hasInitializedNavigation = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CartPresenterState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
