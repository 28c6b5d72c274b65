package accountmenu

/**
 * Sections of the account menu, listed in this declared order.
 */
enum class AccountSection {
    /**
     * General account info.
     */
    ACCOUNT_INFO,
    /**
     * Account history.
     */
    ACCOUNT_HISTORY,
    /**
     * Swish to their Fensalix
     */
    SWISH_TO_FENSALIX
}
