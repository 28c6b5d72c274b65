/*
 * Tests IdentityServerAuthenticationService, with its API field set to a Retrofit client on a
 * Backend started before and stopped after each test. A correct password yields non-empty access
 * and refresh tokens. A wrong one comes back as an ApiResponse.Failure value with status 400, not
 * as an error in the stream. A refresh token yields a new access token. setUp must assign
 * identityServerAuthenticationApi before any service call.
 */
package se.ixvalor.network.identityserver

import android.app.Application
import app.response.ApiResponse
import backend.Backend
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Signs in against the backend stand-in's identity server through the app's token API and service.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentityServerAuthenticationServiceTest {

    private lateinit var backend: Backend
    private val service = IdentityServerAuthenticationService()

    @Before
    fun setUp() {
        backend = Backend.start(0)
        // The RxJava2 call adapter makes the API return Singles, which blockingGet waits on. The
        // plain Moshi instance converts the JSON bodies.
        service.identityServerAuthenticationApi = Retrofit.Builder()
            .baseUrl(backend.url("IDENTITY_SERVER"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
            .create(IdentityServerAuthenticationApi::class.java)
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun theRightPasswordGivesAnAccessAndARefreshToken() {
        val response = service.loginWithPassword("anna.andersson@example.se", "Losen123!").blockingGet()

        assertTrue(response is ApiResponse.Success)
        // On success the token data must be present; !! fails the test otherwise.
        val token = (response as ApiResponse.Success).data!!
        assertTrue(token.accessToken.isNotEmpty())
        assertTrue(token.refreshToken.isNotEmpty())
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val response = service.loginWithPassword("anna.andersson@example.se", "Fel123!").blockingGet()

        assertTrue(response is ApiResponse.Failure)
        // The refusal arrives as a value, so its status code is read from the Failure's error.
        assertEquals(400, (response as ApiResponse.Failure).error.statusCode)
    }

    @Test
    fun theRefreshTokenBuysANewAccessToken() {
        val login = (service.loginWithPassword("bertil.berg@example.se", "Hemligt456!").blockingGet() as ApiResponse.Success).data!!

        val refreshed = service.refreshAccessToken(login.refreshToken).blockingGet()

        assertTrue(refreshed is ApiResponse.Success)
        // The refreshed access token must differ from the one issued at login.
        assertNotEquals(login.accessToken, (refreshed as ApiResponse.Success).data!!.accessToken)
    }
}
