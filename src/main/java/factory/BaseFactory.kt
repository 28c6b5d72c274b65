package factory

import provider.Provider

/**
 * Creates a [Provider]; subclasses pick another one where the runtime allows it.
 */
open class BaseFactory {
    open fun createProvider(): Provider = Provider()
}
