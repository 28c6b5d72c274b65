/*
 * Builds the three kinds of payment initiation requests from order data and sends them through
 * KobeService. The service's Single is returned unchanged, so subscription, threading and errors
 * are left to the caller. It also fetches one payment by id. Only the SWP menu path reads remote
 * config and module options, and it reads them at call time.
 */
package se.meldenia.scanandpay.remote.kobe

import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal

import se.meldenia.scanandpay.data.repository.RemoteConfigRepository
import se.meldenia.scanandpay.module.ModuleOptions

class KobeConnection(
    private val kobeService: KobeService,
    private val remoteConfigRepository: RemoteConfigRepository,
    private val moduleOptions: ModuleOptions
) {
    fun initiatePaymentGiftCard(
        giftCardNumber: String,
        amountInclVat: BigDecimal,
        extendaOrderReference: String
    ): Single<KobeTopLevelPaymentResponse> = kobeService.initiatePayment(
        KobeInitiatePaymentRequest.giftCardRequest(
            giftCardNumber = giftCardNumber,
            amountInclVat = amountInclVat,
            extendaOrderReference = extendaOrderReference
        )
    )

    /**
     * Reads the environment's kobeBaseURL on each call. That value becomes the scheme of the
     * cancel, complete and payment links in the request.
     */
    fun initiatePaymentSwpMenu(
        amountInclVat: BigDecimal,
        extendaOrderReference: String
    ): Single<KobeTopLevelPaymentResponse> = kobeService.initiatePayment(
        KobeInitiatePaymentRequest.swpMenuPurchase(
            amountInclVat = amountInclVat,
            extendaOrderReference = extendaOrderReference,
            termsOfServiceUrl = remoteConfigRepository.termsOfServiceUrl.takeIf { it.isNotEmpty() },
            kobeBaseURL = moduleOptions.getEnv().kobeBaseURL
        )
    )

    fun initiatePaymentZero(
        amountInclVat: BigDecimal,
        extendaOrderReference: String
    ): Single<KobeTopLevelPaymentResponse> = kobeService.initiatePayment(
        KobeInitiatePaymentRequest.zeroRequest(
            amountInclVat = amountInclVat,
            extendaOrderReference = extendaOrderReference
        )
    )

    /**
     * Passes straight through to the service with no caching or mapping.
     */
    fun getPayment(paymentId: String): Single<KobeTopLevelPaymentResponse> =
        kobeService.getPayment(paymentId)

}
