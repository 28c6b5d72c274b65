package se.ixvalor.coop.feature.main

import android.view.View
import android.widget.TextView
import testsupport.BackendRule
import app.detail.DeepLinkNavFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.main.MainRun.selectedTab

/** Job 2: the main screen's bottom navigation shows the tapped tab's root; its service-status banner opens on a tap. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun tappingTheProfileTabShowsItsRoot() {
        val activity = MainRun.launch()

        activity.findViewById<View>(R.id.menu_main_profile).performClick()
        MainRun.settle()

        assertEquals(R.id.menu_main_profile, activity.selectedTab())
        assertTrue(activity.currentRoot() is DeepLinkNavFragment)
    }

    @Test
    fun theServiceStatusBannerShowsItsMessageWhenTapped() {
        // The stand-in's announcement (config.json): "Välkommen", "Det här är testmiljöns meddelande."
        val activity = MainRun.launch()
        val banner = activity.findViewById<View>(R.id.service_status_layout)
        val message = activity.findViewById<TextView>(R.id.service_status_description)
        BackendRule.idleUntil { banner.isShown }

        assertEquals("Välkommen", activity.findViewById<TextView>(R.id.service_status_title).text.toString())
        assertFalse(message.isShown)

        banner.performClick()

        assertTrue(message.isShown)
        assertEquals("Det här är testmiljöns meddelande.", message.text.toString())
    }
}
