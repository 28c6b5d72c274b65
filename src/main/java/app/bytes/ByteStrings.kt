package app.bytes

object ByteStrings {

  /**
   * Concatenates the chars of [strings] into one byte array, keeping the low byte of each char.
   */
  @JvmStatic
  fun joinToBytes(strings: Array<out String>): ByteArray {
    val byteCount = strings.sumOf { s -> s.length }
    val data = ByteArray(byteCount)
    var i = 0
    for (string in strings) {
      for (ix in string.indices) {
        // Only the low 8 bits of each char survive, so chars above 0xFF are truncated, e.g. 'Ā'
        // (0x100) becomes 0.
        data[i] = string[ix].code.toByte()
        i++
      }
    }
    return data
  }
}
