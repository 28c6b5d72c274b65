package app.cart4

import app.models.ProductSearchHistoryItem
import app.repository.UserItemRepository
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Utility class used to communicate with local persistent search history storage
 */
class SearchHistoryRepository(
    private val searchHistoryManager: UserItemRepository,
    private val userRepository: LoginManager,
) {

    /**
     * Clears any product search history query item.
     */
    fun clearSearchHistory(): Completable {

        // Only the current login state is read; with no logged-in user nothing is deleted and the
        // Completable is returned.
        return userRepository.observeLoggedInUserId().firstOrError().flatMapCompletable { loggedInUserId ->

            // if we have a logged in user
            loggedInUserId.orNull()?.let { userId ->
                // delete search history items for user
                searchHistoryManager.deleteItem(userId)

            } ?: Completable.complete()
        }
    }

    /**
     * Observe local persistent search history items for product search.
     * Depends on whether or not user is logged in.
     */
    fun observeSearchHistory(): Observable<List<ProductSearchHistoryItem>> {

        // Follows login changes: each new user id swaps to that user's stored history, and logging
        // out emits an empty list.
        return userRepository.observeLoggedInUserId()
            .switchMap { loggedInUserId ->

                loggedInUserId.orNull()?.let { userId ->
                    searchHistoryManager.observeItems(userId).toObservable()

                } ?: Observable.just(emptyList())
            }
    }

    /**
     * Remove search history items.
     */
    fun removeSearchHistoryItem(item: ProductSearchHistoryItem): Completable =
        searchHistoryManager.insertItem(item)
}
