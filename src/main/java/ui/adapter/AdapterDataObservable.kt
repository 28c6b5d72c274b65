/*
 * Keeps a set of RecyclerView adapter observers and forwards insert, move, remove and change
 * events to them on the main thread. Each notify method first validates its arguments and
 * optionally logs, then calls every observer while notifyDepth is above zero. Unregistrations made
 * during that window are queued in pendingObservers and applied once the outermost notification
 * ends. Subclasses supply isLoggingEnabled and can react to the set going from empty to non-empty
 * and back through the two open hooks.
 */
package ui.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import logging.Logger
import threading.assertMainThread

/**
 * Dispatches adapter data changes to registered observers. Observers unregistered while a
 * notification is running are removed once that notification has finished.
 */
abstract class AdapterDataObservable protected constructor() {

    abstract val itemCount: Int
    abstract val isLoggingEnabled: Boolean

    /**
     * The set of observers.  An observer can be in the set at most once and will never be null.
     */
    private val observers = LinkedHashSet<RecyclerView.AdapterDataObserver>(1)

    /**
     * Counts notifications in progress. A notify call made from inside an observer raises it above
     * 1, and queued removals run only when it falls back to 0.
     */
    private var notifyDepth: Int = 0
    /**
     * Observers that were unregistered while notifying.
     * null when none are pending
     */
    private var pendingObservers: MutableList<RecyclerView.AdapterDataObserver>? = null

    /**
     * Called only by registerObserver when the set was empty before the add, with that call's
     * context.
     */
    protected open fun onFirstObserverRegistered(context: Context) {

    }

    /**
     * A deferred removal reaches this hook only once it is applied after notifying.
     */
    protected open fun onLastObserverRemoved() {
    }

    fun registerObserver(context: Context, observer: RecyclerView.AdapterDataObserver) {
        assertMainThread()
        // The set is checked before adding, so the hook fires only on the change from empty to
        // non-empty. Re-adding an existing observer leaves the set unchanged.
        val first = observers.isEmpty()
        observers.add(observer)
        if (first) {
            onFirstObserverRegistered(context)
        }
    }

    fun unregisterObserver(observer: RecyclerView.AdapterDataObserver) {
        assertMainThread()
        // Removing from the LinkedHashSet while a notify loop iterates it would make the iterator
        // throw ConcurrentModificationException. For example, if observer A unregisters B during
        // notifyItemRangeInserted(0, 3), B is queued instead. B still receives that call if it
        // comes later in the order, and it is removed when the depth returns to 0.
        if (notifyDepth > 0) {
            // Defer removal until the current notification has finished
            val filteredObservers = pendingObservers ?: ArrayList<RecyclerView.AdapterDataObserver>(1).also {
                pendingObservers = it
            }
            filteredObservers.add(observer)
        } else {
            // remove returns false for an observer not in the set, so the hook fires only when
            // this call actually empties the set.
            if (observers.remove(observer) && observers.isEmpty()) {
                onLastObserverRemoved()
            }
        }
    }

    /**
     * Notifies the attached observers that itemCount items were inserted at positionStart.
     */
    fun notifyItemRangeInserted2(positionStart: Int, itemCount: Int) {
        assertMainThread()
        require (positionStart >= 0) {
            "Position must be >= 0"
        }
        require (itemCount >= 0) {
            "Item count must be >= 0"
        }

        if (isLoggingEnabled) {
            Logger.debug("notifyItemRangeInserted(%d, %d)", positionStart, itemCount)
        }

        // A count of zero returns after validation and logging, without touching notifyDepth or
        // any observer.
        if (itemCount == 0) {
            // nothing to do
            return
        }

        try {
            // The decrement in finally balances this even if an observer throws, which keeps later
            // removals from being queued forever.
            notifyDepth++
            for (observer in observers) {
                observer.onItemRangeInserted(positionStart, itemCount)
            }
        } finally {
            notifyDepth--

            check (notifyDepth >= 0)

            // unregister observers removed during notification
            val observers = pendingObservers

            // Only the outermost notification drains the queue. pendingObservers is cleared first,
            // so each unregisterObserver call, now made at depth 0, removes directly instead of
            // queuing again.
            if (notifyDepth == 0 && observers != null) {
                pendingObservers = null
                for (observer in observers) {
                    unregisterObserver(observer)
                }
            }
        }
    }

    fun notifyItemMoved2(fromPosition: Int, toPosition: Int) {
        assertMainThread()
        require(fromPosition >= 0) {
            "From position must be >= 0"
        }
        require(toPosition >= 0) {
            "To position must be >= 0"
        }
        // A move to the same position is rejected. Observers receive it as a one-item range move.
        require(fromPosition != toPosition) {
            "To position cannot be the same as from position"
        }

        if (isLoggingEnabled) {
            Logger.debug("notifyItemMoved(%d, %d)", fromPosition, toPosition)
        }

        try {
            notifyDepth++
            for (observer in observers) {
                observer.onItemRangeMoved(fromPosition, toPosition, 1)
            }
        } finally {
            notifyDepth--

            check (notifyDepth >= 0)

            // unregister observers removed during notification
            val observers = pendingObservers

            if (notifyDepth == 0 && observers != null) {
                pendingObservers = null
                for (observer in observers) {
                    unregisterObserver(observer)
                }
            }
        }
    }

    fun notifyItemRangeRemoved2(positionStart: Int, itemCount: Int) {
        assertMainThread()
        require (positionStart >= 0) {
            "Position must be >= 0"
        }
        require (itemCount >= 0) {
            "Item count must be >= 0"
        }
        if (isLoggingEnabled) {
            Logger.debug("notifyItemRangeRemoved(%d, %d)", positionStart, itemCount)
        }
        if (itemCount == 0) {
            // nothing to do
            return
        }
        try {
            notifyDepth++
            for (observer in observers) {
                observer.onItemRangeRemoved(positionStart, itemCount)
            }
        } finally {
            notifyDepth--

            check (notifyDepth >= 0)

            // unregister observers removed during notification
            val observers = pendingObservers

            if (notifyDepth == 0 && observers != null) {
                pendingObservers = null
                for (observer in observers) {
                    unregisterObserver(observer)
                }
            }
        }
    }

    /**
     * The payload is passed to every observer unchanged and may be null.
     */
    fun notifyItemRangeChanged2(positionStart: Int, itemCount: Int, payload: Any?) {
        assertMainThread()
        require (positionStart >= 0) {
            "Position must be >= 0"
        }
        require (itemCount >= 0) {
            "Item count must be >= 0"
        }

        if (isLoggingEnabled) {
            Logger.debug("notifyItemRangeChanged(%d, %d, %s)", positionStart, itemCount, payload)
        }

        if (itemCount == 0) {
            // nothing to do
            return
        }

        try {
            notifyDepth++
            for (observer in observers) {
                observer.onItemRangeChanged(positionStart, itemCount, payload)
            }
        } finally {
            notifyDepth--

            check (notifyDepth >= 0)

            // unregister observers removed during notification
            val observers = pendingObservers

            if (notifyDepth == 0 && observers != null) {
                pendingObservers = null
                for (observer in observers) {
                    unregisterObserver(observer)
                }
            }
        }
    }
}
