package android.compat

import compat.SdkCompatProvider
import factory.BaseFactory
import provider.Provider

/**
 * Picks a [Provider] implementation appropriate for the runtime API level.
 */
open class SdkAwareFactory : BaseFactory() {
    /**
     * A null API level (unreadable or not positive) counts as new enough, so every check passes
     * when the level is unknown.
     */
    private fun isSdkAtLeast(version: Int): Boolean {
        return SdkVersion.sdkInt?.let { it >= version } ?: true
    }

    override fun createProvider(): Provider {
        return when {
            // For example, 33 falls back to the base provider, while 34 or higher, or an unknown
            // level, gives SdkCompatProvider.
            isSdkAtLeast(34) -> SdkCompatProvider()
            else -> super.createProvider()
        }
    }
}

/**
 * Runtime API level, read through reflection; null when it can't be read or isn't positive.
 */
private object SdkVersion {
    /**
     * Any failure (class or field absent, value not an Int) yields null instead of throwing.
     */
    val sdkInt: Int? = runCatching {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    }.getOrNull()?.takeIf { it > 0 }
}
