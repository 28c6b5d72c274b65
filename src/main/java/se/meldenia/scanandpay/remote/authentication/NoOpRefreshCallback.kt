package se.meldenia.scanandpay.remote.authentication

/**
 * Empty callback used by refreshAuthenticationIfNeeded.
 */
internal object NoOpRefreshCallback : () -> Unit {

    /**
     * Intentionally empty; used where a completion callback is required but nothing follows.
     */
    override fun invoke() {
        // Nothing
    }
}
