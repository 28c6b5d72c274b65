/*
 * Converts ExtendaControlStatus constants to and from their capitalized JSON names for Moshi
 * through two explicit mappings that must be kept in step.
 */
package se.meldenia.scanandpay.remote.extenda.jsonadapter

import com.google.gson.JsonParseException
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import se.meldenia.scanandpay.remote.extenda.service.responses.ExtendaControlStatus

class ExtendaControlStatusJsonAdapter {

    @FromJson
    fun fromJson(extendaControlStat: String): ExtendaControlStatus {
        // Matching is exact and case-sensitive, so "pending" or "PENDING" fails the parse.
        return when (extendaControlStat) {
            "Pending" -> ExtendaControlStatus.PENDING
            "Failed" -> ExtendaControlStatus.FAILED
            "Completed" -> ExtendaControlStatus.COMPLETED
            "Updated" -> ExtendaControlStatus.UPDATED
            else -> throw JsonParseException("Could not find matching ExtendaControlStat enum: $extendaControlStat")
        }
    }

    @ToJson
    fun toJson(extendaControlStatus: ExtendaControlStatus): String {
        // The when covers every constant without an else branch, so adding a constant stops this
        // from compiling until a name is given for it.
        return when (extendaControlStatus) {
            ExtendaControlStatus.PENDING -> "Pending"
            ExtendaControlStatus.FAILED -> "Failed"
            ExtendaControlStatus.COMPLETED -> "Completed"
            ExtendaControlStatus.UPDATED -> "Updated"
        }
    }
}
