package se.ixvalor.coop.feature.offersnavigation

import android.Manifest
import android.app.Application
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.inject.storedetail.StoreDetailFragmentArgs
import app.ixradex.ActivityComponentProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.offersnavigation.storedetail.StoreDetailFragment
import se.ixvalor.coop.feature.offersnavigation.storesoverview.StoreOverviewItem
import se.ixvalor.coop.feature.offersnavigation.storesoverview.StoresOverviewAdapter
import se.ixvalor.coop.feature.offersnavigation.storesoverview.StoresOverviewFragment
import se.ixvalor.data.mobileapi.ExternalStore
import testsupport.BackendRule
import testsupport.Screens
import testsupport.OffersScreens

/** From the stores tab, find a store and favourite it (signed out: asked to sign in); a store's detail shows its opening hours. */
@RunWith(RobolectricTestRunner::class)
class StoresTest {

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() = MainRun.closeAll()

    /** The carousel's trailing "find store" card, once the carousel on the screen is scrolled to its end. */
    private fun findStoreButton(host: NavHostFragment): View? {
        Screens.shown(host.requireView()).filterIsInstance<RecyclerView>()
            .filter { (it.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL }
            .forEach { it.scrollToPosition((it.adapter?.itemCount ?: 1) - 1) }
        return OffersScreens.inView(host) { it.id == R.id.find_store_btn }
    }

    /** Signs Anna in (favourite store: Stand-in Stormarknad Centrum) unless [signIn] is false, and opens the stores tab. */
    private fun openStoresTab(signIn: Boolean = true): NavHostFragment {
        if (signIn) Screens.signIn("anna.andersson@example.se", "Losen123!")
        return OffersScreens.openTab()
    }

    private fun NavHostFragment.current(): Fragment? {
        MainRun.settle()
        return childFragmentManager.primaryNavigationFragment
    }

    /** From the stores tab's "find store" card, searches [query] and taps the heart of [storeName]; returns the list. */
    private fun searchAndTapHeart(signIn: Boolean, query: String, storeName: String): RecyclerView {
        shadowOf(MainRun.context as Application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        val host = openStoresTab(signIn)
        BackendRule.idleUntil { findStoreButton(host) != null }
        findStoreButton(host)!!.performClick()

        val overview = host.current() as StoresOverviewFragment
        overview.requireView().findViewById<EditText>(R.id.query).setText(query)
        val list = overview.requireView().findViewById<RecyclerView>(R.id.recycler_view)
        BackendRule.idleUntil { storeName in Screens.laidOutTexts(list) }
        val shown = Screens.laidOutTexts(list)
        assertTrue(shown.toString(), "Stand-in Stormarknad Centrum" !in shown)

        val name = Screens.laidOut(list).first { it.id == R.id.name && (it as TextView).text.toString() == storeName }
        generateSequence(name) { it.parent as? View }.first { it.parent === list }.findViewById<View>(R.id.favorite_btn).performClick()
        MainRun.settle()
        return list
    }

    @Test
    fun findAStoreBySearchAndFavouriteIt() {
        // The member's favourite stores as the server has them (refetched after each change).
        var favourites = emptyList<String>()
        val subscription = ActivityComponentProvider[MainRun.context].getStoreRepository().getExternalStores()
            .subscribe { stores -> favourites = stores.map { it.storeName } }
        val list = searchAndTapHeart(signIn = true, query = "göteborg", storeName = "Stand-in Supermarket Göteborg")

        val items = { (list.adapter as StoresOverviewAdapter).state.items.filterIsInstance<StoreOverviewItem.StoreItem>() }
        BackendRule.idleUntil { "Stand-in Supermarket Göteborg" in favourites && items().any { it.favorite == true } }
        assertTrue(favourites.toString(), "Stand-in Supermarket Göteborg" in favourites)
        assertTrue(items().toString(), items().single { it.store.storeName == "Stand-in Supermarket Göteborg" }.favorite == true)

        // Tapping the filled heart takes the store out again.
        Screens.laidOut(list).first { it.id == R.id.favorite_btn }.performClick()
        BackendRule.idleUntil { "Stand-in Supermarket Göteborg" !in favourites }
        subscription.dispose()
        assertEquals(listOf("Stand-in Stormarknad Centrum"), favourites)
    }

    @Test
    fun aSignedOutVisitorWhoFavouritesAStoreIsAskedToSignIn() {
        searchAndTapHeart(signIn = false, query = "göteborg", storeName = "Stand-in Supermarket Göteborg")

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(MainRun.context.getString(R.string.store_cant_favorite_store), dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    /** The favourite store has hours for every day of the week, so its detail also says whether it is open now, whatever the day. */
    @Test
    fun theFavouriteStoresDetailShowsItsOpeningHoursAndWhetherItIsOpenNow() {
        val host = openStoresTab()
        val card = { OffersScreens.inView(host) { it.id == R.id.card } }
        BackendRule.idleUntil { card() != null }
        card()!!.performClick()

        val detail = host.current() as StoreDetailFragment
        val shown = Screens.laidOutTexts(detail.requireView())
        assertTrue(shown.toString(), "Stand-in Stormarknad Centrum" in shown)
        assertTrue(shown.toString(), shown.any { "Måndag-fredag" in it } && shown.any { "07-22" in it })
        val status = detail.requireView().findViewById<TextView>(R.id.open_status)
        assertTrue(status.isShown && status.text.toString() in listOf("Öppet", "Stängt"))
    }

    /** Opening hours written with spaces around the dash and an hour of 24 still let the store's detail open. */
    @Test
    fun aStoreWhoseHoursHaveSpacesAndHour24OpensItsDetail() {
        val host = openStoresTab()
        var favourite: ExternalStore? = null
        val subscription = ActivityComponentProvider[MainRun.context].getStoreRepository().getExternalStores()
            .subscribe { favourite = it.firstOrNull() }
        BackendRule.idleUntil { favourite != null }
        subscription.dispose()
        val store = favourite!!.copy(thisWeeksStoreOpeningHours = favourite!!.thisWeeksStoreOpeningHours!!.map { it.copy(openHoursText = "08 - 24") })

        host.navController.navigate(R.id.storeDetailFragment, StoreDetailFragmentArgs(store).toBundle())

        val shown = Screens.laidOutTexts(host.current()!!.requireView())
        assertTrue(shown.toString(), "Stand-in Stormarknad Centrum" in shown && shown.any { "08 - 24" in it })
    }
}
