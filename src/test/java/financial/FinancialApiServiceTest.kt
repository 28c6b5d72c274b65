/*
 * Runs FinancialApiService against a locally started Backend, using Retrofit with RxJava2 call
 * adapters and Moshi. Each test first signs a member in with a password and then through BankID,
 * using the identity-server services. The password token is kept in signedInToken, and both HTTP
 * clients add it as a bearer header. The financial calls then list engagements, start a deposit
 * and read its status, with the BankID token passed on each call. Between two status reads, the
 * backend's markPaid moves the deposit from unpaid to paid.
 */
package financial

import android.app.Application
import app.banking.model.DepositPhase
import app.response.ApiResponse
import backend.Backend
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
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
import se.ixvalor.network.financial.FinancialApi
import se.ixvalor.network.identityserver.IdentityServerApi
import se.ixvalor.network.identityserver.IdentityServerAuthenticationApi
import se.ixvalor.network.identityserver.IdentityServerAuthenticationService
import se.ixvalor.network.identityserver.IdentityServerRepository

/**
 * A member with a bank account on the backend stand-in: the account list, and a Swish deposit that
 * stays unpaid until the payment is made, through the app's financial service with a BankID token.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FinancialApiServiceTest {

    private lateinit var backend: Backend
    private val service = FinancialApiService()
    /**
     * Stays null until bankIdToken's password login sets it; while it is null, both interceptors
     * send requests unchanged.
     */
    private var signedInToken: String? = null

    @Before
    fun setUp() {
        backend = Backend.start(0)
        // The app's external client sends the signed-in user's token; the BankID token goes with each call.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val request = chain.request()
            // A request that already has an Authorization header keeps it. Otherwise the signed-in
            // token is added, but only once one exists.
            chain.proceed(
                if (request.header("Authorization") != null || signedInToken == null) request
                else request.newBuilder().header("Authorization", "Bearer $signedInToken").build()
            )
        }.build()
        // Only the financial API is built here; bankIdToken builds its own identity-server client
        // on each call.
        service.setFinancialApi(retrofit(backend.url("EXTERNAL"), client).create(FinancialApi::class.java))
    }

    @After
    fun tearDown() {
        backend.stop()
    }

    private fun retrofit(url: String, client: OkHttpClient = OkHttpClient()) = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
        .build()

    /**
     * Fails the test unless the response is a Success, using the response's toString as the
     * message, then returns its data asserted non-null.
     */
    private fun <T> ApiResponse<T>.data(): T {
        assertTrue(toString(), this is ApiResponse.Success)
        return (this as ApiResponse.Success).data!!
    }

    /** Signs Bertil in with his password, then with BankID; gives the BankID access token. */
    private fun bankIdToken(): String {
        // This interceptor reads signedInToken on each request. The password login itself goes out
        // without a token, and every later identity call carries the token that login returned.
        val identity = retrofit(backend.url("IDENTITY_SERVER"), OkHttpClient.Builder().addInterceptor { chain ->
            val token = signedInToken
            chain.proceed(if (token == null) chain.request() else chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        val authentication = IdentityServerAuthenticationService()
        authentication.identityServerAuthenticationApi = identity.create(IdentityServerAuthenticationApi::class.java)
        val repository = IdentityServerRepository()
        repository.identityServerApi = identity.create(IdentityServerApi::class.java)

        // The password login must come first, because the BankID order and status calls that
        // follow rely on the token it stores.
        signedInToken = authentication.loginWithPassword("bertil.berg@example.se", "Hemligt456!").blockingGet().data().accessToken
        val order = repository.authenticateBankId().blockingGet().data()
        var grantCode: String? = null
        // Polls the BankID status at most 10 times and stops asking once a grant code appears. If
        // none appears, grantCode!! throws on the next line.
        repeat(10) { if (grantCode == null) grantCode = repository.fetchBankIdStatus(order.orderRef).blockingGet().data().authGrantCode }
        return authentication.authorizeWithGrantCode(grantCode!!).blockingGet().data().accessToken
    }

    @Test
    fun theMembersAccountIsListed() {
        bankIdToken()

        // Only the signed-in token, added by the interceptor, authorizes this call; the BankID
        // token is not passed.
        val engagements = service.engagements().blockingGet().data()

        assertEquals(listOf("ENG-2001"), engagements.map { it.identifier })
        assertTrue(engagements.single().isDebit())
        assertTrue(engagements.single().isProductFensalix())
    }

    @Test
    fun aDepositStaysUnpaidUntilThePaymentIsMade() {
        val token = bankIdToken()

        val deposit = service.startDeposit(200, token).blockingGet().data()
        // Before any payment, the status of a new deposit reads READY_FOR_DEPOSIT.
        assertEquals(DepositPhase.READY_FOR_DEPOSIT, service.depositStatus(deposit.orderId, token).blockingGet().data().status)

        // The test requires markPaid to report success for this order id before the second status
        // read.
        assertTrue(backend.markPaid(deposit.orderId))
        val status = service.depositStatus(deposit.orderId, token).blockingGet().data()
        assertEquals(DepositPhase.PAID, status.status)
        assertEquals(200, status.amount)
    }

    @Test
    fun aDepositWithoutBankIdIsRefused() {
        bankIdToken()

        // Null is given where the BankID token goes; the expected 401 shows that the password
        // sign-in alone does not let a deposit start.
        val response = service.startDeposit(200, null).blockingGet()

        assertEquals(401, (response as ApiResponse.Failure).error.statusCode)
    }
}
