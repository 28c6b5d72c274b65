/*
 * Declares a keyed, named item with a value, a parent and children that is itself an ItemSource.
 */
package app.compose.locals

interface Item : ItemSource {

    val key: Any?

    val value: Any?

    val name: String

    val parent: Any?

    val children: Iterable<Any>

}
