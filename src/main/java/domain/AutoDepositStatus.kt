package domain

/**
 * The state of a member's automatic deposit, read from the "status" of the account balance's
 * autoDepositInfo. No code names its values, so none are listed here.
 */
enum class AutoDepositStatus
