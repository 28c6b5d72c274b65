/*
 * Two-valued sign, Positive or Negative, with no behaviour of its own.
 */
package app.compose

enum class Polarity {
    Positive,
    Negative,
}
