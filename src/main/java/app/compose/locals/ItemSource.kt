/*
 * Declares anything that can supply a sequence of Item objects through itemSources.
 */
package app.compose.locals

interface ItemSource {

    val itemSources: Iterable<Item>

}
