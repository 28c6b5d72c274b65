/*
 * Two bottom sheet states, expanded or collapsed, passed to setBottomSheetState.
 */
package app.shoppinglist.ingredientsearch

enum class SheetState {
    STATE_EXPANDED, STATE_COLLAPSED
}
