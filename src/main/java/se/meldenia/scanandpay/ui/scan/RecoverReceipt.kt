package se.meldenia.scanandpay.ui.scan

import se.meldenia.scanandpay.data.model.domain.Receipt

/**
 * Refreshes the authentication if needed when the receipt has no checkout response,
 * then recovers the receipt.
 * */
internal suspend fun ScanFragment.recoverReceipt(receipt: Receipt?) {
    // A null receipt also triggers the refresh, which finishes before recovery starts.
    if (receipt?.checkoutResponse == null) {
        authenticationHelper.refreshAuthenticationIfNeeded()
    }

    viewModel.recoveryReceipt()
}
