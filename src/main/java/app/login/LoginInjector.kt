/*
 * Lets a component inject dependencies into the BankID login activity and the plain login
 * activity.
 */
package app.login

import se.ixvalor.coop.feature.login.LoginActivity
import se.ixvalor.coop.feature.login.LoginWithBankIdActivity

interface LoginInjector {
    fun inject(activity: LoginWithBankIdActivity)

    fun inject(activity: LoginActivity)
}
