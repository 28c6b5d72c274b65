/*
 * Asks for more data whenever a scroll leaves the last item of a linear list in view.
 */
package se.ixvalor.coop.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

abstract class OnScrollListener: RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Non-linear layout managers end the check without loading.
        val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition()
        val totalItemCount = linearLayoutManager.itemCount
        val visibleItemCount = linearLayoutManager.childCount

        // For example, first 7, visible 3 and total 10 give 10 >= 10, so it loads. This fires on
        // every scroll event while at the end, and a list of one item never fires.
        if(firstVisibleItem + visibleItemCount >= totalItemCount
            && visibleItemCount > 0
            && totalItemCount > 1) {
            onLoadMore()
        }
    }


    abstract fun onLoadMore()
}
