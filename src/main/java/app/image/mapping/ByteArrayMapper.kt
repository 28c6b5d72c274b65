/*
 * Wraps a byte array in a ByteBuffer backed by that same array.
 */
package app.image.mapping

import java.nio.ByteBuffer
import request.ExpiringPoints

internal class ByteArrayMapper : Mapper2<ByteArray, ByteBuffer> {
    override fun map(data: ByteArray, options: ExpiringPoints) = ByteBuffer.wrap(data)
}
