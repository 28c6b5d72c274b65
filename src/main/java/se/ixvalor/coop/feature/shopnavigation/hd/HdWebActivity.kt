/*
 * Shows a web page about one product in a WebView. Its URL is a base URL from remote config
 * followed by product fields formatted into a string resource. Through createIntent the caller
 * passes a CartItem2 or an Article, with the product taking precedence, plus a source string; if
 * neither item is given, the activity finishes at once. The page answers through a JavaScript
 * bridge named Android, whose JSON events close the screen, open links with an ACTION_VIEW intent,
 * or log sustainability analytics tagged with contentId and source. The subscription is disposed
 * and the status bar colour reset in onDestroy.
 */
package se.ixvalor.coop.feature.shopnavigation.hd

import io.reactivex.android.schedulers.AndroidSchedulers
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import analytics.events.SustainabilityEvent
import app.article2.Article
import app.binding.HdWebBinding
import app.cart4.RemoteConfigRepository2
import app.product.CartItem2
import app.ixradex.ActivityComponentProvider
import app.screen.FirebaseTracker
import app.util2.setStatusBarColor
import logging.Logger
import se.ixvalor.coop.R
import di.DaggerHdWebComponent
import java.net.URLEncoder
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

class HdWebActivity : AppCompatActivity() {

    companion object {
        private const val PRODUCT_KEY = "key_product.key"
        private const val ARTICLE_KEY = "key_article.key"
        private const val SOURCE_KEY = "key_source.key"

        fun createIntent(
            context: Context,
            product: CartItem2? = null,
            article: Article? = null,
            source: String,
        ) =
            Intent(context, HdWebActivity::class.java).apply {
                putExtra(PRODUCT_KEY, product)
                putExtra(ARTICLE_KEY, article)
                putExtra(SOURCE_KEY, source)
            }
    }

    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepository2

    @Inject
    lateinit var coopFirebaseAnalytics: FirebaseTracker

    private lateinit var binding: HdWebBinding
    private var disposable: io.reactivex.disposables.Disposable? = null
    private var source: String = ""
    private var contentId: String = ""

    /**
     * Null becomes an empty string before encoding. URLEncoder form-encodes, so for example a
     * space becomes '+'.
     */
    private fun String?.urlEncode() = URLEncoder.encode(this ?: "", "utf-8") ?: ""

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadHdUrl(
        ean: String?,
        name: String?,
        manufacturer: String?,
        size: String?,
        img: String?
    ) {
        // The callback runs on every emission from observeHdUrl, so each non-empty base URL
        // reloads the page; null or empty URLs are ignored.
        disposable = remoteConfigRepository.observeHdUrl()
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ url ->
                if (!url.isNullOrEmpty()) {
                    // The five values fill the placeholders of the hd_url format, and the result
                    // is appended directly to the base URL. The image argument is inserted as
                    // received, while callers encode the other four.
                    val args = getString(R.string.hd_url, ean, name, manufacturer, size, img)
                    val fullUrl = url + args
                    Logger.log.debug("Loading HD url: $fullUrl")
                    binding.webView.settings.javaScriptEnabled = true
                    binding.webView.loadUrl(fullUrl)
                }
            }, { error ->
                Logger.log.error(error)
            })
    }

    override fun onBackPressed() {
        // Back first steps through the WebView's own history and only closes the activity once
        // there is nothing left to go back to.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setStatusBarColor(ContextCompat.getColor(this, R.color.white))

        // Injection must happen before loadHdUrl, which reads remoteConfigRepository.
        DaggerHdWebComponent.builder()
            .appComponent(ActivityComponentProvider.getAppComponent(this))
            .build().inject(this)

        binding = HdWebBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The bridge is registered before any page loads, so page scripts can reach postMessage
        // through the name Android.
        binding.webView.addJavascriptInterface(JsBridge(), "Android")

        val product = intent.getParcelableExtra<CartItem2?>(PRODUCT_KEY)
        val article = intent.getParcelableExtra<Article?>(ARTICLE_KEY)
        source = intent.getStringExtra(SOURCE_KEY) ?: ""
        // The contentId used in analytics is the product id if a product was given, otherwise the
        // article's EAN, otherwise empty.
        contentId = product?.productId ?: article?.ean ?: ""
        if (product != null) {
            val pd = product.article
            val detailedProduct = pd?.productInfo
            val name = pd?.productInfo?.name ?: ""
            // A size that prints as 500.0 with unit g becomes "500 g", while 1.5 stays "1.5". A
            // missing size gives null, which urlEncode turns into an empty string.
            val packageSize =
                pd?.productInfo?.size?.let {
                    "${it.size.toString().removeSuffix(".0")} ${it.unit}"
                }
            val image = detailedProduct?.imageUrl ?: ""
            loadHdUrl(
                detailedProduct?.identifier.urlEncode(),
                name.urlEncode(),
                detailedProduct?.manufacturer.urlEncode(),
                packageSize.urlEncode(),
                image
            )
        } else if (article != null) {
            loadHdUrl(
                article.ean.urlEncode(),
                article.name.urlEncode(),
                article.manufacturerName.urlEncode(),
                article.packageSizeInformation.urlEncode(),
                article.imageUrl
            )
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        disposable?.dispose()
        // Undoes the white status bar colour set in onCreate.
        setStatusBarColor(ContextCompat.getColor(this, R.color.transparent))

        super.onDestroy()
    }

    inner class JsBridge {

        @JavascriptInterface
        fun postMessage(message: String) {
            Logger.log.debug("Message received: $message")
            try {
                // Each message must be a JSON object with a string "event". Unknown events are
                // ignored. Malformed JSON or a missing key throws JSONException, which is caught
                // below, so the message is dropped without effect.
                val json = JSONObject(message)
                when (json.getString("event")) {
                    "close-button-press" -> {
                        println("Ending activity")
                        finish()
                    }
                    "link-press" -> {
                        val payload: JSONObject = json.getJSONObject("payload")
                        // Hands the link to any app that handles ACTION_VIEW instead of loading it
                        // in this WebView.
                        val url = Uri.parse(payload.getString("url"))
                        val intent = Intent(Intent.ACTION_VIEW, url)
                        startActivity(intent)
                    }

                    "analytics-sustainability_summary_loaded" -> {
                        // A payload without a boolean "success" throws, so nothing is logged for
                        // that message.
                        val success = json.getJSONObject("payload").getBoolean("success")
                        coopFirebaseAnalytics.logEvent(
                            SustainabilityEvent.SustainabilitySummaryLoaded(
                                contentId,
                                source,
                                success
                            )
                        )
                    }
                    "analytics-sustainability_summary_category_view" -> {
                        val categoryId = json.getJSONObject("payload").getString("category_id")
                        coopFirebaseAnalytics.logEvent(
                            SustainabilityEvent.SustainabilitySummaryCategoryView(
                                contentId,
                                categoryId
                            )
                        )
                    }
                    "analytics-sustainability_summary_ball_graph_click" -> {
                        // The payload is read but not used. If it is missing, the read throws and
                        // the click is not logged; the same holds for the two events below.
                        json.getJSONObject("payload")
                        coopFirebaseAnalytics.logEvent(
                            SustainabilityEvent.SustainabilitySummaryBallGraphClick(
                                contentId
                            )
                        )
                    }
                    "analytics-sustainability_summary_spider_graph_click" -> {
                        json.getJSONObject("payload")
                        coopFirebaseAnalytics.logEvent(
                            SustainabilityEvent.SustainabilitySummarySpiderGraphClick(
                                contentId
                            )
                        )
                    }
                    "analytics-sustainability_summary_readmore_open" -> {
                        json.getJSONObject("payload")
                        coopFirebaseAnalytics.logEvent(
                            SustainabilityEvent.SustainabilitySummaryReadMoreOpen(
                                contentId
                            )
                        )
                    }
                }
            } catch (e: JSONException) {
                println("Malformed event received")
            }
        }
    }
}
