package se.meldenia.scanandpay.util

/**
 * Annotation interface limiting what forcelogout reasons we can have
 */
@Retention(AnnotationRetention.SOURCE)
annotation class ForceLogoutReason {
    /**
     * Use these values wherever a ForceLogoutReason is expected; retention is source only, so
     * nothing survives into runtime.
     */
    companion object {
        const val REFRESH_FAILED = 1
        const val NEW_BUILD_FLAVOR = 2
    }
}
