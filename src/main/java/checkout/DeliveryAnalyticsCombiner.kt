/*
 * Combines an optional cart state and an optional analytics product list into an AddPaymentInfo
 * ecommerce event, tagged with the payment info given at construction.
 */
package checkout

import analytics.events.EcommerceEvent
import app.cart4.CartState
import app.analytics.AnalyticsProduct
import optional.Optional
import app.payment.PaymentProcessingInfo

/**
 * Combiner for combining delivery and analytics information.
 */
internal class DeliveryAnalyticsCombiner(private val paymentInfo: PaymentProcessingInfo) :
    (Optional<CartState>, Optional<List<AnalyticsProduct>>) -> EcommerceEvent.AddPaymentInfo {
    /**
     * A missing cart, store or total leaves storeId, storeName or value null. A missing product
     * list becomes an empty items list, so the event is still built when both inputs are None.
     */
    override fun invoke(
        deliveryMode: Optional<CartState>,
        analyticsProductParcelablesOptional: Optional<List<AnalyticsProduct>>
    ) = EcommerceEvent.AddPaymentInfo(
        storeId = deliveryMode.toNullable()?.cart?.coopStore?.storeIdentifier?.identifier,
        storeName = deliveryMode.toNullable()?.cart?.coopStore?.displayName,
        value = deliveryMode.toNullable()?.cart?.getTotalPriceWithExtraAmountValue(),
        paymentType = paymentInfo,
        items = analyticsProductParcelablesOptional.toNullable() ?: emptyList()
    )
}
