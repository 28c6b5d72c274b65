package se.ixvalor.coop.feature.scanning

import android.Manifest
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.widget.TextView
import androidx.camera.core.ImageAnalysis
import app.article2.Article
import app.scanning.ScanMode
import com.google.zxing.BarcodeFormat
import com.google.zxing.oned.EAN13Writer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import se.ixvalor.coop.R
import se.ixvalor.coop.feature.main.MainRun
import se.ixvalor.coop.feature.shopnavigation.hd.HdWebActivity
import testsupport.BackendRule

/**
 * Job 27: the scanner, started the way the sustainability page starts it (SUS_SEARCH), reads a
 * barcode from the camera stand-in's frame and looks the article up in the assortment.
 */
@RunWith(RobolectricTestRunner::class)
class BarcodeScanningTest {

    private lateinit var controller: ActivityController<BarcodeScanningActivity>

    @Before
    fun setUp() = MainRun.pointAtBackend()

    @After
    fun tearDown() {
        runCatching { controller.pause().stop().destroy() }
    }

    private fun openScanner(mode: ScanMode): BarcodeScanningActivity {
        val app = MainRun.context as Application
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
        val matrix = EAN13Writer().encode(ean, BarcodeFormat.EAN_13, 600, 200)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /** Holds the barcode in front of the camera until the scanner has taken it. */
    private fun show(ean: String, done: () -> Boolean) {
        val frame = barcode(ean)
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
            opened = opened ?: shadowOf(activity).nextStartedActivity
            opened != null
        }

        assertEquals(HdWebActivity::class.java.name, opened?.component?.className)
        @Suppress("DEPRECATION")
        val article = opened?.getParcelableExtra<Article>("key_article.key")
        assertEquals("7311871000017", article?.ean)
        assertEquals("Hushållsost 26%", article?.name)
    }

    @Test
    fun anEanTheAssortmentLacksIsReportedAsNotFound() {
        val activity = openScanner(ScanMode.SUS_SEARCH)
        val status = activity.findViewById<TextView>(R.id.status_text)
        val notFound = activity.getString(R.string.error_hd_not_found)
        show("7300000000011") { status.text.toString() == notFound }

        assertEquals(notFound, status.text.toString())
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
