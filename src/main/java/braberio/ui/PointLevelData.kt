/*
 * Holds point level figures and derives completion and progress.
 */
package braberio.ui

internal data class PointLevelData(
    val remainingAmount: Int,
    val amountRequired: Int,
    val totalAmount: Int,
    val totalPoints: Int
) {
    val isComplete: Boolean
        get() = remainingAmount == 0

    /**
     * Fraction done: remaining 30 of 100 gives 0.7.
     */
    val progress: Float
        get() = (amountRequired - remainingAmount).toFloat() / amountRequired
}
