/*
 * Returns whether the profile is a company, with a null flag read as false. It throws
 * UserNotLoggedInException when the profile Optional is empty.
 */
package app.cart4

import auth.identity.UserProfile
import optional.Optional
import se.ixvalor.coop.repositories.UserNotLoggedInException

internal object UserLoggedInChecker : Function1<Optional<UserProfile>, Boolean> {
    public override fun invoke(userOptional: Optional<UserProfile>): Boolean {
        val user = userOptional.orNull()
        if (user == null) {
            throw UserNotLoggedInException()
        }
        return (user.isCompany ?: false)
    }
}
