/*
 * Presenter for one bought point shop product. onStart loads the product for referenceGuid from
 * PointRepository on the io scheduler. On the main thread it turns the product into a
 * RalveVioRedemptionTransactionDetail for the view and picks how its code is shown. The
 * subscription is disposed on stop, so each start loads again.
 */
package presentation

import app.cache.ErrorReporter
import app.inject.repository.PointRepository
import app.externalstore.CodeType
import app.externalstore.PointProduct
import app.externalstore.RalveVioRedemptionTransactionDetail
import com.google.zxing.BarcodeFormat
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import mvp.BasePresenter

/**
 * Loads a bought product by its reference guid and shows it with its redemption code; a missing
 * guid or a failed load shows the error view.
 */
class MyPointsProductDetailPresenter(
    repository: PointRepository,
    private val referenceGuid: String?,
) : BasePresenter<MyPointsProductDetailView, PointRepository>(repository) {

    override fun onStart() {
        super.onStart()
        val guid = referenceGuid
        // A null guid cannot be loaded, so the error view is shown without any request.
        if (guid == null) {
            view.showError()
            return
        }
        model.fetchUserSummary(guid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ product ->
                view.hideError()
                // hideError comes first so that an error left by an earlier failed start is
                // cleared.
                view.showTransactionDetail(product.toTransactionDetail(guid))
                showCode(product)
            }, {
                Logger.e(it, "Error loading point shop product $guid")
                ErrorReporter.report(it)
                view.showError()
            })
            .disposeOnStop()
    }

    private fun showCode(product: PointProduct) {
        // A missing code becomes an empty string, so the view is always given a non-null value.
        val code = product.valueCode.orEmpty()
        // Qr and Aztec both go to showQrCode and differ only in the BarcodeFormat. Url shows a
        // link. Any other code type shows the same string as both a redemption code and a promo
        // code.
        when (product.codeType) {
            CodeType.Qr -> view.showQrCode(code, BarcodeFormat.QR_CODE)
            CodeType.Aztec -> view.showQrCode(code, BarcodeFormat.AZTEC)
            CodeType.Url -> view.showUrl(code)
            else -> {
                view.showRedemptionCode(code)
                view.showPromoCode(code)
            }
        }
    }

    /**
     * Copies the product field by field. description fills both offerDescription and description.
     * The product's own referenceGuid wins over the requested guid only when it is non-null.
     */
    private fun PointProduct.toTransactionDetail(guid: String) = RalveVioRedemptionTransactionDetail(
        pimOfferId = pimOfferId,
        offerDescription = description,
        valueCode = valueCode,
        purchaseDate = purchaseDate,
        points = points,
        referenceGuid = referenceGuid ?: guid,
        fulfillmentProcesses = fulfillmentProcesses,
        description = description,
        createdDate = createdDate,
        userOfferValidity = userOfferValidity,
        combinedBodyText = combinedBodyText,
        validityLimitation = validityLimitation,
        imageUrl = imageUrl,
        instructionText = instructionText,
        conditionText = conditionText,
        offerHeadingLong = offerHeadingLong,
        offerBrand = offerBrand,
        redeemedOrExpired = redeemedOrExpired,
        redeemedBy = redeemedBy,
        expirationDate = expirationDate,
        redeemedStore = redeemedStore,
        redeemedOn = redeemedOn,
        isPartner = isPartner,
    )
}
