/*
 * Converts any error from the add-to-receipt step into the mapped exception type. As the
 * onErrorResumeNext target, it replaces a failed Single with one that fails with the converted
 * exception.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

import io.reactivex.rxjava3.functions.Function

import se.meldenia.scanandpay.remote.extenda.model.ExtendaReceipt
import se.meldenia.scanandpay.store.mcp.data.error.MCPExceptionToScanAndPayExceptionMapper

internal object MapAddToReceiptError : Function<Throwable, SingleSource<out ExtendaReceipt>> {

    override fun apply(it: Throwable): SingleSource<out ExtendaReceipt> {
        return Single.error(
            MCPExceptionToScanAndPayExceptionMapper.map(
                it
            )
        )
    }
}
