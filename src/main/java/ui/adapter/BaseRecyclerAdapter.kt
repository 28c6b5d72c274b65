/*
 * Base RecyclerView adapter that keeps click and long-click listeners keyed by view id and
 * attaches them to each holder's views on every bind. A listener under the root id goes to the
 * view chosen by getClickTarget or getLongClickTarget. onCreateViewHolder calls createHolder and
 * then the onHolderCreated hook. The payload-aware onBindViewHolder binds the listeners first,
 * then either calls onRebind or falls back to the full two-argument bind. Recycling callbacks are
 * passed on to holders that implement RecycleGuard or Recyclable, so a listener registered later
 * reaches a holder only on its next bind.
 */
package ui.adapter

import android.content.Context
import android.content.res.Resources
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.util.forEach
import androidx.recyclerview.widget.RecyclerView
import logging.toLog

abstract class BaseRecyclerAdapter<VH : RecyclerView.ViewHolder>(context: Context) :
  RecyclerView.Adapter<VH>() {

  val context: Context = context
  protected val resources: Resources = context.resources
  protected val inflater: LayoutInflater = LayoutInflater.from(context)

  private var debugLogging = false
  private var attached = false

  /**
   * Keyed by view id, with ROOT_ITEM_ID standing for the click target view; put overwrites, so
   * registering an id again replaces its listener.
   */
  private val clickListeners = SparseArray<OnItemClickListener<in VH>>(5)
  private val longClickListeners = SparseArray<OnItemLongClickListener<in VH>>(5)

  private fun bindLongClickListener(
    holder: VH,
    view: View?,
    listener: OnItemLongClickListener<in VH>?
  ) {
    // A view id that is not found in the item layout is skipped without error.
    if (view == null) return

    if (listener == null) {
      view.setOnLongClickListener(null)
      view.isLongClickable = false
    } else {
      view.setOnLongClickListener {
        // With no adapter position, for example while the item is being removed, the listener is
        // not called and returning false leaves the long click unconsumed.
        return@setOnLongClickListener if (holder.adapterPosition == RecyclerView.NO_POSITION) {
          false
        } else {
          listener.onItemLongClick(holder)
        }
      }
    }
  }

  /**
   * ROOT_ITEM_ID resolves through the overridable getClickTarget; any other id is looked up inside
   * itemView, so it can be null.
   */
  private fun findClickView(holder: VH, id: Int): View? =
    when (id) {
      ROOT_ITEM_ID -> getClickTarget(holder)
      else -> holder.itemView.findViewById(id)
    }

  private fun findLongClickView(holder: VH, id: Int): View? =
    when (id) {
      ROOT_ITEM_ID -> getLongClickTarget(holder)
      else -> holder.itemView.findViewById(id)
    }

  /**
   * Runs on every bind, so a recycled holder gets the current listeners, and each setOn call
   * replaces the handler left from its previous item.
   */
  private fun bindListeners(holder: VH) {
    clickListeners.forEach { id, listener ->
      bindClickListener(holder, findClickView(holder, id), listener)
    }

    longClickListeners.forEach { id, listener ->
      bindLongClickListener(holder, findLongClickView(holder, id), listener)
    }
  }

  protected fun bindClickListener(
    holder: VH,
    view: View?,
    listener: OnItemClickListener<in VH>?
  ) {
    if (view == null) return

    // A null listener clears the handler and also makes the view non-clickable.
    if (listener == null) {
      view.setOnClickListener(null)
      view.isClickable = false
    } else {
      view.setOnClickListener {
        // Clicks that arrive while the holder has no adapter position are dropped.
        if (holder.adapterPosition != RecyclerView.NO_POSITION) {
          listener.onItemClick(holder)
        }
      }
    }
  }

  /**
   * Target view for single clicks for the given [holder]. To change behaviour return the view here.
   * Otherwise, the item view will be used.
   */
  open fun getClickTarget(holder: VH): View = holder.itemView

  /**
   * Target view for long clicks for the given [holder]. To change behaviour return the view here.
   * Otherwise, the item view will be used.
   */
  open fun getLongClickTarget(holder: VH): View = holder.itemView

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    attached = true
  }

  override fun onBindViewHolder(holder: VH, position: Int, payloads: MutableList<Any>) {
    if (debugLogging) {
      "onBindViewHolder(%s[%s, viewType=%d], %d)".toLog(
        holder.javaClass.simpleName, holder,
        holder.itemViewType, position
      )
    }
    bindListeners(holder)
    // Empty payloads or [REBIND_PAYLOAD] give a full bind, ["x"] goes to onRebind, and ["x",
    // REBIND_PAYLOAD] gives a full bind. contains uses equals, so an equal string payload also
    // forces a full bind.
    if (payloads.isNotEmpty() && !payloads.contains(REBIND_PAYLOAD)) {
      onRebind(holder, position, payloads)
    } else {
      // Delegates to the two-argument Adapter.onBindViewHolder, which subclasses implement for the
      // full bind.
      @Suppress("DEPRECATION")
      onBindViewHolder(holder, position)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
    val holder = createHolder(parent, viewType)
    if (debugLogging) {
      "onCreateViewHolder(%s, %d) = %s[%s]".toLog(
        parent, viewType, holder.javaClass.simpleName,
        holder
      )
    }
    onHolderCreated(viewType, holder)
    return holder
  }

  /**
   * Creates the [RecyclerView.ViewHolder] for the given [viewType].
   *
   * @see RecyclerView.Adapter.onCreateViewHolder
   */
  abstract fun createHolder(parent: ViewGroup, viewType: Int): VH

  protected abstract fun onHolderCreated(viewType: Int, holder: VH)

  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    super.onDetachedFromRecyclerView(recyclerView)
    attached = false
  }

  /**
   * When the view could not be recycled because of transient state, a RecycleGuard holder decides
   * whether to recycle it anyway; other holders get the default answer.
   */
  override fun onFailedToRecycleView(holder: VH): Boolean =
    if (holder is RecycleGuard) {
      holder.canRecycle()
    } else {
      super.onFailedToRecycleView(holder)
    }

  override fun onViewRecycled(holder: VH) {
    super.onViewRecycled(holder)
    // Recyclable holders get their cleanup call after the default handling.
    if (holder is Recyclable) {
      holder.onRecycled()
    }
  }

  /**
   * Called instead of a full bind when the holder is bound with payloads that do not contain
   * [REBIND_PAYLOAD].
   */
  protected open fun onRebind(holder: VH, position: Int, payloads: MutableList<Any>) {

  }

  fun setClickListenerForId(id: Int, listener: OnItemClickListener<in VH>) {
    clickListeners.put(id, listener)
  }

  fun setRootClickListener(listener: OnItemClickListener<in VH>) {
    setClickListenerForId(ROOT_ITEM_ID, listener)
  }

  companion object {
    private const val ROOT_ITEM_ID: Int = -1
    /**
     * Exposed as a plain static field for Java callers.
     */
    @JvmField
    val REBIND_PAYLOAD: Any = "payload_rebind"
  }
}
