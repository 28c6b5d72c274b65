/*
 * Wraps a platform DragEvent so drag callbacks share one event type.
 */
package dragdrop

import android.view.DragEvent

class DragEventHolder(
    val dragEvent: DragEvent
)
