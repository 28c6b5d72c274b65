package se.meldenia.scanandpay.util

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.math.BigDecimal
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.meldenia.scanandpay.remote.giftcard.GiftCard
import se.meldenia.scanandpay.remote.giftcard.GiftCardStatus

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurityHelperTest {

    private lateinit var context: Context

    @Before
    fun setUp() {
        TestAndroidKeyStore.install()
        context = ApplicationProvider.getApplicationContext()
    }

    @Test
    fun refreshTokenIsKeptEncryptedAcrossInstancesAndClearedWithNull() {
        SecurityHelper(context).setStoredCoopRefreshToken("refresh-123")

        val reopened = SecurityHelper(context)
        assertEquals("refresh-123", reopened.getStoredCoopRefreshToken())

        reopened.setStoredCoopRefreshToken(null)
        assertNull(SecurityHelper(context).getStoredCoopRefreshToken())
    }

    @Test
    fun aGiftCardWithAnAlreadyStoredNumberIsRejected() {
        val helper = SecurityHelper(context)
        val card = giftCard("6001")

        assertTrue(helper.addGiftCard(card))
        assertFalse(helper.addGiftCard(card.copy(balanceAmount = BigDecimal("10.00"))))
        assertEquals(listOf("6001"), helper.getGiftCards()?.map { it.giftCardNumber })
    }

    private fun giftCard(number: String) = GiftCard(
        barCode = "barcode-$number",
        giftCardNumber = number,
        purchaseId = "purchase-$number",
        status = GiftCardStatus.values().first(),
        expiryDate = Date(0),
        amount = BigDecimal("200.00"),
        balanceAmount = BigDecimal("200.00"),
        imageUrl = null
    )
}
