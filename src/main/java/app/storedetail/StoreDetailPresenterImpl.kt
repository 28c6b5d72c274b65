/*
 * Drives the store detail screen: it shows map location states, keeps the favourite toggle in step
 * with login, and adds or removes the store as a favourite. onStart wires three flows: location
 * states, gated on addFavoriteSubject; a one-shot add of a favourite requested while logged out;
 * and favourite plus login state pushed to the view. setFavorite acts at once when logged in;
 * otherwise it shows the login prompt and sets isAddFavoritePending. That flag survives through
 * saveState, restoreState and State, and onStart acts on it.
 */
package app.storedetail

import android.location.Location
import android.os.Parcel
import android.os.Parcelable
import analytics.events.FavouriteEvent
import analytics.events.FileDownloadEvent
import mvp.BasePresenter
import app.cache.ErrorReporter
import app.di.context.AppPreferences
import optional.Optional
import optional.asOptional
import app.retry.RxFunctions.noOpAction
import app.ixradex.coordinatesOf
import app.screen.FirebaseTracker
import logging.Logger
import com.google.android.gms.maps.model.LatLng
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import se.ixvalor.data.mobileapi.ExternalStore
import java.util.concurrent.TimeUnit

class StoreDetailPresenterImpl(
        private val coopPreferences: AppPreferences,
        model: StoreDetailModel,
        private val store: ExternalStore,
        private val coopFirebaseAnalytics: FirebaseTracker) : BasePresenter<StoreDetailView, StoreDetailModel>(model), StoreDetailPresenter {
    /**
     * True only after a logged-out request to add the favourite; onStart clears it once it adds
     * the store.
     */
    private var isAddFavoritePending = false
    /**
     * Starts false, so the location flow in onStart stays silent until setAddFavoritePending
     * pushes true.
     */
    private val addFavoriteSubject = BehaviorSubject.createDefault(false)

    /**
     * Shares one upstream subscription and replays the latest login value to each new subscriber
     * while any subscriber remains.
     */
    private val isLoggedInObservable = model.observeIsLoggedIn()
            .replay(1)
            .refCount()

    private fun Location.toLatLng() = LatLng(latitude, longitude)

    override fun onStart() {
        super.onStart()

        // Identical coordinates in a row give a single emission, so the view gets no repeat
        // states.
        val locationLatLngs = model.observeLocation()
                .map { optionalLocation -> optionalLocation.value?.toLatLng().asOptional() }
                .distinctUntilChanged()

        // combineLatest emits only after both sides have emitted, and the second side passes only
        // true, so no state reaches the view before setAddFavoritePending.
        Observable
                .combineLatest(
                        locationLatLngs.startWith(Optional.empty<LatLng>())
                                .switchMapSingle { optionalLocation ->
                                    val location = optionalLocation.value
                                    val storeLatLng = if (coordinatesOf(store) != null) {
                                        val (latitude, longitude) = coordinatesOf(store)!!
                                        LatLng(latitude, longitude)
                                    } else null

                                    // Directions are always null in states built here.
                                    Single.just(StoreDetailLocationState(location, storeLatLng, null))
                                }
                                .distinctUntilChanged(),
                        addFavoriteSubject
                                .distinctUntilChanged()
                                .filter { isAddFavoriteAfterLogin -> isAddFavoriteAfterLogin },
                        BiFunction { storeDetailLocationState: StoreDetailLocationState, _: Boolean ->
                            storeDetailLocationState
                        })
                .throttleLatest(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { view.showLocationState(it) },
                        { throwable ->
                            Logger.log.error(throwable, "Error in store detail flow")
                            ErrorReporter.report(throwable)
                        })
                .disposeOnStop()

        // Deferred so the check runs when onStart subscribes, for example when the screen returns
        // after the login prompt.
        Completable.defer {
            if (isAddFavoritePending && model.isLoggedIn()) {
                // Cleared before the add is subscribed, so a later onStart does not add the store
                // again.
                isAddFavoritePending = false
                coopFirebaseAnalytics.logEvent(FavouriteEvent.AddFavoriteStoreEvent(
                        store.storeName,
                        store.ledgerAccountNumber?.toString()
                ))
                model.addFavoriteStore()
            } else {
                Completable.complete()
            }
        }.subscribe(noOpAction()) { throwable ->
            Logger.log.error(throwable, "Error ensuring pending store favorite added")
            ErrorReporter.report(throwable)
        }

        Observable
                .combineLatest(model.observeStoreIsFavorite().distinctUntilChanged(),
                        isLoggedInObservable.distinctUntilChanged(),
                        BiFunction { storeIsFavorite: Optional<Boolean>, isLoggedIn: Boolean ->
                            view.updateFavoriteState(storeIsFavorite.value, isLoggedIn)
                        })
                .subscribe(
                        { },
                        { throwable ->
                            Logger.log.error(throwable, "Error fetching store favorites")
                            ErrorReporter.report(throwable)
                        })
                .disposeOnStop()
    }

    override fun saveState(): Parcelable {
        return State(isAddFavoritePending)
    }

    override fun setFavorite(isFavorite: Boolean) {
        val action =
                if (isFavorite) {
                    // The analytics event is logged before the login check, so it is also logged
                    // when the user must log in first.
                    coopFirebaseAnalytics.logEvent(FavouriteEvent.AddFavoriteStoreEvent(
                            store.storeName,
                            store.ledgerAccountNumber?.toString()
                    ))
                    model.addFavoriteStore()
                } else {
                    coopFirebaseAnalytics.logEvent(FavouriteEvent.RemoveFavoriteStoreEvent(
                            store.storeName,
                            store.ledgerAccountNumber?.toString()
                    ))
                    model.removeFavoriteStore()
                }

        // Geofence cleanup runs whether or not the user is logged in.
        if (!isFavorite) {
            Logger.log.d("Not favourite, removing geofence")
            // Copied to a mutable set; removing an id that is not present leaves the set
            // unchanged.
            val geofences = coopPreferences.getActiveGeofences().toMutableSet()
            geofences.remove(store.storeId)
            coopPreferences.setActiveGeofences(geofences)

            view.removeGeofences(listOf(store.storeId))
        }

        if (model.isLoggedIn()) {
            action.subscribe(noOpAction()) { throwable ->
                Logger.log.error(throwable, "Error changing store favorite state")
                ErrorReporter.report(throwable)
            }
        } else {
            view.showLoginPrompt()
            // Only an add is remembered: a logged-out attempt to unfavourite sets the flag back to
            // false.
            isAddFavoritePending = isFavorite
        }
    }

    override fun trackStoreEvent(storeId: String, storeName: String) {
        coopFirebaseAnalytics.logEvent(FileDownloadEvent(storeName, storeId))
    }

    override fun restoreState(parcelable: Parcelable?) {
        super.restoreState(parcelable)

        (parcelable as? State)?.let { state -> isAddFavoritePending = state.isAddFavoritePending }
    }

    override fun setAddFavoritePending() {
        // Repeated calls push true again, but distinctUntilChanged in onStart lets only the first
        // through.
        addFavoriteSubject.onNext(true)
    }

    class State(val isAddFavoritePending: Boolean) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Stored as 1 or 0, and read back as true for any non-zero value.
            dest.writeInt(if (isAddFavoritePending) 1 else 0)
        }

        class StateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(source: Parcel): State {
                return State(source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false
            return isAddFavoritePending == other.isAddFavoritePending
        }

        /**
         * Gives equal states equal hashes, matching equals on the single flag.
         */
        override fun hashCode(): Int = if (isAddFavoritePending) 1 else 0

        override fun toString(): String {
            return "State(isAddFavoritePending=$isAddFavoritePending)"
        }

        companion object {
            /**
             * Exposed as a static field, where the Parcelable framework looks for the creator.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<State> = StateCreator()
        }
    }
}
