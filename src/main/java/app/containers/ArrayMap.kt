package app.containers

import java.util.ConcurrentModificationException

/**
 * Map that stores its mappings in arrays kept sorted by the hash codes of the keys.
 *
 * Implementation performs a binary search operation to retrieve the mapping value.
 *
 * Constructor creates an instance with the given initial capacity.
 *
 * @param capacity initial element count.
 */
class ArrayMap<K, V>(
    capacity: Int = 0
) {
    /**
     * Sorted ascending over the first size entries. Equal hashes sit next to each other.
     */
    private var hashes: IntArray

    /**
     * Keys and values are interleaved: entry i keeps its key at 2i and its value at 2i + 1.
     */
    private var array: Array<Any?>

    private var size: Int

    init {
        if (capacity == 0) {
            hashes = EMPTY_INTS
            array = EMPTY_OBJECTS
        } else {
            hashes = IntArray(capacity)
            // Two slots per entry, one for the key and one for the value.
            array = arrayOfNulls(capacity shl 1)
        }
        size = 0
    }


    /**
     * Returns `true` if the specified element is present in this [ArrayMap]; `false`
     * otherwise.
     * Note [K] should implement [hashCode] and [equals] accordingly.
     *
     * @param key the element.
     */

    fun containsKey2(key: K): Boolean {
        // True also for a key mapped to null, where get returns null just as for a missing key.
        return indexOf(key) >= 0
    }

    /**
     * Returns the value by the specified key from this [ArrayMap]; or `null` if there is no
     * such key.
     * Note [K] should implement [hashCode] and [equals] accordingly.
     *
     * @param key the mapping key.
     */

    operator fun get(key: K): V? {
        val index: Int = indexOf(key)
        return if (index >= 0) array[(index shl 1) + 1] as V? else null
    }


    protected fun indexOfHash(key: Any?, hash: Int): Int {
        val localSize = size
        // -1 is the inverted insertion point 0, which keeps the negative-return rule on an empty
        // map.
        if (localSize == 0) {
            return -1
        }
        var index = hashes.binarySearch(localSize, hash)

        // If the hash code wasn't found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key matches the one at the hash index, then we found it.
        if (key == array[index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var e = index + 1
        // Different keys can share a hash, so the whole run of equal hashes is scanned on both
        // sides of the hit.
        while (e < localSize && hashes[e] == hash) {
            if (key == array[e shl 1]) {
                return e
            }
            e++
        }

        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes[i] == hash) {
            if (key == array[i shl 1]) {
                return i
            }
            i--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of all
        // hashes matching the requested one.
        return e.inv()
    }

    /**
     * Returns the index of a given [key] if presented; a negative value otherwise.
     * Note [K] should implement [hashCode] and [equals] accordingly.
     *
     * @param key the mapping key.
     */
    fun indexOf(key: Any?): Int =
        if (key == null) indexOfNull() else indexOfHash(key, key.hashCode())

    /**
     * A null key is stored under hash 0. Non-null keys whose hashCode is 0 share that run, so each
     * slot is checked for null.
     */
    protected fun indexOfNull(): Int {
        val localSize = size
        if (localSize == 0) {
            return -1
        }

        var index = hashes.binarySearch(localSize, 0)
        // If the hash code wasnt found, then we have no entry for this key.
        if (index < 0) {
            return index
        }

        // If the key matches the one at the hash index, then we found it.
        if (null == array[index shl 1]) {
            return index
        }

        // Search for a matching key after the index.
        var e = index + 1
        while (e < localSize && hashes[e] == 0) {
            if (null == array[e shl 1]) {
                return e
            }
            e++
        }

        // Search for a matching key before the index.
        var i = index - 1
        while (i >= 0 && hashes[i] == 0) {
            if (null == array[i shl 1]) {
                return i
            }
            i--
        }

        // Key not found -- return negative value indicating where a
        // new entry for this key should go.  We use the end of all
        // hashes matching the requested one.
        return e.inv()
    }

    /**
     * Compare the given object to this [ArrayMap], returning `true` if the given object is
     * an [ArrayMap] or a [Map] and both maps have the same mappings.
     *
     * @param other the object to be compared with.
     */

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        else -> try {
            when (other) {
                is ArrayMap<*, *> -> {
                    val secondMap = other as ArrayMap<K, V>
                    when {
                        size != secondMap.size -> false
                        else -> {
                            for (i in 0 until size) {
                                val key = keyAt(i)
                                val value = valueAt(i)
                                val secondValue =
                                    secondMap[key]

                                if (value == null) {
                                    // A null value alone cannot tell "mapped to null" from
                                    // "absent", so key presence is checked as well.
                                    if (secondValue != null || !secondMap.containsKey2(key)) {
                                        return false
                                    }
                                } else if (value != secondValue) {
                                    return false
                                }
                            }
                            true
                        }
                    }
                }
                is Map<*, *> -> {
                    if (size != other.size) {
                        return false
                    }
                    val secondMap = other as Map<K, V>
                    for (i in 0 until size) {
                        val key = keyAt(i)
                        val value = valueAt(i)
                        val secondValue = secondMap[key]

                        if (value == null) {
                            if (secondValue != null || !secondMap.containsKey(key)) {
                                return false
                            }
                        } else if (value != secondValue) {
                            return false
                        }
                    }
                    return true
                }
                else -> false

            }
        } catch (ignored: NullPointerException) {
            false
        } catch (ignored: ClassCastException) {
            false
        }
    }

    val isEmpty: Boolean
        get() = size <= 0

    /** Returns the [K] key at the given [index]. */

    fun keyAt(index: Int): K = array[index shl 1] as K

    /**
     * Adds a mapping from the specified [key] to the specified [value] to this map.
     * A previous value mapped by the [key], if presented, will be replaced.
     * Note [K] should implement [hashCode] and [equals] accordingly.
     *
     * @param key to be paired with the [value].
     * @param value to be paired with the [key].
     * @return the previous value if the key is already present; `null` otherwise.
     */

    fun put(key: K, value: V): V? {
        val localSize: Int = size

        /** Look for the key's hash in the `hashes` array. */
        val index: Int
        val hash: Int
        /** In order to not use hashing we just pretend that all hashes are equal to 0. */

        if (key == null) {
            hash = 0
            index = indexOfNull()
        } else {
            hash = key.hashCode()
            index = indexOfHash(key, hash)
        }
        // Existing key: the value is replaced in place, and the old one is returned without
        // changing size.
        if (index >= 0) {
            val newIndex = (index shl 1) + 1
            return (array[newIndex] as V?).also { array[newIndex] = value }
        }

        val insertPosition = index.inv()
        // Growth steps: below 4 entries go to 4, then to 8, then by half again. For example, 8
        // becomes 12 and 12 becomes 18.
        if (localSize >= hashes.size) {
            val n: Int = when {
                localSize >= 8 -> localSize + (localSize shr 1)
                localSize >= 4 -> 8
                else -> 4
            }

            // Allocate new arrays...
            hashes = hashes.copyOf(n)
            array = array.copyOf(n shl 1)

            // Size changed while the arrays were copied, so the map was modified from elsewhere.
            if (localSize != size) {
                throw ConcurrentModificationException()
            }
        }
        if (insertPosition < localSize) {
            // Shifts the entries from insertPosition onward one slot right to open a gap. In the
            // interleaved array a slot is two cells.
            hashes.copyInto(
                destination = hashes,
                destinationOffset = insertPosition + 1,
                startIndex = insertPosition,
                endIndex = localSize
            )
            array.copyInto(
                destination = array,
                destinationOffset = (insertPosition + 1) shl 1,
                startIndex = insertPosition shl 1,
                endIndex = size shl 1
            )
        }

        // Size is checked again before writing. Otherwise a concurrent change or an unstable
        // hashCode could place the entry out of order.
        if (localSize == size && insertPosition < hashes.size) {
            hashes[insertPosition] = hash
            array[insertPosition shl 1] = key
            array[(insertPosition shl 1) + 1] = value
            size++
        } else {
            /** Something must be wrong, either because of concurrent modification or the contract of
             * hashCode is broken */
            throw ConcurrentModificationException()
        }
        return null
    }


    override fun hashCode(): Int {
        val hashes = hashes
        val array = array
        var result = 0
        var i = 0

        var v = 1
        val s = size
        while (i < s) {
            val value = array[v]
            val hash = hashes[i]
            // Each entry adds key hash xor value hash. The sum does not depend on entry order, and
            // a null value counts as 0.
            result += hash.hashCode() xor (value?.hashCode() ?: 0)
            i++

            v += 2
        }
        return result
    }
    fun valueAt(index: Int): V = array[(index shl 1) + 1] as V

    override fun toString(): String {
        if (isEmpty) return "{}"

        // Capacity guess of 28 characters per entry. For 3 entries, that is 84.
        return StringBuilder(size * 28)
            .apply {
                append('{')
                for (i in 0 until size) {
                    if (i > 0) append(", ")

                    val key = keyAt(i)

                    // A map holding itself is printed as a marker rather than recursing into its
                    // own toString.
                    if (key !== this@ArrayMap) append(key) else append("(this Map)")

                    append('=')

                    val value = valueAt(i)

                    if (value !== this@ArrayMap) append(value)
                    else append("(this Map)")

                }
                append('}')
            }.toString()
    }
}
