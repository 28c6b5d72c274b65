package se.meldenia.scanandpay.data.error

import okhttp3.Response

/**
 * Sealed, so a when over these types can be exhaustive. Most cases are singleton objects, so
 * checks use "is" or identity and they carry no per-failure data; only the classes carry an HTTP
 * response, a message, a required age or a store id. Because it extends Throwable, each object
 * keeps the single stack trace captured when it was first created rather than one for each place
 * it is thrown.
 */
sealed class ScanAndPayException : Throwable() {

    /**
     * The user has no access token available.
     */
    object AccessTokenMissingException : ScanAndPayException()

    /**
     * The user attempted to init a checkout recovery without having a local basket receipt to
     * recover from.
     */
    object BasketNotFoundScanException : ScanAndPayException()

    /**
     * The user's authentication was interrupted.
     */
    object CoopAuthenticationInterruptedException : ScanAndPayException()

    /**
     * The checkout recovery call to get the checkout status failed in an unexpected way.
     */
    object CoopGetStatusException : ScanAndPayException()

    /**
     * The user scanned an invalid QR code when attempting to recover from an invalid basket.
     */
    object CoopGetStatusInvalidQrCode : ScanAndPayException()

    /**
     * The error when attempting to refresh the user's Google ID Token.
     */
    object CoopGoogleRefreshException : ScanAndPayException()

    /**
     * An unexpected error occured when trying to post the Google ID Token to the backend.
     */
    object CoopGoogleSignInException : ScanAndPayException()

    /**
     * The refresh token call failed.
     */
    class CoopRefreshException(val response: Response?) : ScanAndPayException()

    /**
     * The sign in call failed.
     */
    object CoopSignInException : ScanAndPayException()

    /**
     * The dynamic link is no longer valid.
     */
    object DynamicLinkError : ScanAndPayException()

    /**
     * The store reported that the user's cart was empty on checkout.
     */
    object EmptyCartOnCheckoutException : ScanAndPayException()

    /**
     * A missing amount to pay in the gift card payment screen.
     */
    object GiftCardPaymentMissingAmountForPaymentException : ScanAndPayException()

    /**
     * Initiating a checkout recovery failed.
     */
    object InitCheckoutRecoveryException : ScanAndPayException()

    /**
     * A token call returned an invalid response.
     */
    class InvalidTokenResponseException(val response: Response) : ScanAndPayException()

    /**
     * When scanning an articleNumber/productIdentifier, an unexpected error occurred.
     */
    object ItemBadRequestException : ScanAndPayException()

    /**
     * When scanning a productIdentifier for the product to be returned, the http status 403 is
     * returned
     */
    object ItemBlockedException : ScanAndPayException()

    /**
     * When scanning an articleNumber/productIdentifier, a HTTP 404 was returned. The product is
     * thus not found.
     */
    object ItemNotFoundException : ScanAndPayException()

    /**
     * The scan log was aborted because the user lost the internet connection.
     */
    object LostInternetConnectionScanException : ScanAndPayException()

    /**
     * The receipt had to be created locally but the attempt failed
     */
    object MissingLocalReceipt : ScanAndPayException()

    /**
     * The user has not selected a store in the store selector screen.
     */
    object NoStoreSelectedException : ScanAndPayException()

    /**
     * The checkout call to the store failed in an unexpected way.
     */
    object PaymentCheckoutException : ScanAndPayException()

    /**
     * There's a problem with getting the payment status from Kobe.
     */
    object PaymentGetControlStatusException : ScanAndPayException()

    /**
     * When getting the payment status for the Kobe control id, the status control status was false.
     */
    object PaymentGetControlStatusFailedException : ScanAndPayException()

    /**
     * The kobe transaction was aborted by the user.
     */
    object PaymentGetKobePaymentAbortedException : ScanAndPayException()

    /**
     * The kobe transaction status was FAIL meaning the payment was not approved..
     */
    object PaymentGetKobePaymentFailedException : ScanAndPayException()

    /**
     * The kobe transaction was paused by the user.
     */
    object PaymentGetKobePaymentPausedException : ScanAndPayException()

    /**
     * The kobe transaction status was REJECTED meaning the payment was not approved.
     */
    object PaymentGetKobePaymentRejectedException : ScanAndPayException()

    /**
     * The kobe transaction timed out.
     */
    object PaymentGetKobePaymentTimeoutException : ScanAndPayException()

    /**
     * The kobe transaction was cancelled by the user.
     */
    object PaymentGetKobePaymentUserCancelException : ScanAndPayException()

    /**
     * There's a problem with polling for the payment status from Masterpass.
     */
    object PaymentGetPaymentStatusException : ScanAndPayException()

    /**
     * The payment was paused in using the deep link query param "status=paused".
     */
    object PaymentGetPaymentStatusPausedException : ScanAndPayException()

    /**
     * Thrown when init payment call to Masterpass failed.
     */
    object PaymentInitPaymentException : ScanAndPayException()

    /**
     * A payment was initiated with a payment provider.
     * The [message] can contain a reason why the payment initiation failed.
     */
    class PaymentInitiatePaymentException(override val message: String? = null) : ScanAndPayException()

    /**
     * The payment was received with a missing order ref.
     */
    object PaymentMissingOrderRefException : ScanAndPayException()

    /**
     * A product's age limit is blocking the returns process and is not eligible to be bought online.
     */
    object ProductAgeLimitPurchaseBlocked: ScanAndPayException()

    /**
     * The user scanned a product with an age limit above the supported age
     */
    class ProductHasAgeLimitUnderAgedException(val requiredAge: Int) : ScanAndPayException()

    /**
     * The user scanned a qrcode for checkout and the response was null.
     */
    object QrCodeCheckoutNoResponse : ScanAndPayException()

    /**
     * The user scanned a qrcode for checkout, but the store id of the scanned qrcode didn't
     * match the store id for which the user created the cart.
     */
    class QrCodeCheckoutWrongStore(val storeId: String) : ScanAndPayException()

    /**
     * The user explicitly cancelled the checkout recovery flow.
     */
    object RecoveryCancelTransactionException : ScanAndPayException()

    /**
     * Exception thrown by the 'init recovery' API calls.
     */
    object RecoveryException : ScanAndPayException()

    /**
     * Generic catch-all exception for scanning errors.
     */
    object SomethingWentWrongScanException : ScanAndPayException()

    /**
     * A store's age limit is higher than the user age from IdTokenClaimData.
     */
    class StoreCustomerUnderAgedException(val requiredAge: Int) : ScanAndPayException()

    /**
     * Thrown when unknown response received
     */
    object UnknownErrorException : ScanAndPayException()

    /**
     * When scanning an unrecognizable qr code.
     */
    object UnrecognizedQrCodeInCheckoutMode : ScanAndPayException()

    /**
     * The code couldn't get a SCS Code using the supplied parameters for Scan&Pay purposes.
     */
    object UnsupportedByClientException : ScanAndPayException()

    /**
     * When analyzing a barcode, the symbology that could have appeared is not yet supported.
     */
    object UnsupportedSymbologyException : ScanAndPayException()

}
