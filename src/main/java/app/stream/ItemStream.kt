package app.stream

/**
 * The items that an app.paging.PagedSource loads.
 */
interface ItemStream<T : Any>
