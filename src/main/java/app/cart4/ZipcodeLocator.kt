/*
 * Looks up a location string for a zipcode in a JSON object bundled as an app asset, keyed by
 * zipcode. getLocationForZipcode answers from the in-memory map when it holds the key. Otherwise
 * readZipcodes opens the asset, parses it with Moshi on the computation scheduler, and
 * StreamCloser closes the stream afterwards.
 */
package app.cart4

import android.content.Context
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import io.reactivex.Single
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable
import logging.Logger
import okio.buffer
import okio.source
import optional.Optional
import optional.toOptional
import io.reactivex.schedulers.Schedulers

class ZipcodeLocator(
        private val context: Context,
        private val moshi: Moshi
) {

  /**
   * Null until a read yields a non-empty map; each later non-empty read replaces it.
   */
  private var zipcodes: Map<String, String>? = null

  private fun openZipcodeAsset(): InputStream {
    try {
      return context.assets.open("zipcodes.json")
    } catch (e: IOException) {
      throw RuntimeException(e)
    }
  }

  @Suppress("UNCHECKED_CAST")
  private fun readZipcodes(): Single<Map<String, String>> {
    return Single
            .using<Map<String, String>, InputStream>(
                    Callable { openZipcodeAsset() },
                    { stream ->
                      val jsonReader = JsonReader.of(
                              stream.source().buffer()
                      )

                      val type = Types.newParameterizedType(Map::class.java, String::class.java, String::class.java)
                      val adapter = moshi.adapter<Map<String, String>>(type)

                      // A JSON null literal parses to null, which becomes an empty map rather than
                      // an error.
                      adapter.fromJson(jsonReader)?.run(Single<Map<String, String>>::just) ?: Single.just(mapOf())
                    },
                    StreamCloser::closeQuietly
            )
            .subscribeOn(Schedulers.computation())
            .observeOn(Schedulers.io())
  }

  fun getLocationForZipcode(zipcode: String): Single<Optional<String>> {
    val cached = zipcodes
    // A key absent from the cache falls through and re-reads the whole asset, so each lookup of an
    // unknown zipcode costs a full parse.
    if (cached != null && cached[zipcode] != null) {
      return Single.just(cached[zipcode].toOptional())
    }
    return readZipcodes()
            .map { zipcodeMap ->
              if (zipcodeMap.isNotEmpty()) {
                zipcodes = zipcodeMap
              }
              return@map zipcodeMap.entries
                      .firstOrNull { it.key == zipcode }
                      ?.value
                      ?.toOptional()
                      ?: Optional.EmptyOptional
            }
  }

  private object StreamCloser {
    /**
     * Close failures are logged, not thrown, so they do not fail the lookup.
     */
    fun closeQuietly(stream: InputStream) {
      try {
        stream.close()
      } catch (e: IOException) {
        Logger.e(e, "Error closing input stream")
      }
    }
  }

  companion object
}
