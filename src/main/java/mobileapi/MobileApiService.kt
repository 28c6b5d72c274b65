package mobileapi

import app.externalstore.RalveVioMonthlyData
import app.externalstore.ValidationResult
import app.response.ApiResponse
import com.melsanor.apputils.network.api.ApiException
import io.reactivex.Single
import se.ixvalor.network.mobileapi.ElveRiaUserWrapperDto
import se.ixvalor.network.mobileapi.ExternalUserStatusDto
import se.ixvalor.network.mobileapi.MobileApi
import se.ixvalor.network.util.mapSingle

/**
 * The mobile API: account upgrade, personal number for e-commerce, point transactions by month.
 */
class MobileApiService {
    private lateinit var mobileApi: MobileApi

    fun setMobileApi(mobileApi: MobileApi) {
        this.mobileApi = mobileApi
    }

    /** The upgrade is answered with a Status; any Status but 0 is a refusal, named by its Errors. */
    fun elveRiaUser(elveRiaUserWrapperDto: ElveRiaUserWrapperDto): Single<ApiResponse<ExternalUserStatusDto>> =
        mobileApi.elveRia(elveRiaUserWrapperDto).mapSingle { it }.map { response ->
            val status = (response as? ApiResponse.Success)?.data
            if (status == null || status.Status == null || status.Status == 0) response
            else ApiResponse.Failure(ApiException((response as ApiResponse.Success).code, status.Errors.orEmpty().filterNotNull().joinToString()))
        }

    /**
     * A success status without errors is valid; a success status with errors may or may not have
     * stored the number; any other status is an error.
     */
    fun addRegistrationNumber(registrationNumber: String): Single<ApiResponse<ValidationResult>> =
        mobileApi.addRegistrationNumber(registrationNumber).mapSingle { result ->
            val errors = result.errors.orEmpty()
            when {
                result.status.equals("success", ignoreCase = true) && errors.isEmpty() -> ValidationResult.Valid
                result.status.equals("success", ignoreCase = true) -> ValidationResult.MaybeSuccessMaybeError(errors)
                else -> ValidationResult.DefinitelyError(errors)
            }
        }

    fun getPointsHistory(month: Int, year: Int): Single<ApiResponse<RalveVioMonthlyData>> =
        mobileApi.getPointTransactionsByMonth(year = year, month = month).mapSingle { it.toModel() }
}
