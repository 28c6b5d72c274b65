package app.cache2

import android.os.StatFs
import common.BackPressHandler
import common.ProductVariant
import java.io.Closeable
import java.io.File
import java.io.IOException
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import util.MathUtils

/**
 * A disk cache whose entries are accessed by key.
 */
public interface DiskCache {
  /**
   * Returns the [FileSystem] instance used by this cache.
   */
  public val fileSystem: FileSystem

  /**
   * Returns a snapshot of the entry named `key`.
   */
  @Throws(IOException::class)
  public operator fun get(key: String): Snapshot?

  /**
   * Returns an editor for the entry named `key`.
   */
  @Throws(IOException::class)
  public fun edit(key: String): Editor?

  public class Builder {
    private var directory: Path? = null
    private var fileSystem: FileSystem = FileSystem.SYSTEM
    private var maxSizePercent = 0.02
    private var minimumMaxSizeBytes = 10L * 1024 * 1024
    private var maximumMaxSizeBytes = 250L * 1024 * 1024
    private var maxSizeBytes = 0L
    private var productVariant: ProductVariant = BackPressHandler.defaultVariant()

    public fun directory(directory: File): Builder = directory(directory.toOkioPath())

    public fun directory(directory: Path): Builder = apply {
      this.directory = directory
    }

    public fun build(): DiskCache {
      // A cache cannot be built without a directory.
      val directory = checkNotNull(directory) { "directory == null" }
      // With a positive fraction, the size follows the free space of the volume, within the bounds.
      val maxSize = if (maxSizePercent > 0) {
        try {
          val directoryFile = directory.toFile()
          // Creates the directory first so that StatFs is given a path that exists.
          directoryFile.mkdir()
          val stats = StatFs(directoryFile.absolutePath)
          // Block count times block size is the total size of the volume, not its free space. For
          // example, 2% of a 64 GiB volume is about 1.3 GiB, clamped to 250 MiB, while 2% of 256
          // MiB is about 5 MiB, raised to 10 MiB.
          val size = maxSizePercent * stats.blockCountLong * stats.blockSizeLong
          MathUtils.clamp(size.toLong(), minimumMaxSizeBytes, maximumMaxSizeBytes)
        } catch (e: Exception) {
          // Any failure while sizing the volume falls back to the 10 MiB floor.
          minimumMaxSizeBytes
        }
      } else {
        // A fraction of zero or less uses the fixed byte size instead.
        maxSizeBytes
      }
      return DiskCacheImpl(maxSize, directory, fileSystem, productVariant)
    }
  }

  public interface Snapshot : Closeable {
    /** The metadata file of the snapshot. */
    public val metadata: Path

    /** The data file of the snapshot. */
    public val data: Path

    /**
     * Creates a new editor from this snapshot, which allows the caller to subsequently edit the
     * entry.
     */
    @Throws(IOException::class)
    public fun edit(): Editor?
  }

  public interface Editor {
    /** The metadata file of the editor. */
    @get:Throws(IOException::class)
    public val metadata: Path

    /** The data file of the editor. */
    @get:Throws(IOException::class)
    public val data: Path

    /**
     * Commits this edit and returns a [Snapshot] of the written entry.
     */
    @Throws(IOException::class)
    public fun commitAndGet(): Snapshot?

    /**
     * Aborts this edit.
     */
    @Throws(IOException::class)
    public fun abort()
  }
}
