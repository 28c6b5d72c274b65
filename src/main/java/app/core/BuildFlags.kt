package app.core

import app.BuildConfig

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

        val isDebug: Boolean
            get() = isDebugFlag

        /** Whether the engineering mode screens may be shown (follows the debug flag). */
        val isElroLinEnabled: Boolean
            get() = isDebugFlag

        val isExplicitElroLinEnabled: Boolean
            get() = isDebugFlag

        fun isElroLinAllowed(): Boolean = isDebugFlag

        /** Whether the engineering mode may switch the backend environment (the build's setting). */
        fun isEnvironmentChangeEnabled(): Boolean = BuildConfig.ENVIRONMENT_SWITCHING_ENABLED

        private val isDebugFlag: Boolean
            get() = false

        private fun isBetaBuild(): Boolean {
            // Compares two constant strings, so this is always false.
            return "release".contentEquals("beta")
        }
    }
}
