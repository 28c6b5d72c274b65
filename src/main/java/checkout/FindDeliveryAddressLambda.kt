/*
 * Picks the delivery address entry from a loaded list, preferring the one matching the chosen
 * address.
 */
package checkout

import app.checkout.model.Address
import app.checkout.model.Country
import optional.Optional

internal class FindDeliveryAddressLambda(
    private val deliveryAddressIdOptional: Optional<Address>
) : Function1<List<Country>, Country?> {
    override fun invoke(allAddresses: List<Country>): Country? {
        val deliveryAddressId = deliveryAddressIdOptional.orNull()
        val deliveryAddress = allAddresses.find { address -> address.addressId == deliveryAddressId }
        // When no entry's addressId matches, the first entry with isDefault true is used; null
        // when neither exists.
        return deliveryAddress ?: allAddresses.find { address -> address.isDefault == true }
    }
}
