/*
 * Small collection helpers: null-skipping adds, compacted lists, last-index maps, and hash
 * containers sized by one shared capacity formula.
 */
package app.util3

public inline operator fun <T : Any> MutableCollection<T>.plusAssign(t: T?) {
    if (t != null) {
        add(t)
    }
}

/**
 * Pads the expected count by a third plus one, so 9 gives 13; anything below 3 gets capacity 3.
 */
private fun initialCapacity(stringSize: Int): Int =
    if (stringSize < 3) 3 else stringSize + stringSize / 3 + 1

/**
 * Zero or one element yields a new immutable list; larger lists are trimmed in place and returned
 * themselves.
 */
public fun <T> ArrayList<T>.toCompactList(): List<T> = when (size) {
    0 -> emptyList()
    1 -> listOf(single())
    else -> this.also { it.trimToSize() }
}

// Maps each element to the index it was last seen at.
public fun <K> Iterable<K>.associateWithIndex(): Map<K, Int> {
    val map = LinkedHashMap<K, Int>()
    var index = 0
    for (item in this) {
        map[item] = index
        index++
    }
    return map
}

public fun <K : Any?, V : Any?> newHashMap(stringSize: Int): HashMap<K, V> =
    HashMap<K, V>(initialCapacity(stringSize))

public fun <E : Any?> newHashSet(stringSize: Int): HashSet<E> =
    HashSet<E>(initialCapacity(stringSize))

public fun <E> newLinkedHashSet(stringSize: Int): LinkedHashSet<E> =
    LinkedHashSet<E>(initialCapacity(stringSize))
