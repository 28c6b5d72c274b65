/*
 * Tests secure storage on the JVM, with the in-memory keystore installed before each test.
 * SecurityHelper instances built on the same context share what is stored: a refresh token written
 * by one is read by a new one and cleared by storing null. A gift card is rejected when its number
 * is already stored, even with a different balance. AESKeyProvider is built from an RSA key
 * provider, an RSA crypto provider and a file-backed store to check that a generated key matches a
 * later lookup. A blocked file write must surface as KeyValueStorageProviderException.
 */
package se.meldenia.scanandpay.util

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.math.BigDecimal
import java.security.KeyPairGenerator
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
import se.meldenia.scanandpay.util.secure.crypt.DefaultRSACryptoProvider
import se.meldenia.scanandpay.util.secure.key.AESKeyProvider
import se.meldenia.scanandpay.util.secure.key.RSAKeyProvider
import se.meldenia.scanandpay.util.secure.storage.FileKeyValueStorageProvider
import se.meldenia.scanandpay.util.secure.storage.exception.KeyValueStorageProviderException

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecurityHelperTest {

    private lateinit var context: Context

    @Before
    fun setUp() {
        // Registers the AndroidKeyStore provider before anything asks for it. Install skips when a
        // provider of that name exists, so repeated setUp calls keep the same in-memory pairs.
        TestAndroidKeyStore.install()
        context = ApplicationProvider.getApplicationContext()
    }

    @Test
    fun refreshTokenIsKeptEncryptedAcrossInstancesAndClearedWithNull() {
        SecurityHelper(context).setStoredCoopRefreshToken("refresh-123")

        // A fresh instance shows the token was persisted, not just held by the first helper.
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
        // copy changes only the balance, so the number alone decides the duplicate. addGiftCard
        // reports it with false, and the list keeps one entry.
        assertFalse(helper.addGiftCard(card.copy(balanceAmount = BigDecimal("10.00"))))
        assertEquals(listOf("6001"), helper.getGiftCards()?.map { it.giftCardNumber })
    }

    @Test
    fun anAesKeyWhoseEncryptionFailsIsNotHandedOutUnsaved() {
        // The keystore hands back a pair that RSA cannot encrypt with.
        val pair = KeyPairGenerator.getInstance("EC").generateKeyPair()
        // Both overrides return the same EC pair, which the RSA crypto provider cannot encrypt the
        // AES key with.
        val keys = AESKeyProvider(object : RSAKeyProvider() {
            override fun generateAndStoreKeyForAlias(alias: String) = pair
            override fun getKeyForAlias(alias: String) = pair
        }, DefaultRSACryptoProvider(), FileKeyValueStorageProvider(context, "aes-unsaved"))

        // Equal keys show that generate handed out the same key a later get returns, not a
        // different one.
        assertEquals(keys.generateAndStoreKeyForAlias("a"), keys.getKeyForAlias("a"))
    }

    @Test(expected = KeyValueStorageProviderException::class)
    fun aValueWhoseFileCannotBeWrittenIsReportedToTheCaller() {
        val store = FileKeyValueStorageProvider(context, "unwritable")
        // Creates a directory named after the key inside the store's directory, so no file of that
        // name can be written there.
        File(context.getDir("unwritable", Context.MODE_PRIVATE), "name").mkdir()

        store.setValueForKey("Anna".toByteArray(), "name")
    }

    /**
     * Builds a card whose barcode and purchase id derive from number; amount and balance are both
     * 200.00.
     */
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
