package se.ixvalor.network.usersummary

import com.squareup.moshi.JsonClass

/**
 * Summary of user info
 *
 * @param firstName String?
 * @param lastName String?
 * @param medmeraId Int?
 * @param kimCustomerId Long?
 * @param email String?
 * @param memberAccountType String?
 * @param consumerSocietyMemberships List<String>?
 * @param household List<String>?
 * @param stores List<UserSummaryStore?>?
 * @param hasFinancialAccount Boolean?
 * @param id360 String?
 */
@JsonClass(generateAdapter = true)
data class UserSummary(
    val firstName: String?,
    val lastName: String?,
    val medmeraId: Int?,
    val kimCustomerId: Long?,
    val email: String?,
    val memberAccountType: String?,
    val consumerSocietyMemberships: List<String>?,
    val household: List<String>?,
    val stores: List<UserSummaryStore?>?,
    val hasFinancialAccount: Boolean?,
    val id360: String?
) {
    /**
     * Convert this object to model object
     */
    fun toModel(): app.externalstore.UserSummary {
        // Null lists from the server become empty lists in the model, but a null stores list stays
        // null. Each null entry inside stores also stays null rather than being dropped, so
        // callers must handle both.
        return app.externalstore.UserSummary(
            consumerSocietyMemberships = consumerSocietyMemberships?.toList().orEmpty(),
            email = email,
            firstName = firstName,
            lastName = lastName,
            hasFinancialAccount = hasFinancialAccount,
            householdMembers = household?.toList().orEmpty(),
            id360 = id360,
            medmeraId = medmeraId,
            stores = stores?.map { store -> store?.toModel() },
            memberAccountType = memberAccountType,
            kimCustomerId = kimCustomerId
        )
    }
}
