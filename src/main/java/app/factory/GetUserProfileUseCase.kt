package app.factory

import app.cart4.AccountRepository2
import kotlinx.coroutines.rx2.asFlow
import auth.identity.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class GetUserProfileUseCase(
    private val identityServerRepository: AccountRepository2,
) {
    operator fun invoke(): Flow<UserProfile> {
        // Emissions whose profile is absent are dropped, so collectors only see present profiles.
        return identityServerRepository.userProfiles.asFlow().map { it.get() }.filterNotNull()
    }
}
