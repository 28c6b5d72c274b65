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

        private val isDebugFlag: Boolean
            get() = false

        private fun isBetaBuild(): Boolean {
            // Compares two constant strings, so this is always false.
            return "release".contentEquals("beta")
        }
    }
}
