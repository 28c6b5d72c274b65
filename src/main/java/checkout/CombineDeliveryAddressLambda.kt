/*
 * Resolves which entry of the loaded list is the delivery address by mapping the list result
 * through FindDeliveryAddressLambda, which yields a matching entry, a default one, or null.
 */
package checkout

import app.cache.Result2
import app.checkout.model.Address
import app.checkout.model.Country
import optional.Optional

internal object CombineDeliveryAddressLambda : Function2<Optional<Address>, Result2<List<Country>>, Result2<Country?>> {
    override fun invoke(deliveryAddressIdOptional: Optional<Address>, deliveryAddressesResult: Result2<List<Country>>): Result2<Country?> =
        deliveryAddressesResult.map(FindDeliveryAddressLambda(deliveryAddressIdOptional))
}
