/*
 * Holds a start and end time in epoch milliseconds, built from a "start/end" string whose two
 * halves are each parsed as ISO 8601. It answers whether the current time falls inside the span
 * and whether the span starts today.
 */
package se.meldenia.scanandpay.util

import android.text.format.DateUtils

import java.text.ParseException
import java.util.Date

import se.meldenia.scanandpay.remote.components.jsonadapter.DateJsonAdapter

class DivergingTimeSpan private constructor(){

    private var start: Long = 0L
    private var end: Long = 0L


    companion object {
        private val TAG = DivergingTimeSpan::class.java.simpleName
        private const val DELIMITER = "/"

        /**
         * Any failure is logged and yields a fresh span with start and end both 0, which isActive
         * reports as false. Failures include an unparsable half or a string with no "/", which
         * gives an out-of-range index.
         */
        fun parse(string: String): DivergingTimeSpan {
            return try {
                val timesStr = string.split(DELIMITER)
                val timeSpan = DivergingTimeSpan()
                timeSpan.start = DateJsonAdapter.ISO8601DateFormat.parse(timesStr[0])?.time ?: 0
                timeSpan.end = DateJsonAdapter.ISO8601DateFormat.parse(timesStr[1])?.time ?: 0
                timeSpan
            } catch (e: ParseException) {
                ScanAndPayLog.errorLog(TAG, e.message ?: "", e)
                DivergingTimeSpan()
            } catch (e: Exception) {
                ScanAndPayLog.errorLog(TAG, e.message ?: "", e)
                DivergingTimeSpan()
            }
        }
    }

    fun isActive(): Boolean {
        val nowInMillis = Date().time
        return start <= nowInMillis && nowInMillis <= end
    }

    fun isToday(): Boolean = DateUtils.isToday(start)

    override fun toString(): String {
        return "DivergingTimeSpan(start=$start, end=$end)"
    }
}
