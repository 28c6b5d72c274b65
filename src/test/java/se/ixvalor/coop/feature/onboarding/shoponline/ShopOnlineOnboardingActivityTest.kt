package se.ixvalor.coop.feature.onboarding.shoponline

import android.view.View
import android.widget.EditText
import app.di.context.AppPreferences
import app.ixradex.ActivityComponentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainActivity
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.zipcode.zipcodeinfo.ZipcodeInfoFragment
import shop.navigation.ShopNavigationFragment
import testsupport.BackendRule
import testsupport.Screens

/**
 * The first visit to the shop tab, its onboarding not yet seen, opens the shop-online onboarding; a postcode, its
 * information screen, and continuing sets the postcode on the cart and the session (the storefront's header shows it) and
 * ends the onboarding, which then counts as seen.
 */
@RunWith(RobolectricTestRunner::class)
class ShopOnlineOnboardingActivityTest {

    private var controller: ActivityController<ShopOnlineOnboardingActivity>? = null
    private lateinit var main: MainActivity

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        MainRun.closeAll()
    }

    /** The onboarding that the shop tab starts on a first visit. */
    private fun openFromShopTab(): ShopOnlineOnboardingActivity {
        main = MainRun.launch(shopOnboardingSeen = false)
        main.findViewById<View>(R.id.menu_main_shop).performClick()
        MainRun.settle()
        val started = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(ShopOnlineOnboardingActivity::class.java.name, started.component?.className)
        controller = Robolectric.buildActivity(ShopOnlineOnboardingActivity::class.java, started).setup()
        MainRun.settle()
        return controller!!.get()
    }

    /** Hands the ended onboarding's result back to the shop tab that started it. */
    private fun returnToShopTab(activity: ShopOnlineOnboardingActivity) {
        val started = activity.intent
        shadowOf(main).receiveResult(started, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
        MainRun.settle()
    }

    @Test
    fun aPostcodeTheStoresServeIsSetOnTheCartAndEndsTheOnboarding() {
        val activity = openFromShopTab()
        activity.findViewById<View>(R.id.enter_zipcode_btn).performClick()
        activity.findViewById<EditText>(R.id.zipcode_input).setText("11122")
        activity.findViewById<View>(R.id.save_btn).performClick()
        BackendRule.idleUntil { activity.supportFragmentManager.fragments.any { it is ZipcodeInfoFragment && it.isResumed } }

        activity.findViewById<View>(R.id.continue_btn).performClick()
        BackendRule.idleUntil { activity.isFinishing }
        returnToShopTab(activity)

        val carts = ActivityComponentProvider[MainRun.context].getOccCartRepository()
        val cart = carts.observeCartId().firstOrError().flatMap { carts.fetchCart(it) }.blockingGet()
        assertEquals("11122", cart.postCode)
        assertTrue(AppPreferences(MainRun.context).hasSeenHandlaOnboarding())
        // The postcode is the session's: the storefront's delivery header shows it.
        val list = (main.currentRoot() as ShopNavigationFragment).currentFragment()!!.requireView().findViewById<View>(R.id.recycler_view)
        BackendRule.idleUntil { Screens.laidOutTexts(list).any { it.startsWith("111 22") } }
        assertTrue(Screens.laidOutTexts(list).toString(), Screens.laidOutTexts(list).any { it.startsWith("111 22") })
    }

    @Test
    fun skippingEndsTheOnboardingWithoutAPostcode() {
        val activity = openFromShopTab()
        activity.findViewById<View>(R.id.skip_btn).performClick()

        assertTrue(activity.isFinishing)
    }
}
