/*
 * Exposes one fixed label string that Java can call as a static method.
 */
package app.cart4

object CartLabels {
    @JvmStatic fun label() =
        "\uD83C\uDD77"
}
