/*
 * Derives the current cart's pickup option by combining cart changes, which count only when the
 * cart id changes, with the session zipcode, fallback zipcode, pickup store, a freeze flag and a
 * refresh trigger. Each combined emission re-fetches the cart and then looks up either its pickup
 * store or its regular store. switchMapSingle drops any lookup still running when new inputs
 * arrive, and replay(1).refCount() shares the latest result among subscribers.
 */
package app.cart4

import dagger.Lazy
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import optional.Optional
import io.reactivex.Single

/**
 * Provides the pickup option of the latest cart, combined from the cart and the session state.
 */
class CartStateProvider(
    sessionRepository: Lazy<LocationManager2>,
    private val storeRepository: Lazy<StoreRepository3>,
    private val occCartRepository: Lazy<OccCartRepository>,
) {
    /**
     * Starts unfrozen; while it is true, each new combination waits on Completable.never(), so no
     * fetch runs until a later emission replaces it.
     */
    private val freezeCartSubject = BehaviorSubject.createDefault(false)

    /**
     * Seeded with Unit so combineLatest can emit before any refresh is pushed.
     */
    private val refreshSubject = BehaviorSubject.createDefault(Unit)

    fun setFreezeCart(freezeCart: Boolean) {
        freezeCartSubject.onNext(freezeCart)
    }

    /**
     * Emits the pickup option found for the latest cart, or an empty optional if no store was found.
     */
    val cartState = Observable.combineLatest(
        occCartRepository.get().observeCart().distinctUntilChanged { cart1, cart2 -> cart1.cartId == cart2.cartId },
        sessionRepository.get().zipcode.distinctUntilChanged(),
        sessionRepository.get().fallbackZipcode.distinctUntilChanged(),
        sessionRepository.get().getPickupStore().distinctUntilChanged(),
        freezeCartSubject.distinctUntilChanged(),
        refreshSubject
    ) { cart, zipcodeOptional, zipcodeDefault, _, freezeCart, _ ->
        (if (freezeCart) Completable.never() else Completable.complete()).andThen(
            occCartRepository.get().fetchCart(cart.cartId)
        ).flatMap { newCart ->
            // For a pickup cart, look up its pickup store
            val pickupStoreId = newCart.pointOfService?.pickupStoreIdentifier
            // A pickup store identifier takes priority over the cart's regular store.
            if (pickupStoreId != null) {
                storeRepository.get().fetchUnfilteredPickupStore(pickupStoreId).map { pickupStoreOptional ->
                    pickupStoreOptional.orNull()?.let { store -> Optional.PresentOptional(PickupOption.PickupStoreOption(store)) }
                        ?: Optional.EmptyOptional.also { Logger.log("Couldn't find a store for pickup identifier $pickupStoreId, resetting session") }
                }
            } else {
                val storeId = newCart.coopStore?.storeIdentifier
                if (storeId != null) {
                    // The option uses the session zipcode when present, else the fallback zipcode.
                    storeRepository.get().fetchUnfilteredStore(storeId).map { storeOptional ->
                        Optional.invoke(storeOptional.orNull()?.let { store -> PickupOption.ZipcodeStoreOption(store, zipcodeOptional.orNull() ?: zipcodeDefault) })
                    }
                } else {
                    Single.just(Optional.EmptyOptional)
                }
            }
        }
    }.switchMapSingle { it }.replay(1).refCount()
}
