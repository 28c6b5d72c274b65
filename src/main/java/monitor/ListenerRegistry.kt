/*
 * Keeps the listeners that Monitor notifies, guarding the list with its own lock so that adding,
 * removing and notifying can happen on different threads.
 */
package monitor

import android.app.Activity

/**
 * The listeners that [Monitor] tells about the activity in front.
 */
class ListenerRegistry {

    interface Listener {
        fun onActivityResumed(activity: Activity) {}
    }

    private val listeners = mutableListOf<Listener>()

    fun add(listener: Listener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun remove(listener: Listener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    internal fun forEach(action: (Listener) -> Unit) {
        // The list is copied under the lock and the actions run outside it, so a listener can add
        // or remove listeners during its callback without disturbing this loop; such changes apply
        // from the next call.
        synchronized(listeners) { listeners.toList() }.forEach(action)
    }
}
