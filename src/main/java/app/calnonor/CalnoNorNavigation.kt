/*
 * Immutable stack of navigation states, bottom first, that the presenter hands to the view and
 * that can be written to and read back from a Parcel.
 */
package app.calnonor

import android.os.Parcel
import android.os.Parcelable
import app.core.ManagedState
import app.calnonor.CalnoNorNavigationState.RootNavigationState

data class CalnoNorNavigation(
  val navigationStateStack: List<CalnoNorNavigationState>
) : ManagedState, Parcelable {

  /**
   * The current screen is the last element, and last() throws on an empty stack.
   */
  fun top(): CalnoNorNavigationState {
    return navigationStateStack.last()
  }

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // The layout is the count followed by each state, and the creator below reads it back in that
    // order, so both must change together.
    dest.writeInt(navigationStateStack.size)
    for (state in navigationStateStack) {
      dest.writeParcelable(state, flags)
    }
  }

  companion object {

    /**
     * One shared stack that holds only the root state.
     */
    private val EMPTY = CalnoNorNavigation(listOf(RootNavigationState))

    fun empty(): CalnoNorNavigation {
      return EMPTY
    }

    @JvmField val CREATOR = CalnoNorNavigationCreator()
  }

  class CalnoNorNavigationCreator : Parcelable.Creator<CalnoNorNavigation> {
    override fun createFromParcel(source: Parcel): CalnoNorNavigation {
      val size = source.readInt()
      val states = ArrayList<CalnoNorNavigationState>(size)
      for (i in 0 until size) {
        states.add(source.readParcelable(CalnoNorNavigation::class.java.classLoader))
      }
      return CalnoNorNavigation(states)
    }

    override fun newArray(size: Int): Array<CalnoNorNavigation?> = arrayOfNulls(size)
  }
}
