package runtime.persistent

/**
 * Exposes the shared empty [CompositionLocalHashMap].
 */
internal object PersistentMapFactory {
  /**
   * Returns the shared instance rather than creating a new empty map on each call.
   */
  fun emptyMap(): CompositionLocalHashMap = CompositionLocalHashMap.empty
}
