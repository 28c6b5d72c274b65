/*
 * Holds one purchase's payment, store, receipt and check-in/checkout state, with several fields
 * left mutable.
 */
package se.meldenia.scanandpay.data.model.domain

import java.util.Date

data class Purchase(
    val paymentId: String,
    val exitCode: String,
    val totalCost: Int,
    val storeId: String,
    var receipt: String? = null,
    var receiptFile: ByteArray? = null,
    var receiptFileName: String? = null,
    var currentOrderReference: String? = null,
    val created: Date,
    var itemCount: Int = 0,
    var checkinProcess: CheckinProcess = CheckinProcess.OPEN,
    var checkoutProcess: CheckoutProcess
) {
    /**
     * Divides the integer total by 100, e.g. totalCost 12345 gives 123.45.
     */
    val totalCostKr = totalCost.toDouble() / 100
}
