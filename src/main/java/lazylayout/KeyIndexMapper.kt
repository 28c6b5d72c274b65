/*
 * Maps keys to indices and back; the empty companion answers -1 for any key and null for any
 * index.
 */
package lazylayout

interface KeyIndexMapper {

  fun indexOf(key: Any?): Int

  fun keyAt(index: Int): Any?

  companion object EmptyKeyIndexMapper : KeyIndexMapper {
    override fun indexOf(key: Any?): Int = -1

    override fun keyAt(index: Int): Nothing? = null
  }
}
