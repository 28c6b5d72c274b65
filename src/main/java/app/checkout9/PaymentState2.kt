/*
 * Lists the four checkout payment steps as singleton objects of a sealed class, each parcelable on
 * its own. Every object writes one int, and its creator reads one int back and returns the same
 * singleton. Restored states are therefore identical to the originals, so identity-based checks
 * such as distinctUntilChanged and when keep working. Which step was saved comes from the class
 * name that writeParcelable records, not from the int.
 */
package app.checkout9

import android.os.Parcel
import android.os.Parcelable

sealed class PaymentState2 : Parcelable {
    object InitialState : PaymentState2() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class InitialStateCreator : Parcelable.Creator<InitialState> {
            override fun createFromParcel(parcel: Parcel): InitialState {
                // The value is read only to move past the int written by writeToParcel, keeping
                // the parcel position in step.
                parcel.readInt()
                return InitialState
            }

            override fun newArray(size: Int): Array<InitialState?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InitialState> = InitialStateCreator()
    }

    object ProcessingState : PaymentState2() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class ProcessingStateCreator : Parcelable.Creator<ProcessingState> {
            override fun createFromParcel(parcel: Parcel): ProcessingState {
                parcel.readInt()
                return ProcessingState
            }

            override fun newArray(size: Int): Array<ProcessingState?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ProcessingState> = ProcessingStateCreator()
    }

    object DismissedState : PaymentState2() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class DismissedStateCreator : Parcelable.Creator<DismissedState> {
            override fun createFromParcel(parcel: Parcel): DismissedState {
                parcel.readInt()
                return DismissedState
            }

            override fun newArray(size: Int): Array<DismissedState?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<DismissedState> = DismissedStateCreator()
    }

    /**
     * Carries no data; the presenter also shows it directly to the view when Swish reports ERROR
     * or the check fails.
     */
    object ErrorState : PaymentState2() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        class ErrorStateCreator : Parcelable.Creator<ErrorState> {
            override fun createFromParcel(parcel: Parcel): ErrorState {
                parcel.readInt()
                return ErrorState
            }

            override fun newArray(size: Int): Array<ErrorState?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorState> = ErrorStateCreator()
    }
}
