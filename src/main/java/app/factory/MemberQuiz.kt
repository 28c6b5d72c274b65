/*
 * Pairs a member quiz link with the banner drawable to show.
 */
package app.factory

import androidx.annotation.DrawableRes

data class MemberQuiz(
    val url: String,
    @param:DrawableRes val imageRes: Int,
)
