/*
 * Turns the stream of logged-in user ids into a stream of compensation voucher results, asking the
 * cart repository for vouchers each time an id is emitted.
 */
package app.factory

import app.cart4.LoginManager
import app.cart4.OccCartRepository
import app.checkout.model.CompensationVoucher
import kotlinx.coroutines.rx2.asFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import se.ixvalor.coop.repositories.UserNotLoggedInException

class GetCompensationVouchersUseCase(
    private val occCartRepository: OccCartRepository,
    private val userRepository: LoginManager,
) {
    /** Emits a failure with [UserNotLoggedInException] while no user is logged in. */
    operator fun invoke(): Flow<Result<List<CompensationVoucher>>> {
        return userRepository.observeLoggedInUserGuid().asFlow()
            .map {
                // orNull unwraps the optional user id, and every new emission triggers a fresh
                // repository call.
                val user = it.orNull()
                if (user != null) {
                    occCartRepository.getCompensationVouchers(user)
                } else {
                    Result.failure(UserNotLoggedInException())
                }
            }
    }
}
