package instructions

/**
 * App-wide switch for showing consumer instructions (care and usage texts) with products; the
 * application turns it on at start.
 */
class ConsumerInstructions private constructor() {

    @Volatile
    private var enabled: Boolean = false

    fun isEnabled(): Boolean = enabled

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    companion object {
        private val instance = ConsumerInstructions()

        @JvmStatic
        fun getInstance(): ConsumerInstructions = instance
    }
}
