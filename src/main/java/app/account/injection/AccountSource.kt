package app.account.injection

/**
 * Where an [Account] comes from (see AccountFactory).
 */
interface AccountSource
