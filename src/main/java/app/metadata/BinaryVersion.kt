package app.metadata

/**
 * Represents a binary version. Consists of major, minor, patch numbers, and optionally some extra data.
 */
abstract class BinaryVersion(vararg val numbers: Int) {
    /**
     * Missing components become -1, so a shorter version sorts below any non-negative one. For
     * example, version "1" fails isAtLeast(1, 0, 0).
     */
    val major = numbers.getOrNull(0) ?: -1
    val minor = numbers.getOrNull(1) ?: -1
    private val patch = numbers.getOrNull(2) ?: -1

    /**
     * Numbers after the third count only for equality and hashing, never for ordering.
     */
    private val extraNumbers = if (numbers.size > 3) numbers.asList().subList(3, numbers.size).toList() else emptyList()

    /**
     * Comparison goes by major, then minor, then patch. For example, 1.4.0 is at least 1.3.9.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    fun isAtLeast(version: BinaryVersion): Boolean {
        return isAtLeast(version.major, version.minor, version.patch)
    }

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false
        if (this.minor < minor) return true
        if (this.minor > minor) return false
        return this.patch <= patch
    }

    /**
     * Checks that this version is compatible with the given expected version. Returns true if this version has the same major
     * version number as the expected version and has not greater minor version number.
     */
    protected fun isCompatibleWith(ourVersion: BinaryVersion): Boolean {
        if (ourVersion.major == 0) {
            // A pre-release version is only compatible with the same major and minor version.
            return ourVersion.major == major && ourVersion.minor == minor
        }

        // For example, against ourVersion 1.5, version 1.3 is compatible while 1.6 and 2.0 are
        // not.
        return ourVersion.major == major && minor <= ourVersion.minor
    }

    override fun toString(): String {
        // Output stops at the first -1. For example, numbers 1, 2, -1, 4 print as "1.2".
        return numbers.takeWhile { it != -1 }
            .let { if (it.isEmpty()) "unknown" else it.joinToString(".") }
    }

    override fun equals(other: Any?): Boolean {
        // An exact class match is required, so different subclasses with equal numbers are
        // unequal.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as BinaryVersion
        return major == that.major &&
            minor == that.minor &&
            patch == that.patch &&
            extraNumbers == (that.extraNumbers)
    }

    override fun hashCode(): Int {
        // The hash uses the same fields as equals.
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extraNumbers.hashCode()
        return result
    }

    companion object
}
