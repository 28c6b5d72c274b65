package se.meldenia.scanandpay.module

import android.net.Uri
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** At a store with the unmanned QR check-in, a member scans the door's code; the door shows unlocked only once the lock opened, an unknown door's code gives the unlock error. */
@RunWith(RobolectricTestRunner::class)
class QrLockTest {
    private val run = SnpRun()

    @After
    fun tearDown() = run.close()

    private fun door(id: String) = "https://scanandpay.page.link/?link=" + Uri.encode("https://scanandpay.page.link/unmanned-lock?id=$id")

    @Test
    fun theDoorsCodeUnlocksTheDoor() {
        run.launch()
        run.loginFromGuide()
        run.chooseStore("Stand-in Obemannad Butik Hagby", R.id.unlock_qr)
        run.waitFor("lock screen") { run.shown(R.id.qr_unlock_scanner_hint) }
        val unlocked = run.context.getString(R.string.snp_qr_unlock_notice_message)

        run.scanQr(door("99999-okand"))
        run.waitFor("lock error") { run.context.getString(R.string.snp_qr_unlock_error_message) in run.alertTexts() }
        assertFalse(unlocked in run.texts())
        ShadowDialog.getLatestDialog().dismiss()

        run.scanQr(door("27340-entre"))
        run.waitFor("door unlocked") { unlocked in run.texts() }
    }
}
