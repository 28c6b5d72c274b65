/*
 * Runs the profile email screen. On start it loads the current email once and shows it.
 * changeEmail validates the input, asks the model to update it and switches the view's loading
 * state on before the request and off after it. The dataLoaded flag is saved in and restored from
 * a Parcelable State, so a recreated presenter skips the load once it has succeeded. Failures of
 * either call are logged, reported and shown on the view.
 */
package app.profile.email

import android.os.Parcel
import android.os.Parcelable
import mvp.BasePresenter
import mvp.viewOrNull
import app.cache.ErrorReporter
import app.core.PhoneValidator
import logging.Logger
import app.retry.RxFunctions
import io.reactivex.disposables.Disposable

class ProfileEmailPresenterImpl(model: ProfileEmailModel) :
    BasePresenter<ProfileEmailView, ProfileEmailModel>(model), ProfileEmailPresenter {

    private var dataLoaded: Boolean = false

    override fun changeEmail(email: String) {
        // Invalid input never reaches the model and leaves the loading state untouched.
        if (PhoneValidator.isValidEmail(email)) {
            view.setLoading(true)
            model
                .updateProfileEmail(email)
                .doOnComplete {
                    // These callbacks run after an asynchronous request, so the view is fetched
                    // with viewOrNull and each update is skipped when none is returned.
                    viewOrNull()?.onEmailUpdated()
                    viewOrNull()?.setLoading(false)
                }
                .subscribe(RxFunctions.noOpAction()) { error: Throwable ->
                    Logger.e(error, "Error updating profile email")
                    ErrorReporter.report(error)
                    viewOrNull()?.showUpdateError()
                    viewOrNull()?.setLoading(false)
                }
        } else {
            view.showInvalidEmail()
        }
    }

    override fun onStart() {
        super.onStart()
        // The flag is set only in the success branch, so a failed load is tried again on the next
        // onStart.
        if (!this.dataLoaded) {
            // firstOrError takes only the first emitted value and turns a stream that completes
            // empty into the error branch.
            val disposable: Disposable = model
                .observeEmail()
                .firstOrError()
                .subscribe({ optional ->
                    dataLoaded = true
                    view.showEmail(optional.get())
                }) { error: Throwable ->
                    view.showLoadError()
                    Logger.e(error, "Error observing user email")
                    ErrorReporter.report(error)
                }
            // Registering the disposable with the base presenter ties this subscription to the
            // presenter's disposal handling.
            addDisposable(disposable)
        }
    }

    override fun saveState(): Parcelable {
        return State(this.dataLoaded)
    }

    /**
     * A null state, or one of another type, leaves dataLoaded at its current value.
     */
    override fun restoreState(state: Parcelable?) {
        super.restoreState(state)

        if (state is State) {
            this.dataLoaded = state.initialized()
        }
    }

    /**
     * Holds only the loaded flag. It is written as 1 or 0 and read back with nonzero meaning true,
     * so true and false both survive the round trip.
     */
    class State(private val stateIsInitializedWithInitialData: Boolean) : Parcelable {

        fun initialized(): Boolean {
            return stateIsInitializedWithInitialData
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }

            if (other !is State) {
                return false
            }

            return this.stateIsInitializedWithInitialData == other.stateIsInitializedWithInitialData
        }

        /**
         * Matches equals: equal flags give the same hash of 1 or 0.
         */
        override fun hashCode(): Int {
            return if (this.stateIsInitializedWithInitialData) 1 else 0
        }

        override fun toString(): String {
            return "State(" + "stateIsInitializedWithInitialData=" + this.stateIsInitializedWithInitialData + ')'
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(if (this.stateIsInitializedWithInitialData) 1 else 0)
        }

        class StateCreator : Parcelable.Creator<State> {
            override fun createFromParcel(parcel: Parcel): State {
                return State(parcel.readInt() != 0)
            }

            override fun newArray(size: Int): Array<State?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<State> = StateCreator()
        }
    }
}
