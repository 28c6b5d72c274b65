package app.core

class BuildFlags {

    companion object {

        /**
         * Both flags depend on isDebugFlag, which is constant false, so these are always false.
         */
        val isDebugBuild: Boolean
            get() = isDebugFlag && !isBetaBuild()

        val isVerboseLogging: Boolean
            get() = isDebugFlag && !isBetaBuild()

        val isTestBuild: Boolean
            get() = isDebugFlag && false

        /** Whether this build turns on the app's feature flags (follows the debug flag). */
        fun isEnabled(): Boolean = isDebugFlag

        private val isDebugFlag: Boolean
            get() = false

        private fun isBetaBuild(): Boolean {
            // Compares two constant strings, so this is always false.
            return "release".contentEquals("beta")
        }
    }
}
