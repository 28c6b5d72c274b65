package se.meldenia.scanandpay.ui.common

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import dialogs.DialogBuilder
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.module.R

/**
 * Maps each ScanAndPayException to the dialog shown for it.
 */
object ErrorDialogHandler {

    /**
     * Returns the dialog that was shown, or null when the exception has no mapped dialog; the
     * listener is attached to the OK button.
     */
    fun showFromException(
        context: Context,
        scanAndPayException: ScanAndPayException,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog? {
        // Several exception types share one dialog: not found covers unsupported-by-client,
        // unsupported symbology covers dynamic link errors, and refresh and sign-in errors fall
        // back to the unknown error dialog.
        return when (scanAndPayException) {
            is ScanAndPayException.ProductAgeLimitPurchaseBlocked -> showAgeLimitPurchaseBlockedDialog(
                context,
                onClickListener
            )
            is ScanAndPayException.ProductHasAgeLimitUnderAgedException -> showAgeLimitUnderAged(context, onClickListener, scanAndPayException.requiredAge)
            is ScanAndPayException.StoreCustomerUnderAgedException -> showNotAllowedToShopMessage(
                context,
                scanAndPayException.requiredAge
            )
            is ScanAndPayException.ItemNotFoundException, is ScanAndPayException.UnsupportedByClientException -> showItemNotFoundDialog(
                context,
                onClickListener
            )
            is ScanAndPayException.ItemBlockedException -> showItemBlockedDialog(
                context,
                onClickListener
            )
            is ScanAndPayException.CoopRefreshException -> showUnknownErrorDialog(
                context,
                onClickListener
            )
            is ScanAndPayException.UnsupportedSymbologyException, is ScanAndPayException.DynamicLinkError -> showUnsupportedSymbologyDialog(
                context,
                onClickListener
            )
            is ScanAndPayException.EmptyCartOnCheckoutException -> showEmptyCartOnCheckoutDialog(
                context,
                onClickListener
            )
            is ScanAndPayException.UnknownErrorException -> showUnknownErrorDialog(
                context,
                onClickListener
            )
            is ScanAndPayException.CoopGoogleSignInException, is ScanAndPayException.CoopSignInException -> showUnknownErrorDialog(
                context,
                onClickListener
            )
            is ScanAndPayException.QrCodeCheckoutNoResponse -> showQrDynamicLinkErrorDialog(
                context,
                onClickListener
            )
            is ScanAndPayException.NoStoreSelectedException -> showNoStoreSelectedDialog(
                context,
                onClickListener
            )
            is ScanAndPayException.UnrecognizedQrCodeInCheckoutMode -> showUnrecognizedCodeInCheckoutModeDialog(
                context,
                onClickListener
            )
            else -> null
        }
    }


    private fun showUnsupportedSymbologyDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .o(R.string.snp_scan_dialog_title_unsupported_symbology)
            .g(R.string.snp_scan_dialog_message_unsupported_symbology)
            .q(R.layout.snp_dialog_unsupported_symbology)
            .j(android.R.string.ok, onClickListener)
            .s()
    }

    private fun showItemNotFoundDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .o(R.string.snp_scan_dialog_title_not_found)
            .g(R.string.snp_scan_dialog_message_not_found)
            .j(android.R.string.ok, onClickListener)
            .s()
    }

    private fun showItemBlockedDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .o(R.string.snp_scan_dialog_title_blocked)
            .g(R.string.snp_scan_dialog_message_blocked)
            .j(android.R.string.ok, onClickListener)
            .s()
    }

    private fun showEmptyCartOnCheckoutDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .o(R.string.snp_checkout_qr_alert_no_items_title)
            .g(R.string.snp_checkout_qr_alert_no_items_body)
            .j(android.R.string.ok, onClickListener)
            .s()
    }

    /**
     * Public overload for callers with no exception at hand; it passes an empty listener, so
     * tapping OK only dismisses the dialog.
     */
    fun showUnknownErrorDialog(context: Context): AlertDialog {
        return showUnknownErrorDialog(context) { _, _ -> }
    }

    private fun showAgeLimitPurchaseBlockedDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .o(R.string.snp_scan_dialog_title_age_limit)
            .g(R.string.snp_scan_dialog_message_age_limit_purchase_blocked)
            .j(android.R.string.ok, onClickListener)
            .s()
    }

    /**
     * The required age is formatted into the message string, so the string resource must accept an
     * integer argument.
     */
    private fun showAgeLimitUnderAged(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null,
        requiredAge: Int
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .o(R.string.snp_scan_dialog_title_age_limit)
            .h(context.getString(R.string.snp_scan_dialog_message_age_limit_not_fulfilled, requiredAge))
            .j(android.R.string.ok, onClickListener)
            .s()
    }

    private fun showUnknownErrorDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return DialogBuilder(context)
            .o(R.string.snp_unknown_error_dialog_title)
            .g(R.string.snp_unknown_error_dialog_message)
            .j(android.R.string.ok, onClickListener)
            .s()
    }

    /**
     * requiredAge may be null; getString then formats that null into the message.
     */
    private fun showNotAllowedToShopMessage(
        context: Context,
        requiredAge: Int?,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return DialogBuilder(context)
            .o(R.string.snp_scan_bottom_store_menu_choose_store_age_limit_title)
            .h(context.getString(R.string.snp_scan_bottom_store_menu_choose_store_age_limit_message, requiredAge))
            .m(android.R.string.ok, onClickListener)
            .s()
    }

    private fun showNoStoreSelectedDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .o(R.string.snp_scan_dialog_title_no_store_selected)
            .g(R.string.snp_scan_dialog_message_no_store_selected)
            .j(android.R.string.ok, onClickListener)
            .s()
    }

    private fun showQrDynamicLinkErrorDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return DialogBuilder(context)
            .o(R.string.snp_scan_dialog_qr_dynamic_link_error_title)
            .g(R.string.snp_scan_dialog_qr_dynamic_link_error_message)
            .j(android.R.string.ok, onClickListener)
            .s()
    }

    private fun showUnrecognizedCodeInCheckoutModeDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener?
    ): AlertDialog {
        return DialogBuilder(context)
            .o(R.string.snp_scan_dialog_qr_unrecognized_code_in_checkout_mode_title)
            .g(R.string.snp_scan_dialog_qr_unrecognized_code_in_checkout_mode_message)
            .j(android.R.string.ok, onClickListener)
            .s()
    }
}
