/*
 * Holds a choose response's choices and cookies, and its finders return the first matching
 * cookie's value, or null.
 */
package se.ixvalor.network.search

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProductChooseResponseDto(
    val choices: List<ChoiceDto>?,
    val cookies: List<CookiesDto>?
) {
    fun findDyjsessionValue(): String? = cookies?.find { it.name == "_dyjsession" }?.value
    fun findDyidServerValue(): String? = cookies?.find { it.name == "_dyid_server" }?.value

    companion object
}
