/*
 * Signs the user in with BankID by loading the identity server's authorize endpoint in a WebView
 * and watching where it navigates. onCreate inflates the layout and injects the environment and
 * state. Only then does it set up the WebView and load the URL, because both the URL and the
 * redirect scheme come from injected values. bankid links go to the BankID app, with a Play Store
 * offer when that app is missing. The activity closes once a URL with the redirect URL's scheme is
 * reached.
 */
package se.ixvalor.coop.feature.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebChromeClient
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.binding.ActivityLoginWithBankIdBinding
import app.cache.ErrorReporter
import app.core.CustomWebViewClient
import app.core.UrlLauncher
import app.di.network.EnvironmentProvider
import app.login.LoginComponent
import app.ixradex.componentOf
import java.util.UUID
import javax.inject.Inject
import se.ixvalor.coop.R

/**
 * Displays the BankID login web page.
 */
class LoginWithBankIdActivity : AppCompatActivity() {

    @Inject lateinit var environment: EnvironmentProvider
    /**
     * Sent unchanged as the state parameter of the authorize request.
     */
    @Inject lateinit var state: String

    private lateinit var binding: ActivityLoginWithBankIdBinding

    /**
     * Lazy so it is read only after injection. It is used both inside the authorize URL and to
     * match the redirect scheme.
     */
    private val redirectUri by lazy { environment.getEnvironment().bankIdRedirectUrl.url }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginWithBankIdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        LoginComponent.builder().setAppComponent(componentOf(this)).build().inject(this)
        setupWebView()
        loadAuthorizeUrl()
    }

    private fun loadAuthorizeUrl() {
        // Built fresh on each call. For example, the UUID 123e4567-e89b-12d3-a456-426614174000
        // becomes 123E4567E89B12D3A456426614174000.
        val nonce = UUID.randomUUID().toString().replace("-", "").uppercase()

        // Spaces are already written as %20 because these values are joined into the URL by plain
        // string concatenation with no further encoding.
        val scope = "openid%20hybris_api%20api.mobile%20api.recipe%20offline_access%20api.usermanagement%20is.user%20api.shoppinglist"
        val prompt = "login"
        val client_id = "YOUR_CLIENT_ID"
        val loginType = "bankidonly%20noremember"
        val response_type = "code%20id_token"

        val url = "${environment.getEnvironment().identityServerUrl.url}connect/authorize?redirect_uri=${redirectUri}&prompt=${prompt}&LoginType=${loginType}&client_id=${client_id}&response_type=${response_type}&scope=${scope}&nonce=${nonce}&state=${state}"

        binding.webview.loadUrl(url)
    }

    private fun setupWebView() {
        binding.webview.settings.javaScriptEnabled = true
        // Links with the bankid scheme are handed to the BankID app, and the redirect (its scheme)
        // goes to the sign-in screen and closes this one.
        binding.webview.webViewClient = CustomWebViewClient(
            UrlLauncher(
                { scheme -> scheme == "bankid" },
                this,
                onAppNotInstalled = { showBankIdNotInstalledDialog() }
            ),
            UrlLauncher(
                { scheme -> scheme == Uri.parse(redirectUri).scheme },
                this,
                onAppFinished = { finish() }
            )
        )
        binding.webview.webChromeClient = WebChromeClient() // This is for alert() to work
    }

    private fun showBankIdNotInstalledDialog() {
        AlertDialog.Builder(this)
            .setTitle(R.string.bank_id_not_installed_title)
            .setMessage(R.string.bank_id_not_installed_message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.bank_id_open_google_play) { _, _ -> openGooglePlay() }
            .show()
    }

    private fun openGooglePlay() {
        try {
            val packageName = "com.bankid.bus"
            // The store URI comes from a string resource filled with the BankID package name.
            // setPackage limits the intent to the Play Store app, and any exception, such as no
            // app being able to handle it, is reported instead of crashing.
            val uriString = getString(R.string.google_play_app_details_uri, packageName)
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(uriString)
                setPackage("com.android.vending")
            })
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }
}
