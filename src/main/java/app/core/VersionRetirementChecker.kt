package app.core

import se.ixvalor.coop.BuildConfig

/**
 * Tells whether this app's version comes before a given version ("4.21.1"): a remote retirement
 * or a store configuration applies to the versions before it.
 */
object VersionRetirementChecker {

    /** True when the app's version is lower than [version]; false for a missing or blank one. */
    fun isBeforeRetirement(version: String?): Boolean {
        if (version.isNullOrBlank()) return false
        val app = parts(BuildConfig.VERSION_NAME)
        val other = parts(version)
        for (i in 0 until maxOf(app.size, other.size)) {
            val a = app.getOrElse(i) { 0 }
            val b = other.getOrElse(i) { 0 }
            if (a != b) return a < b
        }
        return false
    }

    private fun parts(version: String): List<Int> =
        version.trim().split('.').map { part -> part.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }
}
