/*
 * Stores composition locals in a persistent hash trie, so each update returns a new map that
 * shares unchanged nodes with the old one. putValue makes single updates. The Builder collects
 * several edits on a mutable copy, and build turns them back into a map, starting from the shared
 * empty instance.
 */
package runtime.persistent

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.State
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBuilder
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode
import androidx.compose.runtime.external.kotlinx.collections.immutable.internal.MutabilityOwnership
import androidx.compose.runtime.read

/**
 * Persistent copy-on-write hash map from composition locals to their state.
 */
internal class CompositionLocalHashMap(
  node: TrieNode<CompositionLocal<Any?>, State<Any?>>,
  size: Int
) : PersistentHashMap<CompositionLocal<Any?>, State<Any?>>(node, size),
  PersistentCompositionLocalMap {

  override fun <T> get(key: CompositionLocal<T>): T = read(key)

  override fun putValue(key: CompositionLocal<Any?>, value: State<Any?>): PersistentCompositionLocalMap {
    // A null result from the trie means nothing changed, so the same instance is returned;
    // otherwise sizeDelta accounts for whether a key was added.
    val result = node.put(key.hashCode(), key, value, 0) ?: return this
    return CompositionLocalHashMap(result.node, size + result.sizeDelta)
  }

  override fun builder(): Builder =
    Builder(this)

  class Builder(
    map: CompositionLocalHashMap
  ) : PersistentHashMapBuilder<CompositionLocal<Any?>, State<Any?>>(map), PersistentCompositionLocalMap.Builder {
    private var map: CompositionLocalHashMap = map

    override fun build(): CompositionLocalHashMap {
      // If no edit replaced the root node since the last build, the previous map is reused.
      val result = if (node === map.node) {
        map
      } else {
        // A fresh owner keeps later edits through this builder from altering nodes now shared with
        // the returned map.
        ownership = MutabilityOwnership() // new owner
        CompositionLocalHashMap(node, size)
      }
      // Remembering the result lets a second build without edits return the same instance.
      map = result
      return result
    }
  }

  companion object {
    @Suppress("UNCHECKED_CAST")
    private val EMPTY = CompositionLocalHashMap(TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, State<Any?>>, 0)

    val empty: CompositionLocalHashMap get() = EMPTY
  }
}
