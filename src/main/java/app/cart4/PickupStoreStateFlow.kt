/*
 * Chooses the delivery-types stream for a zipcode. With a pickup store identifier, it observes
 * that store through PickupStoreMapper. Without one, it combines the zipcode's store with its
 * pickup stores through StoreSelectionCombiner.
 */
package app.cart4

import occ.model.PickupStoreIdentifier
import optional.Optional
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

internal class PickupStoreStateFlow(
    private val checkoutManager: CheckoutManager
) : Function2<String, Optional<PickupStoreIdentifier>, Observable<CombinedDeliveryTypesResult>> {
    public override fun invoke(zipcode: String, pickupStoreIdOptional: Optional<PickupStoreIdentifier>): Observable<CombinedDeliveryTypesResult> {
        val pickupStoreId = pickupStoreIdOptional.orNull()
        val pickupStoreFlow = if (pickupStoreId != null)
            checkoutManager.occStoreRepository.getPickupStoreById(pickupStoreId)
                    .map(PickupStoreMapper(pickupStoreId))
        else null
        // These repository calls run in both cases, and their result is discarded when
        // pickupStoreFlow is non-null.
        val storeSource = checkoutManager.occStoreRepository.getStoreByZipcode(zipcode).toObservable()
        // distinctUntilChanged stops an equal pickup-store list from producing a repeated combined
        // result.
        val pickupStoresSource = checkoutManager.storeRepository.observePickupStoresForZipcode(zipcode).distinctUntilChanged()
        // combineLatest emits once both sources have emitted, then again on every emission from
        // either.
        val combined = Observable.combineLatest(storeSource,
                pickupStoresSource,
                BiFunction(StoreSelectionCombiner::invoke))
        // if pickupStoreId is defined, use the pickup store source
        return pickupStoreFlow ?: combined
    }
}
