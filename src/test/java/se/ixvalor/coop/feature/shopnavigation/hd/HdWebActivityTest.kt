/*
 * Robolectric test of the sustainability score row on a product's detail and the web page it
 * opens. setUp turns on three remote config values through Screens.remoteConfig; tearDown closes
 * everything and then resets that config to an empty map, so later tests don't inherit them. The
 * test builds ProductDetailActivity directly from the fragment's arguments and finds the score row
 * by view type. It lays the list out by hand to click that row's holder, then builds HdWebActivity
 * from the started intent and closes it through its JavaScript bridge.
 */
package se.ixvalor.coop.feature.shopnavigation.hd

import android.content.Intent
import android.view.View
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.productdetail.ProductDetailActivity
import se.ixvalor.coop.feature.productdetail.ProductDetailFragment
import se.ixvalor.coop.feature.productdetail.ProductDetailItem
import testsupport.BackendRule
import testsupport.Screens

/**
 * With the sustainability declaration switched on (remote config), a product's detail shows its score row; tapping it
 * opens the declaration web page for that product, which the page's close button ends.
 */
@RunWith(RobolectricTestRunner::class)
class HdWebActivityTest {

    @Before
    fun setUp() {
        MainRun.pointAtBackend()
        // hd_url is the base the loaded page URL must start with, as asserted below.
        Screens.remoteConfig(mapOf("hd_enabled" to "true", "hd_banner_enabled" to "true", "hd_url" to "https://hd.example/summary"))
    }

    @After
    fun tearDown() {
        MainRun.closeAll()
        Screens.remoteConfig(emptyMap())
    }

    @Test
    fun theScoreRowOfAProductOpensItsDeclarationPage() {
        // The launched main activity serves as the context for the detail screen's Intent.
        val main = MainRun.launch()
        // The product detail screen as the app's navigation opens it: the fragment's arguments as the activity's extras.
        val args = ProductDetailFragment.newInstanceForEan("7311871000017", null).requireArguments()
        val detail = Robolectric.buildActivity(ProductDetailActivity::class.java,
            Intent(main, ProductDetailActivity::class.java).putExtras(args)).setup().get()
        // Looked up by tag on each call, so it reads the fragment's current view.
        val list = { detail.supportFragmentManager.findFragmentByTag("ProductDetailFragment.tag")!!.requireView()
            .findViewById<RecyclerView>(R.id.recycler_view) }
        // Scans adapter positions by view type, not laid-out views, so the row is found before any
        // layout. Returns null until the adapter holds a TYPE_PRODUCT_HD item.
        val scoreRow = { (0 until (list().adapter?.itemCount ?: 0)).firstOrNull { list().adapter!!.getItemViewType(it) == ProductDetailItem.TYPE_PRODUCT_HD } }
        BackendRule.idleUntil { scoreRow() != null }
        // Laid out by hand, 1080 wide and 20000 tall, so the score row has a view holder to click.
        // A height spec of 0 measures with mode UNSPECIFIED.
        list().measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0)
        list().layout(0, 0, 1080, 20000)
        list().findViewHolderForAdapterPosition(scoreRow()!!)!!.itemView.performClick()

        // The intent the score row started is both checked and reused to build the web activity.
        val started = shadowOf(detail).nextStartedActivity
        assertEquals(HdWebActivity::class.java.name, started.component?.className)
        val page = Robolectric.buildActivity(HdWebActivity::class.java, started).setup().get()
        val web = page.findViewById<WebView>(R.id.webview)
        // Waits until the WebView has loaded a URL, since the page URL is set after setup.
        BackendRule.idleUntil { shadowOf(web).lastLoadedUrl != null }
        val url = shadowOf(web).lastLoadedUrl
        assertTrue(url, url.startsWith("https://hd.example/summary?ean="))
        // The product name is sent URL-encoded as UTF-8, so å appears as %C3%A5.
        assertTrue(url, url.contains("name=Hush%C3%A5llsost"))

        (shadowOf(web).getJavascriptInterface("Android") as HdWebActivity.JsBridge).postMessage("{\"event\":\"close-button-press\"}")
        // Posting the close-button-press event through the "Android" interface is enough to finish
        // the page.
        assertTrue(page.isFinishing)
    }
}
