package collectionutils

/** The collection itself, or null when it is empty. */
fun <T, C : Collection<T>> C.takeIfNotEmpty(): C? = takeIf { it.isNotEmpty() }
