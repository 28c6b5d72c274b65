package app.factory

import app.cart4.AccountRepository2
import kotlinx.coroutines.rx2.asFlow
import auth.identity.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetUserProfileUseCase(
    private val identityServerRepository: AccountRepository2,
) {
    operator fun invoke(): Flow<UserProfile?> {
        // An absent profile (signed out) is passed on as null, so collectors can show the signed-out state.
        return identityServerRepository.userProfiles.asFlow().map { it.get() }
    }
}
