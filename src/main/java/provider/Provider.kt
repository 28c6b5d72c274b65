package provider

/**
 * A provider that [factory.BaseFactory] hands out; the base one, used when no newer one fits
 * the runtime API level.
 */
open class Provider
