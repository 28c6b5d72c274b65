/*
 * Holds one step number as a value object; equality and the hash code both come from step alone.
 */
package checkout

class CheckoutPaymentProgress(val step: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CheckoutPaymentProgress) return false
        return (step == other.step)
    }

    override fun hashCode(): Int = step

    override fun toString(): String = "OccCheckoutPaymentProgress(step=$step)"
}
