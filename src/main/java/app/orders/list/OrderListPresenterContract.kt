/*
 * Presenter contract for the order list, typed as a BaseView over OrderListView.
 */
package app.orders.list

import mvp.BaseView

interface OrderListPresenterContract : BaseView<OrderListView>
