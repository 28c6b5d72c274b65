package presentation

import app.externalstore.RalveVioRedemptionTransactionDetail
import com.google.zxing.BarcodeFormat
import mvp.BaseView2

/**
 * A bought point shop product (voucher): its texts and redemption state, and the code to redeem it
 * with, shown as a scannable code, a text code, or a link.
 */
interface MyPointsProductDetailView : BaseView2 {
    fun showTransactionDetail(redemptionTransactionDetail: RalveVioRedemptionTransactionDetail)
    fun showQrCode(qrCode: String, barcodeFormat: BarcodeFormat)
    fun showRedemptionCode(code: String)
    fun showPromoCode(code: String)
    fun showUrl(uri: String)
    fun showError()
    fun hideError()
}
