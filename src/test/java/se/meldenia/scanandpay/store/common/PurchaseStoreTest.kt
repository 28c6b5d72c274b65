/*
 * Checks the purchase DAO of a fresh in-memory CommonDatabase per test. The newest purchase with a
 * non-empty exit code is the one returned, and saving the same paymentId again leaves the second
 * save's values stored. allowMainThreadQueries lets the DAO run synchronously on the test thread.
 */
package se.meldenia.scanandpay.store.common

import android.app.Application
import android.content.Context
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import se.meldenia.scanandpay.data.model.domain.CheckoutProcess
import se.meldenia.scanandpay.data.model.domain.Purchase
import se.meldenia.scanandpay.store.common.data.persistence.CommonDatabase

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PurchaseStoreTest {

    private lateinit var database: CommonDatabase

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        database = Room.inMemoryDatabaseBuilder(context, CommonDatabase::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun tearDown() {
        database.close()
    }

    @Test
    fun theLatestValidPurchaseSkipsANewerOneWithoutExitCode() {
        val purchases = database.purchaseDao()
        purchases.save(purchase("p-1", exitCode = "4711", created = 1_000))
        // p-2 is newer (2_000 against 1_000 ms) but has an empty exit code, so the query passes
        // over it and returns p-1.
        purchases.save(purchase("p-2", exitCode = "", created = 2_000))

        assertEquals("p-1", purchases.synGetLatestWithValidExitCode()?.paymentId)
    }

    @Test
    fun savingAPurchaseAgainReplacesIt() {
        val purchases = database.purchaseDao()
        purchases.save(purchase("p-1", exitCode = "4711", created = 1_000))
        // Same paymentId p-1 with a new exit code and a receipt. Reading back 4712 and Kvitto
        // shows the second save's values are what is stored.
        purchases.save(purchase("p-1", exitCode = "4712", created = 1_000).apply { receipt = "Kvitto" })

        val stored = purchases.synGetLatestWithValidExitCode()
        assertEquals("4712", stored?.exitCode)
        assertEquals("Kvitto", stored?.receipt)
    }

    /**
     * Every purchase shares store, total and checkout process, so only id, exit code and creation
     * time tell them apart.
     */
    private fun purchase(id: String, exitCode: String, created: Long) = Purchase(
        paymentId = id,
        exitCode = exitCode,
        totalCost = 12_50,
        storeId = "store-1",
        created = Date(created),
        checkoutProcess = CheckoutProcess.EXIT_CODE
    )
}
