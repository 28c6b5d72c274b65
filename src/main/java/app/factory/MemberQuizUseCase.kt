/*
 * Builds the member quiz banner from the remote-config quiz and the user's profile; the returned
 * flow emits a single value, which is null when no banner applies.
 */
package app.factory

import app.cart4.MarketingUrlBuilder
import app.cart4.RemoteConfigRepository2
import memberquiz.MemberQuizType
import auth.identity.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import se.ixvalor.coop.R

class MemberQuizUseCase(
    remoteConfigRepository: RemoteConfigRepository2
) {
    /**
     * Read once at construction, so this instance does not see later config changes.
     */
    private val quizDto = remoteConfigRepository.homeMemberQuiz

    fun loadBannerQuiz(profile: UserProfile): Flow<MemberQuiz?> {
        return if (quizDto == null
            || profile.firstName.isNullOrEmpty() || profile.lastName.isNullOrEmpty()
        ) {
            flowOf(null)
        } else {
            val fullName = profile.firstName + " " + profile.lastName
            val url = MarketingUrlBuilder.buildUrl(
                quizDto.url,
                fullName,
                profile.email,
                profile.medmeraId?.toString(),
            )
            // Default and Member share one image; only Super uses a different banner.
            val imageRes = when (quizDto.type) {
                MemberQuizType.Default -> R.drawable.medlems_quiz_banner
                MemberQuizType.Member -> R.drawable.medlems_quiz_banner
                MemberQuizType.Super -> R.drawable.banner_quiz
            }
            // The URL builder may return null, which also yields no banner.
            url?.let { flowOf(MemberQuiz(url, imageRes)) } ?: flowOf(null)
        }
    }
}
