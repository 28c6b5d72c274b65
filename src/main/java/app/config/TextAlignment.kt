package app.config

/**
 * How a themed block's title is aligned.
 */
enum class TextAlignment {
    Start,
    Center,
    End
}
