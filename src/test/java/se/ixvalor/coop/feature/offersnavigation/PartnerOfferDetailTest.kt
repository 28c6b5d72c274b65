/*
 * Signs in, opens My offers and taps the card showing the coffee offer, expecting the partner
 * offer detail screen with the offer's description. clickRowWith runs inside the wait and is
 * retried until it returns true, which makes the tap happen as soon as the row is shown.
 */
package se.ixvalor.coop.feature.offersnavigation

import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.profilenavigation.externalofferdetail.PeldaLixDetailFragment
import testsupport.BackendRule
import testsupport.Screens
import testsupport.OffersScreens

/** A card in My offers opens the partner offer's detail. */
@RunWith(RobolectricTestRunner::class)
class PartnerOfferDetailTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun aCardInMyOffersOpensTheOfferDetail() {
        Screens.signIn("anna.andersson@example.se", "Losen123!")
        val host = OffersScreens.openMyOffers(MainRun.launch())
        BackendRule.idleUntil { OffersScreens.clickRowWith(OffersScreens.list(host), "Bryggkaffe") }
        MainRun.settle()

        // The cast fails if the tap did not navigate to the detail screen.
        val detail = host.childFragmentManager.primaryNavigationFragment as PeldaLixDetailFragment
        val shown = Screens.texts(detail.requireView())
        assertTrue(shown.toString(), "Gäller ett paket bryggkaffe mellanrost 450 g." in shown)
    }
}
