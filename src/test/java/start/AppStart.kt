package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command: starts the backend stand-in and points the app's environment
 * settings at it, runs the app the way the launcher does
 * (the application from the manifest, then its launcher activity, with a deep link when
 * -Ddeeplink=URI is given), follows the activities it starts, lets the main looper settle, and writes
 * what the screen shows to target/screen.txt (visible texts with the view or composable node that
 * holds each) and a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    companion object {
        private var backend: Backend? = null

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            val server = Backend.start(0)
            backend = server
            System.setProperty("backend.url", server.baseUrl())
            System.setProperty("coop.firebasehosting.url", server.url("FIREBASE_HOSTING"))
            // The app's own settings for its environment (AppModule) and the scan-and-pay module's (EnvSetting).
            System.setProperty(
                "coop.environment.urls",
                listOf("IDENTITY_SERVER", "MOBILE_API", "STORES", "OCC", "DKE", "DKE_CATEGORY", "SHOPPING_LIST", "DIGITAL",
                    "EXTERNAL", "EXTERNAL_OFFERS", "EXTERNAL_RECIPE").joinToString(",") { "$it=${server.url(it)}" }
            )
            listOf("coopSsoBaseUrl", "extendaBaseUrl", "kobeBaseUrl", "spockEndpoint", "coopOfferBaseUrl", "giftCardBaseUrl",
                "lockBaseUrl", "articleBaseUrl", "coopDigitalReceipt").forEach {
                System.setProperty("scanandpay.env.$it", server.url("snp.$it"))
            }
            System.setProperty("scanandpay.env.googleAuthBaseUrl", server.url("snp.googleAuth"))
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend?.stop()
        }
    }

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        System.getProperty("deeplink")?.takeIf { it.isNotBlank() }?.let {
            intent!!.action = Intent.ACTION_VIEW
            intent!!.data = Uri.parse(it)
        }
        var top: Activity? = null
        var hops = 0
        while (intent != null && hops++ < 10) {
            val component = intent.component ?: break
            val cls = Class.forName(component.className).asSubclass(Activity::class.java)
            // Created, started and resumed; only the last activity is made visible (drawn), as a splash that
            // holds its first frame until it finishes would otherwise be redrawn without end.
            val controller = Robolectric.buildActivity(cls, intent).create().start().resume()
            settle()
            intent = shadowOf(app).nextStartedActivity
            if (intent == null) {
                controller.visible()
                settle()
            }
            top = controller.get()
        }
        val out = StringBuilder("Screen: ${top?.javaClass?.name}\n")
        top?.window?.decorView?.let { collect(it, out) }
        val dir = File(System.getProperty("user.dir"), "target").apply { mkdirs() }
        File(dir, "screen.txt").writeText(out.toString())
        println(out)
        top?.window?.decorView?.let { root ->
            if (root.width > 0 && root.height > 0) {
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                File(dir, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
        }
    }

    private fun settle() {
        repeat(5) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun collect(view: View, out: StringBuilder) {
        if (!view.isShown) return
        if (view is ViewRootForTest) {
            collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
            return
        }
        if (view is TextView && view.text.isNotBlank()) {
            out.append(view.text).append("    [").append(view.javaClass.simpleName).append(idName(view)).append("]\n")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: StringBuilder) {
        val texts = node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" ")
            ?: node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ")
        if (!texts.isNullOrBlank()) {
            val role = node.config.getOrNull(SemanticsProperties.Role)?.toString() ?: "Text"
            val tag = node.config.getOrNull(SemanticsProperties.TestTag)?.let { "#$it" } ?: ""
            out.append(texts).append("    [composable ").append(role).append(tag).append("]\n")
        }
        node.children.forEach { collect(it, out) }
    }

    private fun idName(view: View): String =
        if (view.id == View.NO_ID) "" else runCatching { "#" + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
}
