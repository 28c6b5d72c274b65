/*
 * Signs in through the guide as a shopper without membership. Checks that the login screen stays
 * the destination with its continue button shown, and that the user state already counts as signed
 * in with BankID. Then checks that continue leads on to scanning.
 */
package se.meldenia.scanandpay.ui.login

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.meldenia.scanandpay.module.R
import se.meldenia.scanandpay.module.SnpRun
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper

/** The login's rules: who may go on to scanning and with what. */
@RunWith(RobolectricTestRunner::class)
class LoginRulesTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun aShopperWithoutMembershipIsToldSoAndMayGoOnToScanning() {
        run.launch()

        run.signInFromGuide(SnpRun.NOT_MEMBER)

        run.waitFor("not-member notice") { run.shown(R.id.login_not_member_continue_btn) }
        // The notice is part of the login screen itself; no navigation happens until continue is
        // tapped.
        assertEquals(R.id.loginFragment, run.destination)
        assertEquals(
            AuthenticationHelper.AuthenticationState.LOGGED_IN_BANK_ID,
            run.activity.authenticationHelper.userState.authenticationState
        )
        run.click(R.id.login_not_member_continue_btn)
        run.waitForDestination(R.id.scanFragment)
    }
}
