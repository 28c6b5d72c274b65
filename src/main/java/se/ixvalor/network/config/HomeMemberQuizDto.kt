/*
 * Holds a required quiz url and a type that defaults when omitted.
 */
package se.ixvalor.network.config

import memberquiz.MemberQuizType

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeMemberQuizDto(
    val url: String,
    val type: MemberQuizType = MemberQuizType.Default,
)
