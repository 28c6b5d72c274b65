/*
 * Builds the saved-cart list state by combining three streams: the model's Result2 cart list, a
 * set of cart ids hidden because their deletion is pending or done, and an edit-mode flag. Each
 * combined value becomes a ViewState that the screen renders. Deletion is optimistic: the id is
 * hidden first, and it is un-hidden with view.restoreCart if the model call fails. The two
 * subjects hold presenter state that saveState and restoreState carry through a Parcelable, and
 * they replay to the subscription made in each onStart.
 */
package seldavik

import android.os.Parcel
import android.os.Parcelable
import analytics.events.EcommerceEvent2
import app.cache.ErrorReporter
import app.cache.Result2
import app.injection2.SeldaVikItem
import app.screen.FirebaseTracker
import io.reactivex.Observable
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import logging.Logger
import mvp.BasePresenter
import occ.model.CartIdentifier
import occ.model.OccCart
import se.ixvalor.common.R.color
import se.ixvalor.coop.R
import se.ixvalor.coop.ui.EmptyStateDataWrapper

class SeldaVikPresenter(
    model: SeldaVikModel,
    private val analytics: FirebaseTracker
) : BasePresenter<SeldaVikScreen, SeldaVikModel>(model), SeldaVikView {

    /**
     * BehaviorSubject starts at false and replays its current value, so every new combineLatest
     * subscription gets the flag at once.
     */
    private val editModeSubject = BehaviorSubject.createDefault(false)
    /**
     * Defaults to an empty set so combineLatest can emit before any deletion has happened.
     */
    private val deletedCartIdsSubject = BehaviorSubject.createDefault<Set<CartIdentifier>>(emptySet())

    companion object {
        const val SPAN_COUNT = 8
        // Cycled by list position; see combineSeldaVikState.
        private val COLORS =
            listOf(color.green, color.green_dark, color.lime)
    }

    override fun enterEditMode() {
        editModeSubject.onNext(true)
    }

    override fun onStart() {
        super.onStart()
        // Both subjects always hold a value, so the first render waits only for the model.
        // distinctUntilChanged stops repeats, such as calling enterEditMode twice, from
        // re-rendering.
        Observable.combineLatest(
            model.observeSeldaVik().distinctUntilChanged(),
            deletedCartIdsSubject.distinctUntilChanged(),
            editModeSubject.distinctUntilChanged(),
            Function3 { result: Result2<List<OccCart>>, deletedCartIds: Set<CartIdentifier>, editMode: Boolean ->
                combineSeldaVikState(result, deletedCartIds, editMode)
            }
        )
            .doOnError {
                // Any upstream error, including one thrown in combineSeldaVikState, is logged here
                // and then replaced by a single error item, after which the stream completes.
                Logger.error(it, "Error fetching saved carts")
                app.cache.ErrorReporter.report(it)
            }
            .onErrorReturnItem(
                ViewState(
                    listOf(SeldaVikItem.ErrorItem),
                    hasSeldaVik = false
                )
            )
            .subscribe(
                { view.render(it) },
                {
                    Logger.error(it, "Error fetching saved carts")
                    app.cache.ErrorReporter.report(it)
                }
            )
            .disposeOnStop()
    }

    /**
     * BehaviorSubject.value is nullable in its type, so the same defaults the subjects start with
     * are used as fallbacks.
     */
    override fun saveState(): Parcelable {
        return State(
            editModeSubject.value ?: false,
            deletedCartIdsSubject.value ?: emptySet()
        )
    }

    override fun restoreState(state: Parcelable?) {
        super.restoreState(state)
        // Pushing the restored values into the subjects makes the next combineLatest subscription
        // start from them.
        if (state is State) {
            editModeSubject.onNext(state.isInEditMode)
            deletedCartIdsSubject.onNext(state.deletedSeldaVikById)
        }
    }

    /**
     * While in edit mode, back only leaves edit mode; a second press navigates back.
     */
    override fun onBackPressed() {
        if (editModeSubject.value == true) {
            editModeSubject.onNext(false)
        } else {
            view.navigateBack()
        }
    }

    private fun combineSeldaVikState(
        seldaVikResult: Result2<List<OccCart>>,
        deletedCartIdentifiers: Set<CartIdentifier>,
        isInEditMode: Boolean
    ): ViewState {
        // Only Success carries carts; Loading and Failure each map to a single placeholder item
        // with hasSeldaVik false.
        return when (seldaVikResult) {
            is Result2.Success -> {
                val seldaVik = seldaVikResult.data
                // Carts with zero or null totalItems are dropped before the hidden ids are
                // applied.
                val seldaVikWithProducts = seldaVik.filter { checkSavedCartIsNotEmpty(it) }
                val filteredSeldaVik = seldaVikWithProducts.filterNot { it.cartId in deletedCartIdentifiers }

                // hasItems is based on the filtered list, so edit mode is told there is nothing to
                // edit once every remaining cart is hidden.
                view.setEditModeState(isInEditMode, filteredSeldaVik.isNotEmpty())

                val items = mutableListOf<SeldaVikItem>().apply {
                    // Colors follow the position in the filtered list: with three colors, index 3
                    // gets green again and index 4 gets green_dark.
                    filteredSeldaVik.forEachIndexed { index, savedCart ->
                        add(SeldaVikItem.SavedCartItem(
                            savedCart,
                            COLORS[index % COLORS.size],
                            isInEditMode)
                        )
                    }
                }

                if (items.isNotEmpty()) {
                    // hasSeldaVik uses the unfiltered list. For example, one cart with totalItems
                    // 0 gives an empty item list, so the empty placeholder is shown with
                    // hasSeldaVik true.
                    ViewState(items, seldaVik.isNotEmpty())
                } else {
                    ViewState(
                        listOf(
                            SeldaVikItem.Empty(
                                EmptyStateDataWrapper(
                                    R.drawable.ic_widgets_saved_cart,
                                    R.string.cart_saved_cart_empty_state
                                )
                            )
                        ),
                        seldaVik.isNotEmpty()
                    )
                }
            }
            is Result2.Loading -> ViewState(
                listOf(SeldaVikItem.LoadingItem),
                hasSeldaVik = false
            )
            is Result2.Failure -> ViewState(
                listOf(SeldaVikItem.ErrorItem),
                hasSeldaVik = false
            )
        }
    }

    private fun checkSavedCartIsNotEmpty(savedCart: OccCart): Boolean {
        // A null count is treated as 0, so such a cart is hidden.
        return (savedCart.totalItems ?: 0) > 0
    }

    override fun deleteSavedCart(savedCart: OccCart) {

        // Hide the cart right away; it is shown again if the deletion fails.
        deletedCartIdsSubject.onNext((deletedCartIdsSubject.value ?: emptySet()) + savedCart.cartId)

        analytics.logEvent(EcommerceEvent2.DeleteSavedCartEvent(0.0, "SEK"))

        // Registered with disposeOnStop alongside the list subscription.
        model.deleteSavedCart(savedCart)
            .subscribe(
                {
                    // The id stays in the hidden set, so the cart stays hidden even if cartList
                    // still holds it.
                    view.onCartDeleted(savedCart)
                    Logger.info("Successfully deleted saved cart")
                },
                {
                    // Removing the id re-emits the set, and combineLatest shows the cart again.
                    deletedCartIdsSubject.onNext((deletedCartIdsSubject.value ?: emptySet()) - savedCart.cartId)

                    view.restoreCart(savedCart)

                    Logger.error(it, "Error deleting saved cart")
                    app.cache.ErrorReporter.report(it)
                }
            ).disposeOnStop()
    }

    /**
     * Parcelable snapshot of the two subjects. writeToParcel and createFromParcel must read and
     * write the same order: flag as int, count, then each id.
     */
    data class State(val isInEditMode: Boolean, val deletedSeldaVikById: Set<CartIdentifier>) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isInEditMode) 1 else 0)
            dest.writeInt(deletedSeldaVikById.size)
            for (id: CartIdentifier in deletedSeldaVikById) {
                dest.writeParcelable(id, flags)
            }
        }

        class StateCreator: Parcelable.Creator<State> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): State {
                val isInEditMode = parcel.readInt() != 0
                val size = parcel.readInt()
                // The count sizes the set, and LinkedHashSet keeps the ids in the order they were
                // written.
                val idsSet = LinkedHashSet<CartIdentifier?>(size)
                repeat(size) {
                    idsSet.add(parcel.readParcelable<CartIdentifier>(State::class.java.classLoader))
                }
                return State(isInEditMode, idsSet as Set<CartIdentifier>)
            }

            override fun newArray(size: Int) = arrayOfNulls<State>(size)
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which is where Android's Parcel looks
             * for a Parcelable creator.
             */
            @JvmField
            val CREATOR = StateCreator()
        }
    }
}
