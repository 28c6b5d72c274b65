/*
 * Signs in through the authentication helper against a local Backend, then checks that refreshing
 * exchanges the stored refresh token for a new one and also yields Google tokens. setUp starts a
 * fresh Backend per test and points two scanandpay.env properties at its URLs, and tearDown clears
 * them and stops it. authenticationHelper wires the helper by hand from the injection modules'
 * provider methods. awaitOnMainLooper pumps the main looper so the helper's Rx calls can finish.
 */
package se.meldenia.scanandpay.remote.authentication

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.rxjava3.core.Completable
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import se.meldenia.scanandpay.injection.module.EnvironmentModule
import se.meldenia.scanandpay.injection.module.authentication.AuthenticationModule
import se.meldenia.scanandpay.module.BuildFlavor
import se.meldenia.scanandpay.module.ModuleOptions
import se.meldenia.scanandpay.store.mcp.data.persistence.database.MCPDatabase
import se.meldenia.scanandpay.util.Analytics
import se.meldenia.scanandpay.util.AppVersionUtil
import se.meldenia.scanandpay.util.PreferenceUtil
import se.meldenia.scanandpay.util.SecurityHelper
import se.meldenia.scanandpay.util.TestAndroidKeyStore

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthenticationHelperRefreshTest {

    private lateinit var backend: Backend
    /**
     * Maps each system property to the Backend route whose URL it gets; tearDown clears the same
     * keys, so a property added here is also removed.
     */
    private val settings = mapOf(
        "scanandpay.env.coopSsoBaseUrl" to "snp.coopSsoBaseUrl",
        "scanandpay.env.googleAuthBaseUrl" to "snp.googleAuth"
    )

    @Before
    fun setUp() {
        TestAndroidKeyStore.install()
        backend = Backend.start(0)
        // This runs before the test body builds its environment, so settings read from these
        // properties point at this test's Backend.
        settings.forEach { (property, type) -> System.setProperty(property, backend.url(type)) }
    }

    @After
    fun tearDown() {
        settings.keys.forEach { System.clearProperty(it) }
        backend.stop()
    }

    @Test
    fun aStoredRefreshTokenIsExchangedAndFederatedToGoogle() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val securityHelper = SecurityHelper(context)
        val helper = authenticationHelper(context, securityHelper)

        // This login must succeed first: it stores the refresh token that the refresh step below
        // sends and marks the access token NEW.
        helper.reviewLogin("granskare", "Granska789!").awaitOnMainLooper()
        val firstRefreshToken = securityHelper.getStoredCoopRefreshToken()
        assertNotNull(firstRefreshToken)
        assertEquals(AuthenticationHelper.CoopAccessTokenType.NEW, helper.coopAccessTokenType)

        // After this refresh the type is REFRESHED and the stored refresh token differs from the
        // first, so the rotated token from the server was saved.
        helper.refreshCoopAuthentication().awaitOnMainLooper()

        assertEquals(AuthenticationHelper.CoopAccessTokenType.REFRESHED, helper.coopAccessTokenType)
        assertTrue(helper.coopAccessTokenIsValid())
        assertNotEquals(firstRefreshToken, securityHelper.getStoredCoopRefreshToken())
        // getGoogleIdToken suspends, so runBlocking waits for it on the test thread. A token here
        // and a stored Google refresh token show the federation step ran.
        assertNotNull(runBlocking { helper.getGoogleIdToken() })
        assertNotNull(securityHelper.getStoredGoogleRefreshToken())
    }

    private fun authenticationHelper(context: Context, securityHelper: SecurityHelper): AuthenticationHelper {
        val env = EnvironmentModule(ModuleOptions(BuildFlavor.Test)).provideEnv()
        val module = AuthenticationModule()
        val moshi = module.provideMoshi()
        val preferences = PreferenceUtil(context.getSharedPreferences("snp-test", Context.MODE_PRIVATE))
        val userAgent = module.provideUserAgentInterceptor(BuildFlavor.Test, AppVersionUtil(context, preferences), context)
        val coopService = module.provideCoopAuthenticationService(
            module.provideCoopAuthenticationRetrofit(moshi, module.provideCoopAuthenticationOkHttpConnection(moshi, userAgent), env)
        )
        val googleService = module.provideGoogleAuthenticationService(
            module.provideGoogleAuthenticationRetrofit(moshi, module.provideGoogleAuthenticationOkHttpConnection(env, userAgent))
        )
        // An in-memory Room database gives the helper its three DAOs without files on disk.
        val database = androidx.room.Room.inMemoryDatabaseBuilder(context, MCPDatabase::class.java).build()
        return AuthenticationHelper(
            securityHelper,
            AuthenticationConnection(coopService, googleService, env),
            database.mcpDiscountDao(),
            database.mcpProductDao(),
            database.mcpReceiptDao(),
            Analytics(FirebaseAnalytics.getInstance(context), securityHelper)
        )
    }

    /** Runs the main looper (where the helper observes its calls) until the Completable ends. */
    private fun Completable.awaitOnMainLooper() {
        var done = false
        var error: Throwable? = null
        // done and error are captured locals set from the Rx callbacks; an error also sets done,
        // so the loop ends on either outcome.
        subscribe({ done = true }, { error = it; done = true })
        val deadline = System.currentTimeMillis() + 15_000
        while (!done && System.currentTimeMillis() < deadline) {
            // idle runs the tasks queued on the main looper, and the sleep gives background
            // threads time to post results; the loop gives up after 15 seconds.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The error is rethrown before the timeout check, so a failed Completable reports its
        // cause rather than "timed out".
        error?.let { throw AssertionError("failed", it) }
        assertTrue("timed out", done)
    }
}
