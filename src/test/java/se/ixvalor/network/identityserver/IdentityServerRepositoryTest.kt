/*
 * Tests IdentityServerRepository together with IdentityServerAuthenticationService, both built
 * from one Retrofit client for a fresh Backend's identity server. The first test starts a BankID
 * order, polls its status until it carries an authGrantCode, then exchanges that code for tokens.
 * The second fetches an anonymous token, creates an account with it and signs in with the new
 * credentials. It then expects a second account on an existing email to fail with 409.
 */
package se.ixvalor.network.identityserver

import android.app.Application
import app.response.ApiResponse
import backend.Backend
import com.squareup.moshi.Moshi
import org.junit.After
import org.junit.Assert.assertEquals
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
 * BankID sign-in and account creation against the backend stand-in's identity server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IdentityServerRepositoryTest {

    private lateinit var backend: Backend
    private val repository = IdentityServerRepository()
    private val authentication = IdentityServerAuthenticationService()

    @Before
    fun setUp() {
        backend = Backend.start(0)
        // One Retrofit instance serves both APIs. Both fields are set here before any test calls
        // them.
        val retrofit = Retrofit.Builder()
            .baseUrl(backend.url("IDENTITY_SERVER"))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
            .build()
        repository.identityServerApi = retrofit.create(IdentityServerApi::class.java)
        authentication.identityServerAuthenticationApi = retrofit.create(IdentityServerAuthenticationApi::class.java)
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun aCompletedBankIdOrderGivesAGrantCodeThatSignsIn() {
        val order = (repository.authenticateBankId().blockingGet() as ApiResponse.Success).data!!

        var grantCode: String? = null
        // Up to ten iterations. Once a grant code arrives, the remaining iterations send no
        // request. If none arrives, grantCode!! below fails the test.
        repeat(10) {
            if (grantCode == null) {
                grantCode = (repository.fetchBankIdStatus(order.orderRef).blockingGet() as ApiResponse.Success).data!!.authGrantCode
            }
        }

        val tokens = authentication.authorizeWithGrantCode(grantCode!!).blockingGet()
        assertTrue(tokens is ApiResponse.Success)
    }

    @Test
    fun aNewAccountCanSignInAndATakenEmailIsRefused() {
        // Account creation is authorized with this anonymous access token, not a user's token.
        val anonymousToken = (authentication.fetchAnonymousToken().blockingGet() as ApiResponse.Success).data!!.accessToken

        val created = repository.createUser2("ny.kund@example.se", "Nytt789!", false, false, anonymousToken).blockingGet()
        assertTrue(created is ApiResponse.Success)
        // The new credentials must sign in at once.
        assertTrue(authentication.loginWithPassword("ny.kund@example.se", "Nytt789!").blockingGet() is ApiResponse.Success)

        val taken = repository.createUser2("anna.andersson@example.se", "Annat789!", false, false, anonymousToken).blockingGet()
        // The email is already taken, so creation must come back as a Failure with 409. If it
        // succeeds, the cast throws.
        assertEquals(409, (taken as ApiResponse.Failure).error.statusCode)
    }
}
