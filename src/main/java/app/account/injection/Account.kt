package app.account.injection

/**
 * An account, made from its [AccountSource] by AccountFactory.
 */
class Account(val source: AccountSource)
