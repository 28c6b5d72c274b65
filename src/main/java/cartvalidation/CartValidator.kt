/*
 * Validates the current cart for the logged-in user and either completes, fails with the reported
 * codes, or resyncs the cart's zipcode. invoke reads the first cart id and asks the validation
 * repository for error codes. A home-delivery mismatch hands over to updateZipcode, which turns a
 * store switch into a report of the cart items removed.
 */
package cartvalidation

import app.cart.validation.ValidationErrorCode
import app.cart4.CartValidationRepository
import app.cart4.LocationManager2
import app.cart4.LoginManager
import app.cart4.OccCartRepository
import io.reactivex.Completable
import io.reactivex.Single
import occ.model.CartEntryRemoval
import se.ixvalor.coop.domain.checkout.CartValidationException
import se.ixvalor.coop.domain.checkout.RemovedCartItemsException
import se.ixvalor.coop.repositories.UserNotLoggedInException
import se.ixvalor.network.occ.cart.StoreSwitchException

class CartValidator(
    private val cartValidationRepository: CartValidationRepository,
    private val userRepository: LoginManager,
    private val cartRepository: OccCartRepository,
    private val occCartRepository: OccCartRepository,
    private val sessionRepository: LocationManager2
) {

    /**
     * Rebuilt on each access and only the first emitted cart is used; a missing user is thrown
     * inside flatMap, so it reaches subscribers as the Single's error.
     */
    private val validationProblems: Single<List<ValidationErrorCode>>
        get() = cartRepository.observeCart()
            .map { cart -> cart.cartId }
            .firstOrError()
            .flatMap { cartId ->
                val user = userRepository.currentUser ?: throw UserNotLoggedInException()
                cartValidationRepository.validateCart(user, cartId)
            }

    private fun updateZipcode(): Completable =
        sessionRepository.zipcode2
            .firstOrError()
            .flatMapCompletable { zipcode -> occCartRepository.setZipcode3(zipcode, false) }
            .onErrorResumeNext { error ->
                Completable.error {
                    // Errors other than a store switch are passed on unchanged;
                    // a store switch reports the cart items it removed
                    if (error !is StoreSwitchException) throw error
                    // A null list yields no items, and null entries or conversions that give null
                    // are dropped.
                    val removedItems: List<CartEntryRemoval> = error.removedCartItems
                        ?.mapNotNull { it?.toCartItem() } ?: emptyList()
                    // Read while the error is handled, so it carries the session's zipcode at that
                    // moment.
                    val newZipcode: String? = sessionRepository.currentZipcode
                    val exception =
                        RemovedCartItemsException(removedItems, newZipcode)
                    throw exception
                }
            }

    operator fun invoke(): Completable =
        validationProblems.flatMapCompletable { errors ->
            if (errors.contains(ValidationErrorCode.HomeDeliveryInconsistency)) {
                updateZipcode()
            } else if (errors.isNotEmpty()) {
                // Thrown inside the mapper, so subscribers receive it as the Completable's error.
                throw CartValidationException(errors)
            } else {
                Completable.complete()
            }
        }
}
