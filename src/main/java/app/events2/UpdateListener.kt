/*
 * Callback contract notified with a SeldaVikFragment when an update occurs.
 */
package app.events2

import app.injection2.SeldaVikFragment

interface UpdateListener {
    fun onUpdate(fragment: SeldaVikFragment)
}
