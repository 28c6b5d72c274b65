package se.ixvalor.coop.feature.main

import app.detail.DeepLinkNavFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun.currentRoot
import se.ixvalor.coop.feature.main.MainRun.selectedTab

/** Job 3: a deep link given to the main screen opens its tab. */
@RunWith(RobolectricTestRunner::class)
class MainDeepLinkTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    @Test
    fun theMemberLinkOpensTheProfileTab() {
        val activity = MainRun.launch("app://shop.example/medlem")

        assertEquals(R.id.menu_main_profile, activity.selectedTab())
        assertTrue(activity.currentRoot() is DeepLinkNavFragment)
    }
}
