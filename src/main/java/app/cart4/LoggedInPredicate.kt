/*
 * Treats a user as logged in exactly when the UserGuid Optional is present.
 */
package app.cart4

import auth.identity.UserGuid
import optional.Optional

internal object LoggedInPredicate : (Optional<UserGuid>) -> Boolean {
    override fun invoke(optional: Optional<UserGuid>): Boolean = optional is Optional.PresentOptional
}
