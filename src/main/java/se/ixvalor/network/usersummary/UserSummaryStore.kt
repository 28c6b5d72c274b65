package se.ixvalor.network.usersummary

import com.squareup.moshi.JsonClass

/**
 * Store model object
 *
 * @param storeId Int?
 * @param ledgerAccountNumber String?
 * @param name String?
 * @param url String?
 * @param main Boolean?
 * @param concept UserSummaryConceptStore?
 */
@JsonClass(generateAdapter = true)
data class UserSummaryStore(
    val storeId: Int?,
    val ledgerAccountNumber: String?,
    val name: String?,
    val url: String?,
    val main: Boolean?,
    val concept: UserSummaryConceptStore?
) {
    /**
     * Convert this object to model object [app.externalstore.UserSummaryStore]
     */
    fun toModel(): app.externalstore.UserSummaryStore {
        // concept is converted only when present. A null concept stays null in the model instead
        // of becoming an empty object.
        return app.externalstore.UserSummaryStore(
            storeId = storeId,
            ledgerAccountNumber = ledgerAccountNumber,
            name = name,
            url = url,
            main = main, conceptStore = concept?.toModel()
        )
    }
}
