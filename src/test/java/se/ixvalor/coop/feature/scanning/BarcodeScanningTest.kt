/*
 * Robolectric tests of BarcodeScanningActivity. Frames reach the scanner through
 * ImageAnalysis.supplyFrame: barcode draws an EAN-13 code into a Bitmap with ZXing, and show
 * offers it on every poll until the test's condition holds. The scanner is built either by
 * openScanner for a given ScanMode or from the intent a storefront or shopping-list screen
 * recorded, and controller keeps it for teardown. Results are checked through started intents, the
 * status text, the cart and shopping-list repositories and a direct HTTP read of a stored list.
 */
package se.ixvalor.coop.feature.scanning

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import androidx.recyclerview.widget.RecyclerView
import app.article2.Article
import app.di.context.AppPreferences
import app.ixradex.ActivityComponentProvider
import app.scanning.ScanMode
import app.shoppinglist.ui.ShoppingListItemsFragment
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun
import se.ixvalor.coop.feature.recipesnavigation.RecipesRun.shown
import se.ixvalor.coop.feature.shoppinglist.shoppinglistdetail.ShoppingListDetailFragment
import se.ixvalor.coop.feature.shopnavigation.hd.HdWebActivity
import testsupport.BackendRule
import testsupport.Screens
import testsupport.ShopScreens
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration

/**
 * The scanner, opened from the storefront (a product goes into the cart) or started the way the sustainability
 * page starts it (SUS_SEARCH) or from a shopping list's scan button, reads a barcode from the camera stand-in's frame and looks the article up in the assortment.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanningTest {

    /**
     * Assigned by every test; tearDown wraps its teardown in runCatching, which also covers a
     * scanner the test has already destroyed.
     */
    private lateinit var controller: ActivityController<BarcodeScanningActivity>

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() {
        runCatching { controller.pause().stop().destroy() }
        MainRun.closeAll()
    }

    private fun openScanner(mode: ScanMode): BarcodeScanningActivity {
        val app = MainRun.context as Application
        // Camera permission is granted on the application before the scanner is built.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        controller = Robolectric.buildActivity(
            BarcodeScanningActivity::class.java,
            BarcodeScanningActivity.createIntent(app, mode)
        ).setup()
        MainRun.settle()
        return controller.get()
    }

    /** A picture of [ean] as an EAN-13 barcode, the way the camera would see it. */
    private fun barcode(ean: String): Bitmap {
        // ZXing encodes the digits into a BitMatrix asked for at 600 by 200; the matrix's own
        // width and height are used below rather than the requested numbers.
        val matrix = EAN13Writer().encode(ean, BarcodeFormat.EAN_13, 600, 200)
        // Pixels are row-major: index i is column i % width and row i / width, so with width 600,
        // i = 1201 is column 1 of row 2; set bits become black, the rest white.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /** Holds the barcode in front of the camera until the scanner has taken it. */
    private fun show(ean: String, done: () -> Boolean) {
        val frame = barcode(ean)
        // The frame is offered again on every poll, so a scanner that skips a frame still gets
        // another until done() holds.
        BackendRule.idleUntil {
            ImageAnalysis.supplyFrame(frame)
            done()
        }
    }

    @Test
    fun aScannedEanOpensTheSustainabilityPageOfItsArticle() {
        val activity = openScanner(ScanMode.SUS_SEARCH)
        var opened: Intent? = null
        show("7311871000017") {
            // Keeps the first started intent, since nextStartedActivity removes it from the queue.
            opened = opened ?: shadowOf(activity).nextStartedActivity
            opened != null
        }

        assertEquals(HdWebActivity::class.java.name, opened?.component?.className)
        @Suppress("DEPRECATION")
        val article = opened?.getParcelableExtra<Article>("key_article.key")
        assertEquals("7311871000017", article?.ean)
        assertEquals("Hushållsost 26%", article?.name)
    }

    /** From the app's start: the storefront's "Skanna" opens the scanner for the cart; a product scanned signed in goes into it once per scan. */
    @Test
    fun aProductScannedFromTheStorefrontGoesIntoTheCart() {
        shadowOf(MainRun.context as Application).grantPermissions(Manifest.permission.CAMERA)
        Screens.signIn("cecilia.carlsson@example.se", "Losen789!")
        val (shop, storefront) = ShopScreens.openStorefront("11122")
        BackendRule.idleUntil { "Skanna" in Screens.laidOutTexts(storefront) }
        // The click goes to the row holding the Skanna label, found through Screens.row.
        Screens.laidOut(storefront).first { it is TextView && it.text.toString() == "Skanna" }.let { Screens.row(it) }.performClick()
        // The storefront starts the scanner for a result; Robolectric only records it, so the
        // scanner is built from that intent below.
        val started = shadowOf(shop.requireActivity()).nextStartedActivityForResult
        controller = Robolectric.buildActivity(BarcodeScanningActivity::class.java, started.intent).setup()
        val carts = ActivityComponentProvider[MainRun.context].getOccCartRepository()
        // Reads the current cart: the first emitted cart id, fetched blocking, mapped to pairs of
        // product code and quantity.
        val inCart = { carts.observeCartId().firstOrError().flatMap { carts.fetchCart(it) }.blockingGet().entries.map { it.cartProduct.code to it.quantity } }
        show("7310865004703") { inCart().isNotEmpty() }
        // Held up a second longer, the code goes in once; after the scanner's restart (2.5 s) a second scan adds it again.
        val held = barcode("7310865004703")
        BackendRule.idleUntil(1_000) { ImageAnalysis.supplyFrame(held); false }
        // Exactly one entry of quantity 1 after the extra second of frames.
        assertEquals(listOf("7310865004703" to 1), inCart())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500))
        // single throws unless the cart holds exactly one entry, so a second product line fails
        // the test.
        show("7310865004703") { inCart().single().second == 2 }
        assertEquals(listOf("7310865004703" to 2), inCart())
    }

    /** From the app's start: bertil's list "Att handla" scans into itself (unit, category and barcode stored under their names); the list shows the product under its category once the scanner closes, an unknown code adds nothing. */
    @Test
    fun aProductScannedFromAShoppingListIsOnTheList() {
        shadowOf(MainRun.context as Application).grantPermissions(Manifest.permission.CAMERA)
        val lists = RecipesRun.openShoppingLists("bertil.berg@example.se" to "Hemligt456!")
        // A lambda, so the fragment shown at each call is looked up again after navigation.
        val overview = { lists.get().shown()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view) }
        BackendRule.idleUntil { "Att handla" in Screens.texts(overview()) }
        Screens.row(Screens.views(overview()).first { it is TextView && it.text.toString() == "Att handla" }).performClick()
        MainRun.settle()
        val detail = lists.get().shown() as ShoppingListDetailFragment
        detail.requireView().findViewById<View>(R.id.scan_btn).performClick()
        val started = shadowOf(lists.get()).nextStartedActivity
        assertEquals(ScanMode.SCAN_TO_SHOPPING_LIST.toString(), started.getStringExtra(BarcodeScanningActivity.SCAN_OPTION))
        // The scan intent must carry the shopping-list mode and list id 3, the id read back from
        // the server below.
        assertEquals(3, started.getIntExtra(BarcodeScanningActivity.SELECTED_SHOPPING_LIST, -1))

        // The list screen is stopped while the scanner runs in front of it and restarted once the
        // scanner closes.
        lists.pause().stop()
        controller = Robolectric.buildActivity(BarcodeScanningActivity::class.java, started).setup()
        val onServer = { ActivityComponentProvider[MainRun.context].getShoppingListRepository().fetchShoppingList2(3).blockingGet().products.map { it.name } }
        // Waits for the added-to-list confirmation, then lets the scanner's restart delay pass
        // before the next code.
        show("7317777777770") { "Tillagd i Att handla" in Screens.texts(controller.get().window.decorView) }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2_500))
        val status = controller.get().findViewById<TextView>(R.id.status_text)
        val notFound = controller.get().getString(R.string.error_hd_not_found)
        // An unknown code must set the not-found status.
        show("7300000000011") { status.text.toString() == notFound }
        assertEquals(notFound, status.text.toString())
        // The server list holds exactly these names in this order, so the unknown code added
        // nothing.
        assertEquals(listOf("Kaffe", "Ekologiska ägg 12-pack"), onServer())
        // Reads the stored list straight from the backend with the user's bearer token to check
        // the raw stored fields.
        val stored = URL(MainRun.backend.url("SHOPPING_LIST") + "shoppinglist/3").openConnection() as HttpURLConnection
        stored.setRequestProperty("Authorization", "Bearer ${AppPreferences(MainRun.context).identityAccessToken}")
        // Index 1 is the second entry in Products, the scanned product after the existing one.
        val eggs = JSONObject(stored.inputStream.bufferedReader().readText()).getJSONArray("Products").getJSONObject(1)
        assertEquals(listOf("st", "Mejeri, ost & ägg", "7317777777770"), listOf("unit", "placement", "ean").map { eggs.getString(it) })

        controller.pause().stop().destroy()
        // Restarting the list screen is expected to bring its items up to date with the server.
        lists.restart().resume()
        val items = { Screens.texts(detail.childFragmentManager.fragments.filterIsInstance<ShoppingListItemsFragment>().single().requireView()) }
        BackendRule.idleUntil { items().any { it.endsWith("Ekologiska ägg 12-pack") } }
        assertTrue("${items()}", items().any { it.endsWith("Ekologiska ägg 12-pack") })
        // The scanned product stands under its category's heading, not under its barcode.
        val shown = items().filter { it.isNotBlank() }
        // In the shown texts, the entry right after the category heading must be the product with
        // its quantity and unit.
        assertEquals("${shown}", "1 st Ekologiska ägg 12-pack", shown[shown.indexOf("Mejeri, ost & ägg") + 1])
        assertTrue("${shown}", "7317777777770" !in shown)
        lists.pause().stop().destroy()
    }

    @Test
    fun anEanTheAssortmentLacksIsReportedAsNotFound() {
        val activity = openScanner(ScanMode.SUS_SEARCH)
        val status = activity.findViewById<TextView>(R.id.status_text)
        val notFound = activity.getString(R.string.error_hd_not_found)
        show("7300000000011") { status.text.toString() == notFound }

        assertEquals(notFound, status.text.toString())
        // A code not found must start no activity.
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
