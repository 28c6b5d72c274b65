/*
 * Holds the identifier, account type, paging, date range and sort fields of an engagement
 * transaction request; every field has a default, and only accountType is non-null, defaulting to
 * AccountType.Fensalix.
 */
package se.ixvalor.network.financial

import com.squareup.moshi.JsonClass
import domain.AccountType
import java.time.LocalDate

@JsonClass(generateAdapter = true)
data class EngagementTransactionRequest constructor(
    val identifier: String? = null,
    val accountType: AccountType = AccountType.Fensalix,
    val page: Int? = null,
    val pageSize: Int? = null,
    val dateFrom: LocalDate? = null,
    val dateTo: LocalDate? = null,
    val sortOrder: String? = null
)
