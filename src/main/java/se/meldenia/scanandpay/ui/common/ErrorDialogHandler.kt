/*
 * Maps a ScanAndPayException to a matching alert dialog, shows it right away and returns it so the
 * caller can keep or dismiss it. showFromException is the entry point: its when picks one private
 * builder per exception type. Several types share a dialog, such as ItemNotFound with
 * UnsupportedByClient, or the refresh, sign-in and unknown errors, which all show the generic
 * unknown-error dialog. Each builder sets a title, a message and a single OK button that forwards
 * to the caller's listener. A null listener still lets the button close the dialog.
 */
package se.meldenia.scanandpay.ui.common

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import se.meldenia.scanandpay.data.error.ScanAndPayException
import se.meldenia.scanandpay.module.R

/**
 * Holds no state; each call builds a fresh dialog from the given Context.
 */
object ErrorDialogHandler {

    /**
     * Returns null and shows nothing for any exception type not listed, so callers must handle
     * that case. For example, ProductHasAgeLimitUnderAgedException with requiredAge 18 goes to
     * showAgeLimitUnderAged, which formats 18 into the age-limit message.
     */
    fun showFromException(
        context: Context,
        scanAndPayException: ScanAndPayException,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog? {
        // Branches are checked top to bottom, and the first matching type wins.
        return when (scanAndPayException) {
            is ScanAndPayException.ProductAgeLimitPurchaseBlocked -> showAgeLimitPurchaseBlockedDialog(
                context,
                onClickListener
            )
            is ScanAndPayException.ProductHasAgeLimitUnderAgedException -> showAgeLimitUnderAged(context, onClickListener, scanAndPayException.requiredAge)
            is ScanAndPayException.StoreCustomerUnderAgedException -> showNotAllowedToShopMessage(
                context,
                scanAndPayException.requiredAge,
                onClickListener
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


    /**
     * Used for both UnsupportedSymbologyException and DynamicLinkError. Besides the title and
     * text, it adds the snp_dialog_unsupported_symbology layout as the dialog's custom view.
     */
    private fun showUnsupportedSymbologyDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(R.string.snp_scan_dialog_title_unsupported_symbology)
            .setMessage(R.string.snp_scan_dialog_message_unsupported_symbology)
            .setView(R.layout.snp_dialog_unsupported_symbology)
            .setNeutralButton(android.R.string.ok, onClickListener)
            .show()
    }

    /**
     * Shared by ItemNotFoundException and UnsupportedByClientException.
     */
    private fun showItemNotFoundDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(R.string.snp_scan_dialog_title_not_found)
            .setMessage(R.string.snp_scan_dialog_message_not_found)
            .setNeutralButton(android.R.string.ok, onClickListener)
            .show()
    }

    /**
     * Mapped from ItemBlockedException; the title and message come from the blocked-item strings.
     */
    private fun showItemBlockedDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(R.string.snp_scan_dialog_title_blocked)
            .setMessage(R.string.snp_scan_dialog_message_blocked)
            .setNeutralButton(android.R.string.ok, onClickListener)
            .show()
    }

    /**
     * Mapped from EmptyCartOnCheckoutException.
     */
    private fun showEmptyCartOnCheckoutDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(R.string.snp_checkout_qr_alert_no_items_title)
            .setMessage(R.string.snp_checkout_qr_alert_no_items_body)
            .setNeutralButton(android.R.string.ok, onClickListener)
            .show()
    }

    /**
     * Public shortcut for callers that have no exception. It passes a no-op listener to the
     * private overload below, which resolves because the trailing lambda is converted to
     * DialogInterface.OnClickListener.
     */
    fun showUnknownErrorDialog(context: Context): AlertDialog {
        return showUnknownErrorDialog(context) { _, _ -> }
    }

    /**
     * Shares its title with showAgeLimitUnderAged but uses a message with no age argument.
     */
    private fun showAgeLimitPurchaseBlockedDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(R.string.snp_scan_dialog_title_age_limit)
            .setMessage(R.string.snp_scan_dialog_message_age_limit_purchase_blocked)
            .setNeutralButton(android.R.string.ok, onClickListener)
            .show()
    }

    /**
     * requiredAge fills the format argument of the not-fulfilled message. Here the listener comes
     * before the age, and showFromException passes the arguments positionally in that order.
     */
    private fun showAgeLimitUnderAged(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null,
        requiredAge: Int
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(R.string.snp_scan_dialog_title_age_limit)
            .setMessage(context.getString(R.string.snp_scan_dialog_message_age_limit_not_fulfilled, requiredAge))
            .setNeutralButton(android.R.string.ok, onClickListener)
            .show()
    }

    /**
     * Uses MaterialAlertDialogBuilder rather than the AppCompat builder, so it takes the Material
     * dialog styling. It is reached from CoopRefreshException, UnknownErrorException, both sign-in
     * exceptions and the public one-argument overload.
     */
    private fun showUnknownErrorDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return MaterialAlertDialogBuilder(context)
            .setTitle(R.string.snp_unknown_error_dialog_title)
            .setMessage(R.string.snp_unknown_error_dialog_message)
            .setNeutralButton(android.R.string.ok, onClickListener)
            .show()
    }

    /**
     * Unlike the other dialogs, OK here is a positive button. requiredAge is nullable and is
     * passed straight to getString as the format argument.
     */
    private fun showNotAllowedToShopMessage(
        context: Context,
        requiredAge: Int?,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return MaterialAlertDialogBuilder(context)
            .setTitle(R.string.snp_scan_bottom_store_menu_choose_store_age_limit_title)
            .setMessage(context.getString(R.string.snp_scan_bottom_store_menu_choose_store_age_limit_message, requiredAge))
            .setPositiveButton(android.R.string.ok, onClickListener)
            .show()
    }

    /**
     * Mapped from NoStoreSelectedException.
     */
    private fun showNoStoreSelectedDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return AlertDialog.Builder(context)
            .setTitle(R.string.snp_scan_dialog_title_no_store_selected)
            .setMessage(R.string.snp_scan_dialog_message_no_store_selected)
            .setNeutralButton(android.R.string.ok, onClickListener)
            .show()
    }

    /**
     * Reached only from QrCodeCheckoutNoResponse; DynamicLinkError maps to the
     * unsupported-symbology dialog instead.
     */
    private fun showQrDynamicLinkErrorDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener? = null
    ): AlertDialog {
        return MaterialAlertDialogBuilder(context)
            .setTitle(R.string.snp_scan_dialog_qr_dynamic_link_error_title)
            .setMessage(R.string.snp_scan_dialog_qr_dynamic_link_error_message)
            .setNeutralButton(android.R.string.ok, onClickListener)
            .show()
    }

    /**
     * The only builder whose listener has no default, though showFromException always passes one,
     * possibly null.
     */
    private fun showUnrecognizedCodeInCheckoutModeDialog(
        context: Context,
        onClickListener: DialogInterface.OnClickListener?
    ): AlertDialog {
        return MaterialAlertDialogBuilder(context)
            .setTitle(R.string.snp_scan_dialog_qr_unrecognized_code_in_checkout_mode_title)
            .setMessage(R.string.snp_scan_dialog_qr_unrecognized_code_in_checkout_mode_message)
            .setNeutralButton(android.R.string.ok, onClickListener)
            .show()
    }
}
