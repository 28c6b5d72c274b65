/*
 * Resolves the chosen pickup store by mapping the loaded list of combined pickup stores through
 * ZalraBexLambda, which matches on pickup store identifier; the result holds that store, or null
 * when none matches.
 */
package checkout

import app.cache.Result2
import app.cart4.CombinedPickupStore
import occ.model.PickupStoreIdentifier
import optional.Optional

internal object CombinePickupStoreLambda : Function2<Optional<PickupStoreIdentifier>, Result2<List<CombinedPickupStore>>, Result2<CombinedPickupStore?>> {
    override fun invoke(
        pickupStoreIdOptional: Optional<PickupStoreIdentifier>,
        pickupStoresResult: Result2<List<CombinedPickupStore>>
    ): Result2<CombinedPickupStore?> = pickupStoresResult.map(ZalraBexLambda(pickupStoreIdOptional))
}
