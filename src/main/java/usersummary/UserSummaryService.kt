/*
 * Fetches the member summary, and one loyalty transaction's point product, from UserSummaryApi,
 * converting the replies with toModel and toDetail. setUserSummaryApi must be called first,
 * because userSummaryApi is lateinit and reading it before then throws
 * UninitializedPropertyAccessException.
 */
package usersummary

import app.externalstore.PointProduct
import app.externalstore.UserSummary
import app.response.ApiResponse
import io.reactivex.Single
import se.ixvalor.network.usersummary.UserSummaryApi
import se.ixvalor.network.util.mapSingle

/**
 * The member's summary and the details of one loyalty transaction (a claimed point product).
 */
class UserSummaryService {
    private lateinit var userSummaryApi: UserSummaryApi

    fun setUserSummaryApi(userSummaryApi: UserSummaryApi) {
        this.userSummaryApi = userSummaryApi
    }

    fun getUserSummary(): Single<ApiResponse<UserSummary>> =
        userSummaryApi.getUserSummary().mapSingle { it.toModel() }

    /**
     * The reference GUID is sent to the loyalty summary endpoint, and toDetail turns the reply
     * into a PointProduct.
     */
    fun getPointProduct(referenceGuid: String): Single<ApiResponse<PointProduct>> =
        userSummaryApi.getUserLoyaltySummary(referenceGuid).mapSingle { it.toDetail() }
}
