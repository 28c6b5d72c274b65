package quiz

import se.ixvalor.network.config.Quiz

/**
 * A member quiz from remote config together with the signed-in user's details. The profile list
 * opens [url] from the quiz banner and shows [image] on it (null: the default quiz banner).
 */
data class QuizInfo(
    val quiz: Quiz,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val customerNumber: String?,
) {
    val url: String? get() = quiz.url

    val image: Int? get() = null
}
