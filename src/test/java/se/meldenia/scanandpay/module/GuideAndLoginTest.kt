package se.meldenia.scanandpay.module

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.meldenia.scanandpay.remote.authentication.AuthenticationHelper

/** From the guide, a member logs in with a personal number (BankID on another device) and reaches scanning. */
@RunWith(RobolectricTestRunner::class)
class GuideAndLoginTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    @Test
    fun aMembersPersonalNumberLoginFromTheGuideOpensScanning() {
        run.launch()
        // Each login screen shows its labels (they were blank): the guide's buttons, the QR screen, the personal-number screen.
        fun shows(vararg labels: Int) = labels.forEach { l -> run.waitFor(run.context.getString(l)) { run.context.getString(l) in run.texts() } }
        run.waitForDestination(R.id.guideFragment)
        shows(R.string.snp_guide_login_btn_text, R.string.snp_guide_login_with_ssn)
        run.click(R.id.login_ssn)
        shows(R.string.snp_qr_login_message, R.string.snp_qr_login_scan_problem_message)
        run.click(R.id.qr_code_problem_message)
        shows(R.string.snp_ssn_login_message, R.string.snp_ssn_login_input_header, R.string.snp_guide_login_btn_text)
        run.type(R.id.ssn_input, "199001012385")
        run.click(R.id.login_btn)
        run.waitForDestination(R.id.scanFragment)

        // The login server's ID token names the shopper and carries the member id.
        val user = run.activity.authenticationHelper.userState
        assertEquals(AuthenticationHelper.AuthenticationState.LOGGED_IN_BANK_ID_COOP_LOYALTY, user.authenticationState)
        assertEquals("Anna Andersson", user.name)
        assertEquals(R.id.scanFragment, run.destination)
    }

    @Test
    fun anUnknownPersonalNumberIsRefusedWithADialog() {
        run.launch()
        run.signInFromGuide("198501019999")

        val title = run.context.getString(R.string.snp_unknown_error_dialog_title)
        run.waitFor("refusal dialog") { title in run.alertTexts() }
    }
}
