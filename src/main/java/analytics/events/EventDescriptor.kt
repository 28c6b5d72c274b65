/*
 * Abstract event with a name and a Bundle payload, printed as "name | bundle".
 */
package analytics.events

import android.os.Bundle

abstract class EventDescriptor {
    abstract val name: String
    abstract val bundle: Bundle
    override fun toString(): String {
        return "$name | $bundle"
    }
}
