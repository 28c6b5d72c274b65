/*
 * Wraps the fragment's presenter load-more call in a Runnable so it can be handed to an executor.
 */
package se.ixvalor.coop.feature.recipesnavigation.recipesearch

class LoadMoreRunnable(private val mFragment: RecipeSearchFragment) : Runnable {
    override fun run() {
        mFragment.presenter.onLoadMore()
    }
}
