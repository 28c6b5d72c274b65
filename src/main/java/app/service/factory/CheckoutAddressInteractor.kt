/*
 * Declares the reactive operations the checkout address screen relies on: a stream of address
 * results, a stream of an optional default address, a one-shot profile load, and single-result
 * address creation and update.
 */
package app.service.factory

import app.cache.Result2
import app.checkout.model.Address
import app.checkout.model.Address2
import auth.identity.UserProfile
import io.reactivex.Observable
import io.reactivex.Single
import mvp.BaseModel
import optional.Optional

interface CheckoutAddressInteractor : BaseModel {

    fun observeAddressList(): Observable<Result2<List<Address2>>>

    fun loadIdentityServerState(): Single<UserProfile>

    fun addDeliveryAddress(address: app.core.Address): Single<Address>

    fun observeApiUserAddresses(): Observable<Optional<Address>>

    fun updateAddress(address: app.core.Address, selectedAsPrimaryAddress: Boolean): Single<Address>
}
