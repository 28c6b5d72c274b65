/*
 * Data holder for a JSON object with one nullable boolean flag.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Options(val isImplicitPageview: Boolean?)
