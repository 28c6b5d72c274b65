/*
 * Compares and trims slot ids by the value factory.c returns for each, so slots that share that
 * value are treated as one group.
 */
package lazylayout

import lazylayout.r_2
import w2.m1_2

internal class SlotReusePolicy(
  private val factory: r_2
) : m1_2 {

  private val seenCounts = mutableMapOf<Any?, Int>()

  override fun a(
    slotId: Any?,
    reusableSlotId: Any?
  ): Boolean{
    return factory.c(slotId) == factory.c(reusableSlotId)
  }

  override fun b(keys: m1_2.a_2) {
    // Counts restart on each call, so the limit applies within one pass over the keys, not across
    // calls.
    seenCounts.clear()
    val iterator = keys.iterator()
    while (iterator.hasNext()) {
      val slotId = iterator.next()
      val key = factory.c(slotId)
      val count = seenCounts[key] ?: 0
      // Keeps at most seven slots per key; any further slot is dropped.
      if (count == 7) {
        iterator.remove()
      } else {
        seenCounts[key] = count + 1
      }
    }
  }
}
