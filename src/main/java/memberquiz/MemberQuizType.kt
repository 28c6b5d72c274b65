package memberquiz

/**
 * The kind of the member quiz shown on the home screen.
 */
enum class MemberQuizType {
    Default,
    Member,
    Super
}
