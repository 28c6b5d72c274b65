/*
 * Wraps the loyalty API calls and turns response DTOs into domain types before returning them. The
 * Rx calls pass through mapSingle and then a follow-up step such as mapListResponses,
 * toApiResponse or a null-data fallback. The suspend call maps its result directly.
 */
package se.ixvalor.network.loyalty

import io.reactivex.Single
import kotlin.math.roundToInt
import loyalty.LoyaltyMatrix
import loyalty.PointSummary
import app.response.ApiResponse
import se.ixvalor.network.util.mapListResponses
import se.ixvalor.network.util.mapSingle
import se.ixvalor.network.util.toApiResponse

class LoyaltyApiService {

    /**
     * Declared lateinit, so calling any method before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loyaltyApi: LoyaltyApi

    fun fetchExpiringPoints(
        numberOfMonths: Int,
        includeZeros: Boolean
    ) = loyaltyApi.getExpiringPoints(
        months = numberOfMonths,
        includeZeroes = includeZeros
    )
        .mapSingle { pointExpiringResponses ->
            pointExpiringResponses.map(ExpiringPointsResponseDto::toExpiry)
        }
        .mapListResponses()

    /**
     * A Success whose data is null becomes a Success holding an empty LoyaltyMatrix, so callers of
     * this method never get null data; a Failure passes through unchanged.
     */
    fun getLoyaltyMatrix(): Single<ApiResponse<LoyaltyMatrix>> =
        loyaltyApi.getLoyaltyMatrix()
            .mapSingle { it.toLoyaltyMatrix() }
            .map { matrixResponse ->
                when (matrixResponse) {
                    is ApiResponse.Success -> matrixResponse.copy(data = matrixResponse.data ?: LoyaltyMatrix(emptyList()))
                    is ApiResponse.Failure -> matrixResponse
                }
            }

    suspend fun getBrabeRioDetails() = loyaltyApi.getMatrixWithSummaries()
        .toSummaryView()

    /**
     * roundToInt rounds halves upward, so a balance of 12.5 becomes 13 and -12.5 becomes -12; a
     * NaN balance makes it throw.
     */
    fun getPointBalance() = loyaltyApi.getPointBalanceV1()
        .map { it.balance.roundToInt() }

    fun getPointBalanceV32() = loyaltyApi.getPointBalanceV3()
        .map { it.toDomain() }

    /**
     * Uses the same fallback as getLoyaltyMatrix: null data on Success becomes a PointSummary with
     * two nulls and an empty list.
     */
    fun getPointsYearlySummary2(): Single<ApiResponse<PointSummary>> =
        loyaltyApi.getPointsYearlySummary()
            .mapSingle(PointSummaryResponseDto::toDomain)
            .map { response ->
                when (response) {
                    is ApiResponse.Success -> response.copy(data = response.data ?: PointSummary(null, null, emptyList()))
                    is ApiResponse.Failure -> response
                }
            }

    /**
     * The token is passed in raw and gets its Bearer prefix here, the channel is fixed to
     * MobileApp, and productId is sent as offerId.
     */
    fun purchaseRalveVioVoucher(productId: Int, bankIdAccessToken: String) =
        loyaltyApi.purchaseVoucher(
            headers = mapOf("Authorization" to "Bearer $bankIdAccessToken"),
            purchaseRalveVioBody = PurchaseRalveVioBody(
                channel = "MobileApp"
            ),
            offerId = productId
        )
            .mapSingle { it.toDomain() }
            .toApiResponse()

    /**
     * Its errorMessage also becomes the exception message.
     */
    data class RalveVioPurchaseException(
        val errorId: String,
        val errorMessage: String
    ) : RuntimeException(errorMessage)

    companion object
}
