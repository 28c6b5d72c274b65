package ui.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter that reflects the items of an [AdapterDataObservable] state.
 *
 * The adapter observes the state from its creation and while attached, and stops observing it
 * when detached from its [RecyclerView]. It holds a reference to the provided [context] to
 * register with the state.
 */
abstract class StatefulAdapter<S : AdapterDataObservable, VH : RecyclerView.ViewHolder> protected constructor(
  context: Context, state: S
) : BaseRecyclerAdapter<VH>(context) {

  /**
   * Forwards every change from the state to this adapter's own observers, that is the
   * RecyclerView.
   */
  inner class DataObserver : RecyclerView.AdapterDataObserver() {
    override fun onChanged() {
      notifyDataSetChanged()
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
      notifyItemRangeChanged(positionStart, itemCount)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
      notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
      // Only single moves are forwarded; itemCount is not passed on.
      notifyItemMoved(fromPosition, toPosition)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
      notifyItemRangeRemoved(positionStart, itemCount)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
      notifyItemRangeChanged(positionStart, itemCount, payload)
    }
  }

  private val dataObserver: RecyclerView.AdapterDataObserver = DataObserver()
  private var currentState: S? = state

  /**
   * Registers on creation, before any attach, so counts are current as soon as the adapter exists.
   */
  init {
    state.registerObserver(context, dataObserver)
  }

  /**
   * A destroyed adapter, where state is null, reports zero items.
   */
  override fun getItemCount(): Int = currentState?.itemCount ?: 0

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    // Registers again on every attach; onDetached unregisters, so observing matches the attached
    // lifetime after the first attach.
    currentState?.registerObserver(context, dataObserver)
  }

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    currentState?.unregisterObserver(dataObserver)
  }

  /**
   * Returns the state that reflects the current data held by this adapter.
   */
  fun getState(): S {
    check(!isDestroyed()) { "Adapter has been destroyed" }
    return currentState!!
  }

  /** The state, for callers that read it as a property. */
  val state: S @JvmName("state") get() = getState()

  /**
   * Whether this adapter has been destroyed and can no longer be used.
   */
  fun isDestroyed() = currentState == null

  /**
   * Creating holders after destruction fails at once rather than binding against a missing state.
   */
  override fun onHolderCreated(viewType: Int, holder: VH) {
    check(!isDestroyed()) { "Adapter has been destroyed" }
  }

}
