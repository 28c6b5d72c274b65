package app.productsearch.di

/**
 * The search screen's argument for its graph: the query the screen opens with ("" for none).
 */
class SearchModule(val initialQuery: String)
