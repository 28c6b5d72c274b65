/*
 * Decides when control status polling stops: each polled list is posted to checkoutControlState,
 * and the test passes only once no entry is PENDING.
 */
package se.meldenia.scanandpay.store.mcp.data.repository

import io.reactivex.rxjava3.functions.Predicate

import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatus
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatusResponse

internal class ControlStatusPendingCheck(private val repository: ExtendaRepository) : Predicate<List<ExtendaControlStatusResponse>> {
    override fun test(response: List<ExtendaControlStatusResponse>): Boolean {
        // Posted before the check, so observers also see lists that are still pending.
        repository.checkoutControlState.postValue(response)
        return response.find { it.controlStatus == ExtendaControlStatus.PENDING } == null
    }
}
