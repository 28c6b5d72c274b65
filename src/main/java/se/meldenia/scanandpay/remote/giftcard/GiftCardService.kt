/*
 * Retrofit interface that posts the gift card number to a versioned endpoint.
 */
package se.meldenia.scanandpay.remote.giftcard

import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.POST

interface GiftCardService {

    /**
     * Relative path v2/visa, resolved against the Retrofit base URL.
     */
    @POST(API_VERSION + "/visa")
    fun getGiftCard(@Body request: GetGiftCardRequest): Single<GiftCard>

    companion object {
        const val API_VERSION = "v2"
    }
}
