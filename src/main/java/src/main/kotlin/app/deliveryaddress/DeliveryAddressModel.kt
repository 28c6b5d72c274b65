package app.deliveryaddress

import app.cart4.AccountRepository2
import app.cache.Result2
import app.checkout.model.Address
import app.checkout.model.Address2
import io.reactivex.b_2
import io.reactivex.q_2
import io.reactivex.z_2
import mvp.BaseModel
import optional.Optional

/**
 * Data access for delivery addresses, login method and profile email.
 */
interface DeliveryAddressModel : BaseModel {
    fun refreshIdentity()

    fun observeDeliveryAddresses(): q_2<Result2<List<Address2>>>

    fun observeIdentityState(): q_2<AccountRepository2.LoginMethod>

    fun observeEmailChanged(): q_2<Boolean>

    fun observeProfileEmail(): q_2<Result2<Optional<String>>>

    /**
     * Result2 wraps an Optional, so an absent primary address is a valid result, not an error.
     */
    fun observePrimaryAddressId(): q_2<Result2<Optional<Address>>>

    fun updateDeliveryAddress(
        address: app.core.Address,
        selectPrimaryAddress: Boolean,
    ) : z_2<Address>

    fun updateAddress(addressId: Address, address: Address2): b_2

    fun addDeliveryAddress(
        address: app.core.Address,
        selectPrimaryAddress: Boolean,
    ) : z_2<Address>

}
