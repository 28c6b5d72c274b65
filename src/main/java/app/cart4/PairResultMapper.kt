/*
 * Builds a TimeSlotAlert from a String and TimeSlotAlertType pair, in that order.
 */
package app.cart4

internal object PairResultMapper : (Pair<String, TimeSlotAlertType>) -> TimeSlotAlert {
    override fun invoke(pairResult: Pair<String, TimeSlotAlertType>) = TimeSlotAlert(pairResult.first, pairResult.second)
}
