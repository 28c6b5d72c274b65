/*
 * Marker type that lets persistent lists and sets also be read as plain read-only Kotlin
 * collections; it declares no members.
 */
package app.collections.persistent

interface PersistentCollection<out E> : Collection<E>
