/*
 * Chooses the primary button title passed to StoreSelectionDetailView.showStoreActions.
 */
package app.storeselection

enum class StoreSearchAction {
    FIND_ANOTHER_STORE,
    FIND_STORE,
}
