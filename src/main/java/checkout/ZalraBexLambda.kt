/*
 * Selects the combined pickup store whose identifier equals the chosen pickup store identifier.
 */
package checkout

import app.cart4.CombinedPickupStore
import occ.model.PickupStoreIdentifier
import optional.Optional

internal class ZalraBexLambda(
    private val pickupStoreIdOptional: Optional<PickupStoreIdentifier>
) : Function1<List<CombinedPickupStore>, CombinedPickupStore?> {
    /**
     * The first match wins; an empty list or no equal identifier gives null.
     */
    override fun invoke(storesResult: List<CombinedPickupStore>): CombinedPickupStore? = storesResult.find { pickupStore ->
        pickupStore.pickupStoreIdentifier == pickupStoreIdOptional.orNull()
    }
}
