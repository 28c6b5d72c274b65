/*
 * Declares what the address edit presenter needs from its model: profile lookup, primary-address
 * check and tracking.
 */
package app.address.edit

import mvp.BaseModel
import auth.identity.UserProfile
import io.reactivex.Single

interface AddressEditModel : BaseModel {
    fun fetchUserProfile(): Single<UserProfile>
    fun isPrimaryAddressInList(): Single<Boolean>
    fun trackPrimaryAddressChoice(isPrimaryAddress: Boolean)
}
