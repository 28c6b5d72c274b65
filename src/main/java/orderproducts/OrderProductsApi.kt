/*
 * Declares a view contract as a BaseView parameterized by OrderReceiptView.
 */
package orderproducts

import mvp.BaseView

interface OrderProductsApi : BaseView<OrderReceiptView>
