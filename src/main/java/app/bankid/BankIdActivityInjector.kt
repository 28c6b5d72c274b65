/*
 * Declares a single hook for injecting dependencies into a BankIdActivity.
 */
package app.bankid

import se.ixvalor.coop.feature.bankid.BankIdActivity

interface BankIdActivityInjector {

    fun inject(activity: BankIdActivity)
}
