/*
 * Pairs a frame's raw byte buffer with its metadata as one scan input.
 */
package app.scanning

import app.camera.FrameMetadata
import java.nio.ByteBuffer

class ScanFrame(
    val frameByteBuffer: ByteBuffer,
    val frameMetadata: FrameMetadata,
) : ScanInput
