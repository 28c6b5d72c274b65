package app.util

import app.collection.ScopeSet
import app.scope.Scope

object CollectionUtils {

  /**
   * Returns [c1] if [c2] is empty and [c2] if c1 is null. If c1 is a LinkedHashSet, c2 is added to it
   * and c1 is returned; otherwise both are copied into a new LinkedHashSet.
   */
  @JvmStatic
  fun <T> plusCollections(c1: Collection<T>?, c2: Collection<T>): Collection<T>? {
    if (c2.isEmpty()) return c1
    if (c1 == null) return c2
    // Mutates and returns the caller's set rather than copying it.
    if (c1 is LinkedHashSet<T>) {
      c1.addAll(c2)
      return c1
    }

    // Copying into a LinkedHashSet keeps first-seen order and drops duplicates across both inputs.
    val c = LinkedHashSet<T>(c1)
    c.addAll(c2)
    return c
  }

  /**
   * Collects the [scopes] that are neither null nor [Scope.Empty].
   */
  @JvmStatic
  fun filterNonEmpty(scopes: Iterable<Scope?>): ScopeSet<Scope> {
    val result = ScopeSet<Scope>()
    for (scope in scopes) {
      // Reference comparison, so only the Scope.Empty instance itself is skipped.
      if (scope != null && scope !== Scope.Empty) {
        result.add(scope)
      }
    }
    return result
  }
}
