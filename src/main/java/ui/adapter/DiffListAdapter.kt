/*
 * Holds an unmodifiable snapshot of items and refreshes it by diffing. populateItems fills a fresh
 * list, createDiffCallback compares the old snapshot with it, the snapshot is replaced, and the
 * DiffUtil result reaches observers through UpdateForwarder's notify methods. Items are built when
 * the first observer registers and cleared when the last one leaves. dispatchUpdates must run on
 * the main thread and does nothing while transactionDepth is above zero.
 */
package ui.adapter

import android.content.Context
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import java.util.Collections
import logging.toLog
import threading.assertMainThread
import tracing.TraceSection
import tracing.create

/**
 * Holds an immutable list of items built by [populateItems] and dispatches the differences
 * to its observers through [DiffUtil] when [dispatchUpdates] is called.
 */
abstract class DiffListAdapter<T : Any> : AdapterDataObservable() {

  /**
   * The underlying data. Updated in [replaceItems].
   */
  private var items: List<T> = emptyList()

  /**
   * Nesting count read by isInTransaction; while it is above zero, dispatchUpdates returns without
   * rebuilding.
   */
  private var transactionDepth = 0
  override val isLoggingEnabled: Boolean = false
  private val updateCallback: ListUpdateCallback = UpdateForwarder()

  private var trace: TraceSection = TraceSection.create(javaClass.simpleName, false)

  /**
   * Forwards list update callbacks to the registered observers.
   */
  private inner class UpdateForwarder : ListUpdateCallback {
    override fun onInserted(position: Int, count: Int) =
      notifyItemRangeInserted2(position, count)

    override fun onRemoved(position: Int, count: Int) =
      notifyItemRangeRemoved2(position, count)

    override fun onMoved(fromPosition: Int, toPosition: Int) =
      notifyItemMoved2(fromPosition, toPosition)

    override fun onChanged(position: Int, count: Int, payload: Any?) =
      notifyItemRangeChanged2(position, count, payload)
  }

  /**
   * Capacity hint for buildItems; it defaults to the current snapshot size, so a rebuild of
   * similar size needs no reallocation.
   */
  protected open fun getCurrentSize(): Int = getItems().size

  /**
   * Build the list of new items to update with.
   */
  protected abstract fun populateItems(context: Context, list: ArrayList<T>)

  protected abstract fun createDiffCallback(
    oldList: List<T>,
    newList: List<T>
  ): DiffUtil.Callback

  fun getItem(index: Int): T = getItemAt(index)

  open fun replaceItems(items: List<T>) {
    // ensureRandomAccess only reports a list without index access and returns it unchanged;
    // wrapping it stops callers of getItems from mutating the snapshot.
    this.items = Collections.unmodifiableList(ensureRandomAccess(items))
  }

  @JvmName("getListItems")
  fun getItems(): List<T> = items

  open fun getItemAt(index: Int): T = getItems()[index]

  override val itemCount: Int get() = getItems().size

  fun isInTransaction(): Boolean = transactionDepth > 0

  override fun onFirstObserverRegistered(context: Context) {
    super.onFirstObserverRegistered(context)
    replaceItems(buildItems(context))
  }

  override fun onLastObserverRemoved() {
    super.onLastObserverRemoved()
    // With no observers the snapshot is emptied; the next first registration rebuilds it.
    replaceItems(emptyList())
  }

  protected fun buildItems(context: Context): List<T> =
    ArrayList<T>(getCurrentSize()).also {
      populateItems(context, it)
    }

  open fun applyDiff(diffResult: DiffUtil.DiffResult) {
    diffResult.dispatchUpdatesTo(updateCallback)
  }

  fun dispatchUpdates(context: Context, canContainMoves: Boolean = true) {
    assertMainThread()

    if (isInTransaction()) {
      if (isLoggingEnabled) {
        "dispatchUpdates: Is in transaction, skipping updates".toLog()
      }
      return
    }
    trace.begin("dispatchUpdates")
    try {
      val posts = buildItems(context)
      trace.mark("Created %d items", posts.size)

      // The diff uses the old snapshot, so it must be computed before replaceItems; move
      // detection, when enabled, costs extra time.
      val diff = DiffUtil.calculateDiff(createDiffCallback(getItems(), posts), canContainMoves)
      trace.mark("Calculated diff (%d -> %d)", getItems().size, posts.size)

      // Replaced before dispatch so observers reacting to each notification read positions in the
      // new list.
      replaceItems(posts)
      applyDiff(diff)
      trace.event("Dispatched updates")

    } finally {
      // Ends the trace even if populateItems or the diff throws; a failure before replaceItems
      // leaves the old snapshot in place.
      trace.end()
    }
  }

}
