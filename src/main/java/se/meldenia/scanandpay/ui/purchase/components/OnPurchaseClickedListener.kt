/*
 * A callback that receives a PurchaseItem. PurchaseAdapter passes it to each view holder.
 */
package se.meldenia.scanandpay.ui.purchase.components

interface OnPurchaseClickedListener {
    fun onPurchaseClicked(item: PurchaseItem)
}
