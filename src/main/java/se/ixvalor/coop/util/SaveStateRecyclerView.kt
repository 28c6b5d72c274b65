/*
 * Saves and restores a RecyclerView's own state together with its adapter's state, bundling both
 * into SavedState. On save, an adapter that implements RecyclerViewStateHandler receives
 * FloatUtils.captureState(this) and returns its state. Any other adapter is logged and contributes
 * null. On restore, the parent view restores its part first and the adapter then gets its part.
 * The adapter must therefore already be attached, or its saved state is dropped.
 */
package se.ixvalor.coop.util

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.RecyclerViewStateHandler
import app.ixradex.FloatUtils
import logging.Logger
import se.ixvalor.coop.ui.NestedScrollRecyclerView

/**
 * A recyclerview that keeps track of the adapter state (if it implements [RecyclerViewStateHandler])
 */
class SaveStateRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollRecyclerView(context, attrs, defStyleAttr) {

    override fun onRestoreInstanceState(parcelableState: Parcelable?) {
        // States of any other type are ignored entirely, even by the superclass; a null state
        // still reaches both the superclass and the adapter as null.
        if (parcelableState == null || parcelableState is SavedState) {
            val typedState = parcelableState as SavedState?
            super.onRestoreInstanceState(typedState?.recyclerViewState)

            val adapter = adapter
            if (adapter is RecyclerViewStateHandler) {
                adapter.restoreState(typedState?.adapterState)
            }
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        val recyclerViewState = super.onSaveInstanceState()

        val adapter = adapter as? RecyclerViewStateHandler
        // The elvis fallback is a lambda invoked on the spot so that it can log before yielding
        // null.
        val adapterState = adapter?.saveState(FloatUtils.captureState(this)) ?: {
            Logger.log("Couldn't save instance state, adapter ${this.adapter?.let { it::class }} does not implement SaveStateAdapter")
            null
        }.invoke()

        return SavedState(adapterState, recyclerViewState)
    }

    data class SavedState(
        val adapterState: Parcelable?,
        val recyclerViewState: Parcelable?
    ) : BaseSavedState(recyclerViewState), Parcelable {

        override fun describeContents(): Int = 0

        /**
         * The write order, adapter state then view state, must match the read order in
         * createFromParcel.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(adapterState, flags)
            out.writeParcelable(recyclerViewState, flags)
        }

        companion object CREATOR : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(
                    parcel.readParcelable(SavedState::class.java.classLoader),
                    parcel.readParcelable(SavedState::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
        }
    }
}
