/*
 * Declares the data contract for the delivery-address screen. It offers Rx streams for the address
 * list, login method, email change, profile email and primary address. It also offers Single and
 * Completable calls that add or update an address.
 */
package app.deliveryaddress

import app.cart4.AccountRepository2
import app.cache.Result2
import app.checkout.model.Address
import app.checkout.model.Address2
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import optional.Optional

interface DeliveryAddressModel : BaseModel {
    fun refreshIdentity()

    fun observeDeliveryAddresses(): Observable<Result2<List<Address2>>>

    fun observeIdentityState(): Observable<AccountRepository2.LoginMethod>

    fun observeEmailChanged(): Observable<Boolean>

    fun observeProfileEmail(): Observable<Result2<Optional<String>>>

    fun observePrimaryAddressId(): Observable<Result2<Optional<Address>>>

    fun updateDeliveryAddress(
        address: app.core.Address,
        selectPrimaryAddress: Boolean,
    ) : Single<Address>

    fun updateAddress(addressId: Address, address: Address2): Completable

    /**
     * Has the same shape as updateDeliveryAddress and emits a single Address or an error.
     */
    fun addDeliveryAddress(
        address: app.core.Address,
        selectPrimaryAddress: Boolean,
    ) : Single<Address>

}
