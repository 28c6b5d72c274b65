/*
 * Wraps FinancialApi. Each method forwards its arguments and, except for engagements(), turns a
 * nullable access token into an Authorization header map. Each maps its response with mapSingle
 * into app.banking models. setFinancialApi must run before any call, since financialApi is
 * lateinit and reading it earlier throws.
 */
package financial

import app.banking.model.Deposit
import app.banking.model.DepositStatus
import app.banking.model.EngagementDetails
import app.banking.model.EngagementTransaction
import app.banking.model.ExternalEngagement
import app.response.ApiResponse
import io.reactivex.Single
import java.time.LocalDate
import se.ixvalor.data.financial.EngagementAccount
import se.ixvalor.network.financial.EngagementTransactionRequest
import se.ixvalor.network.financial.FinancialApi
import se.ixvalor.network.financial.NewDepositRequestBody
import se.ixvalor.network.util.mapSingle

/**
 * The member's bank engagements, their balances and transactions, and Swish deposits. Every call
 * but the engagement list carries the BankID access token as a bearer token of its own.
 */
class FinancialApiService {
    private lateinit var financialApi: FinancialApi

    fun setFinancialApi(financialApi: FinancialApi) {
        this.financialApi = financialApi
    }

    /**
     * mapNotNull drops every engagement whose toEngagement() gives null, so the list can be
     * shorter than the response; for example, three entries with one unmappable give two. No
     * header map is sent with this call.
     */
    fun engagements(): Single<ApiResponse<List<ExternalEngagement>>> =
        financialApi.getEngagements().mapSingle { engagements -> engagements.mapNotNull { it.toEngagement() } }

    fun engagementDetails(cardIssuer: String, bankIdAccessToken: String?): Single<ApiResponse<EngagementDetails>> =
        financialApi.getEngagementDetails(cardIssuer, bankIdAccessToken.toHeaders()).mapSingle { it.toAccountSummary() }

    /**
     * Builds the request from the account's engagement identifier, uses limit as the page size,
     * and passes both dates as given. Unmappable transactions are dropped the same way as in
     * engagements().
     */
    fun engagementTransactions(
        account: EngagementAccount,
        dateFrom: LocalDate,
        dateTo: LocalDate,
        limit: Int,
        bankIdAccessToken: String?
    ): Single<ApiResponse<List<EngagementTransaction>>> =
        financialApi.getEngagementTransactions(
            EngagementTransactionRequest(
                identifier = account.engagement.identifier,
                pageSize = limit,
                dateFrom = dateFrom,
                dateTo = dateTo
            ),
            bankIdAccessToken.toHeaders()
        ).mapSingle { transactions -> transactions.mapNotNull { it.toTransaction() } }

    /** The payment app returns to the app through one of the two links SwishToFensalix waits for. */
    fun startDeposit(amount: Int, bankIdAccessToken: String?): Single<ApiResponse<Deposit>> =
        financialApi.newDeposit(
            NewDepositRequestBody(amount = amount, successUrl = DEPOSIT_SUCCESS_URL, failUrl = DEPOSIT_FAIL_URL),
            bankIdAccessToken.toHeaders()
        ).mapSingle { it.toDomainModel() }

    /**
     * Uses the same header rule as the other calls, so a null token queries the status without an
     * Authorization header.
     */
    fun depositStatus(orderId: String, bankIdAccessToken: String?): Single<ApiResponse<DepositStatus>> =
        financialApi.getDepositStatus(orderId, bankIdAccessToken.toHeaders()).mapSingle { it.toDomainModel() }

    /**
     * mapSingle { it } passes the body through unchanged, which is why the result type is only
     * Any?.
     */
    fun cancelTransaction(orderId: String, bankIdAccessToken: String?): Single<ApiResponse<Any?>> =
        financialApi.cancelDeposit(orderId, bankIdAccessToken.toHeaders()).mapSingle { it }

    /**
     * A null token gives an empty map, so the request is sent without an Authorization header
     * instead of failing here. A token abc becomes the single header Authorization: Bearer abc.
     */
    private fun String?.toHeaders(): Map<String, String> =
        this?.let { mapOf("Authorization" to "Bearer $it") } ?: emptyMap()

    companion object {
        // The two return links differ only in their status query value, success or error, which is
        // how the returning screen tells the outcomes apart.
        private const val DEPOSIT_SUCCESS_URL = "shopapp://app.example/swishtomatkonto?status=success"
        private const val DEPOSIT_FAIL_URL = "shopapp://app.example/swishtomatkonto?status=error"
    }
}
