package profile

sealed interface ProfileUiState {
    /**
     * Emitted when the profile pipeline fails, not before the first value arrives.
     */
    object Loading : ProfileUiState

    /**
     * The initial value, held until the profile flow first emits.
     */
    object Idle : ProfileUiState

    /** Profile with a member account, combined with its engagements and primary account. */
    data class ProfileContent(
        val hasEngagements: Boolean,
        val primaryAccountBalance: Double?,
        val primaryAccountDisplayName: String?,
        val lastUpdated: String?,
    ) : ProfileUiState

    /** The profile has a user id but no member account. */
    object Restricted : ProfileUiState

    /** There is no profile, or it has neither a member account nor a user id. */
    object Unavailable : ProfileUiState
}
