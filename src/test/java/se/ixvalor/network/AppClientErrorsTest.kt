/*
 * Drives the app's component from ActivityComponentProvider after MainRun.pointAtBackend. In one
 * test, a cart fetch must still succeed after the backend expires the logged-in user's access
 * token, and the stored token must change. In the other, a refused point purchase must surface as
 * RalveVioPurchaseException carrying the error body's code and text.
 */
package se.ixvalor.network

import app.ixradex.ActivityComponentProvider
import auth.identity.BankIdProgressState
import occ.model.CartIdentifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.network.loyalty.LoyaltyApiService

/**
 * What a caller gets from the app's HTTP clients as its component builds them (ApiServices.configure on the
 * environment pointed at the backend stand-in): a 401 to an expired access token, and a refusal with an error body.
 */
@RunWith(RobolectricTestRunner::class)
class AppClientErrorsTest {

    /**
     * Runs before each test, so the component's clients reach the backend from the first call on.
     */
    @Before
    fun setUp() = MainRun.pointAtBackend()

    @Test
    fun anExpiredAccessTokenIsRefreshedWithTheStoredRefreshTokenAndTheRequestRepeated() {
        val app = ActivityComponentProvider[MainRun.context]
        app.getLoginManager().login("anna.andersson@example.se", "Losen123!").blockingGet()
        // Kept to show below that the stored token was replaced.
        val expired = app.getAppPreferences().identityAccessToken
        MainRun.backend.expireAccessTokens()

        // This request goes out with the expired token and is expected to return a cart anyway.
        val cart = app.getOccCartRepository().fetchCart(CartIdentifier("current")).blockingGet()

        assertEquals(0, cart.totalQuantity)
        assertNotEquals(expired, app.getAppPreferences().identityAccessToken)
    }

    @Test
    fun aRefusedPointPurchaseReachesTheCallerWithTheCodeAndTextOfItsErrorBody() {
        // bertil has 640 points; offer 103 costs 3000
        val app = ActivityComponentProvider[MainRun.context]
        app.getLoginManager().login("bertil.berg@example.se", "Hemligt456!").blockingGet()
        val bankId = app.getBankIdRepository()
        val order = bankId.startBankIdSession().blockingGet()
        var polls = 0
        // Polls the BankID order until it reports COMPLETE. polls++ < 10 is evaluated only while
        // the state is not COMPLETE, so there are at most 11 status fetches. The loop ends quietly
        // either way.
        while (bankId.fetchBankIdSessionStatus(order.orderRef).blockingGet().getProgressState() != BankIdProgressState.COMPLETE && polls++ < 10) Unit

        // The purchase must fail with this exception type; blockingGet rethrows it from the
        // Single.
        val error = assertThrows(LoyaltyApiService.RalveVioPurchaseException::class.java) {
            app.getRalveVioRepository().purchaseRalveVioProduct(103).blockingGet()
        }

        assertEquals("40", error.errorId)
        assertEquals("Du har inte tillräckligt med poäng", error.errorMessage)
    }
}
