package se.meldenia.scanandpay.store.common.remote.spock.connection

import io.reactivex.rxjava3.core.Single
import se.meldenia.scanandpay.store.common.remote.spock.service.SpockService

/**
 * Payment calls of the Spock service: spockService parses JSON, scalarSpockService reads plain
 * text bodies (the receipt).
 */
class SpockConnection(
    private val spockService: SpockService,
    private val scalarSpockService: SpockService
) {
    fun getPaymentReceiptAsString(paymentId: String): Single<String> =
        scalarSpockService.getPaymentReceiptAsString(paymentId)
}
