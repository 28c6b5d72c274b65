package ui.adapter

/**
 * A view holder that releases what it holds when the recycler view recycles it.
 */
interface Recyclable {
    fun onRecycled()
}
