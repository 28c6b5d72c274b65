/*
 * Parses JSON text into an untyped Map using Gson in lenient mode, which tolerates some malformed
 * JSON.
 */
package se.meldenia.scanandpay.util

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object StyleParser {

    private val gson = GsonBuilder()
        .setLenient()
        .create()


    fun parse(text: String): Map<*, *>? {
        return gson.fromJson(text, Map::class.java)
    }
}
