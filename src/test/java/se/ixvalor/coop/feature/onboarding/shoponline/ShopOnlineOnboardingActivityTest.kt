package se.ixvalor.coop.feature.onboarding.shoponline

import android.content.Intent
import android.view.View
import android.widget.EditText
import app.ixradex.ActivityComponentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.zipcode.zipcodeinfo.ZipcodeInfoFragment
import testsupport.BackendRule

/**
 * Job 6: the shop-online onboarding as the shop tab opens it (ShopNavigationFragment.showOnboarding, a plain intent): a
 * postcode, its information screen, and continuing sets the postcode on the cart and ends the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class ShopOnlineOnboardingActivityTest {

    private var controller: ActivityController<ShopOnlineOnboardingActivity>? = null

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        MainRun.closeAll()
    }

    private fun open(): ShopOnlineOnboardingActivity {
        val main = MainRun.launch()
        controller = Robolectric.buildActivity(ShopOnlineOnboardingActivity::class.java,
            Intent(main, ShopOnlineOnboardingActivity::class.java)).setup()
        MainRun.settle()
        return controller!!.get()
    }

    @Test
    fun aPostcodeTheStoresServeIsSetOnTheCartAndEndsTheOnboarding() {
        val activity = open()
        activity.findViewById<View>(R.id.enter_zipcode_btn).performClick()
        activity.findViewById<EditText>(R.id.zipcode_input).setText("11122")
        activity.findViewById<View>(R.id.save_btn).performClick()
        BackendRule.idleUntil { activity.supportFragmentManager.fragments.any { it is ZipcodeInfoFragment && it.isResumed } }

        activity.findViewById<View>(R.id.continue_btn).performClick()
        BackendRule.idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val carts = ActivityComponentProvider[MainRun.context].getOccCartRepository()
        val cart = carts.observeCartId().firstOrError().flatMap { carts.fetchCart(it) }.blockingGet()
        assertEquals("11122", cart.postCode)
    }

    @Test
    fun skippingEndsTheOnboardingWithoutAPostcode() {
        val activity = open()
        activity.findViewById<View>(R.id.skip_btn).performClick()

        assertTrue(activity.isFinishing)
    }
}
